/*
 * Shows one points product passed in through the fragment arguments and reacts to the outcome of
 * buying it. onCreateView binds the views, registers for EventBus events and hands the
 * ProductPoints argument to setData. setData fills the text fields and appends one image view per
 * accepted image URL to groupView. Buy results arrive as CrowdFundingBuyPointsProductEvent on the
 * main thread and are reported with a toast or snackbar. The collect button opens AddressActivity.
 * EventBus registration in onCreateView is paired with unregistering in onDestroyView.
 */
package com.evrobex.app.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrobex.app.R;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingBuyPointsProductEvent;
import com.evrobex.app.model.childmodel.Product;
import com.evrobex.app.model.childmodel.ProductPoints;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.shop.activity.AddressActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商品详情页面
 */
public class FragmentPointsProductDetail extends Fragment implements View.OnClickListener {


    @InjectView(R.id.cf_periods)
    TextView Cf_periods;

    @InjectView(R.id.detail_name)
    TextView name;
    @InjectView(R.id.detail_price)
    TextView price;
    @InjectView(R.id.detail_info)
    TextView info;
    @InjectView(R.id.detail_collect)
    Button collect;

    /**
     * Not assigned or read anywhere in this class.
     */
    private AlertDialog dialog;

    

    @InjectView(R.id.personal_more_content)
    RelativeLayout Personal_more_content;
    @InjectView(R.id.fhs_middle_layout)
    LinearLayout groupView;

    @InjectView(R.id.RL_btn)
    RelativeLayout RLBtn;

    /**
     * Filled only by the 888898 reply; count and id are kept as delivered and not shown.
     */
    List<Integer> count;
    List<Integer> id;

    private Product goods;
    /**
     * Set in onCreateView and read by getRequestParams, so building params before onCreateView
     * would throw.
     */
    ProductPoints productPoints;

    /**
     * Default image list; setData clears it only when img_url_1 passes the extension check, and
     * the strip is built only inside that check, so these defaults are never displayed.
     */
    private ArrayList<String> mCycleImages = new ArrayList<String>() {
        {
            add("http://img.lakalaec.com/ad/57ab6dc2-43f2-4087-81e2-b5ab5681642d.jpg");
            add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
            add("http://img.lakalaec.com/ad/e4229e25-3906-4049-9fe8-e2b52a98f6d1.jpg");
            add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_points_product_detail, container, false);
        ButterKnife.inject(this, rootView);
        // greenrobot EventBus throws when the same subscriber registers twice, so the check keeps
        // a recreated view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        collect.setOnClickListener(this);
        Personal_more_content.setOnClickListener(this);

        // The arguments must carry a Serializable ProductPoints under this key; missing arguments
        // make getArguments() null and this line throw.
        productPoints = (ProductPoints) getArguments().getSerializable("ProductPoints");
        // Runs after inject, because setData writes into the bound views.
        setData(productPoints);

        return rootView;
    }

    /**
     * Purchase request for one unit: the session id fills both user_id and user_id_time, and id is
     * the product's integal_product_id.
     */
    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams();
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        params.put("user_id_time", AppConfig.SESSION_ID);
        params.put("id", productPoints.integal_product_id);
        params.put("count", 1);
        return params;
    }


    /**
     * EventBus calls this by name on the main thread. Only 888898 stores data; the other listed
     * codes show a fixed toast.
     */
    public void onEventMainThread(CrowdFundingBuyPointsProductEvent event) {
        switch (event.resultcode) {
            case "888801":
                Toast.makeText(getActivity(), "商品购买成功！", Toast.LENGTH_LONG).show();
                break;
            case "888898":
                count = event.result.count;
                id = event.result.id;
                break;
            case "999998":
                Toast.makeText(getActivity(), "参数获取失败", Toast.LENGTH_LONG).show();
                break;
            case "888896":
                Toast.makeText(getActivity(), "余额不足！", Toast.LENGTH_LONG).show();
                break;
            case "888897":
                Toast.makeText(getActivity(), "数据库异常！", Toast.LENGTH_LONG).show();
                break;
            default:
                // Unlisted codes are turned into a message by ApplicationUtil and shown as a short
                // snackbar.
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
                SnackbarManager.show(Snackbar.with(getActivity()).text(errormsg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;
        }
    }


    /**
     * The image strip is built only when the first image URL names a .jpg or .png file. Images 2
     * to 5 are checked one by one, so any of them can be skipped. New child views are appended to
     * groupView. A points product has no period, so cf_periods stays empty.
     */
    private void setData(ProductPoints product) {
        // contains is used, not endsWith, so a URL with ".jpg" anywhere in it passes; a null
        // img_url field throws here.
        if (product.img_url_1.contains(".jpg") || product.img_url_1.contains(".png")) {
            mCycleImages.clear();
            mCycleImages.add(product.img_url_1);

            if (product.img_url_2.contains(".jpg") || product.img_url_2.contains(".png")) {
                mCycleImages.add(product.img_url_2);
            }
            if (product.img_url_3.contains(".jpg") || product.img_url_3.contains(".png")) {
                mCycleImages.add(product.img_url_3);
            }
            if (product.img_url_4.contains(".jpg") || product.img_url_4.contains(".png")) {
                mCycleImages.add(product.img_url_4);
            }
            if (product.img_url_5.contains(".jpg") || product.img_url_5.contains(".png")) {
                mCycleImages.add(product.img_url_5);
            }

            for (int i = 0; i < mCycleImages.size(); i++) {
                //代码生成布局
                View childView = LayoutInflater.from(getActivity()).inflate(R.layout.fhs_child_img, null);
                ImageView childImg = (ImageView) childView.findViewById(R.id.fhs_child_img);
                //动态加载图片
                ImageLoader.getInstance().displayImage(AppConfig.BASE_FILE_URL + mCycleImages.get(i), childImg);//显示图片
                //图片添加到布局当中
                groupView.addView(childView);
            }

        }
        // Text is set whether or not any image passed the check.
        name.setText(product.integal_product_name);
        info.setText(product.integal_product_description);
        // The label text is prepended to integal (需要的积分), as in the list row.
        price.setText("兑换积分;" + product.integal);

    }


    


    /**
     * Only detail_collect is handled; Personal_more_content also reports here but matches no case,
     * so its clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_collect:
                Intent intent=new Intent(getActivity(), AddressActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and stops events, so a late buy reply cannot touch a fragment
        // without a view.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

}
