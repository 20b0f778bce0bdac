/*
 * Shows the shared GlobalData.carList in a RecyclerView, lets the user tick items or all of them
 * through a check box, and buys the ticked items in one request answered by a
 * CrowdFundingCartBuyProductEvent. Ticks on every item are cleared in both onResume and onPause,
 * so selections do not survive leaving the screen. A receiver for the "87.6" broadcast updates the
 * total text. On a successful purchase the ticked entries are removed from the list and CustomUtil
 * is asked to save it. EventBus and the receiver are registered with each new view and released in
 * onDestroyView.
 */
package com.evrobex.app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.R;
import com.evrobex.app.activitys.Tab1C2Activity;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingCartBuyProductEvent;
import com.evrobex.app.loader.CrowdFundingBuyProductLoader;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.CommonUtils;
import com.evrobex.app.utils.CustomUtil;
import com.evrobex.app.utils.DividerItemDecoration;
import com.evrobex.app.utils.MyObjectOutputStream;
import com.evrobex.shop.adapter.MyCartAdapter;
import com.evrobex.shop.data.GlobalData;
import com.evrobex.shop.vo.CarVO;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentShopCart extends Fragment implements View.OnClickListener {
    /**
     * Select-all copies its state onto every cart item and redraws the list.
     */
    CompoundButton.OnCheckedChangeListener onChecked=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            for (CarVO vo : GlobalData.carList) {
                vo.setChecked(isChecked);
            }
            mAdapter.notifyDataSetChanged();
        }
    };
    private static final String TAG = "CartActivity";
    final int CART_ENTRY = 1;
    /**
     * Filled only from a 888898 result to build its message.
     */
    List<Integer> count;
    List<Integer> id;
    File file = new File(GlobalData.filename);
    @InjectView(R.id.car_list)
    RecyclerView mRecyclerView;
    /**
     * Built over GlobalData.carList; each change to that list in this class is followed by
     * notifyDataSetChanged.
     */
    MyCartAdapter mAdapter;
    @InjectView(R.id.car_count_text)
    TextView t_sum;
    @InjectView(R.id.car_select_all)
    CheckBox select;
    @InjectView(R.id.car_submit)
    Button submit;
    Broadcast sumReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params on the root element are not applied.
        final View rootView = inflater.inflate(R.layout.fragment_shop_cart, null);
        ButterKnife.inject(this, rootView);
        // Guard skips a second registration, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        init_view();

        return rootView;
    }

    private void init_view() {
        select.setOnCheckedChangeListener(onChecked);
        submit.setOnClickListener(this);

        // Runs after ButterKnife.inject, since every view used here is injected.
        mAdapter = new MyCartAdapter(getActivity(), GlobalData.carList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.setAdapter(mAdapter);

        IntentFilter filter = new IntentFilter();
        // Custom action string; Broadcast reacts only to this action.
        filter.addAction("87.6");
        sumReceiver = new Broadcast();
        // Registered on the activity with each new view and unregistered in onDestroyView.
        getActivity().registerReceiver(sumReceiver, filter);

    }

    @Override
    public void onPause() {
        Log.i(TAG, "---->pause");
        // Clearing on both pause and resume means a purchase covers only items ticked since the
        // screen last came to the front.
        for (CarVO vo : GlobalData.carList) {
            vo.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
        // If the box was ticked, this fires onChecked, which clears every item again; if it was
        // not, no callback fires.
        select.setChecked(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        for (CarVO vo : GlobalData.carList) {
            vo.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
        select.setChecked(false);
    }

    private void saveCartToFile() {

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        } else {
            try {
                FileOutputStream out = getActivity().openFileOutput(GlobalData.filename, Context.MODE_PRIVATE);
                ObjectOutputStream oos = null;
                if (file.length() < 1) {
                    oos = new ObjectOutputStream(out);
                } else {
                    oos = new MyObjectOutputStream(out);
                }

                oos.writeObject(GlobalData.carList);
                oos.flush();
                oos.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When isFastDoubleClick returns true the tap is ignored entirely.
        if (!CommonUtils.isFastDoubleClick()) {

        String IdString = "";
        String countString = "";
        Log.i(TAG, "onclick");

        ArrayList<CarVO> car = new ArrayList<CarVO>();
        ArrayList<Integer> id = new ArrayList<Integer>();

        ArrayList<Integer> count = new ArrayList<Integer>();

        boolean anyChecked = false;

        // Collects the product ids and counts of ticked items in list order, so both lists line up
        // by index.
        for (CarVO vo : GlobalData.carList) {
            if (vo.isChecked()) {
                anyChecked = true;
                id.add(vo.getGoods().product_id);
                count.add(vo.getNum());
                car.add(vo);
            }
        }

        // No request and no message when nothing is ticked. Example: ticked product ids 12 and 7
        // with counts 2 and 1 give id "12,7" and count "2,1", matched by position.
        if (anyChecked) {
            // comma-separated lists of the checked product ids and their counts
            for (int i = 0; i < id.size(); i++) {
                if (i > 0) {
                    IdString += ",";
                    countString += ",";
                }
                IdString += String.valueOf(id.get(i));
                countString += String.valueOf(count.get(i));
            }
            RequestParams params = new RequestParams();
            params.put("user_id", AppConfig.SESSION_ID);
            params.put("is_login", AppConfig.IS_LOGIN);
            params.put("user_id_time", AppConfig.SESSION_ID);
            params.put("id", IdString);
            params.put("count", countString);
            // The reply arrives later as a CrowdFundingCartBuyProductEvent handled in
            // onEventMainThread.
            CrowdFundingBuyProductLoader.sendAsync(getActivity(), params, 1);
        }
        }
    }

    public void onEventMainThread(CrowdFundingCartBuyProductEvent event) {
        // Each known code shows a toast; any other code gets its text from ApplicationUtil and
        // appears as a snackbar.
        switch (event.resultcode) {
            case "999998":
                Toast.makeText(getActivity(), "参数获取失败", Toast.LENGTH_LONG).show();
                break;
            case "888897":
                Toast.makeText(getActivity(), "数据库异常！", Toast.LENGTH_LONG).show();
                break;
            case "888898":
                // The server's lists are shown through List.toString, so ids [3] and counts [2]
                // read as 产品[3]数量[2]已众筹结束.
                count = event.result.count;
                id = event.result.id;
                Toast.makeText(getActivity(), "产品" + id + "数量" + count + "已众筹结束", Toast.LENGTH_LONG).show();
                break;
            case "888801":
                Toast.makeText(getActivity(), "商品购买成功！", Toast.LENGTH_LONG).show();
                // Iterator.remove is used because removing inside a for-each over the list would
                // throw ConcurrentModificationException; items ticked when the reply arrives are
                // the ones removed.
                Iterator<CarVO> iterator = GlobalData.carList.iterator();
                while (iterator.hasNext()) {
                    CarVO vo = iterator.next();
                    if (vo.isChecked()) {
                        iterator.remove();
                    }
                }
                // Called after the removal so CustomUtil sees the shortened GlobalData.carList.
                CustomUtil.getInstance().saveCartList();
                mAdapter.notifyDataSetChanged();
                t_sum.setText("合计：0.0元"); // no checked row is left
                break;
            case "888896":
                Toast.makeText(getActivity(), "余额不足，请充值！", Toast.LENGTH_LONG).show();
                // Sends the user to Tab1C2Activity and closes the current activity.
                startActivity(new Intent(getActivity(), Tab1C2Activity.class));
                getActivity().finish();
                break;
            default:
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
                SnackbarManager.show(Snackbar.with(getActivity()).
                        text(errormsg).
                        animation(true).
                        duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Undoes the registrations made in onCreateView.
        EventBus.getDefault().unregister(this);
        // Pairs with registerReceiver in init_view; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(sumReceiver);
    }

    /**
     * Inner class so it can write to the fragment's t_sum.
     */
    class Broadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("87.6")) {
                // Example: a sum extra of "12.5" is shown as 合计：12.5元.
                Float sum = Float.parseFloat(intent.getExtras().getString("sum"));
                // t_sum is null once ButterKnife.reset has run, so a broadcast arriving after that
                // updates nothing.
                if (t_sum != null) {
                    t_sum.setText("合计：" + sum + "元");
                }

            }
        }
    }
}
