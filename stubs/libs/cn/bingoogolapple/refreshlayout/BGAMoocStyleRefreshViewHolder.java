/*
 * Stand-in for the BGARefreshLayout library (cn.bingoogolapple.refreshlayout), which no registry
 * here serves: own code written from this app's callers, with only the members the app calls.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views a {@link BGARefreshLayout} shows: a header with a picture that grows as the list is
 * pulled down and takes the ultimate colour while refreshing, and a "loading" footer.
 */
public class BGAMoocStyleRefreshViewHolder {

    private final Context mContext;
    private final boolean mIsLoadingMoreEnabled;
    private final int mHeaderHeight;
    private int mUltimateColor = Color.TRANSPARENT;
    private Bitmap mOriginalBitmap;
    private int mRefreshViewBackgroundColor = Color.TRANSPARENT;
    private int mLoadMoreBackgroundColor = Color.TRANSPARENT;
    private float mSpringDistanceScale = 0f;

    private FrameLayout mHeaderView;
    private ImageView mHeaderImage;
    private LinearLayout mFooterView;

    public BGAMoocStyleRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /** The colour the picture takes while refreshing. */
    public void setUltimateColor(int color) {
        mUltimateColor = color;
    }

    /** The picture shown in the header. */
    public void setOriginalBitmap(Bitmap bitmap) {
        mOriginalBitmap = bitmap;
        if (mHeaderImage != null) {
            mHeaderImage.setImageBitmap(bitmap);
        }
    }

    public void setLoadMoreBackgroundColorRes(int colorRes) {
        mLoadMoreBackgroundColor = mContext.getResources().getColor(colorRes);
        if (mFooterView != null) {
            mFooterView.setBackgroundColor(mLoadMoreBackgroundColor);
        }
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        mRefreshViewBackgroundColor = mContext.getResources().getColor(colorRes);
        if (mHeaderView != null) {
            mHeaderView.setBackgroundColor(mRefreshViewBackgroundColor);
        }
    }

    /** How far past the header's height the list may be pulled, as a share of that height. */
    public void setSpringDistanceScale(float scale) {
        mSpringDistanceScale = scale;
    }

    boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    int getHeaderHeight() {
        return mHeaderHeight;
    }

    int getMaxPullDistance() {
        return (int) (mHeaderHeight * (1 + mSpringDistanceScale));
    }

    View getRefreshHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = new FrameLayout(mContext);
            mHeaderView.setBackgroundColor(mRefreshViewBackgroundColor);
            mHeaderImage = new ImageView(mContext);
            mHeaderImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (mOriginalBitmap != null) {
                mHeaderImage.setImageBitmap(mOriginalBitmap);
            }
            int pad = mHeaderHeight / 8;
            mHeaderImage.setPadding(pad, pad, pad, pad);
            mHeaderView.addView(mHeaderImage, new FrameLayout.LayoutParams(mHeaderHeight, mHeaderHeight, Gravity.CENTER));
            changeToIdle();
        }
        return mHeaderView;
    }

    View getLoadMoreFooterView() {
        if (mFooterView == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            mFooterView = new LinearLayout(mContext);
            mFooterView.setOrientation(LinearLayout.HORIZONTAL);
            mFooterView.setGravity(Gravity.CENTER);
            mFooterView.setBackgroundColor(mLoadMoreBackgroundColor);
            int pad = (int) (10 * density);
            mFooterView.setPadding(pad, pad, pad, pad);
            ProgressBar progressBar = new ProgressBar(mContext);
            int size = (int) (24 * density);
            mFooterView.addView(progressBar, new LinearLayout.LayoutParams(size, size));
            TextView text = new TextView(mContext);
            text.setText("正在加载中...");
            text.setPadding(pad, 0, 0, 0);
            mFooterView.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return mFooterView;
    }

    /** The list is pulled by this share of the header's height (0 to 1). */
    void handleScale(float scale) {
        mHeaderImage.setScaleX(scale);
        mHeaderImage.setScaleY(scale);
    }

    void changeToRefreshing() {
        handleScale(1f);
        mHeaderImage.setColorFilter(mUltimateColor, PorterDuff.Mode.SRC_ATOP);
    }

    void changeToIdle() {
        handleScale(0f);
        mHeaderImage.clearColorFilter();
    }
}
