/*
 * Shows the usage guide screen under the same custom title bar as the about screen, setting the
 * title text and clearing the title button's text.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evrobex.app.R;

public class AboutSoftwareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView; the title views exist only
        // after setFeatureInt installs R.layout.title.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_about_software);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_title = (Button) findViewById(R.id.btn_title);
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        tv_title.setText("使用指南");
        btn_title.setText("");

    }


}
