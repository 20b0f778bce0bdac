/*
 * Displays one crowdfunding product: an image banner, a countdown, the name, description and
 * price, and participation progress. Creating the view binds the widgets, registers for events and
 * sends an async detail request keyed by product_id. The reply arrives as a
 * CrowdFundingProductDetailEvent. For the two accepted result codes setDataOpen fills the widgets;
 * any other code shows an error snackbar. The banner is paused in onPause and restarted in
 * onResume, and onDestroyView unbinds the views and unregisters from the event bus.
 */
package com.evrobex.app.fragments;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;
import com.evrobex.app.events.CrowdFundingProductDetailEvent;
import com.evrobex.app.loader.CrowdFundingProductDetailLoader;
import com.evrobex.app.loader.HomeCycleImageLoader;
import com.evrobex.app.model.childmodel.Buyer;
import com.evrobex.app.model.childmodel.Product;
import com.evrobex.app.model.childmodel.ProductOpenning;
import com.evrobex.app.partviews.Anticlockwise;
import com.evrobex.app.partviews.ImageCycleView;
import com.evrobex.app.utils.ApplicationUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentProductDetail extends BaseFragment
{
    ProductOpenning productOpen;
    /**
     * The last product received in a detail reply; onEventMainThread sets it before calling
     * setDataOpen.
     */
    Product product;
    private List<Buyer> buyerList;
    private List<Product> productList;
    private AlertDialog dialog;
    /**
     * Sent as product_id in the detail request; it starts at 0.
     */
    int product_id;
    /**
     * Read as a long for the countdown in setDataOpen.
     */
    String last_time;
    private boolean mIsloadinfo = true;

    @InjectView(R.id.detail_collect)
    Button detail_collect;
    @InjectView(R.id.detail_add_car)
    Button detail_add_car;

    @InjectView(R.id.title_left)
    TextView title_left;
    @InjectView(R.id.title_center)
    TextView title_center;
    @InjectView(R.id.title_right)
    TextView title_right;

    @InjectView(R.id.id_timer)
    Anticlockwise mTimer;//  时间
    @InjectView(R.id.cf_periods)
    TextView cf_periods;

    @InjectView(R.id.cf_fragment_imgcycleview)
    ImageCycleView mImageCycle;


    @InjectView(R.id.detail_name)
    TextView detail_name;
    @InjectView(R.id.detail_price)
    TextView detail_price;
    @InjectView(R.id.OnPerson)
    TextView OnPerson;
    @InjectView(R.id.cf_total_speed)
    TextView SumPerson;
    @InjectView(R.id.OffPerson)
    TextView OffPerson;
    @InjectView(R.id.PbSum)
    ProgressBar PbSum;

    @InjectView(R.id.detail_info)
    TextView detail_info;


    /**
     * Fallback banner images. They are shown as they are unless the product's first image URL
     * contains .jpg or .png, in which case the product's images replace them.
     */
    private ArrayList<String> mCycleImages = new ArrayList<String>()
    {
        {
            add("http://img.lakalaec.com/ad/57ab6dc2-43f2-4087-81e2-b5ab5681642d.jpg");
            add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
            add("http://img.lakalaec.com/ad/e4229e25-3906-4049-9fe8-e2b52a98f6d1.jpg");
            add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.shop_detailed, null);
        ButterKnife.inject(this, rootView);
        // Registered with each new view, as onDestroyView unregisters; guarded so a repeated call
        // does not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        initProductOpeningData();
        return rootView;
    }


    /**
     * Overload that takes a banner type: float_type is added only when type equals
     * FLOAT_TYPE_SHOP, otherwise only the session fields are sent.
     */
    private RequestParams getRequestParams(int type)
    {
        RequestParams params = new RequestParams();
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        params.put("user_id_time", AppConfig.SESSION_ID);
        if (type == Constants.FLOAT_TYPE_SHOP)
        {
            params.put("float_type", type);
        }
        return params;
    }

    private void setDataOpen(Product product)
    {
        RequestParams params = getRequestParams(Constants.FLOAT_TYPE_OTHER);
        // Fires a separate async banner-image request; this method does not wait for it.
        HomeCycleImageLoader.getCycleImageAsync(getActivity(), params);
        // Product images are used only if img_url_1 contains .jpg or .png. img_url_2 to img_url_5
        // are then each added under the same test, prefixed with BASE_FILE_URL; if only images 1
        // and 3 qualify, the banner gets two. contains is called on every field, so none may be
        // null.
        if (product.img_url_1.contains(".jpg") || product.img_url_1.contains(".png"))
        {
            mCycleImages.clear();
            mCycleImages.add(AppConfig.BASE_FILE_URL + product.img_url_1);
            if (product.img_url_2.contains(".jpg") || product.img_url_2.contains(".png"))
            {
                mCycleImages.add(AppConfig.BASE_FILE_URL + product.img_url_2);
            }
            if (product.img_url_3.contains(".jpg") || product.img_url_3.contains(".png"))
            {
                mCycleImages.add(AppConfig.BASE_FILE_URL + product.img_url_3);
            }
            if (product.img_url_4.contains(".jpg") || product.img_url_4.contains(".png"))
            {
                mCycleImages.add(AppConfig.BASE_FILE_URL + product.img_url_4);
            }
            if (product.img_url_5.contains(".jpg") || product.img_url_5.contains(".png"))
            {
                mCycleImages.add(AppConfig.BASE_FILE_URL + product.img_url_5);
            }
            mImageCycle.setImageResources(mCycleImages, mAdCycleViewListener, 0);
        } else
        {
            mImageCycle.setImageResources(mCycleImages, mAdCycleViewListener, 0);
            Log.d("", "Finish");
        }

        /**
         * 时间 (only when last_time holds one)
         */
        if (last_time != null && !last_time.isEmpty())
        {
            // Long.parseLong throws NumberFormatException if last_time is not a whole number.
            mTimer.initTime(Long.parseLong(last_time));
            mTimer.setVisibility(View.VISIBLE);
            mTimer.reStart();

            mTimer.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {

                @Override
                public void onTimeComplete() {
                    Toast.makeText(getActivity(), "计时完成!",
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
        cf_periods.setText(product.periods);
        detail_name.setText(product.product_name);
        detail_info.setText(product.product_description);
        detail_price.setText(product.per_price);

        // Appending "" turns the counts into text. The remaining count is total_speed minus speed,
        // so 30 of 100 shows 70.
        OnPerson.setText(product.speed + "");
        SumPerson.setText(product.total_speed + "");
        OffPerson.setText((product.total_speed - product.speed) + "");
        PbSum.setProgress(product.speed);
        PbSum.setMax(product.total_speed);

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Guarded because the field is null whenever no view is bound.
        if (mImageCycle != null)
        {
            mImageCycle.pushImageCycle();
        }
    }

    private void initCycleImage()
    {
        mImageCycle.setImageResources(mCycleImages, mAdCycleViewListener, 1);
        Log.d("", "Finish");
    }

    /**
     * Supplies the banner's image loading; a click on a banner image does nothing.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener =
            new ImageCycleView.ImageCycleViewListener()
            {

                @Override
                public void onImageClick(int position, View imageView)
                {
                }

                @Override
                public void displayImage(String imageURL, ImageView imageView)
                {
                    // 预加载一些配置，这里可以根据实际情况来适配
                    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                            .cacheOnDisk(true).showImageForEmptyUri(R.drawable.bag)
                            .showImageOnFail(R.drawable.mp4).bitmapConfig(Bitmap.Config.RGB_565).build();
                    // Loads through the shared ImageLoader with memory and disk caching, and falls
                    // back to placeholder drawables for an empty URL or a failed load.
                    ImageLoader.getInstance().displayImage(imageURL, imageView, options);
                }
            };


    /**
     * 加载詳情信息
     */
    private void initProductOpeningData()
    {
        // Uses the no-argument overload, which adds product_id; the reply comes back through
        // onEventMainThread.
        RequestParams params = getRequestParams();
        CrowdFundingProductDetailLoader.sendAsync(getActivity(), params);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (mImageCycle != null)
        {
            mImageCycle.startImageCycle();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls the bound fields, which is why onPause and onResume check mImageCycle for null.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    private RequestParams getRequestParams()
    {
        RequestParams params = new RequestParams();
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);//是否自动登陆
        params.put("user_id_time", AppConfig.SESSION_ID);
        params.put("product_id", product_id);
        return params;
    }

    /**
     * EventBus calls this on the main thread for each detail reply posted while the fragment is
     * registered.
     */
    public void onEventMainThread(final CrowdFundingProductDetailEvent event)
    {

        //判断是否成功
        String resultcode = event.resultcode;
        // 888805 (drawn) and 888807 (not drawn) carry the product: it is stored with its buyers
        // and shown.
        if ("888805".equals(resultcode) || "888807".equals(resultcode))
        {
            buyerList = event.result.buyerList;
            product = event.result.product;
            setDataOpen(product);
        } else
        {
            //显示失败
            String errormsg = ApplicationUtil.getErrorStringByErrorCode(resultcode);
            // Any other code is mapped to a message and shown in a short snackbar; the widgets
            // keep their previous content.
            SnackbarManager.show(Snackbar.with(getActivity()).text(errormsg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
        }
    }



}
