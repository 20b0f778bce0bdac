/*
 * Covers the points tab and the separate shop screens: listing goods and the exchange history,
 * exchanging goods for points with a delivery address, editing and deleting stored addresses, and
 * browsing categories down to the cart. Tests use AppTest's login, backend and waits and check
 * backend values such as the user's score. Each screen that is left is also checked to have
 * unregistered from the default EventBus. GlobalData's static lists persist across tests, so the
 * tests that count them clear them first. The helpers open TabActivity tabs by hand, pick context
 * menu items and click views found by their text.
 */
package com.evrobex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.evrobex.app.activitys.Activity_RedeemPoints;
import com.evrobex.app.activitys.Activity_RedeemPointsDetail;
import com.evrobex.shop.activity.AddressActivity;
import com.evrobex.shop.activity.CartActivity;
import com.evrobex.shop.activity.DetailedActivity;
import com.evrobex.shop.activity.IndexActivity;
import com.evrobex.shop.activity.ShowInfoActivity;
import com.evrobex.shop.activity.SortActivity;
import com.evrobex.shop.activity.UpdateAddressActivity;
import com.evrobex.shop.activity.UserActivity;
import com.evrobex.shop.data.GlobalData;
import com.evrobex.stub.host.Host;
import com.evrobex.stub.server.User;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import de.greenrobot.event.EventBus;

/** Issue 8: the points tab, exchanging goods for points, stored addresses and the shop screens. */
public class PointsShopTest extends AppTest {

    @Test
    public void pointsTabListsGoodsAndHistoryPage() {
        login(newUser("pw1234"), "pw1234");
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(2);
        assertTrue(waitForText("产品名称：保温杯"));
        // A newline must follow the 200, so a points value that merely starts with 200 does not
        // pass.
        assertTrue(host.screenText().contains("兑换积分200\n"));
        assertTrue(host.screenText().contains("产品名称：环保购物袋"));
        ((ViewGroup) view(R.id.materialTabHost)).getChildAt(1).performClick();
        host.settle(500);
        assertEquals(1, ((ViewPager) view(R.id.vp_video_fragment_content)).getCurrentItem());
        assertFalse(host.screenText().contains("备货中"));
    }

    @Test
    public void exchangeGoodsForPointsThenSeeOrder() {
        User user = newUser("pw1234");
        // The cup costs 200 points, so 500 leaves 300 after the exchange.
        backend.state.setScore(user.id, 500);
        login(user, "pw1234");
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(2);
        assertTrue(waitForText("保温杯"));
        clickText("保温杯");
        assertTrue(waitFor(Activity_RedeemPointsDetail.class));
        assertTrue(waitForText("不锈钢真空保温杯，500ml。"));
        Activity detail = host.current();
        click(R.id.detail_collect);
        assertTrue(waitFor(AddressActivity.class));
        click(R.id.title_right);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with empty fields is refused; the test then sets the fields on the dialog
        // held in d, so it relies on the second tap showing that same dialog again.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitForToast("参数获取失败"));
        click(R.id.title_right);
        ((EditText) d.findViewById(R.id.addr_dialog_item_name)).setText("张三");
        ((EditText) d.findViewById(R.id.addr_dialog_item_tel)).setText("13800000000");
        ((EditText) d.findViewById(R.id.addr_dialog_item_addr)).setText("北京市朝阳区1号");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitForToast("商品兑换成功！"));
        assertEquals(300, user.score);

        AddressActivity address = (AddressActivity) host.current();
        back();
        // Each screen left with back must no longer be registered with the EventBus.
        assertFalse(EventBus.getDefault().isRegistered(address));
        back();
        assertFalse(EventBus.getDefault().isRegistered(detail));
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(4);
        host.settle(300);
        click(R.id.RL_crowdfunding_points_record);
        assertTrue(waitFor(Activity_RedeemPoints.class));
        // After the screen is recreated the container must still hold a single list and not a
        // second copy added on top.
        host.recreate(); // the screen turns: still one list
        assertEquals(1, ((ViewGroup) view(R.id.container)).getChildCount());
        assertTrue(waitForText("备货中……"));
        clickText("保温杯");
        assertTrue(waitFor(Activity_RedeemPointsDetail.class));
        assertTrue(waitForText("不锈钢真空保温杯，500ml。"));
        // Opened from the history, the detail hides the exchange button.
        assertEquals(View.GONE, view(R.id.detail_collect).getVisibility());
    }

    @Test
    public void storedAddressIsEditedAndRemoved() {
        // The static address list would otherwise keep addresses saved by earlier tests and break
        // the row counts below.
        GlobalData.addresslist.clear();
        User user = newUser("pw1234");
        login(user, "pw1234");
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(2);
        assertTrue(waitForText("折叠雨伞"));
        clickText("折叠雨伞");
        assertTrue(waitForText("三折晴雨两用伞。"));
        click(R.id.detail_collect);
        assertTrue(waitFor(AddressActivity.class));
        click(R.id.title_right);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.addr_dialog_item_name)).setText("李四");
        ((EditText) d.findViewById(R.id.addr_dialog_item_tel)).setText("13900000000");
        ((EditText) d.findViewById(R.id.addr_dialog_item_addr)).setText("上海市徐汇区2号");
        ((CheckBox) d.findViewById(R.id.addr_dialog_item_default)).setChecked(true);
        // A new user has 0 points, so the exchange is refused, yet the address stays in the list
        // as the row text shows.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // no points: the exchange is refused, the address is kept
        assertTrue(waitForToast("积分不足！"));
        assertEquals(0, user.score);
        assertTrue(waitForText("李四  13900000000"));

        contextMenu(0, 0); // 修改
        assertTrue(waitFor(UpdateAddressActivity.class));
        // An empty name makes saving fail with a toast, and the update screen stays open.
        type(R.id.addr_update_name, "");
        click(R.id.title_right);
        assertTrue(waitForToast("姓名、电话和地址不能为空"));
        type(R.id.addr_update_name, "李四");
        type(R.id.addr_update_addr, "上海市徐汇区3号");
        click(R.id.title_right);
        assertTrue(waitFor(AddressActivity.class));
        assertTrue(waitForText("上海市徐汇区3号"));

        contextMenu(0, 1); // 删除
        assertEquals(0, ((ListView) view(R.id.address_lv)).getCount());
    }

    @Test
    public void shopCategoryGoodsDetailAndCart() {
        // Clears the static cart so that the count checked below comes from this test only.
        GlobalData.carList.clear();
        User user = newUser("pw1234");
        login(user, "pw1234");
        // The shop screens have their own entry activity, so a new host replaces the one the login
        // used.
        host = Host.launch(IndexActivity.class);
        openTab(3);
        assertTrue(waitFor(UserActivity.class));
        assertTrue(waitForText("我的收藏"));
        back();
        openTab(1);
        assertTrue(waitFor(SortActivity.class));
        ExpandableListView groups = view(R.id.sort_list_view);
        groups.expandGroup(0);
        host.settle(100);
        // With only group 0 expanded, flat position 3 is its third child after the group row.
        groups.performItemClick(null, 3, 0); // 数码 → 相机
        assertTrue(waitFor(ShowInfoActivity.class));
        assertTrue(waitForText("智能手机 64G"));
        ListView goods = view(R.id.show_info_list);
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        assertTrue(waitFor(DetailedActivity.class));
        assertTrue(waitForText("5.2英寸屏幕，64G存储，全网通。"));
        click(R.id.detail_add_car);
        // The dialog's negative button leads to the cart, which then holds the one product.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(CartActivity.class));
        assertTrue(waitForText("【第12】智能手机 64G"));
        assertEquals(1, GlobalData.carList.size());

        // the detail answers an error: the screen stays, adds nothing and is let go when left
        back();
        DetailedActivity detail = (DetailedActivity) host.current();
        back();
        assertFalse(EventBus.getDefault().isRegistered(detail));
        synchronized (backend.state) {
            user.isLogin = "elsewhere"; // the user logged in on another device
        }
        // The goods list of the earlier screen is reused; with the session now held elsewhere, the
        // detail shows the error and adding to the cart changes neither the row count nor the
        // quantity.
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        assertTrue(waitForText("该账号已在其他设备上登陆！"));
        click(R.id.detail_add_car);
        assertEquals(1, GlobalData.carList.size());
        assertEquals(1, GlobalData.carList.get(0).getNum());
    }

    /** Robolectric's TabHost starts no tab activity: start the tab's content as the TabHost would. */
    private void openTab(int i) {
        // The tab's content intent is read from its shadow spec and started on the current
        // activity.
        TabHost tabs = ((TabActivity) host.current()).getTabHost();
        tabs.setCurrentTab(i);
        ShadowTabHost shadow = Shadow.extract(tabs);
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadow.getCurrentTabSpec());
        host.current().startActivity(spec.getContentAsIntent());
        host.settle(200);
    }

    /** Long-presses row of the address list and picks item of the context menu. */
    private void contextMenu(int row, int item) {
        ListView lv = view(R.id.address_lv);
        // The long press must produce a menu; the item is then chosen from the menu dialog's list,
        // with the same value used as position and id.
        assertTrue(lv.showContextMenuForChild(lv.getChildAt(row)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        host.settle(200);
    }

    private void back() {
        // Waits after the back press so the previous screen is current before the next step.
        host.current().onBackPressed();
        host.settle(300);
    }

    private void clickText(String text) {
        View v = findText(host.current().getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        assertTrue(v.performClick());
        host.settle(100);
    }

    /**
     * Depth-first: invisible or gone views and their subtrees are skipped, and the first TextView
     * whose text contains the string wins.
     */
    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
