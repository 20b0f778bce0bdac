/*
 * Collects free-text feedback and posts it with the session values held in AppConfig. Empty or
 * whitespace-only input is rejected locally with a toast. Otherwise, the server's code string
 * decides between a thank-you toast that closes the screen and a message looked up from the code.
 * Parse errors are only logged and network failures show a generic toast; both leave the typed
 * text in place so the user can submit again.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.R;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.utils.ApplicationUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends Activity implements OnClickListener {
    /**
     * Read again on each submit, then trimmed before the empty check and before sending.
     */
    private EditText et_feedback_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_feedback);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_title = (Button) findViewById(R.id.btn_title);
        tv_title.setText("意见反馈");
        btn_title.setText("");

        et_feedback_content = (EditText) findViewById(R.id.et_feedback_content);
        Button btn_feedback_submit = (Button) findViewById(R.id.btn_feedback_submit);
        btn_feedback_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback_submit:
                // Trimming first means "   " counts as empty, and only the trimmed text is posted.
                String content = et_feedback_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else {
                    feedbackHttp(content);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交反馈
     */
    private void feedbackHttp(String content) {
        RequestParams params = new RequestParams();
        // The session comes from AppConfig statics, not from preferences. SESSION_ID fills both
        // user_id and user_id_time.
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("user_id_time", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        params.put("content", content);
        new AsyncHttpClient().post(AppConfig.SUBMIT_FEEDBACK, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The code is compared as a string with AppConfig.SUCCESS. Any other value is
                    // turned into display text by ApplicationUtil; a missing code field throws
                    // JSONException, which is only logged.
                    String code = new JSONObject(new String(responseBody)).getString("code");
                    if (AppConfig.SUCCESS.equals(code)) {
                        Toast.makeText(FeedBackActivity.this, "提交成功，感谢您的反馈！", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(FeedBackActivity.this, ApplicationUtil.getErrorStringByErrorCode(code),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The screen stays open with the text intact, so pressing submit again resends it.
                Toast.makeText(FeedBackActivity.this, "服务器请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
