/*
 * Drives the app's publishing flow end to end against an in-process backend: the publisher
 * qualification gate, the four ad forms, paid publishing, and the owner's view of their ads,
 * viewers and sharers. Each test creates users and changes them through backend.state, then taps
 * through screens with the inherited helpers and checks screen text, toasts and the backend's
 * records. The private helpers chain into longer paths: openForm logs in, passes the gate and
 * fills the form's text fields, and pickAlbumPicture and enterCount then complete single fields.
 * Every direct change to backend objects happens inside a synchronized block on backend.state.
 */
package com.evrobex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrobex.app.activitys.Activity_AdShowInfo;
import com.evrobex.app.activitys.Activity_ChoicePublishType;
import com.evrobex.app.activitys.Activity_PublisherRegist;
import com.evrobex.app.activitys.Activity_Publisher_AD_E;
import com.evrobex.app.activitys.Activity_Publisher_AD_P;
import com.evrobex.app.activitys.Activity_SelectAddress;
import com.evrobex.app.activitys.Activity_SelectPicture;
import com.evrobex.app.activitys.Activity_SelectScope;
import com.evrobex.app.activitys.DeleInformation;
import com.evrobex.app.activitys.MyAdActivity;
import com.evrobex.app.activitys.QiYe_RegisterActivity;
import com.evrobex.app.activitys.SeeAdPersonsActivity;
import com.evrobex.app.activitys.SeeAdRenShuActivity;
import com.evrobex.app.activitys.ShareAdPersonsActivity;
import com.evrobex.app.activitys.Tab1C2Activity;
import com.evrobex.app.fragments.FragmentPublishADEImage;
import com.evrobex.app.fragments.FragmentPublishADEVideo;
import com.evrobex.app.fragments.FragmentPublishADImage;
import com.evrobex.app.fragments.FragmentPublishADVideo;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.stub.server.Ad;
import com.evrobex.stub.server.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/** Issue 6: publisher qualification, publishing ads, my ads. */
public class PublishTest extends AppTest {

    /**
     * A user who is not yet approved gets the qualification chooser instead of the type choice;
     * once approvePublisher has run, the same button opens the publish type screen.
     */
    @Test
    public void qualificationGateOffersTheChoiceThenOpensPublishing() {
        User user = newUser("pw");
        login(user, "pw");
        click(R.id.btn_home_fragment_publish);
        assertTrue(waitFor(Activity_PublisherRegist.class));
        assertTrue(waitForText("请选择要申请的资质"));
        assertTrue(host.screenText().contains("申请企业资质认证"));

        host.current().onBackPressed();
        assertTrue(waitFor(HomeActivity.class));
        backend.state.approvePublisher(user.id);
        click(R.id.btn_home_fragment_publish);
        assertTrue(waitFor(Activity_ChoicePublishType.class));
    }

    /**
     * Picking the album answers the pending activity result with a file Uri, so the upload sends a
     * real PNG; afterwards the personal state reads "500" and a new tap only toasts that the
     * review is pending.
     */
    @Test
    public void applyAsPersonUploadsTheIdPhoto() throws Exception {
        User user = newUser("pw");
        login(user, "pw");
        click(R.id.btn_home_fragment_publish);
        assertTrue(waitForText("申请个人资质认证"));
        clickItem("申请个人资质认证");
        host.settle(200);
        click(R.id.choose_img);
        clickItem("相册");
        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("id.png"))));
        click(R.id.btn_publisher_register_uppersonid);
        assertTrue(waitFor(HomeActivity.class));
        assertEquals("500", user.personalState);
        assertNotNull(user.identityPhoto);

        click(R.id.btn_home_fragment_publish);
        assertTrue(waitForToast("个人广告发布资质正在审核中..."));
        assertTrue(waitFor(HomeActivity.class));
    }

    @Test
    public void enterpriseChoiceOpensTheCompanyForm() {
        login(newUser("pw"), "pw");
        click(R.id.btn_home_fragment_publish);
        assertTrue(waitForText("申请企业资质认证"));
        clickItem("申请企业资质认证");
        assertTrue(waitFor(QiYe_RegisterActivity.class));
    }

    /**
     * The three arrays are parallel: index i holds the button, the activity that must host the
     * form and the fragment expected in R.id.container.
     */
    @Test
    public void eachPublishTypeOpensItsForm() {
        User user = newUser("pw");
        backend.state.approvePublisher(user.id);
        login(user, "pw");
        int[] buttons = {R.id.btn_choicepublish_pimg, R.id.btn_choicepublish_pvideo,
                R.id.btn_choicepublish_eimg, R.id.btn_choicepublish_evideo};
        Class<?>[] hosts = {Activity_Publisher_AD_P.class, Activity_Publisher_AD_P.class,
                Activity_Publisher_AD_E.class, Activity_Publisher_AD_E.class};
        Class<?>[] forms = {FragmentPublishADImage.class, FragmentPublishADVideo.class,
                FragmentPublishADEImage.class, FragmentPublishADEVideo.class};
        for (int i = 0; i < 4; i++) {
            click(R.id.btn_home_fragment_publish);
            assertTrue(waitFor(Activity_ChoicePublishType.class));
            click(buttons[i]);
            assertTrue(waitForText("￥0.5"));
            assertTrue(hosts[i].isInstance(host.current()));
            Fragment form = ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.container);
            assertTrue(forms[i].isInstance(form));
            // Recreating must not stack a second fragment onto the restored one, which would show
            // as two children in the container.
            host.recreate(); // the screen turns: still one form
            assertEquals(1, ((ViewGroup) view(R.id.container)).getChildCount());
            host.current().finish();
            assertTrue(waitFor(HomeActivity.class));
        }
        // limits refused for a session taken elsewhere: a tap on the count opens no dialog
        click(R.id.btn_home_fragment_publish);
        assertTrue(waitFor(Activity_ChoicePublishType.class));
        // Changing isLogin on the backend's user stands for a login on another device; the next
        // request from this session is then refused.
        synchronized (backend.state) {
            user.isLogin = "another device";
        }
        click(R.id.btn_choicepublish_eimg);
        assertTrue(waitForText("您的账号已在其他地方登陆"));
        // With the limits refused the field keeps its starting "0", and tapping it changes
        // nothing.
        click(R.id.et_publish_count);
        assertEquals("0", ((TextView) view(R.id.et_publish_count)).getText().toString());
    }

    /**
     * The balance is credited with 20 and the targeted total for 20 viewers shows ￥14.0, so after
     * submitting the balance must read 20 − 14 = 6.0.
     */
    @Test
    public void publishPersonalImageAd() throws Exception {
        User user = newUser("pw");
        backend.state.approvePublisher(user.id);
        backend.state.credit(user.id, 20);
        openForm(user, R.id.btn_choicepublish_pimg);
        click(R.id.tv_publishad_area);
        assertTrue(waitFor(Activity_SelectAddress.class));
        assertTrue(waitForText("安徽省"));
        clickItem("安徽省");
        assertTrue(waitForText("合肥市"));
        clickItem("合肥市");
        host.settle(300);
        click(R.id.btn_sureaddress);
        assertTrue(waitForText("安徽省合肥市"));
        pickAlbumPicture();
        view(R.id.rb_publish_sex_male).performClick();
        click(R.id.tv_publishad_ages);
        clickItem("19-40");
        enterCount(R.id.tv_publish_count, "20");
        assertTrue(waitForText("￥14.0"));

        click(R.id.btn_publish_submit);
        assertTrue(waitForToast("广告发布成功，请等待管理员审核！"));
        assertTrue(waitFor(HomeActivity.class));
        assertEquals(6.0, user.money, 0.001);
        Ad ad = lastAd();
        assertEquals(1, ad.images.size());
        // The city picked in the address screen is stored as its numeric code, not as the
        // displayed name.
        assertEquals(201, ad.city);
        assertEquals(1, ad.sex);
        assertEquals(19, ad.ageMin);
        assertFalse(ad.approved);
    }

    @Test
    public void addressPickerBackBeforeItsListsCome() {
        User user = newUser("pw");
        backend.state.approvePublisher(user.id);
        openForm(user, R.id.btn_choicepublish_pimg);
        // Emptying the shared province cache makes the picker fetch the list, and backend.down
        // makes that fetch fail, so leaving must still work with no list loaded.
        ApplicationUtil.Provinces.clear(); // a first visit: the provinces are not loaded yet
        backend.down = true; // and they cannot be loaded
        try {
            click(R.id.tv_publishad_area);
            assertTrue(waitFor(Activity_SelectAddress.class));
            click(R.id.img_back);
            assertTrue(waitFor(Activity_Publisher_AD_P.class));
        } finally {
            // Restored in finally so that a failed assertion does not leave the backend down for
            // the rest of this test.
            backend.down = false;
        }

        click(R.id.tv_publishad_area);
        assertTrue(waitForText("安徽省"));
        clickItem("安徽省");
        assertTrue(waitForText("合肥市"));
        clickItem("合肥市");
        // Leaving right after the city tap means the county list arrives after the picker is gone;
        // it must not then show up on screen.
        click(R.id.img_back); // before the counties come
        host.settle(300);
        assertFalse(host.screenText().contains("蜀山区"));
        assertTrue(host.screenText().contains("安徽省"));
    }

    /**
     * No count is entered, so the form's defaults apply; the balance falling from 20 to 15 shows
     * that they cost 5.
     */
    @Test
    public void publishPersonalVideoAd() {
        User user = newUser("pw");
        backend.state.approvePublisher(user.id);
        backend.state.credit(user.id, 20);
        openForm(user, R.id.btn_choicepublish_pvideo);
        click(R.id.btn_publish_submit);
        assertTrue(waitFor(DeleInformation.class));
        Ad ad = lastAd();
        assertTrue(waitForText("广告编号：" + ad.id));
        assertEquals(Ad.VIDEO, ad.type);
        assertEquals(15.0, user.money, 0.001);
    }

    @Test
    public void publishEnterpriseImageAd() throws Exception {
        User user = newUser("pw");
        backend.state.approvePublisher(user.id);
        backend.state.credit(user.id, 20);
        openForm(user, R.id.btn_choicepublish_eimg);
        click(R.id.tv_publishad_scope);
        assertTrue(waitFor(Activity_SelectScope.class));
        assertTrue(waitForText("餐饮美食"));
        clickItem("餐饮美食");
        assertTrue(waitForText("快餐小吃"));
        clickItem("快餐小吃");
        host.settle(200);
        click(R.id.btn_surescope);
        assertTrue(waitForText("￥7.0"));
        // An oversized count is not accepted as given: the field ends at "10", and the ￥7.0 total
        // shown after choosing the scope is what the balance later loses, 20 → 13.
        enterCount(R.id.et_publish_count, "99999999999");
        assertEquals("10", ((TextView) view(R.id.et_publish_count)).getText().toString());
        click(R.id.tv_publishad_pictures);
        assertTrue(waitFor(Activity_SelectPicture.class));
        click(R.id.img_upload2);
        clickItem("相机");
        // The camera intent carries EXTRA_OUTPUT; copying a PNG to that path and answering with
        // null data imitates a camera that writes its photo to the given file.
        Intent camera = shadowOf(host.current()).peekNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture("photo.png").toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        answer(Activity.RESULT_OK, null);
        click(R.id.btn_surepic);
        assertTrue(waitForText("已选择图片1张"));

        click(R.id.btn_publish_submit);
        assertTrue(waitForToast("广告发布成功，请等待管理员审核！"));
        assertTrue(waitFor(HomeActivity.class));
        Ad ad = lastAd();
        assertTrue(ad.enterprise);
        assertEquals("12", ad.scopeTwo);
        assertEquals(1, ad.images.size());
        assertEquals(13.0, user.money, 0.001);
    }

    @Test
    public void publishEnterpriseVideoAd() {
        User user = newUser("pw");
        backend.state.approvePublisher(user.id);
        backend.state.credit(user.id, 20);
        openForm(user, R.id.btn_choicepublish_evideo);
        click(R.id.btn_publish_submit);
        assertTrue(waitFor(DeleInformation.class));
        Ad ad = lastAd();
        assertTrue(ad.enterprise);
        assertEquals(Ad.VIDEO, ad.type);
        click(R.id.btn_deleinformation_ok);
        assertTrue(waitFor(HomeActivity.class));
    }

    /**
     * The ad is put straight into the backend and never approved, so tapping it in the audit list
     * only toasts that it is waiting for review.
     */
    @Test
    public void myAdsShowTheirAuditState() {
        User user = newUser("pw");
        myAd(user, "新店开张");
        login(user, "pw");
        openMyInfo();
        click(R.id.mine_ad_shenhe);
        assertTrue(waitFor(MyAdActivity.class));
        assertTrue(waitForText("新店开张"));
        clickItem("新店开张");
        assertTrue(waitForToast(" 正在等待审核"));
    }

    @Test
    public void viewersAndSharersOfMyAd() {
        User user = newUser("pw");
        User other = newUser("pw");
        Ad ad = myAd(user, "新店开张");
        backend.state.approveAd(ad.id);
        login(other, "pw");
        openAd("新店开张");
        assertTrue(waitForText("观看获得0.25元"));
        click(R.id.img_isshare);
        assertTrue(waitForToast("分享获得0.30元"));
        host.current().onBackPressed();
        assertTrue(waitFor(HomeActivity.class));
        openAd("新店开张"); // a repeated view earns nothing
        assertTrue(waitForText("已观看过，不再获得收益"));
        host.current().onBackPressed();
        assertTrue(waitFor(HomeActivity.class));
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(0);
        assertTrue(waitForText("累计收益：0.55"));
        // Fifteen extra visits overflow the screen so the lists must recycle rows; the same Visit
        // object goes into both views and shares, so both lists end with the last user created
        // here.
        User last = null; // more viewers and sharers than the screen holds: rows are recycled
        for (int i = 0; i < 15; i++) {
            Ad.Visit v = new Ad.Visit();
            v.userId = (last = newUser("pw")).id;
            v.date = "2016-05-18";
            v.money = "0.25";
            synchronized (backend.state) {
                ad.views.add(v);
                ad.shares.add(v);
            }
        }

        login(user, "pw");
        openMyInfo();
        click(R.id.mine_trading_currency);
        assertTrue(waitFor(SeeAdRenShuActivity.class));
        assertTrue(waitForText("新店开张"));
        clickItem("新店开张");
        host.settle(200);
        // The dialog that the tap opens decides which list follows: btn_ok opens the viewers,
        // btn_cancel further down opens the sharers.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(waitFor(SeeAdPersonsActivity.class));
        assertTrue(waitForText(other.nickname));
        assertTrue(host.screenText().contains("0.25"));
        showLastRow(last);

        host.current().onBackPressed();
        assertTrue(waitFor(HomeActivity.class));
        click(R.id.mine_trading_currency);
        assertTrue(waitForText("新店开张"));
        clickItem("新店开张");
        host.settle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(waitFor(ShareAdPersonsActivity.class));
        assertTrue(waitForText(other.nickname));
        assertTrue(host.screenText().contains("0.30"));
        showLastRow(last);
    }

    /**
     * Without a picture the upload stops with a prompt and the personal state stays "300"; with a
     * picture but a session taken elsewhere it gets the other-device toast instead.
     */
    @Test
    public void idUploadNeedsAPhoto() throws Exception {
        User user = newUser("pw");
        login(user, "pw");
        click(R.id.btn_home_fragment_publish);
        assertTrue(waitForText("申请个人资质认证"));
        clickItem("申请个人资质认证");
        host.settle(200);
        click(R.id.btn_publisher_register_uppersonid);
        assertTrue(waitForText("请选择要上传的图片"));
        assertEquals("300", user.personalState);

        click(R.id.choose_img);
        clickItem("相册");
        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("id.png"))));
        synchronized (backend.state) { // the account logs in on another device
            user.isLogin = "another device";
        }
        click(R.id.btn_publisher_register_uppersonid);
        assertTrue(waitForToast("该账号已在其他设备上登陆!"));
    }

    /**
     * Entering 20 and then 5 leaves "10" and ￥5.0, so a count under 10 is raised to 10, charged at
     * 0.5 each without targeting.
     */
    @Test
    public void publishChecksRequiredFieldsCountAndBalance() throws Exception {
        User user = newUser("pw");
        backend.state.approvePublisher(user.id);
        openForm(user, R.id.btn_choicepublish_pimg);
        enterCount(R.id.tv_publish_count, "20");
        enterCount(R.id.tv_publish_count, "5");
        assertEquals("10", ((TextView) view(R.id.tv_publish_count)).getText().toString());
        assertEquals("￥5.0", ((TextView) view(R.id.tv_publish_total_price)).getText().toString());
        pickAlbumPicture();
        // Clearing the title alone is enough to trip the required-fields check, since openForm has
        // filled the others and a picture is chosen.
        type(R.id.et_publish_title, "");
        click(R.id.btn_publish_submit);
        assertTrue(waitForText("必选参数（标题、地址、内容、手机、图片）填写不完整！"));

        type(R.id.et_publish_title, "开业大酬宾");
        // The user was never credited, so submitting must end at the insufficient-balance toast
        // and the recharge screen, with the ad count unchanged.
        int ads = backend.state.ads.size();
        click(R.id.btn_publish_submit);
        assertTrue(waitForToast("余额不足"));
        assertTrue(waitFor(Tab1C2Activity.class));
        assertEquals(ads, backend.state.ads.size());
    }

    /** From the app's start, through the qualification gate and the type choice to a filled form. */
    private void openForm(User user, int choice) {
        login(user, "pw");
        click(R.id.btn_home_fragment_publish);
        assertTrue(waitFor(Activity_ChoicePublishType.class));
        click(choice);
        assertTrue(waitForText("￥0.5"));
        type(R.id.et_publish_title, "开业大酬宾");
        type(R.id.et_publish_phone, "13800000000");
        type(R.id.et_publish_address, "长江路1号");
        type(R.id.et_publish_content, "全场八折");
    }

    private void pickAlbumPicture() throws Exception {
        click(R.id.tv_publishad_pictures);
        assertTrue(waitFor(Activity_SelectPicture.class));
        click(R.id.img_upload1);
        clickItem("相册");
        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("ad.png"))));
        click(R.id.btn_surepic);
        assertTrue(waitForText("已选择图片1张"));
    }

    /**
     * Works for both count fields: the tap opens an AlertDialog with an et_input field, and
     * pressing its positive button applies the text, which the form then may correct, as the
     * callers' assertions show.
     */
    private void enterCount(int id, String count) {
        click(id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(count);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(200);
    }

    /** From the home screen, taps the ad's row in the 收红包 tab. */
    private void openAd(String title) {
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(1);
        assertTrue(waitForText(title));
        ArrayList<View> found = new ArrayList<>();
        host.current().getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        assertTrue(waitFor(Activity_AdShowInfo.class));
    }

    /** Scrolls the persons list down as a finger does to its end, where the last person's row shows. */
    private void showLastRow(User last) {
        ListView list = view(R.id.score_list);
        // Five scrolls of half the list's height move it two and a half heights in all, which the
        // callers' row count needs to reach the end and make the adapter bind the last rows.
        for (int i = 0; i < 5; i++) list.scrollListBy(list.getHeight() / 2);
        assertTrue(waitForText(last.nickname));
    }

    private void openMyInfo() {
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(4);
        host.settle(300);
    }

    /**
     * Ids come from nextAdId by post-increment, as in myAd, so nextAdId − 1 is the id handed out
     * last; this assumes the ad created last is the one the test wants.
     */
    private Ad lastAd() {
        synchronized (backend.state) {
            return backend.state.ads.get(backend.state.nextAdId - 1);
        }
    }

    /** An image ad of the user, waiting for the staff's review. */
    private Ad myAd(User user, String title) {
        Ad ad = new Ad();
        synchronized (backend.state) {
            // Takes the id and advances the counter under the same lock that lastAd uses, so the
            // ads map and nextAdId stay in step.
            ad.id = backend.state.nextAdId++;
            ad.userId = user.id;
            ad.type = Ad.IMAGE;
            ad.title = title;
            ad.phone = "13800000000";
            ad.address = "长江路1号";
            ad.content = "全场八折";
            ad.website = "";
            ad.see = "0.25";
            ad.to = "0.30";
            ad.rmb = "5.00";
            ad.publishDate = "2016-05-17 00:00:00";
            ad.images.add("/static/float/home1.png");
            backend.state.ads.put(ad.id, ad);
        }
        return ad;
    }

    /**
     * Writes a fresh 20×20 PNG into the app's cache directory; calling it again with the same name
     * overwrites that file.
     */
    private static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
