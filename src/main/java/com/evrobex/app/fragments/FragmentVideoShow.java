/*
 * Plays one advertisement's video in a resizable container and shows the ad's text fields beside
 * it. initView copies the ad's texts and video url, and getWidthAndHeight records the real screen
 * size for fullscreen. The player is prepared on the first play tap. After that, a Handler
 * runnable polls it once a second to move the seek bar and timeline. The play button, completion,
 * pause and onDestroyView all start or stop that same runnable on mHandler.
 */
package com.evrobex.app.fragments;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrobex.app.R;
import com.evrobex.app.base.BaseActivity;
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.model.childmodel.AdverTis;
import com.evrobex.app.partviews.CustomVideoView;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.DensityUtil;

public class FragmentVideoShow extends BaseFragment {
    @InjectView(R.id.rl_viewgroup)
    RelativeLayout mRl_VideoContainer;
    @InjectView(R.id.Customvideoview)
    CustomVideoView mCustomVideoView;
    @InjectView(R.id.img_playpause)
    ImageView mImg_play;
    @InjectView(R.id.img_fullscreen)
    ImageView mImg_fullscreen;
    @InjectView(R.id.tv_timeline)
    TextView mTv_TimeLine;
    @InjectView(R.id.seekbar_progress)
    SeekBar mSeekbar_Progress;
    @InjectView(R.id.tv_fragment_showvideo_phone)
    TextView mTv_phone;
    @InjectView(R.id.tv_fragment_showvideo_title)
    TextView mTv_title;
    @InjectView(R.id.tv_fragment_showvideo_address)
    TextView mTv_address;
    @InjectView(R.id.tv_fragment_showvideo_website)
    TextView mTv_website;
    @InjectView(R.id.tv_fragment_showvideo_content)
    TextView  mTv_content;

    /**
     * This is the real screen width in pixels, used as the container height in fullscreen, and it
     * stays 0 if the size lookup throws.
     */
    private int realWidth;
    private int realHeight;
    /**
     * Polling interval of the progress runnable, in milliseconds.
     */
    private static final int DELAYED = 1000;
    private Handler mHandler = new Handler();
    /**
     * False until the first play tap prepares the player; later taps only pause or resume it.
     */
    private boolean isinit = false;
    private String mVideourl = "";
    /**
     * Reposts itself every DELAYED ms, so it keeps running until removeCallbacks is called on
     * mHandler.
     */
    private Runnable changeprogressrunable = new Runnable() {
        @Override
        public void run() {
            int duration = mCustomVideoView.getDuration();
            int current = mCustomVideoView.getCurrentPosition();
            showsecounds(duration,current);
            mHandler.postDelayed(changeprogressrunable, DELAYED);
        }
    };
    private AdverTis mAditem;

    public FragmentVideoShow() {
        super();
    }

    /**
     * The platform re-creates fragments through the no-argument constructor, so after re-creation
     * mAditem is null and initView leaves the texts and mVideourl untouched.
     */
    @SuppressLint("ValidFragment")
    public FragmentVideoShow(AdverTis adverTis) {
        super();
        this.mAditem = adverTis;
    }

    public static FragmentVideoShow newInstance(AdverTis adverTis) {
        return new FragmentVideoShow(adverTis);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_showvideo, container,false);
        ButterKnife.inject(this, rootview);
        getWidthAndHeight();
        initView();
        return rootview;
    }


    private void initView() {
        if (mAditem != null) {
            mVideourl =mAditem.imageurl.ad_url_1;
            mTv_title.setText(mAditem.ad_title);
            mTv_address.setText(mAditem.ad_addres);
            mTv_phone.setText(mAditem.ad_phone);
            mTv_website.setText(mAditem.ad_website);
            mTv_content.setText(mAditem.ad_content);
        }

    }

    private void getWidthAndHeight() {
        int[] realSize = new int[2];
        try {
            realSize = ApplicationUtil.getRealScreenSize(getActivity());
            realWidth = realSize[0];
            realHeight = realSize[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.img_fullscreen)
    void fullScreen() {
        // Assumes the host is a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        Toolbar toolbar = ((BaseActivity) getActivity()).mToolbar;
        // The current orientation picks the direction: portrait switches to landscape fullscreen,
        // and landscape goes back.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
            mRl_VideoContainer.setTranslationX(0);
            mRl_VideoContainer.setTranslationY(0);
            ViewGroup.LayoutParams params = mRl_VideoContainer.getLayoutParams();
            // In portrait the width is the short side, which becomes the screen height after
            // rotating; a 1080x1920 screen gives a 1080 px tall container.
            params.height = realWidth;
            mRl_VideoContainer.setLayoutParams(params);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mImg_fullscreen.setImageResource(R.drawable.videoplayer_partscreen);
        } else {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
            mRl_VideoContainer.setTranslationX(0);
            mRl_VideoContainer.setTranslationY(0);
            ViewGroup.LayoutParams params = mRl_VideoContainer.getLayoutParams();
            // Restores the 200 dp portrait height, converted to pixels for this screen's density.
            params.height = DensityUtil.dip2px(getActivity(), 200);
            mRl_VideoContainer.setLayoutParams(params);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            // Clears only the fullscreen bit and leaves the other window flags as they are.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mImg_fullscreen.setImageResource(R.drawable.videoplayer_fullscreen);
        }
    }

    @OnClick(R.id.img_playpause)
    void playorpause() {
        // The first tap only prepares the player and shows the pause icon; playback starts in
        // onPrepared once the player is ready.
        if (!isinit) {
            initvideoview();
            mImg_play.setImageResource(R.drawable.videoplayer_pause);
        } else {
            pauseandresume();
        }
    }

    private void initvideoview() {
        isinit = true;
        mCustomVideoView.setVideoPath(mVideourl);
        mCustomVideoView.requestFocus();
        mCustomVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mCustomVideoView.start();
                // Removing first keeps a single polling chain even if preparation happens more
                // than once.
                mHandler.removeCallbacks(changeprogressrunable);
                mHandler.postDelayed(changeprogressrunable, DELAYED);
            }
        });
        mCustomVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the icon returns to play and polling stops; isinit stays true, so
                // the next tap goes through pauseandresume.
                mImg_play.setImageResource(R.drawable.videoplayer_play);
                mHandler.removeCallbacks(changeprogressrunable);
            }
        });
    }

    private void showsecounds(int duration, int current) {
        // For example, duration 90000 and current 45500 give round(50.56) = 51 percent and 45 s,
        // shown as 0:45; seconds are not zero-padded, so 65 s shows as 1:5.
        int progrss = Math.round(current * 100.0F / duration);
        mSeekbar_Progress.setProgress(progrss);
        int secounds = current / 1000;
        String secound = String.valueOf(secounds % 60);
        String minute = String.valueOf(secounds / 60);
        mTv_TimeLine.setText(minute + ":" + secound);
    }

    private void pauseandresume() {
        if (mCustomVideoView.isPlaying()) {
            mCustomVideoView.pause();
            mImg_play.setImageResource(R.drawable.videoplayer_play);
            mHandler.removeCallbacks(changeprogressrunable);
        } else {
            mCustomVideoView.start();
            mImg_play.setImageResource(R.drawable.videoplayer_pause);
            mHandler.postDelayed(changeprogressrunable, DELAYED);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Stops the self-reposting runnable so it no longer reads views that reset has nulled.
        mHandler.removeCallbacks(changeprogressrunable);
    }
}
