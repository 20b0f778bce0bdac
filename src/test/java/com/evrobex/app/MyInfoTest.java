/*
 * Drives the "my info" tab of the app end to end against the stub backend that AppTest supplies:
 * each test seeds users, balances or campaigns in backend.state, logs in, taps through screens and
 * then checks both the visible text and the backend's stored values. Tests change User fields
 * inside synchronized (backend.state), the lock approvedCampaign also holds while it writes
 * campaigns. The private helpers at the bottom wrap the Robolectric steps the tests repeat:
 * selecting tab 4, choosing radio buttons, setting dates, picking rows from the area dialogs and
 * answering a camera request with a real JPEG file.
 */
package com.evrobex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrobex.app.activitys.Activity_Login;
import com.evrobex.app.activitys.CityActivity;
import com.evrobex.app.activitys.CouponsDetail;
import com.evrobex.app.activitys.MyCouponsActivity;
import com.evrobex.app.activitys.MyWithdrawalActivity;
import com.evrobex.app.activitys.PersonalInfoActivity;
import com.evrobex.app.activitys.QiYeVip;
import com.evrobex.app.activitys.QiYe_RegisterActivity;
import com.evrobex.app.activitys.Tab1C2Activity;
import com.evrobex.app.activitys.Tab1_hui;
import com.evrobex.stub.server.Coupons;
import com.evrobex.stub.server.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;

public class MyInfoTest extends AppTest {
    /**
     * Month and day carry no leading zeros, so the ninth of a month prints as 9; endDate values
     * and the date fields are compared in this form.
     */
    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("yyyy-M-d");

    @Before
    public void sdCardMounted() {
        // Runs before every test so that code checking external storage state sees it mounted,
        // which the camera tests need before a photo path is handed out.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void accountSummaryShowsBalancesAndStaleSessionGoesToLogin() {
        User user = newUser("pw");
        backend.state.setScore(user.id, 120);
        backend.state.credit(user.id, 12.5);
        login(user, "pw");
        openMyInfo();
        // Waits up to 10 s because the balances arrive asynchronously; the gold balance was never
        // credited, so it shows 0.00.
        assertTrue(host.until(() -> "12.50".equals(text(R.id.cash_account)), 10000));
        assertEquals("120", text(R.id.silver_account));
        assertEquals("0.00", text(R.id.gold_account));
        assertEquals(user.nickname, text(R.id.mine_info_account));
        assertEquals("个人用户", text(R.id.mine_auth_name));

        synchronized (backend.state) {
            user.isLogin = "elsewhere"; // the user logged in on another device
        }
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(0);
        openMyInfo();
        assertTrue(waitFor(Activity_Login.class));
        assertTrue(waitForToast("该账号已在其他设备上登陆!"));
    }

    @Test
    public void avatarFromCameraIsUploadedAndComesBackAtNextLogin() throws Exception {
        User user = newUser("pw");
        login(user, "pw");
        openMyInfo();
        assertTrue(view(R.id.mine_logo).performClick());
        // The dialog's btn_ok starts the camera request that cameraAnswers then answers.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        cameraAnswers();
        assertTrue(waitForToast("头像上传成功！！"));
        assertTrue(user.avatar.endsWith(".jpg"));

        // Logging in again must bring the uploaded avatar name back into the userInformation
        // preferences under usertopphoto.
        login(user, "pw");
        assertEquals(user.avatar, host.current().getSharedPreferences("userInformation", 0)
                .getString("usertopphoto", ""));
    }

    @Test
    public void personalInfoShowsTheStoredArea() {
        User user = newUser("pw");
        synchronized (backend.state) {
            // These area codes are the ones the personal screen turns into the three names joined
            // by hyphens.
            user.province = "2";
            user.city = "201";
            user.district = "20102";
        }
        login(user, "pw");
        openMyInfo();
        click(R.id.mine_info);
        assertTrue(waitFor(PersonalInfoActivity.class));
        assertEquals("安徽省-合肥市-包河区", text(R.id.personal_area));
    }

    @Test
    public void couponIsOpenedUsedAndThenShownInHistory() {
        User shop = newUser("pw");
        User user = newUser("pw");
        approvedCampaign(shop, "老王面馆");
        login(user, "pw");
        openMyInfo();
        click(R.id.mine_coupons);
        assertTrue(waitFor(Tab1_hui.class));
        assertTrue(waitForText("老王面馆"));
        ((ListView) view(R.id.list_youhui)).performItemClick(null, 1, 0); // row 0 is the pull header
        // Using the coupon brings the user back to the list screen, whose right title button opens
        // the history, where the coupon is marked as used.
        assertTrue(waitFor(CouponsDetail.class));
        assertEquals("老王面馆", text(R.id.tv_coupons_brand));
        click(R.id.btn_coupons_use);
        assertTrue(waitForToast("优惠券使用成功！"));

        assertTrue(waitFor(Tab1_hui.class));
        click(R.id.btn_title_right1);
        assertTrue(waitFor(MyCouponsActivity.class));
        assertTrue(waitForText("老王面馆"));
        assertTrue(host.screenText().contains("已使用"));
    }

    @Test
    public void enterpriseBuysCouponsAndSendsACampaignThatReachesUsers() {
        User shop = newUser("pw");
        backend.state.approveEnterprise(shop.id);
        // The shop starts with 5 yuan so the 20 coupons in the test are affordable and the balance
        // left can be checked.
        backend.state.credit(shop.id, 5);
        newUser("pw"); // someone to receive the coupon
        login(shop, "pw");
        openMyInfo();
        assertEquals("企业用户", text(R.id.mine_auth_name));
        click(R.id.mine_coupons);
        assertTrue(waitFor(Tab1_hui.class));
        choose(R.id.choice1);
        assertTrue(waitFor(QiYeVip.class));
        click(R.id.btn_qiye_kai);
        AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(buy).getView()).setText("20");
        buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitForToast("恭喜您，优惠券购买成功！"));
        // 20 coupons cost 2 yuan, so 5 - 2 = 3 is left.
        assertEquals(3.0, shop.money, 0.001); // 20 x 0.1 yuan
        assertTrue(waitFor(Tab1_hui.class));
        choose(R.id.choice1);
        // Two extra coupons come with 20 bought, 22 in all; asking for 30 below is refused, while
        // sending 1 leaves 21.
        assertTrue(waitForText("您当前剩余优惠券条数为:22")); // 20 + 10% free

        type(R.id.ad_title_hui, "老王面馆");
        type(R.id.ad_address, "合肥市包河区1号");
        type(R.id.ad_phone_hui, "13800000000");
        LocalDate end = LocalDate.now().plusDays(10);
        // Setting the end first lets a later earlier end be refused: after the start is today,
        // yesterday as the end shows a toast and the field keeps the first end date.
        pickDate(R.id.ad_stop_time, end); // the end date first
        assertEquals(end.format(APP_DATE), text(R.id.ad_stop_time));
        pickDate(R.id.ad_start_time, LocalDate.now());
        pickDate(R.id.ad_stop_time, LocalDate.now().minusDays(1));
        assertTrue(waitForToast("截止日期必须大于开始日期！"));
        assertEquals(end.format(APP_DATE), text(R.id.ad_stop_time));
        type(R.id.ad_hui_money, "10");
        type(R.id.ad_hui_ToMoney, "100");
        type(R.id.ad_hui_info, "满100减10");
        // Each pick is retried until its list has loaded; indices count from 0 within the list the
        // dialog shows.
        assertTrue(host.until(() -> pick(R.id.btn_province_hui, 2), 10000)); // 广东省
        assertTrue(host.until(() -> pick(R.id.btn_city_hui, 0), 10000)); // 广州市
        assertTrue(host.until(() -> pick(R.id.btn_county_hui, 0), 10000)); // 天河区
        click(R.id.ad_sex_hui);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 男
        type(R.id.ad_coupons_count, "30");
        click(R.id.btn_fa_hui);
        assertTrue(waitForToast("您的优惠券条数不足!"));
        assertTrue(host.until(() -> pick(R.id.btn_province_hui, 1), 10000)); // 安徽省
        // Only province and city are chosen here, so the campaign is stored with city 201 and
        // district -1.
        assertTrue(host.until(() -> pick(R.id.btn_city_hui, 0), 10000)); // 合肥市, all its districts
        type(R.id.ad_coupons_count, "1");
        click(R.id.btn_fa_hui);
        assertTrue(waitForToast("优惠券发送申请提交成功,请等待后台管理员审核!"));

        // The shop is the only user with a campaign, so the first match is the one just sent.
        Coupons.Campaign sent = backend.state.campaigns.values().stream().filter(c -> c.userId == shop.id).findFirst().get();
        assertEquals("老王面馆", sent.brand);
        assertEquals(end.format(APP_DATE), sent.endDate);
        assertEquals(201, sent.city);
        assertEquals(-1, sent.district);
        assertEquals(1, sent.sex);
        assertEquals(21, shop.couponCount);
        backend.state.approveCouponCampaign(sent.id);
        // After approval exactly one coupon points to the campaign, matching the count of 1 sent
        // to the single other user.
        assertEquals(1, backend.state.coupons.stream().filter(h -> h.campaign == sent).count());
    }

    @Test
    public void onlyEnterprisesSendCouponsAndTooLowBalanceLeadsToRecharge() {
        User person = newUser("pw");
        login(person, "pw");
        openMyInfo();
        click(R.id.mine_coupons);
        assertTrue(waitFor(Tab1_hui.class));
        choose(R.id.choice1);
        assertTrue(waitForToast("升级企业后才能发送优惠券！"));
        assertTrue(waitFor(QiYe_RegisterActivity.class));

        User shop = newUser("pw");
        backend.state.approveEnterprise(shop.id);
        login(shop, "pw");
        openMyInfo();
        click(R.id.mine_coupons);
        assertTrue(waitFor(Tab1_hui.class));
        choose(R.id.choice1);
        assertTrue(waitFor(QiYeVip.class));
        click(R.id.btn_qiye_vip);
        // The shop has no money, so confirming this purchase is refused and the app opens the
        // recharge screen without charging anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitForToast("余额不足，请充值!"));
        assertTrue(waitFor(Tab1C2Activity.class));
        assertEquals(0.0, shop.money, 0.001);
    }

    @Test
    public void moneyFlowListsRechargesAndNoWithdrawals() {
        User user = newUser("pw");
        backend.state.credit(user.id, 50);
        login(user, "pw");
        openMyInfo();
        click(R.id.mine_thks);
        assertTrue(waitFor(MyWithdrawalActivity.class));
        // A new user has no withdrawals, so the list shows the empty-data toast; the recharge tab
        // then lists the 50 yuan credit.
        assertTrue(waitForToast(" 无数据"));
        click(R.id.btn_charge);
        assertTrue(waitForText("50.00"));
        assertTrue(host.screenText().contains("我的充值"));
    }

    @Test
    public void enterpriseUpgradeIsAppliedForAndShownAfterApproval() throws Exception {
        User user = newUser("pw");
        login(user, "pw");
        openMyInfo();
        click(R.id.mine_auth);
        assertTrue(waitFor(QiYe_RegisterActivity.class));
        click(R.id.btn_qiye_register);
        // Submitting the empty form is refused with a prompt to complete it first.
        assertTrue(waitForToast("请完善信息后提交升级请求"));

        type(R.id.qiye_nickname, "老王餐饮有限公司");
        type(R.id.enterpriseUser_phone, "13800000001");
        click(R.id.qiye_address);
        assertTrue(waitFor(CityActivity.class));
        assertTrue(host.until(() -> pick(R.id.btn_province, 1), 10000)); // 安徽省
        assertTrue(host.until(() -> pick(R.id.btn_city, 0), 10000)); // 合肥市
        assertTrue(host.until(() -> pick(R.id.btn_county, 1), 10000)); // 包河区
        click(R.id.btn_ok);
        assertTrue(waitFor(QiYe_RegisterActivity.class));
        assertEquals("安徽省合肥市包河区", text(R.id.qiye_address));
        // Clearing the latest dialog lets the wait below notice the scope dialog this tap opens,
        // rather than one shown earlier.
        ShadowAlertDialog.reset();
        click(R.id.enterprise_scope);
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 餐饮美食
        ShadowAlertDialog.reset();
        click(R.id.enterprise_scope_two);
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 快餐小吃
        assertTrue(view(R.id.zhaoXiangBtn).performClick()); // the licence photo
        cameraAnswers();
        click(R.id.btn_qiye_register);
        assertTrue(waitForToast("用户升级提交成功，请等待管理员审核"));
        // The district stored with the application is the same code the personal info test maps to
        // the third area name; the two scope picks end up stored as "12".
        assertEquals("500", user.enterpriseState);
        assertEquals("老王餐饮有限公司", user.companyName);
        assertEquals("12", user.companyScopeTwo);
        assertEquals("20102", user.companyDistrict);
        assertTrue(user.licencePhoto.endsWith(".jpg"));

        backend.state.approveEnterprise(user.id);
        login(user, "pw");
        openMyInfo();
        assertEquals("企业用户", text(R.id.mine_auth_name));
    }

    /** Taps a radio button (it has no click listener of its own, only the group's change listener). */
    private void choose(int id) {
        // Clicking the button checks it, which fires the group's listener; the pause lets the
        // screen it starts come up.
        view(id).performClick();
        host.settle(100);
    }

    /** Taps a date field and sets that day in its date picker. */
    private void pickDate(int field, LocalDate day) {
        click(field);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, while LocalDate counts from 1.
        d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        host.settle(100);
    }

    /** Taps an area button and, once its list has rows, the row at index; false while the list is still empty. */
    private boolean pick(int button, int index) {
        // Resetting first makes getLatestDialog return the dialog this click opens.
        ShadowDialog.reset();
        click(button);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
        // An empty or too short list means the area data has not loaded yet; the dialog is
        // dismissed so the next try by host.until opens a fresh one.
        if (list == null || list.getAdapter().getCount() <= index) {
            d.dismiss();
            return false;
        }
        list.performItemClick(null, index, 0);
        host.settle(300);
        return true;
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null when the subtree has none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A campaign of the shop's, approved by the staff: its coupons reach every user there is. */
    private static void approvedCampaign(User shop, String brand) {
        // Holds the backend lock so that the id, the new campaign and its approval are written as
        // one step.
        synchronized (backend.state) {
            Coupons.Campaign c = new Coupons.Campaign();
            // Post-increment: the campaign takes the current counter value and the next campaign
            // gets the one after it.
            c.id = backend.state.nextCampaignId++;
            c.userId = shop.id;
            // One coupon per user already registered, so approval can give every one of them a
            // coupon.
            c.count = backend.state.users.size();
            c.brand = brand;
            c.startDate = LocalDate.now().format(APP_DATE);
            c.endDate = LocalDate.now().plusDays(30).format(APP_DATE);
            c.useAddress = "合肥市包河区1号";
            c.money = "10";
            c.content = "100";
            c.describe = "满100减10";
            backend.state.campaigns.put(c.id, c);
            backend.state.approveCouponCampaign(c.id);
        }
    }

    /** Plays the system camera the current screen just asked for: the photo goes where EXTRA_OUTPUT says, then RESULT_OK. */
    private void cameraAnswers() throws Exception {
        Intent camera = shadowOf(host.current()).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is written to the exact path the app asked for, creating the directory when it
        // is missing, as a 300 by 200 black image.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The data intent is null because the result is the file at EXTRA_OUTPUT.
        answer(Activity.RESULT_OK, null);
        host.settle(100);
    }

    private void openMyInfo() {
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(4);
        host.settle(200);
    }

    private String text(int id) {
        // Fails with ClassCastException if the view is not a TextView.
        return ((TextView) view(id)).getText().toString();
    }
}
