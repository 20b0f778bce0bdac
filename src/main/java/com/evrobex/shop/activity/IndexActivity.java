/*
 * Builds the main screen as a four-tab host whose tabs show only an image and each host a separate
 * activity started from its own Intent. The first two tabs both run SortActivity, the third runs
 * CartActivity and the fourth runs UserActivity. Tab changes are only logged.
 */
package com.evrobex.shop.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;

import com.evrobex.app.R;

public class IndexActivity extends TabActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView, otherwise the window
		// throws, so it comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_index);
		ImageView home = new ImageView(this);
		home.setImageResource(R.drawable.main_bottom_tab_home);
		ImageView category = new ImageView(this);
		category.setImageResource(R.drawable.main_bottom_tab_category);
		ImageView cart = new ImageView(this);
		cart.setImageResource(R.drawable.main_bottom_tab_cart);
		ImageView personal = new ImageView(this);
		personal.setImageResource(R.drawable.main_bottom_tab_personal);
		
		
		// Tags "a" to "d" identify the tabs in onTabChanged, and the order of addTab calls sets
		// their left-to-right order.
		TabHost tabHost = getTabHost();
		Intent sortIntent = new Intent(IndexActivity.this, SortActivity.class);
		
		
		tabHost.addTab(tabHost.newTabSpec("a")
				.setIndicator(home)
				.setContent(sortIntent));
		// The second tab also hosts SortActivity, through its own Intent and its own tag.
		Intent sortIntent2 = new Intent(IndexActivity.this, SortActivity.class);
		tabHost.addTab(tabHost.newTabSpec("b")
				.setIndicator(category)
				.setContent(sortIntent2));
		Intent cartIntent = new Intent(IndexActivity.this, CartActivity.class);
		tabHost.addTab(tabHost.newTabSpec("c")
				.setIndicator(cart)
				.setContent(cartIntent));
		Intent userIntent = new Intent(IndexActivity.this, UserActivity.class);
		tabHost.addTab(tabHost.newTabSpec("d")
				.setIndicator(personal)
				.setContent(userIntent));
		
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String id) {
				// Logs the tag ("a" to "d") of the newly selected tab.
				Log.i("IndexActivity", "----->>" + id);
			}
		});
	}
	
	
}
