/*
 * Builds one ProgressDialog per helper and reuses it: getProgressDialog creates it on first call
 * and shows it if hidden, and either dismiss method hides it without dropping it, so the next show
 * reuses the same instance.
 */
package com.evrobex.app.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的进度对话框
 */
public class ProgressDialogUtil {

    private Context mContext;
    private ProgressDialog mProgressDialog;

    public ProgressDialogUtil(Context context) {
        mContext = context;
    }

    /**
     * 显示进度对话框
     */
    public ProgressDialog getProgressDialog() {
        // The dialog is built only once, so its message and outside-touch setting stay fixed;
        // later calls just reshow it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage("正在加载，请稍候...");
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
        return mProgressDialog;
    }

    /**
     * 关闭进度对话框
     */
    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * 关闭进度对话框，同 dismissDialog
     */
    public void dismissAlertDialog() {
        dismissDialog();
    }
}
