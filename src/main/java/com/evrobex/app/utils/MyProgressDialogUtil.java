/*
 * Manages one loading dialog per instance. Showing replaces any dialog still held, and dismissing
 * works even when nothing is showing.
 */
package com.evrobex.app.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时的进度对话框，未显示时关闭也不会出错
 */
public class MyProgressDialogUtil {

    private ProgressDialog mProgressDialog;

    public MyProgressDialogUtil() {
    }

    public void showProgressDialog(Context context) {
        // Closing the previous dialog first keeps at most one per instance.
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("加载中...");
        // Touches outside the dialog do not close it, but cancelling with the back key is still
        // allowed.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            // Cleared so that repeated dismiss calls do nothing.
            mProgressDialog = null;
        }
    }
}
