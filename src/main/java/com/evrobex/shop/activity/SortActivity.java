/*
 * Shows the categories in an expandable list and opens ShowInfoActivity for a tapped child,
 * passing the group and child positions in a "sortInfo" bundle. The title bar's back item starts
 * IndexActivity and then finishes this screen.
 */
package com.evrobex.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evrobex.app.R;
import com.evrobex.shop.adapter.SortAdapter;

public class SortActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_sort);
		ExpandableListView ev = (ExpandableListView) findViewById(R.id.sort_list_view);
		SortAdapter sortAdapter = new SortAdapter(this);
		init();
		ev.setAdapter(sortAdapter);
		// Null removes the default expand and collapse indicator.
		ev.setGroupIndicator(null);
		ev.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Positions are zero-based, and ShowInfoActivity adds one to each: group 1, child
				// 0 arrives there as "2" and "1".
				Log.i("SortActivity","------->>"+groupPosition+"---->"+childPosition);
				Intent i = new Intent(SortActivity.this,ShowInfoActivity.class);
				Bundle b = new Bundle();
				b.putInt("group", groupPosition);
				b.putInt("child", childPosition);
				i.putExtra("sortInfo", b);
				SortActivity.this.startActivity(i);
				// Returning false reports the click as not handled to the list.
				return false;
			}
		});
		
	}
	
	private void init(){
		TextView left = (TextView) findViewById(R.id.title_left);
		left.setText("返回");
		left.setOnClickListener(onClick);
		TextView center = (TextView) findViewById(R.id.title_center);
		center.setText("分类");
		TextView right = (TextView) findViewById(R.id.title_right);
		// INVISIBLE keeps the right item's space, so the centered title does not shift.
		right.setVisibility(View.INVISIBLE);
		
	}
	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left:
				// Back starts IndexActivity and then finishes this activity, so this screen is not
				// left below it.
				Intent intent = new Intent(SortActivity.this,IndexActivity.class);
				startActivity(intent);
				finish();
				break;
				
			default:
				break;
			}
		}
	};
	
	

}
