/*
 * Hosts the personal ad-publishing form. A "type" extra equal to Constants.AD_TYPE_IMG adds the
 * image form fragment to R.id.container; any other value adds the video form. Fragments are added
 * only on a fresh start, and the toolbar is set up afterwards.
 */
package com.evrobex.app.activitys;

import android.os.Build;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.evrobex.app.R;
import com.evrobex.app.base.BaseActivity;
import com.evrobex.app.config.Constants;
import com.evrobex.app.fragments.FragmentPublishADImage;
import com.evrobex.app.fragments.FragmentPublishADVideo;

public class Activity_Publisher_AD_P extends BaseActivity {
    /**
     * Activity_PublisherRegist sends these as the "type" extra to Activity_ChoicePublishType. In
     * this class "type" is compared only with Constants.AD_TYPE_IMG.
     */
    public static final int TYPE_PERSONAL = 5;
    public static final int TYPE_ENTERPRISE =6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_view);
        ButterKnife.inject(this);
        if (savedInstanceState == null) { // a recreated screen gets its form back from the saved state
            if(getIntent().getIntExtra("type",0)==Constants.AD_TYPE_IMG){
                getSupportFragmentManager().beginTransaction().add(R.id.container, FragmentPublishADImage.getInstance())
                        .commit();
            }else{
                getSupportFragmentManager().beginTransaction().add(R.id.container, FragmentPublishADVideo.getInstance())
                        .commit();
            }
        }
        // Runs after the commit, which Android carries out later, so the toolbar setup does not
        // depend on the fragment's views.
        initToolBar();
    }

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
