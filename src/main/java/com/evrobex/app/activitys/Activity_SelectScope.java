/*
 * Lets the user pick a scope in two levels and returns the choice to the caller. Creation
 * registers on the event bus and requests the level-one list. Each LoadScopeEvent fills mScopeOnes
 * or mScopeTwos, and initView then shows that list and records the shown level in nowdatatype.
 * Tapping a level-one item stores it and requests level two with its scope_id, and tapping a
 * level-two item completes the pair. The confirm button serializes both picks to JSON and finishes
 * with a result, while back steps from level two to level one or closes the screen.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.R;
import com.evrobex.app.adapter.SelectScopAdapter;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;
import com.evrobex.app.events.LoadScopeEvent;
import com.evrobex.app.loader.ScopeLoader;
import com.evrobex.app.model.childmodel.JobDirection;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_SelectScope extends Activity {
	
	@InjectView(R.id.btn_surescope)
	Button mBtn_SureScope;
	@InjectView(R.id.tv_activity_selectscope_frist)
	TextView mTv_Frist;
	@InjectView(R.id.lv_activity_selectscope)
	ListView mLv_SelectScope;
	
	private List<JobDirection> mScopeOnes;
	private List<JobDirection> mScopeTwos;
	
	/**
	 * These are the picks sent on confirm; mSelecyScopeTwo is cleared when backing out of level
	 * two.
	 */
	private JobDirection mSelectScopeOne;
	private JobDirection mSelecyScopeTwo;
	
	/**
	 * Holds the level currently shown: 0 until the first list arrives, then SCOPE_ONE or SCOPE_TWO
	 * as set in initView. Item clicks and back both branch on it.
	 */
	private int nowdatatype = 0;
	/**
	 * True when the caller passed type IS_FULLSELECTED. Confirm is then not offered after a
	 * level-one pick alone, only once a level-two item is chosen.
	 */
	private boolean mIsFullSelect = false;
	
	private SelectScopAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectscope);
		ButterKnife.inject(this);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		initData();
	}

	private void initData() {
		if (getIntent().getIntExtra("type", 0) == Constants.IS_FULLSELECTED) {
			mIsFullSelect = true;	
		}
		ScopeLoader.getScopeInfoAsync(getRequestParams(Constants.SCOPE_ONE), Constants.SCOPE_ONE);
	}
	
	/**
	 * Level two adds enterprise_id from the level-one pick, so mSelectScopeOne must be set first.
	 * Any level other than these two yields null.
	 */
	private RequestParams getRequestParams(int level){
		RequestParams params = null;
		if (level == Constants.SCOPE_ONE) {
			params = new RequestParams();
			params.put("is_login", AppConfig.SESSION_TIME_FLAG);
			params.put("user_id_time", AppConfig.SESSION_USER_ID);
		}else if (level == Constants.SCOPE_TWO) {
			params = new RequestParams();
			params.put("is_login", AppConfig.SESSION_TIME_FLAG);
			params.put("user_id_time", AppConfig.SESSION_USER_ID);
			params.put("enterprise_id", mSelectScopeOne.scope_id);
		}
		return params;
	}
	
	@OnClick({R.id.btn_surescope,R.id.img_back})
	void onClickItem(View v){
		switch (v.getId()) {
		case R.id.btn_surescope:
			// The result JSON holds keys "1" and "2". Each is the Jackson string of a pick, or an
			// empty string when none was made.
			JSONObject tObject = new JSONObject();
			try {
				if (mSelectScopeOne != null) {
					tObject.put("1", JsonUtil.getObjectMapper().writeValueAsString(mSelectScopeOne));
				}else {
					tObject.put("1","");
				}
				if (mSelecyScopeTwo != null) {
					tObject.put("2", JsonUtil.getObjectMapper().writeValueAsString(mSelecyScopeTwo));
				}else {
					tObject.put("2","");
				}
				Intent tIntent = new Intent();
				tIntent.putExtra("result", tObject.toString());
				// The result code is GET_SCOPE, not RESULT_OK. A serialization failure only logs
				// and leaves the screen open.
				setResult(Constants.GET_SCOPE, tIntent);
				this.finish();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (JsonProcessingException e) {
				e.printStackTrace();
			}
			break;
		case R.id.img_back:
			onExit();
			break;
		default:
			break;
		}
	}
	
	public void onEventMainThread(LoadScopeEvent event){
		if (AppConfig.SUCCESS.equals(event.code)) {
			if (Constants.SCOPE_ONE == event.level) {
				if (mScopeOnes == null) {
					mScopeOnes = new ArrayList<>();
				}else {
					mScopeOnes.clear();
				}
				// The lists are reused, so the latest response replaces earlier entries rather
				// than adding to them.
				mScopeOnes.addAll(event.enterprise_one);
				initView(Constants.SCOPE_ONE);
			}else if (Constants.SCOPE_TWO == event.level) {
				if (mScopeTwos == null) {
					mScopeTwos = new ArrayList<>();
				}else {
					mScopeTwos.clear();
				}
				mScopeTwos.addAll(event.enterprise_one);
				initView(Constants.SCOPE_TWO);
			}
		}else {
			String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.code);
			SnackbarManager.show(
					Snackbar.with(this).text(errormsg)
					.animation(true)
					.duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
		}
	}
	
	@OnItemClick(R.id.lv_activity_selectscope)
	void onListItemClick(int position){
		if (nowdatatype == Constants.SCOPE_ONE) {
			mSelectScopeOne = mScopeOnes.get(position);
			// The level-two list stays hidden until its response reaches initView, so the picked
			// name shows alone in the meantime.
			mLv_SelectScope.setVisibility(View.INVISIBLE);
			mTv_Frist.setText(mSelectScopeOne.scope_name);
			mTv_Frist.setVisibility(View.VISIBLE);
			if (!mIsFullSelect) {
				mBtn_SureScope.setVisibility(View.VISIBLE);
			}
			ScopeLoader.getScopeInfoAsync(getRequestParams(Constants.SCOPE_TWO), Constants.SCOPE_TWO);
		}else if (nowdatatype == Constants.SCOPE_TWO) {
			mSelecyScopeTwo = mScopeTwos.get(position);
			// Shows the two scope names joined with no separator.
			String msg = mSelectScopeOne.scope_name + mSelecyScopeTwo.scope_name;
			mTv_Frist.setText(msg);
			mLv_SelectScope.setVisibility(View.INVISIBLE);
			mTv_Frist.setVisibility(View.VISIBLE);
			mBtn_SureScope.setVisibility(View.VISIBLE);
		}
	}
	
	private void onExit(){
		if (nowdatatype == Constants.SCOPE_ONE) {
			this.finish();
		}else if (nowdatatype == 0) {
			this.finish();
		}else if (nowdatatype == Constants.SCOPE_TWO) {
			// Backing out of level two redisplays the cached level-one list without a new request
			// and drops the level-two pick.
			mTv_Frist.setText(mSelectScopeOne.scope_name);
			initView(Constants.SCOPE_ONE);
			if (mIsFullSelect) {
				mBtn_SureScope.setVisibility(View.GONE);
			}
			mSelecyScopeTwo = null;
		}
	}
	
	private void initView(int type){
		if (type == Constants.SCOPE_ONE) {
			if (mScopeOnes != null) {
				if (mAdapter == null) {
					mAdapter = new SelectScopAdapter(this, mScopeOnes);
					mLv_SelectScope.setAdapter(mAdapter);
				}else {
					mAdapter.setScopData(mScopeOnes);
				}
				nowdatatype = Constants.SCOPE_ONE;
				mLv_SelectScope.setVisibility(View.VISIBLE);
			}
		}else if (type == Constants.SCOPE_TWO) {
			if (mScopeTwos != null) {
				// Level two reuses the adapter made for level one. It exists by now because level
				// two is only requested after a level-one item was clicked.
				mAdapter.setScopData(mScopeTwos);
				nowdatatype = Constants.SCOPE_TWO;
				mLv_SelectScope.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, so the two-level logic in onExit runs instead of the screen
		// finishing directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onExit();
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
