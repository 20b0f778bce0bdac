/*
 * Decides where a user goes before publishing an ad, based on their publishing qualification.
 * onCreate registers with EventBus, asks mProgressUtil for its progress dialog and sends the
 * enterprise check. The enterprise result either opens Activity_ChoicePublishType with the
 * enterprise type, ends the screen, or on code "300" chains the personal check, which is handled
 * the same way with the personal type. When a qualification is missing or rejected, a dialog that
 * cannot be cancelled offers enterprise or personal application. Enterprise leaves for
 * QiYe_RegisterActivity, while personal sets this activity's layout and adds the personal
 * application fragment.
 */
package com.evrobex.app.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.evrobex.app.R;
import com.evrobex.app.adapter.SelectionAdapter;
import com.evrobex.app.base.BaseActivity;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.LoginIsEnterpriseEvent;
import com.evrobex.app.events.LoginIsPersonalEvent;
import com.evrobex.app.fragments.FragmentPublisherRegistPersonal;
import com.evrobex.app.loader.LoginIsEnterpriseLoader;
import com.evrobex.app.loader.LoginIsPersonalLoader;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.ProgressDialogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class Activity_PublisherRegist extends BaseActivity implements OnItemClickListener{
    private static final int IS_ENTERPRISE = 5;
    private static final int IS_PERSONAL = 6;
    /**
     * Rows for the selection dialog, enterprise first; onItemClick branches on each row's
     * SelectID.
     */
    private List<SelectionAdapter.SelectionItem> mSelectionItems = new ArrayList<SelectionAdapter.SelectionItem>(){{
        add(new SelectionAdapter.SelectionItem(IS_ENTERPRISE,"申请企业资质认证","fa-briefcase"));
        add(new SelectionAdapter.SelectionItem(IS_PERSONAL,"申请个人资质认证","fa-user"));
    }};
    private ProgressDialogUtil mProgressUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the check is sent so its result event can reach the handlers
        // below; the guard keeps a second register call from being made.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
 //检测资质
        mProgressUtil = new ProgressDialogUtil(this);
        mProgressUtil.getProgressDialog();
        // No content view is set here; the screen gets a layout only if the user later picks the
        // personal row (see initview).
        LoginIsEnterpriseLoader.checkIsEnterprise(getRequestParams());
    }

    /**
     * The enterprise and personal checks send the same parameters, read from the AppConfig session
     * fields at call time.
     */
    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams();
        params.put("is_login", AppConfig.SESSION_TIME_FLAG);
        params.put("user_id_time",AppConfig.SESSION_USER_ID);
        params.put("user_token",AppConfig.SESSION_USER_ID);
        return params;
    }

    /**
     * Must run before any fragment is added to R.id.container, since that container comes from
     * this layout.
     */
    private void initview(){
        setContentView(R.layout.activity_publish_regist);
        ButterKnife.inject(this);
        initToolBar();
    }

    /**
     * SUCCESS goes on to choose a publish type as an enterprise, "300" falls through to the
     * personal check, "400" (rejected) offers the selection dialog again, "500" (under review)
     * ends the screen, and any other code is shown as a message.
     */
    public void onEventMainThread(LoginIsEnterpriseEvent event){
        if (AppConfig.SUCCESS.equals(event.resultcode)){
            //发表广告
            mProgressUtil.dismissAlertDialog();
            Intent intent = new Intent();
            intent.setClass(this, Activity_ChoicePublishType.class);
            intent.putExtra("type", Activity_Publisher_AD_P.TYPE_ENTERPRISE);
            startActivity(intent);
            finish();
        }else if ("300".equals(event.resultcode)){
            // The progress dialog stays up here; the personal handler dismisses it once the second
            // check answers.
            LoginIsPersonalLoader.checkIsPersonal(getRequestParams());
        }else if("400".equals(event.resultcode)){
           //先显示对话框让他申请企业认证
            mProgressUtil.dismissAlertDialog();
            showSelectDialog();
            SnackbarManager.show(
                    Snackbar.with(this)
                            .text("企业资质审核未通过，请重新填写资料")
                            .animation(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
            );
        }else if ("500".equals(event.resultcode)){
            //审核中
            mProgressUtil.dismissAlertDialog();
            Toast.makeText(Activity_PublisherRegist.this, "企业广告发布资质正在审核中...", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            mProgressUtil.dismissAlertDialog();
            String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
            SnackbarManager.show(
                    Snackbar.with(this)
                            .text(errormsg)
                            .animation(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
            );
        }
    }
    /**
     * This check is the last in the chain, so the progress dialog is dismissed before any branch.
     * "300" means neither qualification exists and "400" means a rejected one; both lead to the
     * selection dialog.
     */
    public void onEventMainThread(LoginIsPersonalEvent event){
        mProgressUtil.dismissAlertDialog();
        if (AppConfig.SUCCESS.equals(event.resultcode)){
            //发表个人广告
            Intent intent = new Intent();
            intent.setClass(this, Activity_ChoicePublishType.class);
            intent.putExtra("type", Activity_Publisher_AD_P.TYPE_PERSONAL);
            startActivity(intent);
            finish();

        }else if ("300".equals(event.resultcode)){
            showSelectDialog();
            SnackbarManager.show(
                    Snackbar.with(this)
                            .text("必须申请个人或者企业资质才可以发广告,现在就申请吧")
                            .animation(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
            );
        }else if ("400".equals(event.resultcode)){
            showSelectDialog();
            SnackbarManager.show(
                    Snackbar.with(this)
                            .text("个人资质审核未通过，请重新填写资料")
                            .animation(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
            );
        }else if ("500".equals(event.resultcode)){
            //审核中
            Toast.makeText(Activity_PublisherRegist.this, "个人广告发布资质正在审核中...", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
            SnackbarManager.show(
                    Snackbar.with(this)
                            .text(errormsg)
                            .animation(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
            );
        }
    }


    /**
     * Builds a new DialogPlus on every call from mSelectionItems. It cannot be cancelled, so it
     * closes only through onItemClick.
     */
    private void showSelectDialog(){
        View headerview = LayoutInflater.from(this).inflate(R.layout.adapter_select_picture_item_head,null);
        ((TextView)headerview.findViewById(R.id.tv_adapt_item_head_title)).setText("请选择要申请的资质");
        DialogPlus.newDialog(this)
                .setAdapter(new SelectionAdapter(this,mSelectionItems))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setMargin(5,5,5,5)
                .setPadding(15,15,15,15)
                .setHeader(headerview)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener(this).create().show();
    }

    @Override
    public void onItemClick(DialogPlus dialogPlus, Object o, View view, int i) {
        SelectionAdapter.SelectionItem item = (SelectionAdapter.SelectionItem) o;
        dialogPlus.dismiss();
        // The enterprise application is a separate activity, so this screen finishes; the personal
        // form is hosted here as a fragment instead.
        if (item.SelectID == IS_ENTERPRISE){
            startActivity(new Intent(this, QiYe_RegisterActivity.class));// 企业资质的申请表是企业认证页面
            finish();
        }else if (item.SelectID == IS_PERSONAL){
            // initview must come first so R.id.container exists when the fragment transaction is
            // committed.
            initview();
            getSupportFragmentManager().beginTransaction().add(R.id.container, FragmentPublisherRegistPersonal.newInstance()).commit();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events arrive after the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }



}
