/*
 * Fills an ad detail screen from the AdverTis given at construction. onCreateView inflates and
 * injects the layout, and initView copies title, address, phone and content into text views.
 * addImage then appends one ImageView per non-empty image URL to a vertical container. Without an
 * AdverTis, as with the no-argument constructor, the views keep their layout contents and no
 * images are added.
 */
package com.evrobex.app.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrobex.app.R;
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.model.childmodel.AdverTis;
import com.evrobex.app.model.childmodel.ImageUrl;
import com.evrobex.app.utils.ImageLoadOptions;

/**
 * 图片广告详情：标题、地址、电话、内容和广告图片
 */
public class FragmentImgShow extends BaseFragment {
    @InjectView(R.id.tv_fragment_showimg_title)
    TextView mTv_title;
    @InjectView(R.id.tv_fragment_showimg_address)
    TextView mTv_address;
    @InjectView(R.id.tv_fragment_showimg_phone)
    TextView mTv_phone;
    @InjectView(R.id.tv_fragment_showimg_content)
    TextView mTv_content;
    @InjectView(R.id.ll_fragment_showimg_images)
    LinearLayout mLl_images;

    /**
     * Set only by the one-argument constructor; it is kept in a field, not in the fragment
     * arguments, so an instance built with the no-argument constructor has it null.
     */
    private AdverTis mAditem;

    public FragmentImgShow() {
        super();
    }

    @SuppressLint("ValidFragment")
    public FragmentImgShow(AdverTis adverTis) {
        super();
        this.mAditem = adverTis;
    }

    public static FragmentImgShow newInstance(AdverTis adverTis) {
        return new FragmentImgShow(adverTis);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_showimg, container, false);
        ButterKnife.inject(this, rootview);
        initView();
        return rootview;
    }

    private void initView() {
        if (mAditem != null) {
            mTv_title.setText(mAditem.ad_title);
            mTv_address.setText(mAditem.ad_addres);
            mTv_phone.setText(mAditem.ad_phone);
            mTv_content.setText(mAditem.ad_content);
            ImageUrl imageurl = mAditem.imageurl;
            if (imageurl != null) {
                // The nine slots are visited in order 1 to 9, and null or empty ones are skipped,
                // so images appear in slot order without gaps.
                String[] urls = {imageurl.ad_url_1, imageurl.ad_url_2, imageurl.ad_url_3, imageurl.ad_url_4,
                        imageurl.ad_url_5, imageurl.ad_url_6, imageurl.ad_url_7, imageurl.ad_url_8, imageurl.ad_url_9};
                for (String url : urls) {
                    if (!TextUtils.isEmpty(url)) {
                        addImage(url);
                    }
                }
            }
        }
    }

    /**
     * 逐张显示广告图片，服务器返回的相对路径加上文件地址前缀
     */
    private void addImage(String url) {
        // Relative paths get the file server prefix, so "upload/a.jpg" becomes
        // AppConfig.BASE_FILE_URL + "upload/a.jpg"; anything starting with http, including https,
        // is used as is.
        if (!url.startsWith("http")) {
            url = AppConfig.BASE_FILE_URL + url;
        }
        ImageView imageView = new ImageView(getActivity());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // topMargin is in pixels, not dp.
        params.topMargin = 10;
        // The view is added before loading starts, so its place in the list follows call order
        // even if images finish out of order.
        mLl_images.addView(imageView, params);
        ImageLoader.getInstance().displayImage(url, imageView, ImageLoadOptions.getOptions());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
