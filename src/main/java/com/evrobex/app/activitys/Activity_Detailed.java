/*
 * Detail screen that blanks the left and right title texts, sets the common center title, and adds
 * a FragmentNormalDetail to the container when a product id was passed. The fragment receives the
 * product id and, when present, the "last_time" string through its arguments Bundle.
 */
package com.evrobex.app.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrobex.app.R;
import com.evrobex.app.fragments.FragmentNormalDetail;

public class Activity_Detailed extends ActionBarActivity {
    @InjectView(R.id.title_left)
    TextView left;
    @InjectView(R.id.title_center)
    TextView center;
    @InjectView(R.id.title_right)
    TextView right;

    int product_id;
    String last_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed);
        ButterKnife.inject(this);
        left.setText("");
        right.setText("");
        center.setText(getResources().getString(R.string.title_common));
        Intent intent = getIntent();
        // Without a "product_id" extra no fragment is added and the screen shows only the title
        // bar.
        if (intent.hasExtra("product_id")) {
            // The default 0 is never used here, because the extra's presence was checked just
            // above.
            product_id = intent.getIntExtra("product_id", 0);
            FragmentNormalDetail nfragment = new FragmentNormalDetail();
            Bundle bundle = new Bundle();
            bundle.putInt("product_id", product_id);
            // "last_time" is optional; when it is absent the Bundle holds no such key and the
            // fragment gets only the product id.
            if (intent.hasExtra("last_time")) {
                last_time = intent.getStringExtra("last_time");
                bundle.putString("last_time", last_time);
            }
            nfragment.setArguments(bundle);
            // The arguments are attached before the transaction, so the fragment can read them
            // once it is created.
            getSupportFragmentManager().beginTransaction().add(R.id.container, nfragment).commit();
        }

    }
}
