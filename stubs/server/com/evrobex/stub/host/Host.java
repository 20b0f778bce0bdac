/*
 * Part of the stand-in for the Android system that hosts the app under Robolectric: Robolectric
 * records the activities an app starts but does not run them. Host does what the system would:
 * it creates each started activity, hands a finished activity's result back to the one that
 * asked for it, runs the main looper and lets time pass while the app works against the backend
 * stand-in. Like a device, it shows a status bar (24dp), which Robolectric simulates only when
 * asked through its package-private SystemUi.
 */
package com.evrobex.stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();

    /** Starts the app at the given activity, as the launcher does. */
    public static Host launch(Class<? extends Activity> activity) {
        try {
            Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
            Method display = systemUi.getDeclaredMethod("systemUiForDefaultDisplay");
            Method behavior = systemUi.getDeclaredMethod("setStatusBarBehavior", Class.forName(systemUi.getName() + "$StatusBarBehavior"));
            Field standard = systemUi.getDeclaredField("STANDARD_STATUS_BAR");
            display.setAccessible(true);
            behavior.setAccessible(true);
            standard.setAccessible(true);
            behavior.invoke(display.invoke(null), standard.get(null));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        Host host = new Host();
        host.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), activity), null);
        host.settle(200);
        return host;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the app for about ms of its time, following the activities it starts and finishes. */
    public void settle(long ms) {
        until(() -> false, ms);
    }

    /** Runs the app until cond holds or ms of real time have passed; returns whether it holds. */
    public boolean until(Callable<Boolean> cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        try {
            while (true) {
                step();
                if (cond.call()) return true;
                if (System.currentTimeMillis() > end) return false;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Activity top = current();
        if (top == null) return;
        ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        if (next != null) {
            start(next.intent, next.requestCode >= 0 ? next.intent : null);
            return;
        }
        if (top.isFinishing()) {
            finishTop();
            return;
        }
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).destroy();
                requests.remove(i);
            }
        }
    }

    private void start(Intent intent, Intent forResult) {
        Activity below = current();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        if (below != null) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        requests.add(forResult);
    }

    private void finishTop() {
        ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
        Intent request = requests.remove(requests.size() - 1);
        Activity done = c.get();
        ShadowActivity finished = shadowOf(done);
        c.pause().stop().destroy();
        if (stack.isEmpty()) return;
        ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
        if (request != null) {
            shadowOf(below.get()).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
        }
        if (!below.get().isFinishing()) {
            below.restart().start().resume();
        }
    }

    /** The screen turns: the system rebuilds the top activity from its saved state, as for a configuration change. */
    public void recreate() {
        stack.get(stack.size() - 1).recreate();
        settle(100);
    }

    /** The texts of the visible TextViews (buttons and edit fields too) of the current screen. */
    public String screenText() {
        StringBuilder sb = new StringBuilder();
        texts(current().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    public static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) sb.append(t).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), sb);
        }
    }
}
