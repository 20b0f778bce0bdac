/*
 * Runs the personal-center screen: it shows the stored nickname, the user type and the avatar,
 * loads three account balances, and lets the user change the avatar. onCreateView binds the views,
 * registers with EventBus, fills the profile from the "userInformation" preferences and then
 * starts a chain of three GET requests: score, then account_money, then earn_money. The last step
 * posts a MyAccountEvent, which this same fragment receives to fill the balance fields. Tapping
 * the avatar opens a dialog with camera and gallery choices. The chosen image is compressed into
 * the upload path, shown, and sent by UserUploadTopPhotoLoader, whose result comes back as an
 * UpTopPhotoEvent toast.
 */
package com.evrobex.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrobex.app.R;
import com.evrobex.app.activitys.AboutActivity;
import com.evrobex.app.activitys.Activity_Login;
import com.evrobex.app.activitys.Activity_RedeemPoints;
import com.evrobex.app.activitys.CFRecordActivity;
import com.evrobex.app.activitys.CommonSettingActivity;
import com.evrobex.app.activitys.MyAdActivity;
import com.evrobex.app.activitys.MyWithdrawalActivity;
import com.evrobex.app.activitys.PersonalInfoActivity;
import com.evrobex.app.activitys.QiYe_RegisterActivity;
import com.evrobex.app.activitys.SeeAdRenShuActivity;
import com.evrobex.app.activitys.Tab1_hui;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;
import com.evrobex.app.events.MyAccountEvent;
import com.evrobex.app.events.UpTopPhotoEvent;
import com.evrobex.app.loader.UserUploadTopPhotoLoader;
import com.evrobex.app.partviews.RoundImageView;
import com.evrobex.app.utils.FileUtil;
import com.evrobex.app.utils.ImageLoadOptions;
import com.evrobex.app.utils.ImageUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMyInfo extends SingleFragment {

    /*界面实例*/
    @InjectView(R.id.silver_account)
    TextView silverAccount;
    @InjectView(R.id.cash_account)
    TextView cashAccount;
    @InjectView(R.id.gold_account)
    TextView goldAccount;
    @InjectView(R.id.mine_logo)
    RoundImageView mineLogo;
    @InjectView(R.id.mine_info)
    RelativeLayout mineInfo;
    @InjectView(R.id.mine_auth)
    RelativeLayout mineAuth;
    @InjectView(R.id.mine_thks)
    RelativeLayout mineThks;
    @InjectView(R.id.mine_silver)
    RelativeLayout mineSilver;
    @InjectView(R.id.mine_cash)
    RelativeLayout mineCash;
    @InjectView(R.id.mine_gold)
    RelativeLayout mineGold;
    @InjectView(R.id.mine_coupons)
    RelativeLayout mineCoupons;
    @InjectView(R.id.mine_trading_currency)
    RelativeLayout mineTradingCurrency;
    @InjectView(R.id.mine_ad_shenhe)
    RelativeLayout mineAdShenhe;
    @InjectView(R.id.site_exchange_entry)
    RelativeLayout siteExchangeEntry;
    @InjectView(R.id.mine_setting)
    RelativeLayout mineSetting;
    @InjectView(R.id.mine_about)
    RelativeLayout mineAbout;
    //众筹记录
    @InjectView(R.id.RL_crowdfunding_record)
    RelativeLayout mineCrowdfundingRecord;
    //兑换点数记录
    @InjectView(R.id.RL_crowdfunding_points_record)
    RelativeLayout mineCrowdfundingPointsRecord;


    @InjectView(R.id.mine_info_account)
    TextView mineInfoAccount;
    @InjectView(R.id.mine_auth_name)
    TextView mineAuthName;

    /**
     * These balances start as "0" and are overwritten one by one as the request chain goes on.
     * They are only shown once the last request returns code 20000.
     */
    protected String account_money = "0";
    protected String user_score = "0";
    protected String earn_money = "0";

    /**
     * Opened in initData on the "userInformation" preferences; it supplies the avatar path, the
     * is_enterprise flag and the nickname.
     */
    SharedPreferences share;
    /*图片上传*/
    private Button bt_camera;
    private Bitmap photo;
    /**
     * The directory is made when the avatar dialog is built and again before the camera is
     * launched; the camera itself writes to FileUtil.getCameraTempPath().
     */
    private String saveDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image";// 保存图片路径

    private String usertopphoto;
    private String user_id;

    /*************************************
     * 生命周期方法
     ******************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the root is not attached here; the fragment manager attaches the
        // returned view.
        View rootView=inflater.inflate(R.layout.layout_fragment_mine,null);
        // Must come before initData, because initData writes to the bound TextViews and rows.
        ButterKnife.inject(this, rootView);
        //必须注册，不然收到不到事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //设置顶部toolbar
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText("个人中心");
        initData();
        // Starts the balance request chain; the results arrive later as a MyAccountEvent on the
        // main thread.
        load_data();
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Absent keys fall back to defaults: an empty avatar path, is_enterprise 0 (shown as a
        // personal user) and an empty nickname.
        share = getActivity().getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        usertopphoto = share.getString("usertopphoto", "");
        int IsEnterprise=share.getInt("is_enterprise",0);
        String userNicknameString=share.getString("user_nickname","");
        if (IsEnterprise==1){
            mineAuthName.setText("企业用户");
            // A disabled view does not fire its click listener, so enterprise users cannot open
            // QiYe_RegisterActivity from the auth row.
            mineAuth.setEnabled(false);
        }else
            mineAuthName.setText("个人用户");
        // A stored path is only loaded when it contains ".jpg" or ".png"; for example "a/b.png"
        // becomes AppConfig.BASE_FILE_URL + "a/b.png". The empty default skips loading and leaves
        // the layout's own image.
        if(usertopphoto.contains(".jpg")||usertopphoto.contains(".png")) {
            ImageLoader.getInstance().displayImage(AppConfig.BASE_FILE_URL + usertopphoto, mineLogo, ImageLoadOptions.getOptions());
        }
        mineInfoAccount.setText(userNicknameString);
    }


    /*
    上传头像
     */
    private void upTopPhotoData() {
        // Expects onActivityResult to have written the compressed image to
        // FileUtil.getUploadPath() first; the upload result comes back as an UpTopPhotoEvent.
        RequestParams params = getRequestParams();
        UserUploadTopPhotoLoader.sendAsync(getActivity(), params);
    }
    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams();
        // The session id goes under the key "user_tuken", exactly as spelled here.
        params.put("user_tuken", AppConfig.SESSION_ID);
        try {
            // If the upload file is missing, the exception is printed and the request goes out
            // without an "img" part.
            params.put("img", new File(FileUtil.getUploadPath()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }
    /**
     * 上传头像
     * @param event
     */
    public void onEventMainThread(UpTopPhotoEvent event) {

        Log.d("","cccccccccccccccccccccc");
        // Only AppConfig.SUCCESS counts as success; any other result code shows the failure toast.
        switch (event.resultcode) {
            case AppConfig.SUCCESS:
                Toast.makeText(getActivity(), "头像上传成功！！", Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(getActivity(), "头像上传失败！！", Toast.LENGTH_LONG).show();
                break;
        }
    }
    /**
     * EventBus delivers this on the main thread after load_earnMoney posts it. The mapping is
     * account_money to cashAccount, earn_money to goldAccount and user_score to silverAccount.
     */
    public void onEventMainThread(MyAccountEvent event){
        cashAccount.setText(event.account_money);
        goldAccount.setText(event.earn_money);
        silverAccount.setText(event.user_score);
    }


    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // show() comes before setContentView because AlertDialog installs its own layout when it
        // is first shown, which would replace content set any earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog);
        // The dialog spans the full width at its content height, and AnimBottom sets how its
        // window enters and leaves.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        Button ok = (Button) window.findViewById(R.id.btn_ok);
        Button cancel = (Button) window.findViewById(R.id.btn_cancel);
        // 直接在创建dialog的方法中动态设置监听器
        initTakePhotoButton(ok, dialog);
        cancel.setOnClickListener(new View.OnClickListener() {// 相册
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // The picked image comes back in onActivityResult under Constants.CHOOSE_PICTURE
                // with its Uri in data.
                startActivityForResult(intent, Constants.CHOOSE_PICTURE);
            }
        });
    }

    // 新添加方法，将点击监听器作为参数传递过来 设置dialog
    private void initTakePhotoButton(Button ok, final AlertDialog dialog) {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog is closed before anything else, so it is gone whether or not the
                // camera can start.
                dialog.cancel();
                destoryImage();// 置空调用
                // 手机的保存路径
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 状态的判断
                    File dir = new File(saveDir);
                    if (!dir.exists())
                    {
                        dir.mkdir();
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the full image to the temp file instead
                    // of returning a thumbnail in the result Intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(FileUtil.getCameraTempPath())));
                    // Request code 1 is the value the first branch of onActivityResult tests for.
                    startActivityForResult(intent, 1);
                } else        {
                    Toast.makeText(getActivity(), "sdcard空间不足！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
        // This runs once, when the dialog is set up, not when the button is tapped.
        File savePath = new File(saveDir);
        if (!savePath.exists())
        {
            savePath.mkdirs();
        }
    }

    private void destoryImage() {
        // Recycling frees the bitmap's pixel memory, and nulling the field stops a second call
        // from recycling it again.
        if (photo != null) {
            photo.recycle();
            photo = null;
        }
    }

    /**
     * Builds a new params object on every call; the session id is sent under both "user_id" and
     * "user_id_time", together with the login flag.
     */
    private RequestParams getSessionParams(){
        RequestParams params=new RequestParams();
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("user_id_time", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        return params;
    }

    private void load_data() {
        AsyncHttpClient nClient = new AsyncHttpClient();
        // For a GET request, AsyncHttpClient appends the params to this URL's existing query
        // string.
        nClient.get(AppConfig.BASE_URL + "/User/score?user_id=44", getSessionParams(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject assetObject = new JSONObject(new String(responseBody));
                    // If "code" or "user_score" is missing, the JSONException leaves user_score at
                    // its previous value; the chain still goes on below.
                    int code = assetObject.getInt("code");
                    user_score = assetObject.getString("user_score");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The next request is started outside the try block, so a parse error does not
                // stop the chain; only onFailure ends it.
                load_accountMoney();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
            }
        });

    }
    private void load_accountMoney() {
        AsyncHttpClient mClient = new AsyncHttpClient();
        mClient.get(AppConfig.BASE_URL + "/User/account_money", getSessionParams(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject assetObject = new JSONObject(new String(responseBody));
                    int code = assetObject.getInt("code");
                    // Code 4010 means the account is logged in on another device. In that case the
                    // stored user data is cleared, the login screen opens and the host activity
                    // finishes; the chain still goes on to load_earnMoney.
                    if (code == 4010) {
                        getActivity().getSharedPreferences("userInformation", Context.MODE_APPEND).edit().clear().commit();
                        startActivity(new Intent(getActivity(), Activity_Login.class));
                        getActivity().finish();
                        Toast.makeText(getActivity(), "该账号已在其他设备上登陆!", Toast.LENGTH_LONG).show();
                    } else {
                        account_money = assetObject.getString("account_money");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called whatever the code was. For example, after a 4010, account_money keeps "0"
                // and is still published if the last step returns 20000.
                load_earnMoney();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
            }
        });
    }
    private void load_earnMoney() {
            AsyncHttpClient mClient = new AsyncHttpClient();
            mClient.get(AppConfig.BASE_URL + "/User/earn_money", getSessionParams(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String jsonString = new String(responseBody);
                    JSONObject assetObject = null;
                    try {
                        assetObject = new JSONObject(jsonString);
                        int code1 = assetObject.getInt("code");
                        // Only 20000 publishes the balances; any other code leaves the three
                        // TextViews unchanged.
                        if (code1 == 20000) {
                            earn_money = assetObject.getString("earn_money");
                            MyAccountEvent event=new MyAccountEvent();
                            event.earn_money=earn_money;
                            event.account_money=account_money;
                            event.user_score=user_score;
                            // Carries all three balances at once, including "0" for any step that
                            // failed to parse.
                            EventBus.getDefault().post(event);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity().getContentResolver();
        // Camera result: the temp capture is compressed into the upload path and then deleted, and
        // the upload file is shown and sent. The return keeps this result from also reaching the
        // gallery branch.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ImageUtil.compressCropFile(FileUtil.getCameraTempPath(),FileUtil.getUploadPath());
            File f=new File(FileUtil.getCameraTempPath());
            if (f.exists()) {
                f.delete();
            }
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(FileUtil.getUploadPath())).toString(), mineLogo, ImageLoadOptions.getLocalOptions());
            upTopPhotoData();
            return;
        }
        // Gallery result: data is null when the user backs out of the picker, so nothing happens
        // then; the Uri is first resolved to a file path for compression.
        if (requestCode == Constants.CHOOSE_PICTURE && data != null) {
            Uri orginalUri = data.getData();
            if (orginalUri != null) {
                ImageUtil.compressCropFile(FileUtil.getRealFilePath(getActivity(), orginalUri), FileUtil.getUploadPath());
                ImageLoader.getInstance().displayImage(Uri.fromFile(new File(FileUtil.getUploadPath())).toString(), mineLogo, ImageLoadOptions.getLocalOptions());
                upTopPhotoData();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register in onCreateView; ButterKnife.reset then calls the
        // injector's reset, which nulls every bound view field.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }
    /**
     * Eleven ids route here, the same eleven that the injector gives listeners. The silver, cash,
     * gold and site-exchange rows are not among them.
     */
    @OnClick({R.id.mine_about, R.id.mine_auth, R.id.mine_info, R.id.mine_coupons, R.id.mine_logo, R.id.mine_setting, R.id.mine_thks, R.id.mine_trading_currency,R.id.RL_crowdfunding_record,R.id.RL_crowdfunding_points_record,R.id.mine_ad_shenhe})
      void onEntryClick(View view){
    switch (view.getId()) {
        case R.id.mine_about:
            startActivity(new Intent(getActivity(), AboutActivity.class));
            break;
        case R.id.mine_auth:
            startActivity(new Intent(getActivity(), QiYe_RegisterActivity.class));
            break;
        case R.id.mine_coupons:
            startActivity(new Intent(getActivity(), Tab1_hui.class));
            break;
        case R.id.mine_info:// 个人信息
            startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
            break;
        case R.id.mine_logo:
            // The avatar opens the camera or gallery dialog instead of starting an activity.
            showDialog();
            break;
        case R.id.mine_setting:
            startActivity(new Intent(getActivity(), CommonSettingActivity.class));
            break;
        case R.id.mine_thks:
            startActivity(new Intent(getActivity(), MyWithdrawalActivity.class));
            break;
        case R.id.mine_trading_currency:
            startActivity(new Intent(getActivity(), SeeAdRenShuActivity.class));
            break;
        case R.id.RL_crowdfunding_record:
            startActivity(new Intent(getActivity(),CFRecordActivity.class));
            break;
        case R.id.RL_crowdfunding_points_record:
            Intent intent = new Intent(getActivity(), Activity_RedeemPoints.class);
            // The extra tells Activity_RedeemPoints whether to show the user's own records (true)
            // or to use points (false).
            intent.putExtra("whether_or_myRecord", true);//true是查看我的记录，false是使用点数
            startActivity(intent);
            break;

        case R.id.mine_ad_shenhe:
            startActivity(new Intent(getActivity(),MyAdActivity.class));
            break;
        default:
            break;
    }
}


}
