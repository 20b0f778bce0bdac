/*
 * A full-screen activity with no title bar whose whole content is a FragmentShopCart. The fragment
 * is added only on first creation, because after recreation the fragment manager restores it and a
 * second add would stack another cart.
 */
package com.evrobex.shop.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.evrobex.app.fragments.FragmentShopCart;

/**
 * 购物车页面：承载FragmentShopCart（商城的购物车标签和“去购物车”都打开它）
 */
public class CartActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentShopCart()).commit();
		}
	}
}
