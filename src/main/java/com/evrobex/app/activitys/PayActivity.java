/*
 * Shows a payment-method picker and hands the choice back to the calling activity as a result
 * code. onCreate reads the order total from the intent, binds the views, registers on the default
 * EventBus and starts an asset request through PayLoader with the session parameters. The reply
 * arrives as a MyAssetsEvent on the main thread and decides whether the support-funds row or the
 * recharge row is revealed. Tapping a row sets result 41, 42 or 43 and finishes, and the activity
 * stays registered on the EventBus from onCreate until onDestroy.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.R;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.MyAssetsEvent;
import com.evrobex.app.loader.PayLoader;
import com.evrobex.app.utils.ApplicationUtil;

import de.greenrobot.event.EventBus;

public class PayActivity extends Activity implements View.OnClickListener {
    @InjectView(R.id.RL_money_support)
    RelativeLayout RLMoneySupport;
    @InjectView(R.id.money_support)
    @Optional
    TextView moneySupport;
    @InjectView(R.id.RL_money_charge)
    RelativeLayout RLMoneyCharge;
    @InjectView(R.id.money_charge)
    TextView moneyCharge;
    @InjectView(R.id.money_alipay)
    TextView moneyAlipay;
    @InjectView(R.id.RL_money_alipay)
    RelativeLayout RLMoneyAlipay;
    /**
     * Balances taken from a successful asset reply and compared against total to choose which row
     * to reveal.
     */
    private float backstageRecharge, account_money;
    private float total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A caller that passes no "total" extra gets 0.0f, which is below any positive balance.
        total = intent.getFloatExtra("total", 0.0f);
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this order
        // must be kept.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.pay_choice);
        // Injection must follow setContentView so the ids exist, and the listeners below rely on
        // the required row fields being set.
        ButterKnife.inject(this);
        RLMoneySupport.setOnClickListener(this);
        RLMoneyCharge.setOnClickListener(this);
        RLMoneyAlipay.setOnClickListener(this);
        // The isRegistered check keeps a second register call from being made on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Installs the custom title layout, which provides the tv_title and btn_title views looked
        // up next.
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_title = (Button) findViewById(R.id.btn_title);
        TextView tv_version = (TextView) findViewById(R.id.tv_version);

        tv_title.setText("选择支付方式");
        btn_title.setText("");

        // Only starts the request; the result comes back later through onEventMainThread.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

    }

    private void initData() {
        PayLoader.getAsync(this, getSessionParams());
    }

    /**
     * Both user_id and user_id_time carry AppConfig.SESSION_ID, and is_login comes from
     * AppConfig.IS_LOGIN.
     */
    private RequestParams getSessionParams() {
        RequestParams params = new RequestParams();
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("user_id_time", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        return params;
    }

    /**
     * EventBus calls this on the main thread for each MyAssetsEvent; the string code in me.result
     * picks the branch.
     */
    public void onEventMainThread(MyAssetsEvent me) {
        switch (me.result.code) {
            case "20000":
                backstageRecharge = me.result.backstageRecharge;
                account_money = me.result.account_money;
                // At most one row is revealed, with support funds taking priority: with total 50,
                // support 30 and account 80 the recharge row shows, and with total 100 neither row
                // shows.
                if (total < backstageRecharge) {
                    RLMoneySupport.setVisibility(View.VISIBLE);
                    moneySupport.setText("扶持金额:" + backstageRecharge);
                } else if (total < account_money) {
                    RLMoneyCharge.setVisibility(View.VISIBLE);
                    moneyCharge.setText("充值金额:" + account_money);
                }
                break;
            // Code "4010" sends the user to the login screen, closes this picker and explains the
            // session was taken by another device.
            case "4010":
                Intent intent = new Intent(PayActivity.this, Activity_Login.class);
                startActivity(intent);
                PayActivity.this.finish();
                Toast.makeText(PayActivity.this, "该账号已在其他设备上登陆！", Toast.LENGTH_LONG).show();
                break;
            default:
                // For any other code the message is looked up from me.resultcode, a different
                // field from the me.result.code used by the switch.
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(me.resultcode);
                SnackbarManager.show(Snackbar.with(this).text(errormsg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
        }
    }

    /**
     * Each row maps to its own result code (support 41, recharge 42, Alipay 43) before finishing,
     * and ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RL_money_support:
                setResult(41);
                finish();
                break;
            case R.id.RL_money_charge:
                setResult(42);
                finish();
                break;
            case R.id.RL_money_alipay:
                setResult(43);
                finish();
                break;
        }
    }
}
