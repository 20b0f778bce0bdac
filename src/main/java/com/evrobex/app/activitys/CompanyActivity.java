/*
 * Shows a static company-profile layout under the shared custom title bar, setting the title text
 * and clearing the title button's label.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evrobex.app.R;

/**
 * 公司简介
 */
public class CompanyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom-title feature must be requested before setContentView and filled in with
        // setFeatureInt after it, or the window rejects it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_company);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_title = (Button) findViewById(R.id.btn_title);
        tv_title.setText("公司简介");
        btn_title.setText("");
    }
}
