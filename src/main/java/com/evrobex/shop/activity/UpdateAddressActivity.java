/*
 * Edits one address in the shared GlobalData.addresslist in place. onCreate picks the entry from
 * the addressIndex extra, and init fills the four fields from it. The left title text finishes
 * without changes. The right one runs save, which checks the fields and writes them back into the
 * same AddressVO before returning RESULT_OK.
 */
package com.evrobex.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evrobex.app.R;
import com.evrobex.shop.data.GlobalData;
import com.evrobex.shop.vo.AddressVO;

/**
 * 修改收货地址：编辑GlobalData.addresslist中第addressIndex条，保存后返回RESULT_OK
 */
public class UpdateAddressActivity extends Activity {
	private AddressVO address;
	private EditText e_name;
	private EditText e_tel;
	private EditText e_addr;
	private EditText e_post;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_update_address);
		// With no extra, index 0 is used; an index outside the list makes List.get throw.
		int addressIndex = getIntent().getIntExtra("addressIndex", 0);
		address = GlobalData.addresslist.get(addressIndex);
		init();
	}

	private void init() {
		TextView left = (TextView) findViewById(R.id.title_left);
		TextView center = (TextView) findViewById(R.id.title_center);
		TextView right = (TextView) findViewById(R.id.title_right);
		center.setText("修改地址");
		right.setText("保存");
		// One listener serves both title texts and tells them apart by view id.
		left.setOnClickListener(onClick);
		right.setOnClickListener(onClick);
		e_name = (EditText) findViewById(R.id.addr_update_name);
		e_tel = (EditText) findViewById(R.id.addr_update_tel);
		e_addr = (EditText) findViewById(R.id.addr_update_addr);
		e_post = (EditText) findViewById(R.id.addr_update_postcode);
		e_name.setText(address.name);
		e_tel.setText(address.tel);
		e_addr.setText(address.address);
		e_post.setText(address.postcode);
	}

	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left:
				finish();
				break;
			case R.id.title_right:
				save();
				break;
			}
		}
	};

	private void save() {
		String name = e_name.getText().toString().trim();
		String tel = e_tel.getText().toString().trim();
		String addr = e_addr.getText().toString().trim();
		// Name, phone and address must be non-blank after trimming; the postcode may be empty.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tel) || TextUtils.isEmpty(addr)) {
			Toast.makeText(this, "姓名、电话和地址不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// The list entry itself is changed and nothing is copied back, so on RESULT_OK the caller
		// only has to redraw.
		address.name = name;
		address.tel = tel;
		address.address = addr;
		address.postcode = e_post.getText().toString().trim();
		setResult(RESULT_OK);
		finish();
	}
}
