/*
 * Shows one advertisement from JSON in the launching Intent, either as an image fragment or a
 * video fragment, and reports a view or share of it to the server. onCreate parses the ad,
 * initData adds the matching fragment and sends the view report at once, and the share button
 * sends a share report through the same upAd method. Server codes decide the message: a view
 * result goes into the watch-status text, a share result into a toast, and a login-elsewhere code
 * sends the user to the login screen.
 */
package com.evrobex.app.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.R;
import com.evrobex.app.base.BaseActivity;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;
import com.evrobex.app.fragments.FragmentImgShow;
import com.evrobex.app.fragments.FragmentVideoShow;
import com.evrobex.app.model.childmodel.AdverTis;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.JsonUtil;

import java.io.IOException;

import org.apache.http.Header;

public class Activity_AdShowInfo extends BaseActivity {
    /**
     * Parsed from the "ad" extra; initData and upAd read it, so both run only after a successful
     * parse.
     */
    private AdverTis mAdvertis;

    private int mtype = 0;// 默认为0，图片的时候为1

    @InjectView(R.id.tv_iswatch)
    TextView mTv_isWatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showadinfo);
        ButterKnife.inject(this);
        // Parsing, fragment creation and the view report happen only on a fresh start; on
        // recreation with saved state none of them run again.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mtype = intent.getIntExtra("type", 0);
            String jsonstr = intent.getStringExtra("ad");
            try {
                // A parse failure and a null result both end in the same error snackbar, and
                // neither calls initData.
                mAdvertis = JsonUtil.getObjectMapper().readValue(jsonstr,
                        AdverTis.class);
                if (mAdvertis == null) {
                    SnackbarManager
                            .show(Snackbar.with(Activity_AdShowInfo.this).text("参数出现错误，请重试！").animation(true)
                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                } else {
                    initData();
                }
            } catch (IOException e) {
                e.printStackTrace();
                SnackbarManager
                        .show(Snackbar.with(Activity_AdShowInfo.this).text("参数出现错误，请重试！").animation(true)
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
            }
        }
    }

    /**
     * 根据数据初始化
     */
    private void initData() {
        // Any type other than Constants.AD_TYPE_IMG takes the video branch, including the default
        // when the "type" extra is missing.
        if (mtype == Constants.AD_TYPE_IMG) {//显示图片
            getSupportFragmentManager().beginTransaction().add(R.id.container, FragmentImgShow.newInstance(mAdvertis))
                    .commit();
            if (mToolbar != null)
                mToolbar.setTitle("图片广告");
        } else {//显示视频
            getSupportFragmentManager().beginTransaction().add(R.id.container, FragmentVideoShow.newInstance(mAdvertis))
                    .commit();
            if (mToolbar != null)
                mToolbar.setTitle("视频广告");
        }
        // The view report is sent as soon as the content fragment is added, without waiting for
        // the user to finish watching.
        upAd(true);
    }

    /**
     * 观看或分享：记到足迹里，所得金额加到收益里
     */
    private void upAd(final boolean see) {
        // see selects both the endpoint and the verb used in the messages: true reports a view to
        // AD_SEE_SHARE, false a share to AD_TO_SHARE.
        final String what = see ? "观看" : "分享";
        RequestParams params = new RequestParams();
        // The session flag, session user id and ad id are sent as query parameters of a GET
        // request.
        params.put("is_login", AppConfig.SESSION_TIME_FLAG);
        params.put("user_id_time", AppConfig.SESSION_USER_ID);
        params.put("ad_id", mAdvertis.ad_id);
        new AsyncHttpClient().get(see ? AppConfig.AD_SEE_SHARE : AppConfig.AD_TO_SHARE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String code;
                try {
                    // path returns a missing node rather than null when there is no "code" field,
                    // and asText then gives an empty string, which falls through to the error-text
                    // branch.
                    code = JsonUtil.getObjectMapper().readTree(responseBody).path("code").asText();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                String info;
                if (AppConfig.SUCCESS.equals(code)) {
                    // The amount shown comes from the local ad object (ad_see for a view, ad_to
                    // for a share), not from the response.
                    info = what + "获得" + (see ? mAdvertis.ad_see : mAdvertis.ad_to) + "元";
                } else if ("300".equals(code)) {
                    info = "已" + what + "过，不再获得收益";
                } else if (AppConfig.LOGIN_USER_OTHER_PLACES.equals(code)) {
                    // The login screen is started and this activity finished before the toast, and
                    // the early return skips the status update below.
                    startActivity(new Intent(Activity_AdShowInfo.this, Activity_Login.class));
                    finish();
                    Toast.makeText(Activity_AdShowInfo.this, "该账号已在其他设备上登陆！", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    info = ApplicationUtil.getErrorStringByErrorCode(code);
                }
                // View results update the watch-status text; share results appear only as a toast.
                if (see)
                    setmTv_isWatch(info);
                else
                    Toast.makeText(Activity_AdShowInfo.this, info, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network failure only prints the stack trace; no message reaches the user and
                // the watch-status text stays unchanged.
                error.printStackTrace();
            }
        });
    }

    /**
     * 更新是否观看过
     */
    public void setmTv_isWatch(String info) {
        mTv_isWatch.setText(info);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Checked because the base class may leave mToolbar null; the back arrow simply finishes
        // this screen.
        if (mToolbar != null)
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity_AdShowInfo.this.finish();
                }
            });
    }

    /**
     * 分享
     */
    @OnClick(R.id.img_isshare)
    void share() {
        // Sends the share report; its result is shown as a toast, not in the watch-status text.
        upAd(false);
    }
}
