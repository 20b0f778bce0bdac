/*
 * Stand-in for the SMS verification SDK's RegisterPage (cn.smssdk.gui), which is not rebuilt here:
 * a simple dialog that asks for a phone number and reports it as verified. No SMS is sent.
 */
package cn.smssdk.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import java.util.HashMap;

public class RegisterPage {

    /** The event reported with the result: the code for the phone number was submitted. */
    private static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    /** Country code reported with every number. */
    private static final String COUNTRY_CHINA = "86";

    private EventHandler mCallback;

    public void setRegisterCallback(EventHandler callback) {
        mCallback = callback;
    }

    /** Asks for the phone number; OK with a number reports RESULT_COMPLETE with "country" and "phone". */
    public void show(Context context) {
        final EditText phoneEdit = new EditText(context);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setHint("请输入手机号码");
        new AlertDialog.Builder(context)
                .setTitle("验证手机号")
                .setView(phoneEdit)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String phone = phoneEdit.getText().toString().trim();
                        if (phone.length() == 0 || mCallback == null) {
                            return;
                        }
                        HashMap<String, Object> data = new HashMap<String, Object>();
                        data.put("country", COUNTRY_CHINA);
                        data.put("phone", phone);
                        mCallback.afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, SMSSDK.RESULT_COMPLETE, data);
                    }
                })
                .show();
    }
}
