/*
 * Shows the points-redemption screen. It binds the toolbar title and, on a fresh start, adds
 * FragmentPointsProductHistoryList to R.id.container when the boolean "whether_or_myRecord" extra
 * is true, otherwise FragmentPointsProductList.
 */
package com.evrobex.app.activitys;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrobex.app.R;
import com.evrobex.app.fragments.FragmentPointsProductHistoryList;
import com.evrobex.app.fragments.FragmentPointsProductList;

public class Activity_RedeemPoints extends ActionBarActivity {
    @InjectView(R.id.toolbar_title)
    TextView title_center;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_points);
        ButterKnife.inject(this);
        // The primitive read defaults to false when the extra is absent, so the boxed value is
        // never null.
        Boolean whether_or_myRecord = getIntent().getBooleanExtra("whether_or_myRecord", false);
        if (savedInstanceState == null) { // a recreated screen gets its list back from the saved state
            if(whether_or_myRecord){
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, new FragmentPointsProductHistoryList())
                        .commit();
            }else {

                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, new FragmentPointsProductList())
                        .commit();
            }
        }
    }
}
