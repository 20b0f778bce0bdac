/*
 * The start: plays the part of the Android system that launches the app. Starts the backend
 * stand-in, points the app at it (dianzan.server), launches the launcher activity under
 * Robolectric and lets the app's own flow run, as a first-time user sees it: the guide is paged
 * through and closed, then the app goes where it goes by itself. Prints the screen it rests on and
 * saves screenshots under target/. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.evrobex.stub.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evrobex.app.R;
import com.evrobex.app.activitys.Activity_Guide;
import com.evrobex.app.activitys.Activity_WelcomeShowAndGuide;
import com.evrobex.stub.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        try {
            Host host = Host.launch(Activity_WelcomeShowAndGuide.class);
            if (host.until(() -> host.current() instanceof Activity_Guide, 5000)) {
                show(host, "start-guide");
                ViewPager pages = (ViewPager) host.current().findViewById(R.id.vp_activity_guide);
                pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                host.settle(300);
                host.current().findViewById(R.id.btn_activity_guide_start).performClick();
            }
            // The welcome screen fades in and moves on by itself after 3 s.
            Activity before;
            do {
                before = host.current();
                host.settle(4000);
            } while (host.current() != before);
            show(host, "start");
        } finally {
            backend.stop();
        }
    }

    private static void show(Host host, String name) throws Exception {
        Activity a = host.current();
        System.out.println("== screen: " + a.getClass().getSimpleName());
        System.out.print(host.screenText());
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/" + name + ".png");
    }
}
