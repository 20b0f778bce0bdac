package com.evrobex.app;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.evrobex.app.activitys.Activity_Login;
import com.evrobex.app.activitys.Activity_WelcomeShowAndGuide;
import com.evrobex.app.utils.PreferencesUtil;
import com.evrobex.stub.host.Host;
import com.evrobex.stub.server.Backend;
import com.evrobex.stub.server.User;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

/** Starts the backend stand-in once per sandbox (AppConfig reads its address once) and drives the app as a user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;
    private static int users;
    protected Host host;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) backend = Backend.start();
        // Activities of earlier tests stay registered on the default bus: start each test with a new one.
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    protected User newUser(String password) {
        return backend.state.addUser("user" + (++users) + "_" + System.nanoTime() % 100000, password);
    }

    /** Starts the app as the launcher does (guide already seen) and waits for the login screen. */
    protected Host startToLogin() {
        PreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setLoginFrist();
        host = Host.launch(Activity_WelcomeShowAndGuide.class);
        assertTrue(host.until(() -> host.current() instanceof Activity_Login, 10000));
        return host;
    }

    /** From the app's start, logs the user in by typing and tapping; waits for the home screen. */
    protected Host login(User user, String password) {
        startToLogin();
        type(R.id.et_fragment_login_username, user.name);
        type(R.id.et_fragment_login_password, password);
        click(R.id.btn_fragment_login_login);
        assertTrue(host.until(() -> host.current() instanceof HomeActivity, 10000));
        return host;
    }

    protected <T extends View> T view(int id) {
        T v = host.current().findViewById(id);
        if (v == null) throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceName(id));
        return v;
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        host.settle(50);
    }

    protected void click(int id) {
        assertTrue(view(id).performClick());
        host.settle(100);
    }

    protected boolean waitFor(Class<? extends Activity> screen) {
        return host.until(() -> screen.isInstance(host.current()), 10000);
    }

    protected boolean waitForText(String text) {
        return host.until(() -> host.screenText().contains(text), 10000);
    }

    protected boolean waitForToast(String text) {
        return host.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** Taps the row showing text in a list of the current screen (DialogPlus lists too); lets no time pass. */
    protected void clickItem(String text) {
        if (!clickItem(host.current().getWindow().getDecorView(), text)) throw new AssertionError("no row " + text);
    }

    private boolean clickItem(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                StringBuilder sb = new StringBuilder();
                Host.texts(row, sb);
                if (sb.toString().contains(text)) {
                    list.performItemClick(row, i, list.getItemIdAtPosition(i));
                    return true;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickItem(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The system screen (camera, album) the current activity just asked for answers, as the system would. */
    protected Intent answer(int resultCode, Intent data) {
        Intent request = shadowOf(host.current()).getNextStartedActivityForResult().intent;
        shadowOf(host.current()).receiveResult(request, resultCode, data);
        host.settle(100);
        return request;
    }
}
