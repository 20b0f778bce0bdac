/*
 * Shows the details of one crowdfunding product, with its images, progress and an optional
 * countdown. onCreate binds the views, reads the product id and an optional last_time from the
 * intent, and sends an async detail request. The reply arrives over EventBus, stores the product,
 * buyers and, when the draw is finished, the winner, then starts the countdown and fills the views
 * through setData. The add-to-cart button merges the loaded product into the shared
 * GlobalData.carList and offers a jump to CartActivity. Purchase-result events reuse the same
 * countdown and redraw steps with the stored product.
 */
package com.evrobex.shop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrobex.app.R;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingBuyProductEvent;
import com.evrobex.app.events.CrowdFundingProductDetailEvent;
import com.evrobex.app.loader.CrowdFundingProductDetailLoader;
import com.evrobex.app.model.childmodel.Buyer;
import com.evrobex.app.model.childmodel.Product;
import com.evrobex.app.model.childmodel.ProductOpenning;
import com.evrobex.app.model.childmodel.Winner;
import com.evrobex.app.partviews.Anticlockwise;
import com.evrobex.app.partviews.ImageCycleView;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.shop.data.GlobalData;
import com.evrobex.shop.vo.CarVO;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class DetailedActivity extends Activity {


	TextView name,cf_periods;
	TextView price;

	ImageCycleView mImageCycle;
	TextView info;
	Button collect;
	Button addCar;
	 TextView OnPerson;
	    TextView OffPerson;
	    TextView SumPerson;
	    /**
	     * Set from each successful detail reply.
	     */
	    List<Buyer> buyerList;
	    List<Product> productList;
	    ProductOpenning productOpen;
	    /**
	     * The latest product from a detail reply; it stays null until one succeeds, which the cart
	     * button and setData both check.
	     */
	    Product product;

	    /**
	     * Countdown length in seconds as a decimal string, read only when the intent carries it.
	     */
	    String last_time;
	    /**
	     * Filled only when a purchase reply reports a failure.
	     */
	    public List<Integer> count;
	    public List<Integer> id;

	    private Product goods;
	    /**
	     * Set only when the detail reply says the draw is finished.
	     */
	    private Winner winner;


	    RelativeLayout personal_more_content;
	    int product_id;
	    private AlertDialog dialog;
	    ProgressBar PbSum;

	Thread thread;

	/**
	 * Default cycle images, shown until setData finds a usable product image and replaces them.
	 */
	private ArrayList<String> mCycleImages = new ArrayList<String>() {
		{
			add("http://img.lakalaec.com/ad/57ab6dc2-43f2-4087-81e2-b5ab5681642d.jpg");
			add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
			add("http://img.lakalaec.com/ad/e4229e25-3906-4049-9fe8-e2b52a98f6d1.jpg");
			add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
		}
	};

	/**
	 * Clicks on cycle images are ignored, and each image is loaded through Universal Image Loader.
	 */
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

		@Override
		public void onImageClick(int position, View imageView) {
		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			// Memory and disk caching avoid refetching the same URL, and RGB_565 uses 2 bytes per
			// pixel instead of the 4 of ARGB_8888.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoader.getInstance().displayImage(imageURL, imageView,
					options);

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		setContentView(R.layout.shop_detailed);
		init();
		Intent intent = getIntent();
		// Without the extra, last_time stays null and the reply handlers skip the countdown.
		if(intent.hasExtra("last_time")) {  last_time = intent.getStringExtra("last_time"); }
		// Defaults to 0 when the extra is missing; it is sent as product_id in the detail request.
		product_id = intent.getIntExtra("product_id", 0);
		// Runs after init because the reply handler writes into the views bound there.
		initProductData();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void init() {

		mImageCycle = (ImageCycleView) findViewById(R.id.cf_fragment_imgcycleview);
		cf_periods=(TextView) findViewById(R.id.cf_periods);
		name = (TextView) findViewById(R.id.detail_name);
		price = (TextView) findViewById(R.id.detail_price);
		info = (TextView) findViewById(R.id.detail_info);
		PbSum=(ProgressBar) findViewById(R.id.PbSum);

		OnPerson=(TextView) findViewById(R.id.OnPerson);
		OffPerson=(TextView) findViewById(R.id.OffPerson);
		SumPerson=(TextView) findViewById(R.id.cf_total_speed);





		collect = (Button) findViewById(R.id.detail_collect);
		addCar = (Button) findViewById(R.id.detail_add_car);
		personal_more_content=(RelativeLayout) findViewById(R.id.personal_more_content);
		TextView left = (TextView) findViewById(R.id.title_left);
		TextView center = (TextView) findViewById(R.id.title_center);
		TextView right = (TextView) findViewById(R.id.title_right);
		left.setText("返回");
		center.setText("商品详情");
		right.setText("");
		collect.setOnClickListener(onClick);
		left.setOnClickListener(onClick);
		addCar.setOnClickListener(onClick);
		personal_more_content.setOnClickListener(onClick);


	}

	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left:
				DetailedActivity.this.finish();
				break;
			case R.id.detail_add_car:

				// num starts at 1. If the product is already in the cart, that entry grows by one
				// (for example 2 becomes 3). If it is not found, num stays 1 and a new entry with
				// quantity 1 is added. Nothing is added before a detail reply has brought the product.
				if (product == null) break;
				int num = 1;
				// Entries are matched on product_id, so the same product does not get two cart
				// rows.
				for (CarVO vo : GlobalData.carList) {
					if (vo.getGoods().product_id == product.product_id) {
						num += vo.getNum();
						vo.setNum(num);
						break;
					}
				}
				if (num == 1) {
					GlobalData.carList.add(new CarVO(false, product, num));
				}
				// The confirmation is shown both for a new row and for a merged one.
				openDialog();
				break;
			case R.id.personal_more_content:
				break;
			}
		}
	};

	private void setData(Product product) {
		// no product yet (the first detail reply was an error): nothing to show
		if (product == null) return;
		// Product images are used only if img_url_1 ends up containing ".jpg" or ".png". Each
		// later URL is added only if it passes the same test, and every one is prefixed with
		// BASE_FILE_URL. For example, url1 "a.jpg", url2 "b.gif" and url3 "c.png" give
		// [BASE+a.jpg, BASE+c.png].
		if (product.img_url_1.contains(".jpg")||product.img_url_1.contains(".png") ) {
			mCycleImages.clear();
			mCycleImages.add(AppConfig.BASE_FILE_URL + product.img_url_1);
			if (product.img_url_2.contains(".jpg") ||product.img_url_2.contains(".png") ){
				mCycleImages.add(AppConfig.BASE_FILE_URL + product.img_url_2);
			}
			if (product.img_url_3.contains(".jpg")||product.img_url_3.contains(".png") ){
				mCycleImages.add(AppConfig.BASE_FILE_URL + product.img_url_3);
			}
			if (product.img_url_4.contains(".jpg")||product.img_url_4.contains(".png") ){
				mCycleImages.add(AppConfig.BASE_FILE_URL + product.img_url_4);
			}
			if (product.img_url_5.contains(".jpg")||product.img_url_5.contains(".png") ){
				mCycleImages.add(AppConfig.BASE_FILE_URL + product.img_url_5);
			}
			mImageCycle.setImageResources(mCycleImages, mAdCycleViewListener, 0);}
		else {
			// no usable product image: keep showing the default images
			mImageCycle.setImageResources(mCycleImages, mAdCycleViewListener,0);
			Log.d("","Finish");}

		cf_periods.setText(product.periods);
		name.setText(product.product_name);
		info.setText(product.product_description);
		price.setText(product.per_price);
		OnPerson.setText(""+product.speed);
		SumPerson.setText(""+product.total_speed);
		// Remaining count is total minus reached: total_speed 100 and speed 30 show 70. The bar
		// below then uses max 100 and progress 30, so it is 30% full.
		OffPerson.setText(""+(product.total_speed-product.speed));
		PbSum.setMax(product.total_speed);
		PbSum.setProgress(product.speed);

	}
	protected void openDialog() {
		// Built once and reused. The positive button has no listener, so it only closes the
		// dialog, while the negative one opens CartActivity on top of this screen.
		if (dialog == null) {
			dialog = new AlertDialog.Builder(this).setTitle("确认").setMessage("已经添加到购物车").setPositiveButton("继续购物", null)
					.setNegativeButton("去购物车", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							Intent intent = new Intent(DetailedActivity.this,
									CartActivity.class);
							DetailedActivity.this.startActivity(intent);

						}
					}).create();
		}
		dialog.show();
	}

	private void initProductData() {
		// The reply is handled later in onEventMainThread(CrowdFundingProductDetailEvent).
		CrowdFundingProductDetailLoader.sendAsync(this,getRequestParams());
	}
	private RequestParams getRequestParams() {
		RequestParams params = new RequestParams();
		// The session id is sent as both user_id and user_id_time.
		params.put("user_id", AppConfig.SESSION_ID);
		params.put("is_login",AppConfig.IS_LOGIN);
		params.put("user_id_time", AppConfig.SESSION_ID);
		params.put("product_id",product_id);
		return params;
	}

	/**
	 * Both draw codes store the buyers and the product, and only the finished code also stores the
	 * winner. Any other code shows a snackbar and keeps the earlier values, which are null on a
	 * first failure, so setData returns early.
	 */
	public void onEventMainThread(CrowdFundingProductDetailEvent event){
		switch (event.resultcode) {
			case AppConfig.LUCK_DRAW_FINISHED:
				buyerList=event.result.buyerList;
				product=event.result.product;
				winner=event.result.winner;
				break;
			case AppConfig.LUCK_DRAW_NOT_FINISHED:
				buyerList=event.result.buyerList;
				product=event.result.product;
				break;
			default:
				String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
				SnackbarManager.show(Snackbar.with(this).text(errormsg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
		}

		// last_time must parse as a decimal long, or Long.parseLong throws NumberFormatException.
		// Each reply re-initialises and restarts the timer and sets a new completion listener.
		if (last_time != null && !last_time.equals("")) {
			long seconds = Long.parseLong(last_time);
			Anticlockwise mTimer = (Anticlockwise) findViewById(R.id.id_timer);
			mTimer.initTime(seconds);
			mTimer.setVisibility(View.VISIBLE);
			mTimer.reStart();
			mTimer.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {
				@Override
				public void onTimeComplete() {
					Toast.makeText(getApplicationContext(), "计时完成!",
							Toast.LENGTH_SHORT).show();
				}
			});
		}

		// Runs after the switch so the views show the newest product, or the previous one when
		// this reply was an error.
		setData(product);



	}
	/**
	 * Reports the outcome of a purchase request. This event carries no product, so the redraw
	 * below uses the product already stored from the detail reply.
	 */
	public void onEventMainThread(CrowdFundingBuyProductEvent event){
		switch (event.resultcode) {
			case AppConfig.CF_SUCCESS:
				Toast.makeText(DetailedActivity.this, "商品购买成功！", Toast.LENGTH_LONG).show();
				break;
			case AppConfig.CF_PARAMETER:
				Toast.makeText(this, "参数获取失败", Toast.LENGTH_LONG).show();
				break;
			case AppConfig.NOT_SUFFICIENT_FUNDS:
				Toast.makeText(this, "余额不足！", Toast.LENGTH_LONG).show();
				break;
			case AppConfig.DATABASE_ERR:
				Toast.makeText(this, "数据库异常！", Toast.LENGTH_LONG).show();
				break;
			case AppConfig.PRODUCT_BUY_FAILED:
				// Kept in the public fields for use outside this handler.
				count=event.result.count;
				id=event.result.id;


				break;

			default:
				String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
				SnackbarManager.show(Snackbar.with(this).text(errormsg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
		}
		if (last_time != null && !last_time.equals("")) {
			long seconds = Long.parseLong(last_time);
			Anticlockwise mTimer = (Anticlockwise) findViewById(R.id.id_timer);
			mTimer.initTime(seconds);
			mTimer.setVisibility(View.VISIBLE);
			mTimer.reStart();
			mTimer.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {
				@Override
				public void onTimeComplete() {
					Toast.makeText(getApplicationContext(), "计时完成!",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
		// Redraws from the stored product so the views match it after the purchase reply.
		setData(product);
	}


}
