/*
 * Runs the crowdfunding product grid with a banner of cycling images above it. onCreateView binds
 * the views and registers on the default EventBus. Through initData it loads the saved cart list
 * and sends two requests: a product page through CrowdFundingNormalLoader and the banner images
 * through HomeCycleImageLoader. initView then wires the pull-to-refresh grid, whose pulls send
 * further product requests with a row offset. Each reply comes back as an event:
 * CrowdFundingNormalEvent replaces productList and rebuilds the grid adapter, and
 * HomeCycleImageNotifyEvent fills the banner from server rows or falls back to a built-in image
 * list.
 */
package com.evrobex.app.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrobex.app.R;
import com.evrobex.app.activitys.Activity_Detailed;
import com.evrobex.app.activitys.Activity_Login;
import com.evrobex.app.activitys.ImgShow;
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingNormalEvent;
import com.evrobex.app.events.HomeCycleImageNotifyEvent;
import com.evrobex.app.loader.CrowdFundingNormalLoader;
import com.evrobex.app.loader.HomeCycleImageLoader;
import com.evrobex.app.model.childmodel.Product;
import com.evrobex.app.model.childmodel.Row;
import com.evrobex.app.partviews.ImageCycleView;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.CustomUtil;
import com.evrobex.app.utils.LogUtil;
import com.evrobex.pulltorefreshgridview.pullToRefresh.PullToRefreshBase;
import com.evrobex.pulltorefreshgridview.pullToRefresh.PullToRefreshGridView;
import com.evrobex.shop.adapter.GoodsAdapter;
import com.evrobex.shop.data.GlobalData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentCrowdFunding extends BaseFragment {
    private boolean mIsloadinfo = true;

    /**
     * Optional binding: it can be null, which onPause and onResume check before use.
     */
    @InjectView(R.id.cf_fragment_imgcycleview)
    @Optional
    ImageCycleView mImageCycle;
    /**
     * Runs parallel to CycleImages: entry i is the link opened when image i is clicked. Only
     * server rows fill it; the default images have no links, so it is null while they show.
     */
    private String[] ImgWebsiteUrl;
    @InjectView(R.id.goods_grid_list)
    PullToRefreshGridView mPullRefreshGridView;
    private ArrayList<String> CycleImages = new ArrayList<>();
    GridView mGridView;
    /**
     * Null until the first non-empty product page arrives; the grid's adapter and its click
     * handler both read it.
     */
    private List<Product> productList;
    GoodsAdapter adapter;
    List<Row> row1;
    String last_time;
    Animation mAnimationTranslate;
    int product_id;

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_crowd_funding, null);
        ButterKnife.inject(this, rootView);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText("众筹商城");

        initData();
        initView();
        return rootView;

    }

    private void initData(){
        // Loads the saved cart into the shared GlobalData.carList; onPause saves it back.
        GlobalData.carList = CustomUtil.getInstance().getCartList();

        initProductOpeningData(0);
        initCycleImage();
    }

    /**
     * The reply is handled by onEventMainThread(HomeCycleImageNotifyEvent).
     */
    private void initCycleImage(){
        final RequestParams ImgCycleparams = getRequestParams(-1);
        HomeCycleImageLoader.getCycleImageAsync(getActivity(), ImgCycleparams);
    }


    /**
     * count is the row offset sent to the server; the reply is handled by
     * onEventMainThread(CrowdFundingNormalEvent).
     */
    private void initProductOpeningData(int count) {

        RequestParams params = getRequestParams(count);

        CrowdFundingNormalLoader.sendAsync(getActivity(), params);
    }

    private RequestParams getRequestParams(int count) {
        RequestParams params = new RequestParams();

        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        params.put("user_id_time", AppConfig.SESSION_ID);
        // -1 requests the cycle images instead of a product page
        if (count == -1)
            params.put("float_type", 2);
        else
            params.put("count", count);

        return params;
    }

    /**
     * Shows productList in the grid and ends the pull in either branch. A new GoodsAdapter is
     * built on each call, so the grid holds just the current list, and adapter.getCount then gives
     * its size for the next pull-up offset.
     */
    private void load_data() {

        if(productList==null||productList.size()==0)
            mPullRefreshGridView.onRefreshComplete();
        else {
            adapter = new GoodsAdapter(getActivity(), productList);
            mGridView.setAdapter(adapter);

            adapter.notifyDataSetChanged();
            mPullRefreshGridView.onRefreshComplete();
        }


    }

    private void initView() {
        // The GridView inside the pull-to-refresh wrapper; load_data and the click listener below
        // act on it.
        mGridView = mPullRefreshGridView.getRefreshableView();

        // Shared by both pulls: moves the view from 160 pixels below its place up to it over two
        // seconds.
        mAnimationTranslate = new TranslateAnimation(0, 0, 1.0f * 160, 0);

        mAnimationTranslate.setDuration(2000);

        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down shows the banner again, after pull-up has hidden it.
                mImageCycle.setVisibility(View.VISIBLE);
                mImageCycle.setAnimation(mAnimationTranslate);
                // offset is sent as "count", and pull-down resets it to 0.
                offset = 0;
                initProductOpeningData(offset);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                mImageCycle.setVisibility(View.GONE);
                mImageCycle.setAnimation(mAnimationTranslate);
                // The offset grows by the rows now shown. Example: with pages of 10 rows it sends
                // 10 on the first pull-up and 20 on the second; before any adapter exists it stays
                // where it is.
                if (adapter != null)
                    offset += adapter.getCount();
                initProductOpeningData(offset);

            }
        });

        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mGridView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                return false;
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent PriductIntent = new Intent(getActivity(), Activity_Detailed.class);
                // position indexes productList, which is the list the current adapter was built
                // from.
                PriductIntent.putExtra("product_id", productList.get(position).product_id);
                startActivity(PriductIntent);
            }
        });

    }


    /**
     * Pairs with startImageCycle in onResume; both skip an absent banner. The cart list is saved
     * on every pause.
     */
    public void onPause() {
        super.onPause();
        if (mImageCycle != null) {
            mImageCycle.pushImageCycle();
        }
        CustomUtil.getInstance().saveCartList();
    }

    /**
     * Shows mCycleImages, starting at index 0, when the server returns no banner rows.
     */
    private void defaultInitCycleImage() {

        ImgWebsiteUrl = null;
        mImageCycle.setImageResources(mCycleImages, mAdCycleViewListener, 0);
        Log.d("", "Finish");
    }

    /**
     * Built-in banner list, filled by an instance initializer of an anonymous ArrayList subclass.
     */
    private ArrayList<String> mCycleImages = new ArrayList<String>() {
        {
            add("http://img.lakalaec.com/ad/57ab6dc2-43f2-4087-81e2-b5ab5681642d.jpg");
            add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
            add("http://img.lakalaec.com/ad/e4229e25-3906-4049-9fe8-e2b52a98f6d1.jpg");
            add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
        }
    };
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void displayImage(String imageURL, ImageView imageView) {

            // Rebuilt for each image: cached in memory and on disk, decoded as RGB_565 (two bytes
            // per pixel, no alpha), with separate drawables for an empty URL and a failed load.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.bag)
                    .showImageOnFail(R.drawable.mp4)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            ImageLoader.getInstance().displayImage(imageURL, imageView,options);

        }

        @Override
        public void onImageClick(int position, View imageView) {
            // A default image has no link to open.
            if (ImgWebsiteUrl == null) return;
            Intent intent;
            intent = new Intent(getActivity(), ImgShow.class);
            // position falls within ImgWebsiteUrl, which server rows fill one per image.
            intent.putExtra("ImgWebsiteUrl", ImgWebsiteUrl[position]);
            startActivity(intent);
        }
    };
    /**
     * Restarts the banner cycle that onPause pushed; skipped when the optional view is absent.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mImageCycle != null) {
            mImageCycle.startImageCycle();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters so later replies no longer reach this fragment, then clears the bound views.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * Every branch except the login one ends the pull-to-refresh animation.
     */
    public void onEventMainThread(CrowdFundingNormalEvent event) {
        Log.d("", "cccccccccccccccccccccc");


        switch (event.resultcode) {
            // 888803 replaces the product list. 888899 and the errors end the refresh. 4010 opens
            // login and finishes the host activity.
            case AppConfig.CF_NORMAL_SUCCESS:
                // An empty page keeps productList, the list the grid shows and its click reads.
                if (event.result.productList != null && event.result.productList.size() > 0)
                    productList = event.result.productList;
                load_data();
                break;
            case AppConfig.CF_PARAMETER:
                mPullRefreshGridView.onRefreshComplete();
                Toast.makeText(getActivity(),"必要参数获取失败",Toast.LENGTH_LONG).show();
                break;
            case AppConfig.CF_GET_DATA_FAILURE:
                mPullRefreshGridView.onRefreshComplete();
                break;
            case AppConfig.LOGIN_USER_OTHER_PLACES:
                startActivity(new Intent(getActivity(), Activity_Login.class));
                getActivity().finish();
                Toast.makeText(getActivity(),"该账号已在其他设备上登陆！",Toast.LENGTH_LONG).show();
                break;
            default:
                mPullRefreshGridView.onRefreshComplete();
                // Other codes map to a message through ApplicationUtil and are shown in a short
                // snackbar.
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
                SnackbarManager.show(Snackbar.with(getActivity()).text(errormsg).animation(true)
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;
        }
    }

    /**
     * Row offset for product requests, kept across pulls; pull-up adds the shown row count to it.
     */
    int offset;


    /**
     * A failure code is only logged, and the current banner stays as it is. On success with rows,
     * each row's float_img, prefixed with BASE_FILE_URL, becomes an image and its float_url the
     * matching link. A success with no rows shows the built-in images.
     */
    public void onEventMainThread(HomeCycleImageNotifyEvent event) {
        if (!AppConfig.SUCCESS.equals(event.resultcode)) {
            LogUtil.e(ApplicationUtil.getErrorStringByErrorCode(event.resultcode));
        } else if (event.result.row != null && event.result.row.size() > 0) {
            // Cleared first so images from an earlier reply are dropped and CycleImages keeps step
            // with ImgWebsiteUrl.
            CycleImages.clear();
            ImgWebsiteUrl = new String[event.result.row.size()];
            for (int i = 0; i < event.result.row.size(); i++) {
                CycleImages.add(AppConfig.BASE_FILE_URL + event.result.row.get(i).float_img);
                ImgWebsiteUrl[i] = event.result.row.get(i).float_url;
                // Called inside the loop with the list built so far: for 3 rows the banner is set
                // with 1, then 2, then 3 images, and the last call holds them all.
                mImageCycle.setImageResources(CycleImages, mAdCycleViewListener, 0);
            }
        } else {
            defaultInitCycleImage();
        }

    }


}
