/*
 * Base for activities that may carry a toolbar. Subclasses bind the optional toolbar and custom
 * title views before calling initToolBar, which installs the toolbar with an up arrow that
 * finishes the activity. setTranslucentStatus sets or clears the translucent status-bar flag on
 * the window.
 */
package com.evrobex.app.base;

import android.annotation.TargetApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.evrobex.app.R;

/**
 * Activity基类：布局中有 toolbar 时由 initToolBar 设为 ActionBar
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Stays null when the layout has no toolbar id, which initToolBar checks before anything else.
     */
    @InjectView(R.id.toolbar)
    @Optional
    public Toolbar mToolbar;

    @InjectView(R.id.toolbar_title)
    @Optional
    protected TextView mToolbarTitle;

    /**
     * 设置ToolBar：有自定义标题时隐藏默认标题，返回键关闭当前页面
     */
    public void initToolBar() {
        // Must run after view injection. Before injection both fields are null and the method
        // quietly does nothing.
        if (mToolbar == null)
            return;
        setSupportActionBar(mToolbar);
        // With a custom title view, the action bar's own title is hidden so the text is not drawn
        // twice.
        if (mToolbarTitle != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置状态栏透明（API 19及以上）
     */
    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Changes only the translucent-status bit and keeps every other window flag as it was.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
