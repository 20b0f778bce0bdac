/*
 * Hosts the enterprise ad-publishing form. On a fresh start it adds the image form fragment to
 * R.id.container when the "type" extra equals Constants.AD_TYPE_IMG, and the video form for any
 * other value; a missing extra is read as 0.
 */
package com.evrobex.app.activitys;

import android.os.Build;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.evrobex.app.R;
import com.evrobex.app.base.BaseActivity;
import com.evrobex.app.config.Constants;
import com.evrobex.app.fragments.FragmentPublishADEImage;
import com.evrobex.app.fragments.FragmentPublishADEVideo;

public class Activity_Publisher_AD_E extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_view);
        ButterKnife.inject(this);
        initToolBar();
        if (savedInstanceState == null) { // a recreated screen gets its form back from the saved state
            if(getIntent().getIntExtra("type",0)==Constants.AD_TYPE_IMG){
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, FragmentPublishADEImage.getInstance())
                        .commit();
            }else{
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, FragmentPublishADEVideo.getInstance())
                        .commit();
            }
        }
    }

    /**
     * Replaces the base toolbar setup. On API 19 and above the status bar is made translucent,
     * then a tint from R.color.blue_qq is drawn behind it. The default title is hidden only when
     * mToolbarTitle is non-null.
     */
    @Override
    public void initToolBar(){
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.blue_qq);

        setSupportActionBar(mToolbar);
        if (mToolbarTitle != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

    }
}
