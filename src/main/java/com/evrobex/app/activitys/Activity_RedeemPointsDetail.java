/*
 * Shows one points-exchange product. onCreate reads product_id and an optional serialized
 * integalList1 from the intent, registers with EventBus and requests the product detail. The
 * result arrives in onEventMainThread, which stores the product on success, handles the
 * login-elsewhere and parameter errors, and fills the screen through setData. setData rebuilds the
 * image strip in groupView and sets the name, description and points text. The collect button
 * opens AddressActivity with product_id.
 */
package com.evrobex.app.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingPointsProductDetailEvent;
import com.evrobex.app.loader.CrowdFundingProductPointsDetailLoader;
import com.evrobex.app.model.childmodel.IntegalList;
import com.evrobex.app.model.childmodel.ProductPoints;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.DensityUtil;
import com.evrobex.shop.activity.AddressActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class Activity_RedeemPointsDetail extends ActionBarActivity implements View.OnClickListener{
    @InjectView(R.id.toolbar_title)
    TextView title_center;
    @InjectView(R.id.detail_name)
    TextView name;
    @InjectView(R.id.detail_price)
    TextView price;
    @InjectView(R.id.detail_info)
    TextView info;
    @InjectView(R.id.detail_collect)
    Button collect;
    @InjectView(R.id.RL_btn)
    RelativeLayout RLBtn;
    @InjectView(R.id.fhs_middle_layout)
    LinearLayout groupView;
    //网络图片全部地址
    private ArrayList<String> mCycleImages = new ArrayList<String>() {
        {
            add("http://img.lakalaec.com/ad/57ab6dc2-43f2-4087-81e2-b5ab5681642d.jpg");
            add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
            add("http://img.lakalaec.com/ad/e4229e25-3906-4049-9fe8-e2b52a98f6d1.jpg");
            add("http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");

        }
    };
    /**
     * Sent as integal_product_id in the detail request and forwarded to AddressActivity from
     * onClick.
     */
    String product_id;
    IntegalList integalList1;
    List<Integer> id;
    List<Integer> count;
    /**
     * Set only by a success event, so it stays null until one arrives.
     */
    ProductPoints productPoints;
    private AlertDialog dialog;
    private AlertDialog addressDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_points_product_detail);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        product_id = intent.getStringExtra("product_id");
        // With integalList1 present, the collect button keeps the visibility the layout gives it.
        // Only when it is absent is the button forced visible.
        if(intent.hasExtra("integalList1")){
            integalList1 = (IntegalList) intent
                    .getSerializableExtra("integalList1");
        }else{
            collect.setVisibility(View.VISIBLE);
        }
        title_center.setText("积分商品详情");
        collect.setOnClickListener(this);
        // Registration comes before the request so that the reply event can be delivered; the
        // guard avoids a second register call.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initProductData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initProductData() {
        // The reply comes back as a CrowdFundingPointsProductDetailEvent, which the handler below
        // takes on the main thread.
        CrowdFundingProductPointsDetailLoader.sendAsync(this, getRequestParams());
    }

    /**
     * user_id and user_id_time both carry AppConfig.SESSION_ID.
     */
    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams();
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        params.put("user_id_time", AppConfig.SESSION_ID);
        params.put("integal_product_id", product_id);
        return params;
    }

    /**
     * Only the success code stores a product, and the points-failure code does nothing. The
     * login-elsewhere code sends the user to Activity_Login and closes this screen, and any other
     * code is turned into a snackbar message.
     */
    public void onEventMainThread(CrowdFundingPointsProductDetailEvent event) {
        switch (event.resultcode) {
            case AppConfig.CROWD_FUNDING_GET_PRODUCT_INFO_SUCCESS:
                productPoints = event.result.product;

                break;
            case AppConfig.POINTS_PRODUCT_GET_FAILURE:
                break;
            case AppConfig.LOGIN_USER_OTHER_PLACES:
                // The login screen is started before finish() so the user lands there; the toast
                // still shows after this activity closes.
                startActivity(new Intent(Activity_RedeemPointsDetail.this,Activity_Login.class));

                Activity_RedeemPointsDetail.this.finish();
                Toast.makeText(this, "该账号已在其他设备上登陆！", Toast.LENGTH_LONG).show();
                break;
            case AppConfig.PARAMETER_FAILED:
                Toast.makeText(Activity_RedeemPointsDetail.this, "参数获取失败", Toast.LENGTH_LONG).show();
                break;
            default:
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
                SnackbarManager.show(
                        Snackbar.with(this)
                                .text(errormsg)
                                .animation(true)
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                );
        }
        // no product has been loaded yet when the first response is an error
        if (productPoints != null) {
            setData(productPoints);
        }
    }
    /**
     * img_url_1 governs all image handling: only when it contains ".jpg" or ".png" is the list
     * cleared, rebuilt and inflated. Each of img_url_2 to img_url_5 is then added under the same
     * test. Example: img_url_1 "a.png", img_url_3 "c.jpg" and the rest "x.gif" gives a list of
     * two.
     */
    private void setData(ProductPoints product) {
        if (product.img_url_1.contains(".jpg")||product.img_url_1.contains(".png")){
            mCycleImages.clear();
            mCycleImages.add(product.img_url_1);
            if (product.img_url_2.contains(".jpg")||product.img_url_2.contains(".png")){
                mCycleImages.add(product.img_url_2);
            }
            if (product.img_url_3.contains(".jpg")||product.img_url_3.contains(".png")){
                mCycleImages.add(product.img_url_3);
            }
            if (product.img_url_4.contains(".jpg")||product.img_url_4.contains(".png")){
                mCycleImages.add(product.img_url_4);
            }
            if (product.img_url_5.contains(".jpg")||product.img_url_5.contains(".png")){
                mCycleImages.add(product.img_url_5);
            }



            // Each image gets a square view 0.8 of DensityUtil.getWidthInPx wide and a left margin
            // of 0.1 of it. If that call returns 1080, the result is 864 px square with a 108 px
            // margin.
            for (int i=0;i<mCycleImages.size();i++){
                View childView;
                LinearLayout.LayoutParams layoutParams;
                ImageView childImg;
                int width = (int) (DensityUtil.getWidthInPx(this) * 0.8);
                int left = (int) (DensityUtil.getWidthInPx(this) * 0.1);
                childView = LayoutInflater.from(this).inflate(R.layout.fhs_child_img,null);
                layoutParams = new LinearLayout.LayoutParams(
                        width, width);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.leftMargin = left;

                childView.setLayoutParams(layoutParams);
                childImg = (ImageView) childView.findViewById(R.id.fhs_child_img);

            // Stored image values are paths, prefixed with AppConfig.BASE_FILE_URL before loading.
            ImageLoader.getInstance().displayImage(AppConfig.BASE_FILE_URL + mCycleImages.get(i), childImg);
            // New views are appended to groupView, and no earlier children are removed here.
            groupView.addView(childView);

            }
        }
        // The text fields are set whether or not the image check passed.
        name.setText(product.integal_product_name);
        info.setText(product.integal_product_description);
        // The label text is prepended to integal (需要的积分), as in the list row.
        price.setText("兑换积分;"+product.integal);

    }

    @Override
    public void onClick(View v) {
        // Only detail_collect is handled. It opens AddressActivity with product_id, and this
        // screen stays open underneath.
        switch (v.getId()){
            case R.id.detail_collect:
                Intent intent = new Intent(this,AddressActivity.class);
                intent.putExtra("product_id",product_id);
                startActivity(intent);

        }
    }

    /**
     * Built once and cached in addressDialog, so later calls reuse the same views and keep their
     * text. Only the cancel button clears the fields.
     */
    protected void addDialog() {

        if (addressDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.shop_addr_dialog_item, null);
            final EditText e_name=(EditText) view.findViewById(R.id.addr_dialog_item_name);
            final EditText e_tel=(EditText) view.findViewById(R.id.addr_dialog_item_tel);
            final EditText e_addr=(EditText) view.findViewById(R.id.addr_dialog_item_addr);
            final CheckBox cb=(CheckBox) view.findViewById(R.id.addr_dialog_item_default);

            addressDialog = new AlertDialog.Builder(this)
                    .setTitle("填写收货地址")
                    .setView(view)
                    .setPositiveButton("兑换", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String name=e_name.getText().toString().trim();
                            String tel=e_tel.getText().toString().trim();
                            String addr=e_addr.getText().toString().trim();
                            boolean isDefault=cb.isChecked();

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //清空内容
                            e_name.setText("");
                            e_tel.setText("");
                            e_addr.setText("");
                            cb.setChecked(false);
                        }
                    }).create();
        }

        addressDialog.show();
    }

}
