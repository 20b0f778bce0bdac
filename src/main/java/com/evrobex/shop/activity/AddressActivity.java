/*
 * Lists the shipping addresses kept in the shared GlobalData.addresslist and lets the user edit or
 * delete a row from a long-press context menu. Editing hands the row index to
 * UpdateAddressActivity and redraws the list when it returns OK. The title bar's right button
 * opens a dialog that sends an async points-product purchase for the product id from the intent,
 * and can also save the typed address to the list. Purchase results come back over EventBus as
 * CrowdFundingBuyPointsProductEvent, which is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.evrobex.shop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.R;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingBuyPointsProductEvent;
import com.evrobex.app.loader.CrowdFundingBuyPointsProductLoader;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.shop.adapter.AddressAdapter;
import com.evrobex.shop.data.GlobalData;
import com.evrobex.shop.vo.AddressVO;

import de.greenrobot.event.EventBus;

import java.util.List;

@SuppressLint("InflateParams")
public class AddressActivity extends Activity{
	ListView lv;
	AddressAdapter adapter;
    String product_id;
    List<Integer> count;
    List<Integer> id;
	/**
	 * Menu item ids added in onCreateContextMenu and matched in onContextItemSelected.
	 */
	private static final int ITEM_UPDATE = 0; 
	private static final int ITEM_DEL = 1; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

	    // Null when the extra is absent; sent as "id" in the purchase request built by the add
	    // dialog.
	    product_id=getIntent().getStringExtra("product_id");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_address);
		 // Registering the same subscriber twice makes EventBus throw, so it is checked first.
		 if (!EventBus.getDefault().isRegistered(this)) {
	            EventBus.getDefault().register(this);
	        }
		init();
		// The adapter is given the shared list, which this class edits in place and then calls
		// notifyDataSetChanged so the rows follow.
		adapter = new AddressAdapter(this, GlobalData.addresslist);
		lv.setAdapter(adapter);
		//为 ListView 注册上下文菜单
		registerForContextMenu(lv);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("操作");
		// The ids match the switch in onContextItemSelected, and the order values 0 and 1 put edit
		// above delete.
		menu.add(0, ITEM_UPDATE, 0, "修改"); 
		menu.add(0, ITEM_DEL, 1, "删除"); 
		menu.setHeaderIcon(android.R.drawable.ic_dialog_dialer);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info=(AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		// ITEM_UPDATE (labelled "修改") opens the editor for the pressed row, and ITEM_DEL (labelled
		// "删除") removes that row. info.position is used directly as the index into
		// GlobalData.addresslist.
		switch (item.getItemId()) {
			case ITEM_UPDATE:
				Intent intent=new Intent(this,UpdateAddressActivity.class);
				intent.putExtra("addressIndex", info.position);
				// Request code 1 is the one onActivityResult checks before refreshing.
				startActivityForResult(intent,1);
				break;
			case ITEM_DEL:
				GlobalData.addresslist.remove(info.position);
				break;
		}
		// Runs after either item, so a removed row disappears at once.
		adapter.notifyDataSetChanged();
		 return super.onContextItemSelected(item);
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the editor redraws the list; a cancelled edit leaves it as it
		// was.
		if (requestCode==1&&resultCode==RESULT_OK) {
			adapter.notifyDataSetChanged();
		}
	}
	private void init() {
		TextView left=(TextView) findViewById(R.id.title_left);
		TextView center=(TextView) findViewById(R.id.title_center);
		TextView right=(TextView) findViewById(R.id.title_right);
		center.setText("添加地址");
		right.setText("添加");
		left.setOnClickListener(onClick);
		right.setOnClickListener(onClick);
		lv=(ListView) findViewById(R.id.address_lv);
	}
	/**
	 * Only the right title button has a case here; it opens the add dialog.
	 */
	View.OnClickListener onClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_right:
				addDialog();
				break;
			}
		}
	};

	/**
	 * Built on the first addDialog call and reused later, so typed text stays between showings
	 * unless Cancel clears it.
	 */
	private AlertDialog dialog=null;
	  /**
	   * EventBus delivers events to this method on the main thread, so toasts and snackbars are
	   * shown directly.
	   */
	  public void onEventMainThread(CrowdFundingBuyPointsProductEvent event) {
	        switch (event.resultcode) {
	        case AppConfig.POINTS_PRODUCT_BUY_SUCCESS:
	            Toast.makeText(AddressActivity.this, "商品兑换成功！", Toast.LENGTH_LONG).show();
	            break;
	        case AppConfig.CF_PARAMETER:
	            Toast.makeText(AddressActivity.this, "参数获取失败", Toast.LENGTH_LONG).show();
	            break;
	        case AppConfig.POINTS_NOT_ENOUGH:
	                Toast.makeText(AddressActivity.this, "积分不足！", Toast.LENGTH_LONG).show();
	            break;
	        case AppConfig.CF_DATABASE_ERR:
	            Toast.makeText(this, "数据库异常！", Toast.LENGTH_LONG).show();
	            break;
	        case AppConfig.POINTS_PRODUCT_BUY_FAILURE:
	            // A failed purchase keeps the reply's count and id lists in the fields.
	            count=event.result.count;
	            id=event.result.id;
	            break;

	        default:
	            // Codes without their own case are turned into text by ApplicationUtil and shown
	            // in a short snackbar.
	            String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
	            SnackbarManager.show(Snackbar.with(this).text(errormsg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
	        }
	    }
	protected void addDialog() {
		// The view and dialog are created only once; later calls just show the existing dialog.
		if(dialog==null){
		View view=LayoutInflater.from(this).inflate(R.layout.shop_addr_dialog_item, null);
		final EditText e_name=(EditText) view.findViewById(R.id.addr_dialog_item_name);
		final EditText e_tel=(EditText) view.findViewById(R.id.addr_dialog_item_tel);
		final EditText e_addr=(EditText) view.findViewById(R.id.addr_dialog_item_addr);
		final EditText e_post=(EditText) view.findViewById(R.id.addr_dialog_item_postcode);
		final CheckBox cb=(CheckBox) view.findViewById(R.id.addr_dialog_item_default);
		dialog=new AlertDialog.Builder(AddressActivity.this)
		.setTitle("添加收货地址")
		.setView(view)
		.setPositiveButton("兑换", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String name=e_name.getText().toString().trim();
				String tel=e_tel.getText().toString().trim();
				String addr=e_addr.getText().toString().trim();
				String post=e_post.getText().toString().trim();
				// The session id is sent as both user_id and user_id_time, and count is always 1.
				RequestParams params=new RequestParams();
		        params.put("user_id", AppConfig.SESSION_ID);
		        params.put("is_login",AppConfig.IS_LOGIN);
		        params.put("user_id_time", AppConfig.SESSION_ID);
		        params.put("id",product_id);
		        params.put("count",1);
		        params.put("phone",tel);
		        params.put("postcode",post);
		        params.put("address",addr);
		        params.put("name",name);
		       
		        // The reply is not awaited here; it arrives later as the event handled in
		        // onEventMainThread.
		        CrowdFundingBuyPointsProductLoader.sendAsync(AddressActivity.this, params);

				// The request is sent whether or not the box is checked; only a checked box also
				// stores the address locally.
				if (cb.isChecked()) {
					GlobalData.addresslist.add(new AddressVO(name, tel, addr, post));
					adapter.notifyDataSetChanged();
				}
			}	
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel clears the name, phone and address fields and unchecks the box before the
				// dialog closes.
				e_name.setText("");
				e_tel.setText("");
				e_addr.setText("");
				cb.setChecked(false);
			}
		})
		.create();
		}
		dialog.show();
	}
}
