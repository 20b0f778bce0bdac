/*
 * Shows a grid of crowd-funding products under a pull-to-refresh layout, with an optional image
 * carousel above it. onCreateView binds the views, registers the fragment on the default EventBus
 * and sends two requests: the first product page (count 0) and the carousel images. Results are
 * handled when CrowdFundingNormalEvent and HomeCycleImageNotifyEvent arrive on the main thread.
 * The shared offset field, set by the refresh and load-more callbacks before each request, decides
 * whether a product page replaces the grid's adapter or is appended to it. onDestroyView drops the
 * bus registration and unbinds the views.
 */
package com.evrobex.app.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrobex.app.R;
import com.evrobex.app.activitys.Activity_Detailed;
import com.evrobex.app.activitys.Activity_Login;
import com.evrobex.app.activitys.ImgShow;
import com.evrobex.app.adapter.NormalAdapterViewAdapter;
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingNormalEvent;
import com.evrobex.app.events.HomeCycleImageNotifyEvent;
import com.evrobex.app.loader.CrowdFundingNormalLoader;
import com.evrobex.app.loader.HomeCycleImageLoader;
import com.evrobex.app.model.childmodel.Product;
import com.evrobex.app.model.childmodel.Row;
import com.evrobex.app.partviews.ImageCycleView;
import com.evrobex.app.partviews.MyGridView;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.CustomUtil;
import com.evrobex.app.utils.LogUtil;
import com.evrobex.shop.data.GlobalData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentCrowdFundingMine extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * 刷新控件
     */
    @InjectView(R.id.rl_listview_refresh)
    BGARefreshLayout mRefreshLayout;
    private boolean mIsloadinfo = true;
    @InjectView(R.id.lv_listview_data)
    MyGridView mGridView;
    @InjectView(R.id.cf_fragment_imgcycleview)
    @Optional
    ImageCycleView mImageCycle;

    List<Row> row1;
    String last_time;
    int product_id;
    /**
     * Zero for the first page and for pull-to-refresh. For load-more it is the adapter's row
     * count. load_data reads it to choose between replacing the grid and appending to it.
     */
    int offset;
    /**
     * Null until the first non-empty product page arrives. A page loaded at offset 0 replaces it
     * with a new instance.
     */
    NormalAdapterViewAdapter adapter;

    /**
     * Holds the link for each carousel image, in the same order as CycleImages. It is null while
     * the fallback images in mCycleImages are shown.
     */
    private String[] ImgWebsiteUrl;
    private ArrayList<String> CycleImages = new ArrayList<String>();
    /**
     * Four fallback image URLs, shown when a successful carousel reply has no rows.
     */
    private ArrayList<String> mCycleImages = new ArrayList<String>() {
        {
            add("http://img.lakalaec.com/ad/57ab6dc2-43f2-4087-81e2-b5ab5681642d.jpg");
            add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
            add("http://img.lakalaec.com/ad/e4229e25-3906-4049-9fe8-e2b52a98f6d1.jpg");
            add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_crowd_funding_mine, null);
        // Must run before initView, which uses mRefreshLayout and mGridView.
        ButterKnife.inject(this, rootView);
        // EventBus throws when an already-registered subscriber registers again, so the check
        // matters when the view is recreated. Registering before initData sends its requests lets
        // this fragment receive the result events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText("众筹商城");
        initData();
        initView();
        return rootView;
    }

    private void initData() {
        // Loads the cart into the shared GlobalData field. onPause writes it back through
        // saveCartList.
        GlobalData.carList = CustomUtil.getInstance().getCartList();
        initProductOpeningData(0);
        initCycleImage();
    }

    private List<Product> productList;

    private void initCycleImage() {
        // The -1 selects the carousel form of the parameters: float_type 2 replaces count.
        RequestParams ImgCycleparams = getRequestParams(-1);
        HomeCycleImageLoader.getCycleImageAsync(getActivity(), ImgCycleparams);
    }

    /**
     * 查询产品开放数据
     */
    private void initProductOpeningData(int count) {
        RequestParams params = getRequestParams(count);
        CrowdFundingNormalLoader.sendAsync(getActivity(), params);
    }

    /**
     * 获取请求参数
     */
    private RequestParams getRequestParams(int count) {
        RequestParams params = new RequestParams();
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        params.put("user_id_time", AppConfig.SESSION_ID);
        // For example, getRequestParams(-1) sends user_id, is_login, user_id_time and
        // float_type=2, while getRequestParams(10) sends the same three session values and
        // count=10.
        if (count == -1) {
            params.put("float_type", 2);
        } else {
            params.put("count", count);
        }
        return params;
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // With this fragment as delegate, pull-to-refresh and load-more call
        // onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore below.
        mRefreshLayout.setDelegate(this);
        BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        moocStyleRefreshViewHolder.setUltimateColor(Color.rgb(0, 0, 255));
        moocStyleRefreshViewHolder.setOriginalBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.iqegg));
        moocStyleRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.custom_green);
        moocStyleRefreshViewHolder.setSpringDistanceScale(0.2f);
        moocStyleRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.custom_green);
        mRefreshLayout.setRefreshViewHolder(moocStyleRefreshViewHolder);
        // The header is inflated on its own with no parent and handed to the refresh layout.
        View customHeaderView = View.inflate(getActivity(), R.layout.fragment_image_cycle, null);
        mRefreshLayout.setCustomHeaderView(customHeaderView, true);
    }

    private void load_data() {
        // A null or empty result returns early and leaves the previous adapter and grid as they
        // were, so an empty reply does not clear the grid. A page loaded at an offset above 0
        // (load-more) is appended to the grid.
        if (productList == null)
            return;
        if (productList.size() == 0) {
            return;
        }
        if (offset > 0) {
            adapter.addMoreDatas(productList);
            return;
        }
        // Reached only for a first page or a refresh (offset 0). It builds a fresh adapter, so
        // rows from earlier pages are dropped.
        adapter = new NormalAdapterViewAdapter(getActivity(), productList);
        adapter.setDatas(productList);
        mGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        initRefreshLayout();
        // 设置列表项选择事件
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent PriductIntent = new Intent(getActivity(), Activity_Detailed.class);
                // The position indexes the adapter's rows, the pages the grid shows.
                PriductIntent.putExtra("product_id", adapter.getItem(arg2).product_id);
                startActivity(PriductIntent);
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The cycle view is optional, so both onPause and onResume check for null before calling
        // pushImageCycle or startImageCycle.
        if (mImageCycle != null)
            mImageCycle.pushImageCycle();
        CustomUtil.getInstance().saveCartList();
    }

    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(int position, View imageView) {
            // The default images have no links (ImgWebsiteUrl is null while they show).
            if (ImgWebsiteUrl == null) return;
            Intent intent = new Intent(getActivity(), ImgShow.class);
            // The position is an index into ImgWebsiteUrl. It lines up with the images because
            // both were filled from the same rows in the same order.
            intent.putExtra("ImgWebsiteUrl", ImgWebsiteUrl[position]);
            startActivity(intent);
        }

        @Override
        public void displayImage(String imageURL, final ImageView imageView) {
            // Images are cached in memory and on disk and decoded as RGB_565, which takes 2 bytes
            // per pixel instead of the 4 of ARGB_8888. R.drawable.bag is shown for an empty URL
            // and R.drawable.mp4 when loading fails. The options are rebuilt on each call.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.bag)
                    .showImageOnFail(R.drawable.mp4)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage(imageURL, imageView, options);
        }
    };

    private void defaultInitCycleImage() {
        // Clearing the links makes onImageClick return early for the fallback images.
        ImgWebsiteUrl = null;
        mImageCycle.setImageResources(mCycleImages, mAdCycleViewListener, 0);
        Log.d("", "Finish");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mImageCycle != null)
            mImageCycle.startImageCycle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    public void onEventMainThread(CrowdFundingNormalEvent event) {
        Log.d("", "cccccccccccccccccccccc");
        // Any answer ends a pull-to-refresh or a load-more.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        switch (event.resultcode) {
            case AppConfig.CF_NORMAL_SUCCESS:
                // Only this code changes the product list (load_data replaces or appends the grid).
                // Every other code leaves the grid unchanged.
                productList = event.result.productList;
                load_data();
                break;
            //必要参数获取失败
            case AppConfig.CF_PARAMETER:
                Toast.makeText(getActivity(), "必要参数获取失败", Toast.LENGTH_LONG).show();
                break;
            case AppConfig.CF_GET_DATA_FAILURE:
                break;
            //该账号已在其他设备上登陆
            case AppConfig.LOGIN_USER_OTHER_PLACES:
                // The login screen is started before the current activity finishes. The toast then
                // uses the finishing activity as its context.
                startActivity(new Intent(getActivity(), Activity_Login.class));
                getActivity().finish();
                Toast.makeText(getActivity(), "该账号已在其他设备上登陆！", Toast.LENGTH_LONG).show();
                break;
            default:
                // Codes not handled above are turned into a message by ApplicationUtil and shown
                // in a short snackbar.
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
                SnackbarManager.show(Snackbar.with(getActivity()).text(errormsg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;
        }
    }

    public void onEventMainThread(HomeCycleImageNotifyEvent event) {
        // The result code is compared with equals, so the success value is matched by content.
        if (AppConfig.SUCCESS.equals(event.resultcode)) {
            if (event.result.row != null && event.result.row.size() > 0) {
                CycleImages.clear();
                // The link array is sized to the row count. For example, three rows give three
                // image URLs and ImgWebsiteUrl[0..2], and a click at position 1 opens ImgShow with
                // row 1's float_url.
                ImgWebsiteUrl = new String[event.result.row.size()];
                for (int i = 0; i < event.result.row.size(); i++) {
                    // Each row's float_img is appended to AppConfig.BASE_FILE_URL to make the
                    // image URL.
                    CycleImages.add(AppConfig.BASE_FILE_URL + event.result.row.get(i).float_img);
                    ImgWebsiteUrl[i] = event.result.row.get(i).float_url;
                    mImageCycle.setImageResources(CycleImages, mAdCycleViewListener, 0);
                }
            } else {
                // A successful reply with no rows (row null or empty) falls back to the four
                // images in mCycleImages.
                defaultInitCycleImage();
            }
        } else {
            // On a failed reply the error is only logged, and the carousel is not touched.
            LogUtil.e(ApplicationUtil.getErrorStringByErrorCode(event.resultcode));
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //网络请求更新数据

        offset = 0;
        initProductOpeningData(0);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The paging offset is the number of rows the adapter holds. With 10 rows shown, the next
        // request asks for count 10. Before the first page has loaded it asks for that page.
        // Loading more lasts until the answer, so that the same page is not asked for twice.
        offset = adapter == null ? 0 : adapter.getCount();
        initProductOpeningData(offset);
        return true;
    }
}
