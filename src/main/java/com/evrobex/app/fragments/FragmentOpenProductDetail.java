/*
 * Shows one product's details and lets the user add it to the shopping cart or open its buyer
 * list. onCreateView injects the views, registers with EventBus and sends a detail request for the
 * "product_id" argument. The answer arrives as a CrowdFundingProductDetailEvent, whose handler
 * stores product and passes it to setData to fill the carousel, texts and progress bar. A
 * CrowdFundingBuyProductEvent handler shows a message per result code, then runs setData again
 * with the stored product. onClick reads the same product field, so adding to the cart does
 * nothing until a detail answer has arrived.
 */
package com.evrobex.app.fragments;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrobex.app.R;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingBuyProductEvent;
import com.evrobex.app.events.CrowdFundingProductDetailEvent;
import com.evrobex.app.loader.CrowdFundingProductDetailLoader;
import com.evrobex.app.model.childmodel.Buyer;
import com.evrobex.app.model.childmodel.Product;
import com.evrobex.app.model.childmodel.ProductOpenning;
import com.evrobex.app.model.childmodel.Winner;
import com.evrobex.app.partviews.ImageCycleView;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.shop.data.GlobalData;
import com.evrobex.shop.vo.CarVO;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页面
 */
public class FragmentOpenProductDetail extends Fragment implements View.OnClickListener {
    private AlertDialog dialog;
    @InjectView(R.id.cf_fragment_imgcycleview)
    ImageCycleView mImageCycle;
    @InjectView(R.id.cf_periods)
    TextView Cf_periods;
    @InjectView(R.id.detail_name)
    TextView name;
    @InjectView(R.id.detail_price)
    TextView price;
    @InjectView(R.id.detail_info)
    TextView info;
    @InjectView(R.id.PbSum)
    ProgressBar Pb_Sum;
    @InjectView(R.id.OnPerson)
    TextView On_Person;
    @InjectView(R.id.OffPerson)
    TextView Off_Person;
    @InjectView(R.id.cf_total_speed)
    TextView SumPerson;
    @InjectView(R.id.detail_collect)
    Button collect;
    @InjectView(R.id.detail_add_car)
    Button addCar;
    @InjectView(R.id.personal_more_content)
    RelativeLayout Personal_more_content;
    /**
     * Set only when the detail answer reports the draw finished.
     */
    private Winner winner;
    private Product goods;
    /**
     * The loaded product, null until a detail answer with a draw code arrives; setData and the
     * add-to-cart click both read it.
     */
    Product product;
    int product_id;
    ProductOpenning productOpen;
    List<Product> productList;
    List<Buyer> buyerList;
    String last_time;
    
    /**
     * count and id are filled from the buy answer when it reports PRODUCT_BUY_FAILED.
     */
    public List<Integer> count;
    
    public List<Integer> id;

    /**
     * Fixed images shown until the product supplies its own; the double-brace initializer fills an
     * anonymous ArrayList subclass. setData clears and refills this same list when the product's
     * first image qualifies.
     */
    private ArrayList<String> mCycleImages = new ArrayList<String>() {
        {
            add("http://img.lakalaec.com/ad/57ab6dc2-43f2-4087-81e2-b5ab5681642d.jpg");
            add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
            add("http://img.lakalaec.com/ad/e4229e25-3906-4049-9fe8-e2b52a98f6d1.jpg");
            add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
        }
    };

    /**
     * Clicking a carousel image does nothing. displayImage loads each URL with Universal Image
     * Loader, caching in memory and on disk and decoding as RGB_565, which takes 2 bytes per pixel
     * instead of 4.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(int position, View imageView) {

        }

        /**
         * 用ImageLoader显示网络图片
         *
         * @param imageURL
         * @param imageView
         */
        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage(imageURL, imageView, options);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing container with false lets the fragment manager attach the view.
        View rootView = inflater.inflate(R.layout.fragment_normal_detail, container, false);
        ButterKnife.inject(this, rootView);
        // The check keeps a repeated onCreateView on the same instance from registering twice;
        // onDestroyView unregisters it.
        if(!EventBus.getDefault().isRegistered(this)) {
            /** 注册事件 */
            EventBus.getDefault().register(this);
        }

        // All three views share onClick, which chooses by view id.
        addCar.setOnClickListener(this);
        collect.setOnClickListener(this);
        Personal_more_content.setOnClickListener(this);
        // The argument is read as an Object, so it must be present and hold an Integer for the
        // cast and unboxing.
        product_id = (Integer)getArguments().get("product_id");
        initProductData();
        return rootView;
    }

    /**
     * 初次加载
     */
    private void initProductData() {

        // The answer arrives in onEventMainThread(CrowdFundingProductDetailEvent).
        RequestParams params = getRequestParams();
        /**
         * 通过CrowdFundingProductDetailLoader与服务器进行通信
         */
        CrowdFundingProductDetailLoader.sendAsync(getActivity(), params);
    }

    /**
     * 构建请求参数
     */
    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams();
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        params.put("user_id_time", AppConfig.SESSION_ID);
        params.put("product_id", product_id);
        return params;
    }


    /**
     * 处理商品详情请求的结果
     *
     * @param cfe
     */
    public void onEventMainThread(CrowdFundingProductDetailEvent cfe) {
        // Both draw codes store the buyer list and product, and only the finished draw also stores
        // winner. On any other code the fields keep their earlier values.
        switch (cfe.resultcode) {
            case AppConfig.LUCK_DRAW_FINISHED:
                buyerList = cfe.result.buyerList;
                product = cfe.result.product;
                winner = cfe.result.winner;
                break;
            case AppConfig.LUCK_DRAW_NOT_FINISHED:
                buyerList = cfe.result.buyerList;
                product  = cfe.result.product;
                break;
            default:
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(cfe.resultcode);
                SnackbarManager.show(Snackbar.with(getActivity())
                        .text(errormsg)
                        .animation(true)
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;
        }
        // Runs for every code, so after an error the previous product is shown again, or nothing
        // happens if none has loaded.
        setData(product);
    }


    /**
     * Handles the answer to a purchase. The first four codes only show a toast, and
     * PRODUCT_BUY_FAILED stores the count and id lists without a message.
     */
    public void onEventMainThread(CrowdFundingBuyProductEvent cfe) {
        switch (cfe.resultcode) {
            case AppConfig.CF_SUCCESS:
                Toast.makeText(getActivity(),"商品购买成功！",Toast.LENGTH_LONG).show();
                break;

            case AppConfig.NOT_SUFFICIENT_FUNDS:
                Toast.makeText(getActivity(),"余额不足！",Toast.LENGTH_LONG).show();
                break;

            case AppConfig.CF_PARAMETER:
                Toast.makeText(getActivity(),"参数获取失败",Toast.LENGTH_LONG).show();
                break;

            case AppConfig.DATABASE_ERR:
                Toast.makeText(getActivity(),"数据库异常！",Toast.LENGTH_LONG).show();
                break;
            case AppConfig.PRODUCT_BUY_FAILED:
                count = cfe.result.count;
                id = cfe.result.id;
                break;


            default:
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(cfe.resultcode);
                SnackbarManager.show(Snackbar.with(getActivity())
                        .text(errormsg)
                        .animation(true)
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;
        }
        setData(product);
    }


    private void setData(Product goodss) {
        // 请求失败时还没有商品数据
        if (goodss == null) {
            return;
        }
        // Only the first image decides. If its path contains ".jpg" or ".png", the list is rebuilt
        // as HOST_URL + "/shop" + path for each of images 1 to 5 that qualifies, giving one to
        // five images; "/p/a.jpg", "/p/b.gif" and three ".png" paths give four. Otherwise the
        // previous list is shown unchanged.
        if (goodss.img_url_1.contains(".jpg") || goodss.img_url_1.contains(".png")) {
            mCycleImages.clear();
            mCycleImages.add(AppConfig.HOST_URL + "/shop" + goodss.img_url_1);
            if (goodss.img_url_2.contains(".jpg") || goodss.img_url_2.contains(".png"))
                mCycleImages.add(AppConfig.HOST_URL + "/shop" + goodss.img_url_2);
            if (goodss.img_url_3.contains(".jpg") || goodss.img_url_3.contains(".png"))
                mCycleImages.add(AppConfig.HOST_URL + "/shop" + goodss.img_url_3);
            if (goodss.img_url_4.contains(".jpg") || goodss.img_url_4.contains(".png"))
                mCycleImages.add(AppConfig.HOST_URL + "/shop" + goodss.img_url_4);
            if (goodss.img_url_5.contains(".jpg") || goodss.img_url_5.contains(".png"))
                mCycleImages.add(AppConfig.HOST_URL + "/shop" + goodss.img_url_5);

            mImageCycle.setImageResources(mCycleImages, mAdCycleViewListener, 0);

        } else {
            mImageCycle.setImageResources(mCycleImages, mAdCycleViewListener, 0);
            Log.d("", "Finish");
        }
        Cf_periods.setText(goodss.periods);
        name.setText(goodss.product_name);
        info.setText(goodss.product_description);
        price.setText(goodss.per_price);
        // With total_speed 100 and speed 30 the three texts read 30, 100 and 70, and the bar is
        // set to 30 with a maximum of 100.
        On_Person.setText("" + goodss.speed);
        SumPerson.setText("" + goodss.total_speed);
        Off_Person.setText("" + (goodss.total_speed - goodss.speed));
        Pb_Sum.setProgress(goodss.speed);
        Pb_Sum.setMax(goodss.total_speed);
    }


    /**
     * 点击事件的处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_more_content:
                // The buy list gets the same product_id and replaces this fragment in
                // R.id.container; the transaction is not added to the back stack.
                FragmentBuyList fragmentBuyList = new FragmentBuyList();
                Bundle buddle = new Bundle();
                buddle.putInt("product_id",product_id);
                fragmentBuyList.setArguments(buddle);
                getFragmentManager().beginTransaction().replace(R.id.container, fragmentBuyList).commit();
                break;

            case R.id.detail_add_car:
                // num starts at 1. If the cart already holds this product, the loop raises that
                // entry's count and num goes above 1, so no second entry is added. Until the
                // product has loaded nothing is added.
                if (product == null) break;
                int num = 1;
                // A matching entry holding 2 becomes 3, the toast shows and the loop stops; num is
                // then 3, so the block below is skipped.
                for (CarVO vo : GlobalData.carList) {
                    if (vo.getGoods().product_id == product.product_id) {
                        num += vo.getNum();
                        vo.setNum(num);
                        Toast.makeText(getActivity(),"加入购物车成功",Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                if (num == 1) {
                    // A product not yet in the cart gets its own entry with a count of 1.
                    GlobalData.carList.add(new CarVO(false, product, num));
                    Toast.makeText(getActivity(), "加入购物车成功", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // reset nulls the injected views, and unregistering keeps both event handlers from
        // reaching them; the next onCreateView injects and registers again.
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }
}
