/*
 * Shows the personal page and sends taps on its collections row and service row to one click
 * listener. A tap on the collections row opens DetailedActivity.
 */
package com.evrobex.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.evrobex.app.R;

public class UserActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_user);
		RelativeLayout user_collect = (RelativeLayout) findViewById(R.id.user_collects);
		user_collect.setOnClickListener(onClick);
		RelativeLayout my_service = (RelativeLayout) findViewById(R.id.my_service);
		my_service.setOnClickListener(onClick);

	}
	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.user_collects:
				// Opens DetailedActivity without a "product_id" extra, unlike the product list in
				// ShowInfoActivity.
				Intent intent = new Intent(UserActivity.this,DetailedActivity.class);
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	};
}
