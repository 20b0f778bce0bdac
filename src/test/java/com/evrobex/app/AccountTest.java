/*
 * Robolectric tests that run the account screens from end to end against the backend object the
 * test class shares: guide and splash, login and auto-login, registration, password reset, logout,
 * the home tabs, the update dialog, and about with feedback. Each test launches activities through
 * Host, acts on views by id, and asserts the activity or toast that follows. Where a flow changes
 * stored data, the test also checks the backend's user record. The private helpers search dialog
 * view trees for widgets, switch tabs, and fill the phone check and the register form with its
 * city picker.
 */
package com.evrobex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrobex.app.activitys.AboutActivity;
import com.evrobex.app.activitys.AboutSoftwareActivity;
import com.evrobex.app.activitys.Activity_Guide;
import com.evrobex.app.activitys.Activity_Login;
import com.evrobex.app.activitys.Activity_WelcomeShowAndGuide;
import com.evrobex.app.activitys.CityActivity;
import com.evrobex.app.activitys.CommonSettingActivity;
import com.evrobex.app.activitys.CompanyActivity;
import com.evrobex.app.activitys.FeedBackActivity;
import com.evrobex.app.activitys.ForgetPwdActivity;
import com.evrobex.app.activitys.RgActivity;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.utils.PreferencesUtil;
import com.evrobex.stub.host.Host;
import com.evrobex.stub.server.State;
import com.evrobex.stub.server.User;
import com.pgyersdk.update.PgyUpdateManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

public class AccountTest extends AppTest {

    @Test
    public void firstStartShowsGuideThenLogin() {
        host = Host.launch(Activity_WelcomeShowAndGuide.class);
        assertTrue(waitFor(Activity_Guide.class));
        ViewPager pages = view(R.id.vp_activity_guide);
        // The last guide page is selected before start is clicked.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        click(R.id.btn_activity_guide_start);
        assertTrue(waitFor(Activity_Login.class));
    }

    @Test
    public void autoLoginOpensHomeByItself() throws Exception {
        // The argument to newUser is the password used below to log in.
        User user = newUser("secret2");
        startToLogin();
        type(R.id.et_fragment_login_username, user.name);
        type(R.id.et_fragment_login_password, "secret2");
        CheckBox auto = view(R.id.cb_fragment_login_autologin);
        auto.performClick();
        assertTrue(auto.isChecked());
        click(R.id.btn_fragment_login_login);
        assertTrue(waitFor(HomeActivity.class));

        // With the session id cleared, a value seen later can only come from the new start's
        // automatic login.
        AppConfig.SESSION_ID = null;
        startBackend(); // a new process: the old screens' event bus is gone
        host = Host.launch(Activity_WelcomeShowAndGuide.class);
        assertTrue(waitForToast("登录成功"));
        assertTrue(waitFor(HomeActivity.class));
        // After login the session id equals the user's id as text.
        assertEquals(String.valueOf(user.id), AppConfig.SESSION_ID);

        // a slow server: skip waits for the answer, then home opens
        startBackend();
        synchronized (backend.state) { // the server answers once the lock is released
            host = Host.launch(Activity_WelcomeShowAndGuide.class);
            // The skip button must appear while the lock still holds the server's answer back.
            assertTrue(host.until(() -> view(R.id.btn_activity_welcome_skip).getVisibility() == View.VISIBLE, 5000));
            click(R.id.btn_activity_welcome_skip);
        }
        assertTrue(waitFor(HomeActivity.class));

        // the server cannot be reached: the splash gives way to the login screen
        startBackend();
        // Reset in finally so later steps and tests reach the backend again even if this step
        // fails.
        backend.down = true;
        try {
            host = Host.launch(Activity_WelcomeShowAndGuide.class);
            assertTrue(waitFor(Activity_Login.class));
        } finally {
            backend.down = false;
        }
    }

    @Test
    public void backOnTheSplashLeavesTheApp() {
        PreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setLoginFrist();
        host = Host.launch(Activity_WelcomeShowAndGuide.class);
        assertTrue(host.until(() -> view(R.id.btn_activity_welcome_skip).getVisibility() == View.VISIBLE, 10000));
        host.current().onBackPressed();
        host.settle(4000);
        // The first check shows the splash closed; the second shows that it started no further
        // screen within the 4 s settle.
        assertEquals(null, host.current());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginOpensHomeAndWrongPasswordIsRefused() {
        User user = newUser("secret1");
        startToLogin();
        assertFalse(view(R.id.btn_fragment_login_login).isEnabled());
        type(R.id.et_fragment_login_username, user.name);
        type(R.id.et_fragment_login_password, "wrong");
        click(R.id.btn_fragment_login_login);
        assertTrue(waitForText("用户名或密码错误！"));
        // A refused login keeps the user on the login screen.
        assertTrue(host.current() instanceof Activity_Login);

        type(R.id.et_fragment_login_password, "secret1");
        click(R.id.btn_fragment_login_login);
        assertTrue(waitFor(HomeActivity.class));
        assertEquals(String.valueOf(user.id), AppConfig.SESSION_ID);
    }

    @Test
    public void registerThenLogIn() {
        // An 11-digit number taken from the clock, so reruns do not reuse a registered phone: 139
        // followed by the last eight digits of nanoTime, zero padded.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        startToLogin();
        click(R.id.tv_activity_login_register);
        verifyPhone(phone);
        assertTrue(waitFor(RgActivity.class));
        // substring(7) of the 11-digit phone is its last four digits, which keeps the nickname
        // distinct.
        fillRegisterForm("新用户" + phone.substring(7));
        click(R.id.btn_register);
        assertTrue(waitForToast("注册成功注册奖励5"));
        assertTrue(waitFor(Activity_Login.class));
        User user = backend.state.userByName(phone);
        // The address picked in fillRegisterForm must reach the backend as the district value
        // asserted here.
        assertEquals("20101", user.district);

        type(R.id.et_fragment_login_username, phone);
        type(R.id.et_fragment_login_password, "pass123");
        click(R.id.btn_fragment_login_login);
        assertTrue(waitFor(HomeActivity.class));
        // one home screen, and nothing left below it to go back to
        host.current().onBackPressed();
        host.settle(500);
        assertEquals(null, host.current());
    }

    @Test
    public void registerRefusesEmptyFieldsAndTakenPhone() {
        User taken = newUser("secret3");
        startToLogin();
        click(R.id.tv_activity_login_register);
        verifyPhone(taken.phone);
        assertTrue(waitFor(RgActivity.class));
        // The empty submit and the taken phone are checked in one session, with the form filled
        // between them.
        click(R.id.btn_register);
        assertTrue(waitForToast("必填项不能为空"));
        fillRegisterForm("昵称" + taken.id);
        click(R.id.btn_register);
        // Phone verification passed for this taken phone; the duplicate is refused only at submit.
        assertTrue(waitForToast("手机号已经注册!"));
        assertTrue(host.current() instanceof RgActivity);
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        User user = newUser("oldpass");
        startToLogin();
        click(R.id.tv_fragment_login_forgetpwd);
        verifyPhone(user.phone);
        assertTrue(waitFor(ForgetPwdActivity.class));
        type(R.id.et_forget_password, "newpass");
        // The two passwords differ by one letter and must be refused before anything is stored.
        type(R.id.et_forget_password1, "newpas");
        click(R.id.btn_forget_submit);
        assertTrue(waitForToast("两次密码不一致"));
        type(R.id.et_forget_password1, "newpass");
        click(R.id.btn_forget_submit);
        assertTrue(waitForToast("密码修改成功，请重新登录！"));
        assertTrue(waitFor(Activity_Login.class));
        // The user record keeps the password as State.md5 of the text, so the new one is compared
        // in that form.
        assertEquals(State.md5("newpass"), user.passMd5);

        type(R.id.et_fragment_login_username, user.name);
        type(R.id.et_fragment_login_password, "newpass");
        click(R.id.btn_fragment_login_login);
        assertTrue(waitFor(HomeActivity.class));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        User user = newUser("secret4");
        startToLogin();
        type(R.id.et_fragment_login_username, user.name);
        type(R.id.et_fragment_login_password, "secret4");
        view(R.id.cb_fragment_login_autologin).performClick();
        click(R.id.btn_fragment_login_login);
        assertTrue(waitFor(HomeActivity.class));
        // The session token is kept before logout so it can be checked against the server
        // afterwards.
        String session = user.isLogin;
        tab(4);
        click(R.id.mine_setting);
        assertTrue(waitFor(CommonSettingActivity.class));
        click(R.id.setting_loginout);
        // Logout asks in a dialog, and the test taps the dialog's confirm text.
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(waitFor(Activity_Login.class));
        assertTrue(waitForToast("退出成功！"));
        // Logout must empty the userInformation preferences, which removes the saved auto-login.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("userInformation", Context.MODE_PRIVATE).getAll().isEmpty());
        // Calls the score endpoint directly with the token from before logout.
        URL score = new URL(AppConfig.BASE_URL + "/User/score?user_id=" + user.id + "&is_login=" + session);
        try (InputStream in = score.openStream()) {
            // The \A delimiter makes next() return the whole body, which is searched for the
            // expected code.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"4010\""));
        }
        // a new start rests on the login screen; the old password still logs in by hand
        startBackend(); // a new process: the old screens' event bus is gone
        host = Host.launch(Activity_WelcomeShowAndGuide.class);
        assertTrue(waitFor(Activity_Login.class));
        type(R.id.et_fragment_login_username, user.name);
        type(R.id.et_fragment_login_password, "secret4");
        click(R.id.btn_fragment_login_login);
        assertTrue(waitFor(HomeActivity.class));
    }

    @Test
    public void homeShowsFiveTabsAndTheGuide() {
        // the update check hands over the installed version (1): no update dialog
        PgyUpdateManager.setUpdateForTest("{\"versionCode\":\"1\",\"downloadURL\":\"http://127.0.0.1/app.apk\"}");
        try {
            login(newUser("secret5"), "secret5");
        } finally {
            // Cleared in finally so the forced update answer cannot reach other tests.
            PgyUpdateManager.setUpdateForTest(null);
        }
        assertFalse(updateShown());
        String[] labels = {"首页", "收红包", "抢红包", "众筹商城", "我的信息"};
        FragmentTabHost tabs = view(android.R.id.tabhost);
        // Each tab is checked for its label text and its icon, and switching to it must show the
        // fragment tagged with the same label.
        for (int i = 0; i < labels.length; i++) {
            // Robolectric's TabHost keeps each tab's indicator in its spec, not in the TabWidget.
            View indicator = shadowOf(shadowOf(tabs).getSpecByTag(labels[i])).getIndicatorAsView();
            assertEquals(labels[i], ((TextView) indicator.findViewById(R.id.tab_menu_item_content)).getText().toString());
            assertTrue(((ImageView) indicator.findViewById(R.id.tab_menu_item_img)).getDrawable() != null);
            tab(i);
            Fragment shown = ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag(labels[i]);
            assertTrue(labels[i], shown != null && shown.isVisible());
        }
        click(R.id.toolbar_title_left);
        assertTrue(waitFor(AboutSoftwareActivity.class));
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        // A version code above the installed 1 must bring up the update dialog.
        PgyUpdateManager.setUpdateForTest("{\"versionCode\":\"2\",\"downloadURL\":\"http://127.0.0.1/app.apk\"}");
        try {
            login(newUser("secret6"), "secret6");
        } finally {
            PgyUpdateManager.setUpdateForTest(null);
        }
        assertTrue(updateShown());
    }

    @Test
    public void aboutShowsVersionAndTakesFeedback() {
        User user = newUser("secret7");
        login(user, "secret7");
        tab(4);
        click(R.id.mine_about);
        assertTrue(waitFor(AboutActivity.class));
        assertEquals("系统版本：1.0", ((TextView) view(R.id.tv_version)).getText().toString());
        click(R.id.about_company_content);
        assertTrue(waitFor(CompanyActivity.class));
        host.current().onBackPressed();
        assertTrue(waitFor(AboutActivity.class));
        click(R.id.about_feedback_content);
        assertTrue(waitFor(FeedBackActivity.class));
        // The empty submit must store nothing; the single entry asserted at the end shows that
        // only the second submit reached the backend.
        click(R.id.btn_feedback_submit);
        assertTrue(waitForToast("请输入反馈内容"));
        type(R.id.et_feedback_content, "很好用");
        click(R.id.btn_feedback_submit);
        assertTrue(waitForToast("提交成功，感谢您的反馈！"));
        assertTrue(waitFor(AboutActivity.class));
        assertEquals(Arrays.asList("很好用"), user.feedbacks);
    }

    /**
     * Looks through every dialog shown so far for one still on screen that carries the update
     * prompt text.
     */
    private boolean updateShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), TextView.class, "获得更好的用户体验，请更新应用哦！") != null) return true;
        }
        return false;
    }

    /**
     * Switches tabs directly on the FragmentTabHost, then lets queued work run for 300 ms.
     */
    private void tab(int index) {
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(index);
        host.settle(300);
    }

    /** The SMS stand-in's dialog: types the phone number and confirms it. */
    private void verifyPhone(String phone) {
        // The phone dialog must be the latest alert dialog, and the first EditText found in it
        // gets the number.
        AlertDialog sms = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) find(sms.getWindow().getDecorView(), EditText.class)).setText(phone);
        sms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle(100);
    }

    /** Fills RgActivity's form with good values; the address is picked in CityActivity (安徽省合肥市蜀山区). */
    private void fillRegisterForm(String nickname) {
        type(R.id.et_user_nickname, nickname);
        type(R.id.user_password, "pass123");
        type(R.id.user_password1, "pass123");
        type(R.id.user_age, "30");
        // setSelection(1) needs at least two entries in every spinner.
        for (int id : new int[] {R.id.user_sex, R.id.user_ismarried, R.id.user_room, R.id.user_car}) {
            ((Spinner) view(id)).setSelection(1);
        }
        click(R.id.user_address);
        assertTrue(waitFor(CityActivity.class));
        // Province row 1, then row 0 for city and county, give the address asserted below.
        pick(R.id.btn_province, 1);
        pick(R.id.btn_city, 0);
        pick(R.id.btn_county, 0);
        click(R.id.btn_ok);
        assertTrue(waitFor(RgActivity.class));
        assertEquals("安徽省合肥市蜀山区", ((TextView) view(R.id.user_address)).getText().toString());
    }

    /** Opens one of CityActivity's list dialogs and taps a row once its list has come. */
    private void pick(int button, int row) {
        // Each list loads after the previous pick, so the dialog's list is polled for up to 5 s
        // until the row exists.
        host.settle(300);
        click(button);
        ListView list = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertTrue(host.until(() -> list.getAdapter().getCount() > row, 5000));
        // performItemClick needs a row view, so one is built from the adapter instead of taken
        // from the laid-out list.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        host.settle(100);
    }

    private void clickText(Dialog dialog, String text) {
        // If no TextView carries the text, v is null and performClick throws NullPointerException.
        View v = find(dialog.getWindow().getDecorView(), TextView.class, text);
        assertTrue(v.performClick());
        host.settle(100);
    }

    private static View find(View v, Class<?> type) {
        return find(v, type, null);
    }

    private static View find(View v, Class<?> type, String text) {
        // Depth-first in child order, and the first match wins. When text is given, the matched
        // view is cast to TextView, so type must be TextView or a subclass.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type, text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
