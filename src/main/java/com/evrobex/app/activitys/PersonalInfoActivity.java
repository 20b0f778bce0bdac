/*
 * Shows the personal-information screen under a custom title and fills the area field from the
 * "userInformation" preferences. The area is built as province-city-district from three stored
 * strings.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrobex.app.R;

public class PersonalInfoActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settings = getSharedPreferences("userInformation", MODE_PRIVATE);
        settings.getString("user_id","").substring(13);
        settings.getString("is_login", "");

        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_personal);
        // The title layout installed here supplies tv_title and btn_title.
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_title = (Button) findViewById(R.id.btn_title);

        tv_title.setText("个人信息");
        btn_title.setText("");

        RelativeLayout personal_birthday_content=(RelativeLayout)findViewById(R.id.personal_birthday_content);

        //地区
        TextView personal_area=(TextView)findViewById(R.id.personal_area);
        // Missing keys fall back to empty strings, so with nothing stored the area reads "--".
        personal_area.setText(settings.getString("user_province","")+
                "-"+settings.getString("user_city","")+
                "-"+settings.getString("user_district",""));


    }  }
