/*
 * Binds the eleven views of FragmentVideoShow by id into its fields. It hooks the play/pause and
 * fullscreen buttons to playorpause and fullScreen, and reset nulls every field again.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrobex.app.R;

public class FragmentVideoShow$$ViewInjector<T extends FragmentVideoShow> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description when its id is absent, so the layout
    // must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.rl_viewgroup, "field 'mRl_VideoContainer'");
    target.mRl_VideoContainer = finder.castView(view, R.id.rl_viewgroup, "field 'mRl_VideoContainer'");
    view = finder.findRequiredView(source, R.id.Customvideoview, "field 'mCustomVideoView'");
    target.mCustomVideoView = finder.castView(view, R.id.Customvideoview, "field 'mCustomVideoView'");
    // The description names both the field and the click method, because this single view serves
    // both.
    view = finder.findRequiredView(source, R.id.img_playpause, "field 'mImg_play' and method 'playorpause'");
    target.mImg_play = finder.castView(view, R.id.img_playpause, "field 'mImg_play'");
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a quick double tap toggles playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is declared final so that this anonymous listener can call back into the
        // fragment.
        target.playorpause();
      }
    });
    view = finder.findRequiredView(source, R.id.img_fullscreen, "field 'mImg_fullscreen' and method 'fullScreen'");
    target.mImg_fullscreen = finder.castView(view, R.id.img_fullscreen, "field 'mImg_fullscreen'");
    // The same debouncing applies to the fullscreen toggle, which also rotates the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.fullScreen();
      }
    });
    // The timeline text and seek bar bound here are the views the fragment's progress runnable
    // updates.
    view = finder.findRequiredView(source, R.id.tv_timeline, "field 'mTv_TimeLine'");
    target.mTv_TimeLine = finder.castView(view, R.id.tv_timeline, "field 'mTv_TimeLine'");
    view = finder.findRequiredView(source, R.id.seekbar_progress, "field 'mSeekbar_Progress'");
    target.mSeekbar_Progress = finder.castView(view, R.id.seekbar_progress, "field 'mSeekbar_Progress'");
    view = finder.findRequiredView(source, R.id.tv_fragment_showvideo_phone, "field 'mTv_phone'");
    target.mTv_phone = finder.castView(view, R.id.tv_fragment_showvideo_phone, "field 'mTv_phone'");
    view = finder.findRequiredView(source, R.id.tv_fragment_showvideo_title, "field 'mTv_title'");
    target.mTv_title = finder.castView(view, R.id.tv_fragment_showvideo_title, "field 'mTv_title'");
    view = finder.findRequiredView(source, R.id.tv_fragment_showvideo_address, "field 'mTv_address'");
    target.mTv_address = finder.castView(view, R.id.tv_fragment_showvideo_address, "field 'mTv_address'");
    view = finder.findRequiredView(source, R.id.tv_fragment_showvideo_website, "field 'mTv_website'");
    target.mTv_website = finder.castView(view, R.id.tv_fragment_showvideo_website, "field 'mTv_website'");
    view = finder.findRequiredView(source, R.id.tv_fragment_showvideo_content, "field 'mTv_content'");
    target.mTv_content = finder.castView(view, R.id.tv_fragment_showvideo_content, "field 'mTv_content'");
  }

  /**
   * Nulls all eleven fields so the fragment keeps no views once its view is destroyed;
   * FragmentVideoShow calls this from onDestroyView.
   */
  @Override
  public void reset(T target) {
    target.mRl_VideoContainer = null;
    target.mCustomVideoView = null;
    target.mImg_play = null;
    target.mImg_fullscreen = null;
    target.mTv_TimeLine = null;
    target.mSeekbar_Progress = null;
    target.mTv_phone = null;
    target.mTv_title = null;
    target.mTv_address = null;
    target.mTv_website = null;
    target.mTv_content = null;
  }
}
