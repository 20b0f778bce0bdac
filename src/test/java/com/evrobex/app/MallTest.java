/*
 * Drives the mall tab of the home screen, whose pager pages 0 to 5 the tests use as the product
 * grid with its carousel, the about-to-draw grid, the cart, the share wall, the share form and the
 * drawn-products grid. A test logs in a new user, credits balance directly on the backend if
 * needed, opens a page with showMallPage, finds a product by name in a grid, opens its detail and
 * buys through the count dialog. It then checks toasts, the backend User's money and screen texts.
 * Page views are read through the pager adapter's fragments, and camera or album results are
 * handed back as the system would.
 */
package com.evrobex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.app.activitys.Activity_Detailed;
import com.evrobex.app.activitys.CFRecordActivity;
import com.evrobex.app.activitys.ImgShow;
import com.evrobex.app.activitys.PayActivity;
import com.evrobex.app.activitys.Tab1C2Activity;
import com.evrobex.pulltorefreshgridview.pullToRefresh.PullToRefreshGridView;
import com.evrobex.stub.host.Host;
import com.evrobex.stub.server.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import de.greenrobot.event.EventBus;

/** Issue 7: the crowdfunding mall (tab 众筹商城), its detail, cart, share wall, records and recharge. */
public class MallTest extends AppTest {

    @Test
    public void gridCarouselAndProductDetailWithBuyers() {
        loginToMall(0);
        assertTrue(waitForPage(0, "智能手机 64G"));
        // The carousel's images appear only after its data loads. first() returns the first shown
        // ImageView inside it, or null.
        assertTrue(host.until(() -> first(view(R.id.cf_fragment_imgcycleview), ImageView.class) != null, 5000));
        first(view(R.id.cf_fragment_imgcycleview), ImageView.class).performClick();
        assertTrue(waitFor(ImgShow.class));
        // The image URL reaches ImgShow in the ImgWebsiteUrl extra. Only its end is compared,
        // because the front holds the backend's address.
        assertTrue(host.current().getIntent().getStringExtra("ImgWebsiteUrl").endsWith("/static/float/mall1.png"));
        host.current().onBackPressed();
        assertTrue(waitFor(HomeActivity.class));

        openProduct(R.id.goods_grid_list, 0, "智能手机 64G");
        assertTrue(waitForText("商家联系电话：0755-26000001"));
        // The text must match exactly, including the two spaces and the semicolon.
        assertTrue(host.screenText().contains("【12期】智能手机 64G  众筹价格;1元"));
        assertEquals(View.VISIBLE, view(R.id.RL_btn).getVisibility());
        assertEquals(2, ((ViewGroup) view(R.id.fhs_middle_layout)).getChildCount());

        // This opens the record screen, titled 众筹记录.
        click(R.id.personal_more_content);
        assertTrue(waitForText("幸运星"));
        assertEquals("众筹记录", ((TextView) view(R.id.title_center)).getText().toString());
    }

    @Test
    public void aboutToBeDrawnShowsCountdownInListAndDetail() {
        loginToMall(1);
        assertTrue(waitForPage(1, "蓝牙耳机"));
        // The countdown must reach the HH:MM:SS form and not read 00:00:00, so the draw time is
        // still ahead.
        assertTrue(host.until(() -> ((TextView) page(1).findViewById(R.id.Countdown)).getText().toString()
                .matches("\\d\\d:\\d\\d:\\d\\d"), 10000));
        assertTrue(!((TextView) page(1).findViewById(R.id.Countdown)).getText().toString().equals("00:00:00"));
        openProduct(R.id.pull_refresh_grid, 1, "蓝牙耳机");
        assertTrue(waitForText("【21期】蓝牙耳机"));
        assertEquals(View.VISIBLE, view(R.id.Countdown).getVisibility());
        assertEquals(View.GONE, view(R.id.RL_btn).getVisibility());
    }

    @Test
    public void drawnProductShowsWinnerAndCalculation() {
        loginToMall(5);
        assertTrue(waitForPage(5, "平板电脑 7.9英寸"));
        openProduct(R.id.pull_refresh_grid, 5, "平板电脑 7.9英寸");
        assertTrue(waitForText("获奖者："));
        // The luck number is read without its 幸运号码： prefix.
        String luck = ((TextView) view(R.id.luck_number)).getText().toString().replace("幸运号码：", "");
        click(R.id.caculation);
        assertTrue(waitForText("余数 + 1"));
        assertEquals("计算结果", ((TextView) view(R.id.title_center)).getText().toString());
        // The fourth line of the calculation must end in "= " plus that number, so the calculation
        // shown arrives at the winning number.
        assertTrue(((TextView) view(R.id.tv_forth)).getText().toString().endsWith("= " + luck));
        assertTrue(waitForText("阿梅"));
    }

    @Test
    public void buySharesThenSeeThemInMyRecords() {
        User u = newUser("pw1234");
        // A credit of 10 minus 3 shares gives 4.0, so one share of this product costs 2 (10 − 3 ×
        // 2).
        backend.state.credit(u.id, 10);
        login(u, "pw1234");
        showMallPage(0);
        openProduct(R.id.goods_grid_list, 0, "电饭煲 4L");
        // sold is read before buying. Afterwards OnPerson must be sold + 3 and OffPerson 100 −
        // sold − 3, a total of 100 shares.
        int sold = Integer.parseInt(((TextView) view(R.id.OnPerson)).getText().toString());
        buy("3");
        assertTrue(waitForToast("商品购买成功！"));
        assertEquals(4.0, u.money, 0.001);
        assertTrue(host.until(() -> ((TextView) view(R.id.OnPerson)).getText().toString().equals("" + (sold + 3)), 10000));
        assertEquals("" + (100 - sold - 3), ((TextView) view(R.id.OffPerson)).getText().toString());
        assertEquals(2, ((ViewGroup) view(R.id.fhs_middle_layout)).getChildCount());

        host.current().onBackPressed();
        assertTrue(waitFor(HomeActivity.class));
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(4);
        host.settle(300);
        click(R.id.RL_crowdfunding_record);
        assertTrue(waitFor(CFRecordActivity.class));
        assertTrue(waitForText("电饭煲 4L【第7期】"));
        // (?s) lets .* span lines. A record line must list three luck numbers, one per share
        // bought.
        assertTrue(host.screenText().matches("(?s).*幸运号码：\\d+ \\d+ \\d+\n.*"));
        Activity records = host.current();
        records.onBackPressed();
        assertTrue(waitFor(HomeActivity.class));
        assertFalse(EventBus.getDefault().isRegistered(records)); // a closed screen no longer gets the bus's events
    }

    @Test
    public void buyingTheLastShareDrawsTheBuyerAsWinner() {
        // Both buys at a time t whose draw, (sum of the buy times as HHmmssSSS + open_number) % 10 shares + 1,
        // is luck number 1: the first buyer's one share. Off by one, or the last buyer, is the other user.
        long t = System.currentTimeMillis();
        while ((2 * Long.parseLong(new SimpleDateFormat("HHmmssSSS").format(new Date(t))) + t / 1000 % 100000) % 10 != 0) t++;
        backend.state.buyTime = t;
        User first = newUser("pw1234");
        User last = newUser("pw1234");
        for (User u : new User[] {first, last}) {
            backend.state.credit(u.id, 10);
            login(u, "pw1234");
            showMallPage(0);
            openProduct(R.id.goods_grid_list, 0, "移动电源 10000mAh");
            // The first user buys one share. The last buys whatever OffPerson shows is left, which
            // sells the product out and makes it drawn.
            buy(u == first ? "1" : ((TextView) view(R.id.OffPerson)).getText().toString());
            assertTrue(waitForToast("商品购买成功！"));
        }
        backend.state.buyTime = null;
        host.current().onBackPressed();
        assertTrue(waitFor(HomeActivity.class));

        showMallPage(5);
        assertTrue(waitForPage(5, "移动电源 10000mAh"));
        openProduct(R.id.pull_refresh_grid, 5, "移动电源 10000mAh");
        // Luck number 1 is the first share bought, so the winner must be the first user.
        assertTrue(waitForText("获奖者：" + first.name));
    }

    @Test
    public void cartAddsRemovesCountsTotalsAndBuys() {
        User u = newUser("pw1234");
        backend.state.credit(u.id, 10);
        login(u, "pw1234");
        showMallPage(0);
        // Adding the same product twice gives one row with quantity 2, not a second row.
        for (String name : new String[] {"智能手机 64G", "电饭煲 4L", "智能手机 64G"}) {
            openProduct(R.id.goods_grid_list, 0, name);
            click(R.id.detail_add_car);
            assertTrue(waitForToast("加入购物车成功"));
            host.current().onBackPressed();
            assertTrue(waitFor(HomeActivity.class));
        }
        showMallPage(2);
        assertTrue(waitForPage(2, "【第7】电饭煲 4L"));
        // Only selected rows count toward the total.
        cartTap("智能手机 64G", R.id.cart_list_item_select);
        cartTap("电饭煲 4L", R.id.cart_list_item_select);
        assertTrue(waitForPage(2, "合计：4.0元")); // 2 x 1 + 1 x 2
        cartTap("电饭煲 4L", R.id.cart_list_item_num_plus);
        cartTap("智能手机 64G", R.id.cart_list_item_num_minus);
        assertTrue(waitForPage(2, "合计：5.0元")); // 1 x 1 + 2 x 2
        cartTap("电饭煲 4L", R.id.cart_list_item_num_delete);
        assertTrue(!pageText(2).contains("电饭煲 4L"));
        // Once the cooker row is deleted, only the phone at 1 × 1 is left.
        assertTrue(waitForPage(2, "合计：1.0元"));
        cartTap("智能手机 64G", R.id.cart_list_item_num_plus);
        cartTap("智能手机 64G", R.id.cart_list_item_num_plus);
        // Two taps on plus from 1 give 3, shown in the row and as the total of 3.0.
        assertEquals("3", ((TextView) cartRow("智能手机 64G").findViewById(R.id.cart_list_item_num)).getText().toString());
        assertTrue(waitForPage(2, "合计：3.0元"));
        // Submitting buys the selected rows: 10 − 3 leaves 7.0, and the bought rows leave the
        // cart.
        page(2).findViewById(R.id.car_submit).performClick();
        assertTrue(waitForToast("商品购买成功！"));
        assertEquals(7.0, u.money, 0.001);
        assertTrue(host.until(() -> !pageText(2).contains("智能手机 64G"), 3000));
        assertTrue(waitForPage(2, "合计：0.0元"));
    }

    @Test
    public void shareWallListsPosts() {
        loginToMall(3);
        assertTrue(waitForPage(3, "第5期中奖啦"));
        assertTrue(pageText(3).contains("一元中了平板，已经收到货，很满意！"));
    }

    @Test
    public void shareOrderNeedsAllFieldsAndPhotosThenAppearsOnTheWall() throws Exception {
        loginToMall(4);
        View form = page(4);
        // An empty form is refused before any photo is checked.
        form.findViewById(R.id.saveMissingSubmit).performClick();
        assertTrue(waitForToast("请完善信息后提交"));
        ((EditText) form.findViewById(R.id.editGoodName)).setText("我的晒单");
        ((EditText) form.findViewById(R.id.editTitle)).setText("蓝牙耳机");
        ((EditText) form.findViewById(R.id.edit_description)).setText("音质很好");
        photo(form, R.id.IV_myLuck1, "相机");
        photo(form, R.id.IV_myLuck2, "相册");
        for (String way : new String[] {"相机", "相册"}) { // backing out of the camera or album fills no slot
            form.findViewById(R.id.IV_myLuck3).performClick();
            host.settle(200);
            clickItem(way);
            answer(Activity.RESULT_CANCELED, null);
        }
        form.findViewById(R.id.saveMissingSubmit).performClick();
        // With every field filled but only two photos, submitting asks for three.
        assertTrue(waitForToast("请提交3张照片"));
        photo(form, R.id.IV_myLuck3, "相册");
        form.findViewById(R.id.saveMissingSubmit).performClick();
        assertTrue(waitForToast("信息发布成功"));

        // Leaving page 3 and coming back lets the wall fetch again before its text is checked.
        showMallPage(0);
        showMallPage(3);
        assertTrue(waitForPage(3, "音质很好"));
    }

    @Test
    public void buyChecksSharesAndBalanceThenRechargeStaysUnpaid() {
        User u = newUser("pw1234");
        login(u, "pw1234");
        showMallPage(0);
        openProduct(R.id.goods_grid_list, 0, "智能手机 64G");
        // Checks come in this order: empty count, a count above the shares left, then a balance
        // too low (this user has no credit).
        buy("");
        assertTrue(waitForToast("请输入购买数量"));
        buy("999");
        assertTrue(waitForToast("商品[1]数量[999]超过剩余数量"));
        buy("1");
        assertTrue(waitForToast("余额不足！"));
        // Too low a balance leads to the recharge screen.
        assertTrue(waitFor(Tab1C2Activity.class));

        click(R.id.btn_recharge);
        assertTrue(waitForToast("请输入充值金额"));
        type(R.id.et_recharge_money, "20");
        backend.down = true; // the balances can't be fetched: the pay screen says so
        try {
            click(R.id.btn_recharge);
            assertTrue(waitFor(PayActivity.class));
            assertTrue(waitForText("网络连接失败，请检查网络！"));
        } finally {
            backend.down = false;
        }
        Activity pay = host.current();
        // Picking a payment way returns to the recharge screen. The closed pay screen must have
        // left the bus, and the toast reports the payment unfinished, with money still 0.
        click(R.id.RL_money_alipay);
        assertTrue(waitFor(Tab1C2Activity.class));
        assertFalse(EventBus.getDefault().isRegistered(pay));
        assertTrue(waitForToast("充值20.00元未支付：支付未完成，余额未变"));
        assertEquals(0.0, u.money, 0.001);
    }

    // ---- helpers ----

    private void loginToMall(int pageIndex) {
        User u = newUser("pw1234");
        login(u, "pw1234");
        showMallPage(pageIndex);
    }

    private View showMallPage(int i) {
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(3);
        host.settle(200);
        ViewPager pages = view(R.id.vp_video_fragment_content);
        pages.setCurrentItem(i, false);
        host.settle(300);
        return page(i);
    }

    private View page(int i) {
        ViewPager pages = view(R.id.vp_video_fragment_content);
        // Null until the fragment for page i has made its view, which is why waitForPage and
        // openProduct check for null first.
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(i).getView();
    }

    private String pageText(int i) {
        StringBuilder sb = new StringBuilder();
        Host.texts(page(i), sb);
        return sb.toString();
    }

    private boolean waitForPage(int i, String text) {
        return host.until(() -> page(i) != null && pageText(i).contains(text), 10000);
    }

    /** Taps the product of that name in a page's grid (scrolling to it) and waits for its detail. */
    private void openProduct(int gridId, int pageIndex, String name) {
        // Waits for the page's view and for the grid to hold at least one product.
        assertTrue(host.until(() -> page(pageIndex) != null && grid(gridId, pageIndex).getCount() > 0, 10000));
        GridView grid = grid(gridId, pageIndex);
        // Only laid-out children can be searched. Starting from the top, each pass moves the first
        // selection down by one, for at most as many passes as there are products.
        grid.setSelection(0);
        host.settle(100);
        for (int p = 0; p < grid.getCount(); p++) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView t = grid.getChildAt(i).findViewById(R.id.detail_name);
                if (name.equals(t.getText().toString())) {
                    // The child index counts from the first visible item. For example, with first
                    // visible position 4, child 1 is product 5.
                    grid.performItemClick(grid.getChildAt(i), grid.getFirstVisiblePosition() + i, 0);
                    assertTrue(waitFor(Activity_Detailed.class));
                    assertTrue(waitForText(name));
                    return;
                }
            }
            grid.setSelection(p + 1);
            host.settle(100);
        }
        throw new AssertionError("no " + name);
    }

    private GridView grid(int gridId, int pageIndex) {
        // The pull-to-refresh wrapper holds the GridView that carries the items.
        return ((PullToRefreshGridView) page(pageIndex).findViewById(gridId)).getRefreshableView();
    }

    private View cartRow(String name) {
        // Only laid-out rows are searched, matched by name contained in the row's text.
        RecyclerView rows = page(2).findViewById(R.id.car_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            Host.texts(rows.getChildAt(i), sb);
            if (sb.toString().contains(name)) return rows.getChildAt(i);
        }
        throw new AssertionError("no " + name);
    }

    private void cartTap(String name, int id) {
        cartRow(name).findViewById(id).performClick();
        // The 300 ms let the row and the total update before the next check.
        host.settle(300);
    }

    private void buy(String count) {
        // The buy button opens a dialog whose custom view is the count field; its positive button
        // confirms the count.
        click(R.id.detail_collect);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(count);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle(100);
    }

    /** The first shown view of a type in a view tree. */
    private static <T extends View> T first(View v, Class<T> type) {
        // isShown needs every ancestor visible. The search is depth-first, in child order.
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a photo slot, chooses 相机 or 相册 in the chooser and hands back a picture as the system would. */
    private void photo(View form, int slot, String way) throws Exception {
        form.findViewById(slot).performClick();
        host.settle(200);
        clickItem(way);
        // Peeking leaves the request queued, so answer() can still take it.
        Intent request = shadowOf(host.current()).peekNextStartedActivityForResult().intent;
        File picture;
        Intent data = null;
        // For a camera request, the picture goes to the path in EXTRA_OUTPUT and the result
        // carries no data. For the album, a file in the cache dir, named by slot, is returned as
        // the result's Uri.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            picture = new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        } else {
            picture = new File(host.current().getCacheDir(), "album" + slot + ".jpg");
            data = new Intent().setData(Uri.fromFile(picture));
        }
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40 × 30 JPEG is written so the app has an actual image to read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        answer(Activity.RESULT_OK, data);
        host.settle(100);
    }
}
