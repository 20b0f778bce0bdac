/*
 * Lets the user choose one of four publish types and opens the matching publisher screen. Each
 * choice passes AD_TYPE_IMG or AD_TYPE_VIDEO as the "type" extra to either Activity_Publisher_AD_P
 * or Activity_Publisher_AD_E, and the chooser finishes after any tap. A "type" extra of 1 on the
 * launching Intent hides the two edit-type choices.
 */
package com.evrobex.app.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrobex.app.R;
import com.evrobex.app.base.BaseActivity;
import com.evrobex.app.config.Constants;

/**
 * 选择我要发布类型的Activity
 */
public class Activity_ChoicePublishType extends BaseActivity {
	@InjectView(R.id.btn_choicepublish_eimg)
	LinearLayout mBtn_EImg;
	@InjectView(R.id.btn_choicepublish_evideo)
	LinearLayout mBtn_EVideo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activiy_choice_publish_type);
		ButterKnife.inject(this);

		// Only the two E buttons are hidden, so with type 1 just the P-image and P-video choices
		// remain; a missing extra reads as 0 and shows all four.
		if (getIntent().getIntExtra("type", 0) == 1) {// 不是编辑广告，可以选择其他发布类型
			mBtn_EImg.setVisibility(View.GONE);
			mBtn_EVideo.setVisibility(View.GONE);
		}

		initToolBar();

	}

	/**
	 * 选择了哪种类型，分别是P图，P视频，编辑图，编辑视频
	 */
	@OnClick({ R.id.btn_choicepublish_pimg, R.id.btn_choicepublish_pvideo, R.id.btn_choicepublish_eimg,
			R.id.btn_choicepublish_evideo })
	void selectItem(View view) {
		// The id picks the target screen and media type; e.g. the E-video button opens
		// Activity_Publisher_AD_E with AD_TYPE_VIDEO.
		switch (view.getId()) {
			case R.id.btn_choicepublish_pimg:
				Intent intent_p = new Intent();
				intent_p.setClass(Activity_ChoicePublishType.this, Activity_Publisher_AD_P.class);
				intent_p.putExtra("type", Constants.AD_TYPE_IMG);
				startActivity(intent_p);
				break;
			case R.id.btn_choicepublish_pvideo:
				Intent intent_pv = new Intent();
				intent_pv.setClass(Activity_ChoicePublishType.this, Activity_Publisher_AD_P.class);
				intent_pv.putExtra("type", Constants.AD_TYPE_VIDEO);
				startActivity(intent_pv);
				break;
			case R.id.btn_choicepublish_eimg:
				Intent intent_e = new Intent();
				intent_e.setClass(Activity_ChoicePublishType.this, Activity_Publisher_AD_E.class);
				intent_e.putExtra("type", Constants.AD_TYPE_IMG);
				startActivity(intent_e);
				break;
			case R.id.btn_choicepublish_evideo:
				Intent intent_ev = new Intent();
				intent_ev.setClass(Activity_ChoicePublishType.this, Activity_Publisher_AD_E.class);
				intent_ev.putExtra("type", Constants.AD_TYPE_VIDEO);
				startActivity(intent_ev);
				break;
			default:
				break;
		}
		// Runs after every case, including default, so the chooser leaves the back stack and Back
		// from the publisher skips it.
		finish();
	}
}
