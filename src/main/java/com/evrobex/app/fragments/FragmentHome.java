/*
 * Shows the home screen. onCreateView registers the fragment on the default EventBus, sets the
 * activity toolbar title and requests carousel data. The reply arrives as a
 * HomeCycleImageNotifyEvent and fills the image carousel, the scrolling news line and the
 * earnings, score and sign-in counters. The carousel is paused and resumed with the fragment, and
 * onDestroyView drops the bus registration and the injected views.
 */
package com.evrobex.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrobex.app.R;
import com.evrobex.app.activitys.Activity_PublisherRegist;
import com.evrobex.app.activitys.ImgShow;
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;
import com.evrobex.app.events.HomeCycleImageNotifyEvent;
import com.evrobex.app.loader.HomeCycleImageLoader;
import com.evrobex.app.model.CycleImageNotify;
import com.evrobex.app.model.childmodel.Led;
import com.evrobex.app.partviews.ImageCycleView;
import com.evrobex.app.partviews.MarqueeText2;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.ImageLoadOptions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 首页：轮播图、滚动新闻、我的收益/积分/签到，以及发布广告入口
 */
public class FragmentHome extends BaseFragment {
    @InjectView(R.id.home_fragment_imgcycleview)
    ImageCycleView mImageCycle;
    @InjectView(R.id.mt_home_fragment_marqueetext)
    MarqueeText2 mMarqueeText;
    @InjectView(R.id.tv_home_fragment_summoney)
    TextView mTvSumMoney;
    @InjectView(R.id.tv_home_fragment_score)
    TextView mTvScore;
    @InjectView(R.id.tv_home_fragment_sign)
    TextView mTvSign;

    /**
     * Full image addresses for the carousel, cleared and refilled on each successful reply.
     */
    private ArrayList<String> CycleImages = new ArrayList<>();
    /**
     * 与CycleImages一一对应：第i张图片点击后打开的链接
     */
    private String[] ImgWebsiteUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.inject(this, rootView);
        // EventBus throws on a second register of the same object, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //设置顶部toolbar
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText("首页");
        initCycleImage();
        return rootView;
    }

    private void initCycleImage() {
        RequestParams params = new RequestParams();
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        params.put("user_id_time", AppConfig.SESSION_ID);
        params.put("float_type", Constants.FLOAT_TYPE_OTHER);
        HomeCycleImageLoader.getCycleImageAsync(getActivity(), params);
    }

    /**
     * EventBus runs onEventMainThread methods on the main thread, so views are updated directly. A
     * resultcode other than AppConfig.SUCCESS only shows the mapped error text and returns,
     * leaving the earlier carousel, news and counters untouched.
     */
    public void onEventMainThread(HomeCycleImageNotifyEvent event) {
        if (!AppConfig.SUCCESS.equals(event.resultcode)) {
            String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
            SnackbarManager.show(Snackbar.with(getActivity()).text(errormsg).animation(true)
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
            return;
        }
        CycleImageNotify result = event.result;
        //轮播图
        if (result.row != null && result.row.size() > 0) {
            CycleImages.clear();
            // Both lists are filled in one loop so index i in each refers to the same row, which
            // onImageClick relies on; three rows give three image URLs and a three-element link
            // array.
            ImgWebsiteUrl = new String[result.row.size()];
            for (int i = 0; i < result.row.size(); i++) {
                CycleImages.add(AppConfig.BASE_FILE_URL + result.row.get(i).float_img);
                ImgWebsiteUrl[i] = result.row.get(i).float_url;
            }
            mImageCycle.setVisibility(View.VISIBLE);
            mImageCycle.setImageResources(CycleImages, mAdCycleViewListener, 0);
        } else {
            // A null or empty row hides the carousel and leaves CycleImages and ImgWebsiteUrl as
            // they were.
            mImageCycle.setVisibility(View.GONE);
        }
        //滚动新闻
        StringBuilder ledText = new StringBuilder();
        if (result.led != null) {
            for (Led led : result.led) {
                // Each item becomes title, full-width colon, content and four spaces; items A/a
                // and B/b give "A：a    B：b" once trim drops the trailing spaces. A null led list
                // yields empty text.
                ledText.append(led.led_title).append("：").append(led.led_content).append("    ");
            }
        }
        mMarqueeText.setText(ledText.toString().trim());
        //我的收益、积分、签到
        mTvSumMoney.setText("累计收益：" + (result.user_summoney == null ? "0" : result.user_summoney));
        mTvScore.setText("积分：" + result.user_score);
        mTvSign.setText("签到：" + result.sign_account + "天");
    }

    /**
     * Loads each carousel page through the shared ImageLoader and, on a tap, opens ImgShow with
     * the link at the tapped index.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            ImageLoader.getInstance().displayImage(imageURL, imageView, ImageLoadOptions.getOptions());
        }

        @Override
        public void onImageClick(int position, View imageView) {
            Intent intent = new Intent(getActivity(), ImgShow.class);
            intent.putExtra("ImgWebsiteUrl", ImgWebsiteUrl[position]);
            startActivity(intent);
        }
    };

    /**
     * 发布广告：先检查发布资质
     */
    @OnClick(R.id.btn_home_fragment_publish)
    void publish() {
        startActivity(new Intent(getActivity(), Activity_PublisherRegist.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // mImageCycle is null while no view is injected, for example after ButterKnife.reset in
        // onDestroyView.
        if (mImageCycle != null) {
            mImageCycle.startImageCycle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mImageCycle != null) {
            mImageCycle.pushImageCycle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here keeps replies from reaching views that ButterKnife.reset is about to
        // clear.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }
}
