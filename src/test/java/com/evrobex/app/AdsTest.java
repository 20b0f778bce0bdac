/*
 * Drives the app's home tab and ad tab as a user would, through login, taps, scrolls and drags,
 * and checks screen text, views and what the web view and video player were given. The tests seed
 * backend.state directly: user scores, and approved ads written under its lock, usually before
 * login so the app's first list request already includes them. The private helpers find the home
 * carousel's pager, the tab strip and the RecyclerView of each ad page, flatten a list's text,
 * play a pull-to-refresh drag with drawn frames, and deliver an orientation change to the current
 * activity.
 */
package com.evrobex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.evrobex.app.activitys.Activity_AdShowInfo;
import com.evrobex.app.activitys.Activity_PublisherRegist;
import com.evrobex.app.activitys.ImgShow;
import com.evrobex.stub.host.Host;
import com.evrobex.stub.server.Ad;
import com.evrobex.stub.server.State;
import com.evrobex.stub.server.User;
import com.srx.widget.PullToLoadView;

import it.neokree.materialtabs.MaterialTabHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;
import java.util.Arrays;

public class AdsTest extends AppTest {

    @Test
    public void homeTabShowsCarouselNewsAndSumsAndOpensPublishing() {
        User user = newUser("pw");
        // The score is set before login so the home screen's first fetch already reports 积分：30.
        backend.state.setScore(user.id, 30);
        login(user, "pw");
        assertTrue(waitForText("公告：看广告、转发广告即可赚取收益和积分"));
        String text = host.screenText();
        assertTrue(text, text.contains("累计收益：0.00") && text.contains("积分：30") && text.contains("签到：0天"));
        // Expects exactly one carousel page from the backend's default data.
        assertEquals(1, carousel().getAdapter().getCount());
        click(R.id.btn_home_fragment_publish);
        assertTrue(waitFor(Activity_PublisherRegist.class));
    }

    @Test
    public void carouselImageOpensItsLinkInWebView() {
        login(newUser("pw"), "pw");
        // The carousel fills only after its data arrives, so the test waits up to 20 s for a child
        // before tapping it.
        assertTrue(host.until(() -> carousel().getChildCount() > 0, 20000));
        assertTrue(carousel().getChildAt(0).performClick());
        assertTrue(waitFor(ImgShow.class));
        WebView web = view(R.id.wv_imgshow);
        // Comparing against backend.state.fileUrl keeps the check independent of the backend's
        // address: the web view must load the full URL built from the image path.
        assertEquals(backend.state.fileUrl("/static/float/home1.png"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void adListsLoadMoreRefreshAndSwitchWithSwipe() {
        // Ten image ads plus one video ad. The last image ad added, 测试广告10, is the newest, so it
        // heads page 0, and the first page holds exactly 10 rows.
        for (int i = 1; i <= 10; i++) addAd(Ad.IMAGE, "测试广告" + i, "/static/ad/ad1.png");
        addAd(Ad.VIDEO, "新视频广告", "/static/video/ad2.mp4");
        login(newUser("pw"), "pw");
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(1);
        // list(0) is null until the pager has laid out page 0, so the null check must come before
        // the count.
        assertTrue(host.until(() -> list(0) != null && list(0).getAdapter().getItemCount() == 10, 20000));
        // Host.texts joins the row's texts with newlines: title, address, then rmb "5", to "0.25"
        // and see "0.25", as addAd sets them.
        assertTrue(rows(0).startsWith("测试广告10\n合肥市\n总金额：5\n分享金额：0.25\n观看金额：0.25\n"));

        // at the end of the list the next page is asked for, until the stand-in answers 17001 (all loaded)
        View spinner = ((ViewGroup) list(0).getParent().getParent()).getChildAt(1);
        // shown holds the count before each scroll. The loop exits on the first scroll that adds
        // no rows, so afterwards shown equals the final total.
        int shown;
        do {
            shown = list(0).getAdapter().getItemCount();
            list(0).scrollBy(0, 100000);
            // A hidden spinner means the page request has finished; settle then gives the adapter
            // time to take the new rows before the count is compared.
            assertTrue(host.until(() -> spinner.getVisibility() == View.GONE, 20000));
            host.settle(300);
        } while (list(0).getAdapter().getItemCount() > shown);
        // If only the first page had ever loaded, shown would still be 10 and this would fail.
        assertTrue(shown > 10);
        // Leaving the end and returning to it once everything is loaded must not start another
        // load, so the spinner stays hidden.
        list(0).scrollBy(0, -300);
        list(0).scrollBy(0, 300);
        assertEquals(View.GONE, spinner.getVisibility());

        // This ad arrives after the list is loaded, so only a refresh can surface it. The list is
        // scrolled to its top because pullDown drags from the top.
        addAd(Ad.IMAGE, "新到的广告", "/static/ad/ad1.png");
        list(0).scrollBy(0, -100000);
        pullDown(list(0));
        assertTrue(host.until(() -> rows(0).startsWith("新到的广告\n"), 20000));
        // A refresh replaces the rows with the first page instead of appending, so the count drops
        // back to 10.
        assertEquals(10, list(0).getAdapter().getItemCount());

        ((ViewPager) view(R.id.vp_video_fragment_content)).setCurrentItem(1);
        // The video ad is the only video, so it heads page 1 with the same amounts as the image
        // ads.
        assertTrue(host.until(() -> rows(1).startsWith("新视频广告\n合肥市\n总金额：5\n"), 20000));
        // Swiping the pager must also move the tab strip's selection.
        assertTrue(tabs().getChildAt(1).isSelected());
        ImageView placeholder = list(1).getChildAt(0).findViewById(R.id.img_adlist_item_show);
        // Video rows show the R.drawable.video_img placeholder, checked through the resource id
        // its drawable was created from.
        assertEquals(R.drawable.video_img, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void imageAdShowsItsDetailsAndBackReturnsToList() {
        // Two media paths give two images, so the detail's image layout must hold exactly 2
        // children.
        addAd(Ad.IMAGE, "两张图的广告", "/static/ad/ad1.png", "/static/float/home1.png");
        login(newUser("pw"), "pw");
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(1);
        assertTrue(host.until(() -> list(0) != null && rows(0).startsWith("两张图的广告\n"), 20000));
        assertTrue(list(0).getChildAt(0).performClick());
        assertTrue(waitFor(Activity_AdShowInfo.class));
        // The content text is the title followed by 的内容, as addAd builds it.
        assertTrue(waitForText("两张图的广告的内容"));
        String text = host.screenText();
        assertTrue(text, text.contains("图片广告") && text.contains("合肥市") && text.contains("13900000009"));
        assertEquals(2, ((LinearLayout) view(R.id.ll_fragment_showimg_images)).getChildCount());
        host.current().onBackPressed();
        assertTrue(waitFor(HomeActivity.class));
    }

    @Test
    public void videoAdPlaysPausesAndTogglesFullScreen() throws Exception {
        addAd(Ad.VIDEO, "可播放的视频广告", "/static/video/ad1.mp4");
        login(newUser("pw"), "pw");
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(1);
        assertTrue(host.until(() -> list(0) != null, 20000));
        assertTrue(tabs().getChildAt(1).performClick());
        assertEquals(1, ((ViewPager) view(R.id.vp_video_fragment_content)).getCurrentItem());
        assertTrue(host.until(() -> list(1) != null && rows(1).startsWith("可播放的视频广告\n"), 20000));
        assertTrue(list(1).getChildAt(0).performClick());
        assertTrue(waitFor(Activity_AdShowInfo.class));
        assertTrue(waitForText("可播放的视频广告的内容"));
        assertTrue(host.screenText().contains("视频广告"));

        // The first tap starts playback: the path the player gets must be the full URL of the ad's
        // video.
        click(R.id.img_playpause);
        VideoView video = view(R.id.Customvideoview);
        assertEquals(backend.state.fileUrl("/static/video/ad1.mp4"), shadowOf(video).getVideoPath());
        // The test calls the prepared listener the app registered, as if the player had become
        // ready, and only then is the video playing.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        click(R.id.img_playpause);
        assertFalse(video.isPlaying());

        // Full screen requests landscape and hides the toolbar.
        click(R.id.img_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.current().getRequestedOrientation());
        assertEquals(View.GONE, view(R.id.toolbar).getVisibility());
        // The requested orientation alone brings no configuration change, so rotate delivers it.
        // The second tap then restores portrait and the toolbar.
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        click(R.id.img_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.current().getRequestedOrientation());
        assertEquals(View.VISIBLE, view(R.id.toolbar).getVisibility());
    }

    @Test
    public void adListOfSessionTakenElsewhereSaysSo() {
        User user = newUser("pw");
        login(user, "pw");
        // The change is made under the same lock addAd uses, so the backend sees the changed
        // isLogin whole. The list requests that follow are answered with the message waited for
        // below.
        synchronized (backend.state) { // the account logs in on another device
            user.isLogin = "another device";
        }
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(1);
        assertTrue(waitForText("该账号已在其他设备上登陆！"));
        // the refused loads end (image and video list answer in either order): the list's refresh spinner stops
        assertTrue(host.until(() -> !((android.support.v4.widget.SwipeRefreshLayout) ((ViewGroup) view(R.id.pullToLoadView)).getChildAt(0)).isRefreshing(), 5000));
    }

    @Test
    public void badAdParameterShowsError() {
        // "{broken" is not valid JSON, so reading the ad from the extras fails as soon as the
        // screen is created.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_AdShowInfo.class)
                .putExtra("type", 1).putExtra("ad", "{broken");
        // setup runs create, start and resume, so the error text is already there. No Host is
        // launched, so the text is read straight from the decor view.
        Activity_AdShowInfo a = Robolectric.buildActivity(Activity_AdShowInfo.class, intent).setup().get();
        StringBuilder sb = new StringBuilder();
        Host.texts(a.getWindow().getDecorView(), sb);
        assertTrue(sb.toString(), sb.toString().contains("参数出现错误，请重试！"));
    }

    private ViewPager carousel() {
        // The pager is the first child of the home image cycle view.
        return (ViewPager) ((ViewGroup) view(R.id.home_fragment_imgcycleview)).getChildAt(0);
    }

    private MaterialTabHost tabs() {
        return view(R.id.materialTabHost);
    }

    /** The list on page i of the ad tab (0 image, 1 video), null before it is made. */
    private RecyclerView list(int page) {
        // Pages are matched by their left edge, page × pager width, because the pager's child
        // order need not follow page order. For example, with a width of 480, page 1 is the child
        // whose left is 480.
        ViewPager pages = view(R.id.vp_video_fragment_content);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View c = pages.getChildAt(i);
            if (c.getLeft() == page * pages.getWidth()) {
                return ((PullToLoadView) c.findViewById(R.id.pullToLoadView)).getRecyclerView();
            }
        }
        return null;
    }

    private String rows(int page) {
        StringBuilder sb = new StringBuilder();
        Host.texts(list(page), sb);
        return sb.toString();
    }

    /** A finger drags the list down from its top and lets go; the screen draws its frames meanwhile. */
    private void pullDown(View list) {
        // Touches go to the list's parent, the layout that turns a downward drag at the top into a
        // refresh.
        View layout = (View) list.getParent();
        // Real view animations let the refresh indicator animate. The finally block turns them off
        // again so later tests keep the default.
        ShadowView.setUseRealViewAnimations(true);
        try {
            long t = SystemClock.uptimeMillis();
            // Down at y 10, then fifteen moves in 40 px steps up to 600, then up at 600 after 700
            // ms: a drag long enough to trigger a refresh.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
            for (int y = 40; y <= 600; y += 40) {
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
            }
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 50, 600, 0));
            View decor = host.current().getWindow().getDecorView();
            Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
            // Before each draw, the decor's attach info gets the current uptime as its drawing
            // time, so animations that run while drawing see time advance from frame to frame.
            Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(decor);
            Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            // Ten frames 50 ms apart: about half a second of the screen drawing onto an offscreen
            // bitmap the size of the decor.
            for (int i = 0; i < 10; i++) {
                host.settle(50);
                drawingTime.setLong(info, SystemClock.uptimeMillis());
                decor.draw(canvas);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    /** The system turns the screen; the ad screen must take the change itself, or it is rebuilt without its ad. */
    private void rotate(int orientation) throws Exception {
        // Reads the configChanges flags from the manifest. Both the orientation and screen-size
        // flags must be set.
        ActivityInfo info = host.current().getPackageManager().getActivityInfo(host.current().getComponentName(), 0);
        int handled = ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE;
        assertEquals("manifest: configChanges of the ad screen", handled, info.configChanges & handled);
        // The current configuration is copied with the new orientation, the resources are updated,
        // and then the activity is told directly, as the system does for an activity that handles
        // the change itself.
        Configuration c = new Configuration(host.current().getResources().getConfiguration());
        c.orientation = orientation;
        host.current().getResources().updateConfiguration(c, host.current().getResources().getDisplayMetrics());
        host.current().onConfigurationChanged(c);
        host.settle(100);
    }

    /** An approved ad with its pictures or video (as the staff approve a published one): the newest in its list. */
    private static void addAd(int type, String title, String... media) {
        synchronized (backend.state) {
            Ad ad = new Ad();
            // The id is taken and incremented under the lock, so each ad gets a new, increasing
            // id.
            ad.id = backend.state.nextAdId++;
            ad.type = type;
            ad.title = title;
            // These fixed values are the ones the row and detail assertions expect.
            ad.phone = "13900000009";
            ad.address = "合肥市";
            ad.content = title + "的内容";
            ad.website = "http://";
            ad.see = "0.25";
            ad.to = "0.25";
            ad.rmb = "5";
            // A publish date of now makes the ad the newest in its list.
            ad.publishDate = State.now();
            if (type == Ad.VIDEO) {
                // A video ad uses only the first path. An image ad keeps every path, each one an
                // image on its detail screen.
                ad.video = media[0];
            } else {
                ad.images.addAll(Arrays.asList(media));
            }
            // Only approved ads appear in the lists.
            ad.approved = true;
            backend.state.ads.put(ad.id, ad);
        }
    }
}
