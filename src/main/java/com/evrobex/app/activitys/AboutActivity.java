/*
 * Shows the about screen under a custom title bar: sets the title, clears the title button's text
 * and shows the version name with its label colored black. Two rows, feedback and company, share
 * this activity as their click listener, and onClick picks the next screen by the clicked view's
 * id.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrobex.app.R;
import com.evrobex.app.config.Constants;

public class AboutActivity extends Activity implements OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView, and setFeatureInt
        // then installs R.layout.title; tv_title and btn_title are looked up only after that,
        // since they belong to that title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_about);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_title = (Button) findViewById(R.id.btn_title);
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        tv_title.setText("关于鸿运当投");
        btn_title.setText("");

        String version = "系统版本：" + Constants.versionName;

        SpannableString ss = new SpannableString(version);
        // The span covers characters 0 to 4, the first four characters of the label, leaving the
        // colon and the version name in the text view's own color.
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_version.setText(ss);

        RelativeLayout about_feedback_content = (RelativeLayout) findViewById(R.id.about_feedback_content);
        RelativeLayout about_company_content = (RelativeLayout) findViewById(R.id.about_company_content);
        about_company_content.setOnClickListener(this);
        about_feedback_content.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Both rows route through this one switch; any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.about_feedback_content:
                startActivity(new Intent(AboutActivity.this, FeedBackActivity.class));
                break;
            case R.id.about_company_content:
                startActivity(new Intent(AboutActivity.this, CompanyActivity.class));
                break;
            default:
                break;
        }
    }
}
