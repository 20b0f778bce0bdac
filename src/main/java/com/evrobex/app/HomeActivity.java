/*
 * Main screen: a FragmentTabHost with five tabs, each built from index-matched entries of four
 * parallel arrays (fragment class, normal icon, highlighted icon, title). onCreate binds the
 * views, builds the tabs in initview, then registers an update check that can offer a download
 * dialog. onTabChanged recolors every tab indicator so only the current one uses the blue text and
 * highlighted icon. onActivityResult copies result values into static fields and posts an event so
 * other components can read them.
 */
package com.evrobex.app;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.evrobex.app.activitys.AboutSoftwareActivity;
import com.evrobex.app.config.Constants;
import com.evrobex.app.events.CrowdFundingMyLuckImgResultEvent;
import com.evrobex.app.fragments.FragmentAD;
import com.evrobex.app.fragments.FragmentPoints;
import com.evrobex.app.fragments.FragmentCrowdFundingHome;
import com.evrobex.app.fragments.FragmentHome;
import com.evrobex.app.fragments.FragmentMyInfo;
import com.evrobex.app.model.CrowdFundingMyLuckImgResult;

import de.greenrobot.event.EventBus;

public class HomeActivity extends FragmentActivity implements TabHost.OnTabChangeListener {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;
    @InjectView(R.id.toolbar_title_left)
    TextView toolbarTitleLeft;

    @InjectView(android.R.id.tabhost)
    FragmentTabHost mFragmentTabHost;

    private LayoutInflater mLayoutInflater;

    /**
     * The four arrays are read by the same index i; mFragmentArray's length sets the tab count, so
     * each array needs at least that many entries. Example: i = 2 gives FragmentPoints, the bonus
     * icons and the third title.
     */
    private Class mFragmentArray[] = {FragmentHome.class, FragmentAD.class, FragmentPoints.class, FragmentCrowdFundingHome.class, FragmentMyInfo.class};

    private int mImageViewArray[] = {R.drawable.home_tab_home_blackhightlight, R.drawable.home_tab_yhq_white,
            R.drawable.home_tab_bonus_blackhightlight, R.drawable.home_tab_shop_blackhightlight, R.drawable.home_tab_myinfo_blackhightlight};

    private int mImageViewselectedArray[] = {R.drawable.home_tab_home_blue, R.drawable.home_tab_yhq_blue,
            R.drawable.home_tab_bonus_blue, R.drawable.home_tab_shop_blue, R.drawable.home_tab_myinfo_blue};

    private String mTextViewArray[] = {"首页", "收红包", "抢红包", "众筹商城", "我的信息"};

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);
        initview();

        // Registered after initview, so the tabs already exist when the update callback may open a
        // dialog over this activity.
        PgyUpdateManager.register(this, new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(String result) {
                final AppBean appBean = getAppBeanFromString(result);
                // The update's version code is parsed as an int and compared with the local
                // Constants.versionCode; the dialog appears only when it is strictly greater, e.g.
                // 12 against 11, never for an equal code. Its single button starts the download
                // from the bean's URL.
                if (Integer.parseInt(appBean.getVersionCode()) > Constants.versionCode) {
                    new AlertDialog.Builder(HomeActivity.this).setTitle("更新")
                            .setMessage("获得更好的用户体验，请更新应用哦！")
                            .setNegativeButton(
                                    "确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            startDownloadTask(
                                                    HomeActivity.this,
                                                    appBean.getDownloadURL());
                                        }
                                    }).show();
                }
            }

            @Override
            public void onNoUpdateAvailable() {

            }
        });
    }


    private void initview() {
        toolbarTitleLeft.setText("使用指南");
        mLayoutInflater = LayoutInflater.from(this);
        // setup must run before any addTab; R.id.home_tabcontent is the container in which the tab
        // host shows each tab's fragment.
        mFragmentTabHost.setup(this, getSupportFragmentManager(), R.id.home_tabcontent);
        // The listener is registered before the tabs are added, so onTabChanged can already be
        // invoked while the tabs are still being built.
        mFragmentTabHost.setOnTabChangedListener(this);

        int count = mFragmentArray.length;

        for (int i = 0; i < count; i++) {
            //为每一个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mFragmentTabHost.newTabSpec(mTextViewArray[i]).setIndicator(getTabItemView(i));
            //将Tab按钮添加进Tab选项卡中
            mFragmentTabHost.addTab(tabSpec, mFragmentArray[i], null);
        }

        onTabChanged(mTextViewArray[0]);// 第一个Tab添加时已是当前页，setCurrentTab(0)不会再回调，这里直接给当前Tab着色
    }


    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        // Each call inflates a new indicator view; only the normal icon is set here, and
        // onTabChanged later swaps in the highlighted one.
        View view = mLayoutInflater.inflate(R.layout.tab_menu_item_view, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.tab_menu_item_img);
        imageView.setImageResource(mImageViewArray[index]);

        TextView textView = (TextView) view.findViewById(R.id.tab_menu_item_content);
        textView.setText(mTextViewArray[index]);

        return view;
    }

    @Override
    public void onTabChanged(String tabId) {

        int count = mFragmentTabHost.getTabWidget().getChildCount();
        // Skips coloring until every indicator exists; a call while fewer than
        // mFragmentArray.length children are present, as can happen during tab creation, leaves
        // the indicators as they are.
        if (count == mFragmentArray.length) {
            for (int i = 0; i < count; i++) {
                View view = mFragmentTabHost.getTabWidget().getChildAt(i);

                TextView textView = (TextView) view.findViewById(R.id.tab_menu_item_content);
                ImageView imageView = (ImageView) view.findViewById(R.id.tab_menu_item_img);
                // The current tab is found by index, not by tabId, so the highlight depends only
                // on getCurrentTab.
                if (i == mFragmentTabHost.getCurrentTab()) {

                    textView.setTextColor(getResources().getColor(R.color.blue_qq));
                    imageView.setImageResource(mImageViewselectedArray[i]);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.black_highlight));
                    imageView.setImageResource(mImageViewArray[i]);
                }
            }
        }

    }

    /**
     * Begins a support-library transaction and adds a FragmentCrowdFundingHome under the tag
     * CrowdFundingHome into the tab content container; the change takes effect only after commit.
     */
    private void addFragment(Fragment fragment, String tag) {
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //为Activity添加Fragment
        fragmentTransaction.add(R.id.home_tabcontent, new FragmentCrowdFundingHome(), "CrowdFundingHome");
        //切记调用commit()
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The static fields are filled before the event is posted, so subscribers reading them on
        // the event see this result's values.
        CrowdFundingMyLuckImgResult.requestCode = requestCode;
        CrowdFundingMyLuckImgResult.resultCode = resultCode;
        // With a null Intent the data field keeps whatever string an earlier result left in it,
        // while the request and result codes are always overwritten.
        if (data != null)
            CrowdFundingMyLuckImgResult.data = data.getDataString();
        EventBus.getDefault().post(new CrowdFundingMyLuckImgResultEvent());
    }


    @OnClick(R.id.toolbar_title_left)
    void click(View v) {
        // Opens AboutSoftwareActivity, the usage guide screen.
        startActivity(new Intent(HomeActivity.this, AboutSoftwareActivity.class));
    }
}
