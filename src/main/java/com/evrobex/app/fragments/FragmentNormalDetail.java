/*
 * Shows one crowdfunding product with its images, name, price, participation progress and merchant
 * contacts, plus either the drawn winner, a countdown, or a button area. onCreateView binds the
 * views, registers for EventBus events, reads product_id and last_time from the arguments and
 * starts the detail request. The loader answers with a CrowdFundingProductDetailEvent on the main
 * thread, and its handler stores product, buyers and winner in fields and then calls setData to
 * fill the views. A purchase goes from the quantity dialog to GoBuy, and its
 * CrowdFundingBuyProductEvent reports the outcome and then reloads the detail. The cart button
 * edits the shared GlobalData.carList, two other buttons replace this fragment, and onDestroyView
 * unregisters and clears the views.
 */
package com.evrobex.app.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrobex.app.R;
import com.evrobex.app.activitys.Tab1C2Activity;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingBuyProductEvent;
import com.evrobex.app.events.CrowdFundingProductDetailEvent;
import com.evrobex.app.loader.CrowdFundingBuyProductLoader;
import com.evrobex.app.loader.CrowdFundingProductDetailLoader;
import com.evrobex.app.model.childmodel.Buyer;
import com.evrobex.app.model.childmodel.Product;
import com.evrobex.app.model.childmodel.ProductOpenning;
import com.evrobex.app.model.childmodel.Winner;
import com.evrobex.app.partviews.Anticlockwise;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.DensityUtil;
import com.evrobex.shop.data.GlobalData;
import com.evrobex.shop.vo.CarVO;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentNormalDetail extends Fragment implements View.OnClickListener {
	@InjectView(R.id.Countdown)
	Anticlockwise mTimer;
	@InjectView(R.id.detail_name)
	TextView name;
	@InjectView(R.id.detail_info)
	TextView info;
	
	@InjectView(R.id.PbSum)
	ProgressBar Pb_Sum;
	@InjectView(R.id.OnPerson)
	TextView On_Person;
	@InjectView(R.id.OffPerson)
	TextView Off_Person;
	@InjectView(R.id.cf_total_speed)
	TextView SumPerson;
	@InjectView(R.id.detail_collect)
	Button collect;
	@InjectView(R.id.detail_add_car)
	Button addCar;
	@InjectView(R.id.personal_more_content)
	RelativeLayout Personal_more_content;
	@InjectView(R.id.IV_winner)
	ImageView ImgWwinner;//获奖者头像
	@InjectView(R.id.tv_winner)
	TextView tvWinner;//获奖者名字
	@InjectView(R.id.winner_phone)
	TextView Wphone;//获奖者购买时间
	@InjectView(R.id.tv_count)
	TextView tvCount;//本期参与
	@InjectView(R.id.tv_creat_time)
	TextView createTime;//中奖时间
	@InjectView(R.id.luck_number)
	TextView luckNumber;//幸运号码
	@InjectView(R.id.caculation)
	Button cal;//计算
	@InjectView(R.id.winner)
	LinearLayout fragmentWinner;//获奖者信息
	@InjectView(R.id.fhs_middle_layout)
	LinearLayout groupView;
	@InjectView(R.id.RL_btn)
	RelativeLayout RLBtn;
	@InjectView(R.id.phone)
	TextView Phone;//商家联系电话
	@InjectView(R.id.address_text)
	TextView Address;//商家联系地址
	/**
	 * Both lists come from a failed purchase result and are only printed in its toast.
	 */
	public List<Integer> count;
	public List<Integer> id ;
	private AlertDialog dialog;
	private Product goods;
	private Winner winner;
	//当前商品
	Product product;

	//商品id
	int  product_id;
	/**
	 * Set from the quantity dialog just before GoBuy reads it as the "count" parameter.
	 */
	int buyCount;

	List<Product> productList;
	//多个购买记录
	List<Buyer> buyerList;
	//开奖信息
	ProductOpenning	productOpen;
	/**
	 * Starts with four default image paths. setData replaces them with the product's own paths
	 * when img_url_1 names a .jpg or .png, and only then builds the image views.
	 */
	private ArrayList<String> mCycleImages = new ArrayList<String>() {
		{// 默认图片
			add("http://img.lakalaec.com/ad/57ab6dc2-43f2-4087-81e2-b5ab5681642d.jpg");
			add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
			add("http://img.lakalaec.com/ad/e4229e25-3906-4049-9fe8-e2b52a98f6d1.jpg");
			add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
		};
	};
	
	/**
	 * Recomputed in setData as 90% of the screen width and used for both sides of each square
	 * product image.
	 */
	int width;
	int height;
	/**
	 * Time value passed to the countdown in setData. An empty value skips the countdown branch.
	 */
	String last_time;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_normal_detail, container, false);
        ButterKnife.inject(this, rootView);
        // The check keeps a recreated view from registering this fragment a second time.
        // onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
        addCar.setOnClickListener(this);
        collect.setOnClickListener(this);
        cal.setOnClickListener(this);
        Personal_more_content.setOnClickListener(this);
        // Both arguments must be read before initProductData, because the request includes
        // product_id and setData later reads last_time.
        last_time=this.getArguments().getString("last_time","");
        product_id=(Integer)this.getArguments().get("product_id");
        initProductData();
		return rootView;
		}
	// 请求网络获取商品数据
		private void initProductData() {
			RequestParams params = getRequestParams();
			CrowdFundingProductDetailLoader.sendAsync(getActivity(),params);
		}
		// 请求网络参数
		private RequestParams getRequestParams() {
			// Same session fields as GoBuy, but the product goes under "product_id" rather than
			// "id".
			RequestParams params = new RequestParams();
			params.put("user_id", AppConfig.SESSION_ID);
			params.put("is_login", AppConfig.IS_LOGIN);
			params.put("user_id_time", AppConfig.SESSION_ID);
			params.put("product_id", product_id);
			return params;
		}
	/**
	 * Handles the detail reply for this fragment's request. A finished draw also carries a winner,
	 * which switches setData to the winner panel.
	 */
	public void onEventMainThread(CrowdFundingProductDetailEvent event) {
		String errormsg;
		switch (event.resultcode) {
		case AppConfig.LUCK_DRAW_FINISHED:
			buyerList =event.result.buyerList;
			product=event.result.product;
			winner=event.result.winner;
			break;
			// winner is not assigned here, so it keeps any value from an earlier reply.
			case AppConfig.LUCK_DRAW_NOT_FINISHED:
		buyerList =event.result.buyerList;
		product=event.result.product;
			break;
		// On an error code the fields keep their previous values. setData then redraws the last
		// loaded product, or returns at once if nothing has loaded yet.
		default:
			errormsg=ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
			SnackbarManager.show(Snackbar.with(getActivity())
					.text(errormsg)
					.animation(true)
					.duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
			break;
		}
		setData(product);
}
	/**
	 * Reports the purchase outcome, then always requests the detail again so the progress counts
	 * reflect the purchase.
	 */
	public void onEventMainThread(CrowdFundingBuyProductEvent event) {
		switch (event.resultcode) {
		case AppConfig.CF_SUCCESS:
			Toast.makeText(getActivity(),"商品购买成功！",Toast.LENGTH_LONG).show();
			break;
		case AppConfig.PRODUCT_BUY_FAILED:
			count=event.result.count;
			
			id=event.result.id;
			// The lists are joined by their default string form, so one failed item with id 7 and
			// count 5 shows as "[7]" and "[5]" inside the message.
			Toast.makeText(getActivity(),"商品"+id+"数量"+count+"超过剩余数量",Toast.LENGTH_LONG).show();
			break;
		case AppConfig.CF_PARAMETER:
			Toast.makeText(getActivity(),"参数获取失败",Toast.LENGTH_LONG).show();
			break;
		case AppConfig.NOT_SUFFICIENT_FUNDS:
			Toast.makeText(getActivity(),"余额不足！",Toast.LENGTH_LONG).show();
			// With too little balance the user is sent to Tab1C2Activity, and the host activity is
			// finished.
			startActivity(new Intent(getActivity(),Tab1C2Activity.class));
			getActivity().finish();
			break;
		case AppConfig.DATABASE_ERR:
			Toast.makeText(getActivity(),"数据库异常！",Toast.LENGTH_LONG).show();
			break;
		default:
			String errormsg=ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
			SnackbarManager.show(Snackbar.with(getActivity())
					.text(errormsg)
					.animation(true)
					.duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
			break;
		}
		// Runs for every result code, including errors.
		initProductData();
	}
	private void setData(Product product) {
		// 商品数据尚未成功加载
		if (product == null) {
			return;
		}
		// Winner details take precedence. The countdown is used only while no winner is known and
		// last_time is non-empty, and otherwise RLBtn is shown.
		if (winner!=null){
				fragmentWinner.setVisibility(View.VISIBLE);
				tvWinner.setText("获奖者："+winner.user_name);
				Wphone.setText("购买时间："+winner.buy_time);
				createTime.setText("中奖时间："+winner.open_time);
				tvCount.setText("本期参与："+winner.buy_count+"次");
				luckNumber.setText("幸运号码："+winner.luck_number);
		}else if (last_time!=null&&!last_time.isEmpty()){
			// Long.parseLong throws NumberFormatException if last_time is not a plain integer
			// string. The countdown starts with the first result; later results leave it running.
			if (mTimer.getVisibility() != View.VISIBLE) {
				mTimer.initTime(Long.parseLong(last_time));
				mTimer.setVisibility(View.VISIBLE);
				mTimer.reStart();
			}
			mTimer.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {

				@Override
				public void onTimeComplete() {
					Toast.makeText(getActivity(), "计时完成!", Toast.LENGTH_SHORT).show();
				}
			});
		}else{
			RLBtn.setVisibility(View.VISIBLE);
		}
		// The first path decides whether the gallery is rebuilt at all. Paths two to five are each
		// added only when they also contain ".jpg" or ".png".
		if (product.img_url_1.contains(".jpg")||product.img_url_1.contains(".png")){
			mCycleImages.clear();
			mCycleImages.add(product.img_url_1);
			if (product.img_url_2.contains(".jpg")||product.img_url_2.contains(".png")) {
				mCycleImages.add(product.img_url_2);
			}
			if (product.img_url_3.contains(".jpg")||product.img_url_3.contains(".png")) {
				mCycleImages.add(product.img_url_3);
			}
			if (product.img_url_4.contains(".jpg")||product.img_url_4.contains(".png")) {
				mCycleImages.add(product.img_url_4);
			}
			if (product.img_url_5.contains(".jpg")||product.img_url_5.contains(".png")) {
				mCycleImages.add(product.img_url_5);
			}
			// Clearing first keeps repeated detail replies, such as the reload after a purchase,
			// from stacking duplicate images.
			groupView.removeAllViews();
			for (int i = 0; i < mCycleImages.size(); i++) {
				// 给linearlayout添加布局
				width = (int) (DensityUtil.getWidthInPx(getActivity()) * 0.9);
				int left = (int) (DensityUtil.getWidthInPx(getActivity()) * 0.05);
				View childView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fhs_child_img, null);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						width, width);
				layoutParams.gravity = Gravity.CENTER;
				layoutParams.leftMargin = left;
				childView.setLayoutParams(layoutParams);
				ImageView childImg = (ImageView) childView
						.findViewById(R.id.fhs_child_img);
				// Stored paths are relative, and AppConfig.BASE_FILE_URL is put in front of each
				// one before loading.
				ImageLoader.getInstance().displayImage(
						AppConfig.BASE_FILE_URL
								+ mCycleImages.get(i), childImg);
				groupView.addView(childView);
			}
		}
		name.setText("【" + product.periods + "期】" + product.product_name + "  "
		+"众筹价格;"+product.per_price+"元");
		info.setText("商品描述:" +product.product_description);
		// speed is the number of participants so far and total_speed the number needed. For
		// example, 30 of 100 shows 30, 100 and 70 remaining.
		On_Person.setText("" +product.speed);
		SumPerson.setText(""+product.total_speed);
		Off_Person.setText(""+ (product.total_speed - product.speed));
		// Setting the maximum before the progress makes the bar fill in the same proportion,
		// 30/100 in the example above.
		Pb_Sum.setMax(product.total_speed);
		Pb_Sum.setProgress(product.speed);
		Phone.setText("商家联系电话："+product.bussiness_phone);
		Address.setText("商家联系地址:"+product.business_addr);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
//查看更多
		case R.id.personal_more_content:
			// The buyer list and the draw-calculation screen both receive only product_id and take
			// this fragment's place in R.id.container. Each transaction is committed without a
			// back-stack entry.
			FragmentBuyList fragmentBuyList=new FragmentBuyList();
			Bundle buddle=new Bundle();
			buddle.putInt("product_id",product_id);
			fragmentBuyList.setArguments(buddle);
			getFragmentManager().beginTransaction().replace(R.id.container, fragmentBuyList).commit();
			break;
		// 添加到购物车
		case R.id.detail_add_car:
			// num stays 1 only when no cart entry with this product_id is found, or the matched
			// entry held 0. In either case a new entry with quantity 1 is added below. Otherwise
			// the entry's quantity goes up by one. Until the product has loaded nothing is added.
			if (product == null) break;
			int num = 1;
			for (CarVO vo : GlobalData.carList) {
				if (vo.getGoods().product_id == product.product_id) {
					num += vo.getNum();
					vo.setNum(num);
					Toast.makeText(getActivity(), "加入购物车成功",
							Toast.LENGTH_SHORT).show();
					break;
				}
			
			}
			if (num == 1) {
				GlobalData.carList.add(new CarVO(false, product, num));
				Toast.makeText(getActivity(), "加入购物车成功",
						Toast.LENGTH_SHORT).show();
			}
			break;
		// 购买
		case R.id.detail_collect:
			inputTitleDialog();
			break;
		//查看计算结果
		case R.id.caculation:
			FragmentOpenLuckInfo fragmentOpenLuckInfo=new FragmentOpenLuckInfo();
			Bundle fbuddle=new Bundle();
			fbuddle.putInt("product_id",product_id);
			fragmentOpenLuckInfo.setArguments(fbuddle);
			getFragmentManager().beginTransaction().replace(R.id.container, fragmentOpenLuckInfo).commit();
			break;

		default:
			break;
		}
	}
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops loader replies that arrive after the view is gone from reaching
        // setData with cleared views.
        EventBus.getDefault().unregister(this);
        // Nulls the bound fields through FragmentNormalDetail$$ViewInjector.reset.
        ButterKnife.reset(this);
    }
				//购买时输入数量
				private void inputTitleDialog() {
					// The numeric input limits typing to digits. Only the positive button acts on
					// the value, and cancel does nothing.
					final EditText countInput = new EditText(getActivity());
					countInput.setFocusable(true);
					countInput.setInputType(InputType.TYPE_CLASS_NUMBER);
					countInput.setHint("请输入购买条数");
					countInput.setTextColor(getResources().getColor(R.color.black));
					countInput.setGravity(Gravity.CENTER);
					countInput.setBackground(getResources().getDrawable(
							R.drawable.edittext_register));
					TextView titleView = new TextView(getActivity());
					titleView.setGravity(Gravity.CENTER);
					titleView.setPadding(0, 5, 0, 5);
					titleView.setTextColor(getResources().getColor(R.color.black));
					titleView.setTextSize(20);

					titleView.setText("众筹数量");
					titleView.setBackgroundColor(getResources().getColor(R.color.white));

					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle(getString(R.string.dialog_title))
							.setCustomTitle(titleView)
							.setView(countInput)
					.setNegativeButton(getString(R.string.dialog_cancel), null);
					builder.setPositiveButton(getString(R.string.dialog_ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
										// Empty input shows a prompt and sends nothing. A digit
										// string too large for int makes Integer.parseInt throw a
										// NumberFormatException.
										if (countInput.getText().toString().length()>0){
											buyCount= Integer.parseInt(countInput.getText().toString().trim());
											GoBuy();
										}else{
											Toast.makeText(getActivity(),"请输入购买数量",Toast.LENGTH_SHORT).show();
										}
							}});
					builder.show();
				}
				//购买发送请求
				private void GoBuy() {
					// The product goes under "id" and the dialog's quantity under "count". The
					// reply returns as a CrowdFundingBuyProductEvent to the handler above.
					RequestParams params = new RequestParams();
					params.put("user_id", AppConfig.SESSION_ID);
					params.put("is_login", AppConfig.IS_LOGIN);
					params.put("user_id_time", AppConfig.SESSION_ID);
					params.put("id", product_id);
					params.put("count",buyCount);
					CrowdFundingBuyProductLoader.sendAsync(getActivity(), params,0);
				}
	
}
