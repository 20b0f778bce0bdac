/*
 * Confirms an ad upload: it shows the number from the ad_id extra in two places and closes when OK
 * is pressed.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evrobex.app.R;

/**
 * 视频广告信息上传成功后的说明：视频需发给工作人员
 */
public class DeleInformation extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_deleinformation);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_title = (Button) findViewById(R.id.btn_title);
        tv_title.setText("视频上传");
        btn_title.setText("");

        // Defaults to 0 when the extra is missing, so the screen then shows number 0 instead of
        // failing.
        int ad_id = getIntent().getIntExtra("ad_id", 0);
        TextView tv_ad_id = (TextView) findViewById(R.id.tv_deleinformation_adid);
        tv_ad_id.setText("广告编号：" + ad_id);
        TextView tv_content = (TextView) findViewById(R.id.tv_deleinformation_content);
        // The same number is embedded in the instructions. For example, ad_id 57 appears as 57 in
        // both the number line and the message.
        tv_content.setText("视频信息上传成功！请将广告视频连同广告编号" + ad_id
                + "发给我们的工作人员，视频收到并审核通过后广告即可上架。");
        Button btn_ok = (Button) findViewById(R.id.btn_deleinformation_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes; nothing is returned to the caller.
                finish();
            }
        });
    }
}
