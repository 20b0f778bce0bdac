package com.evrobex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.evrobex.app.activitys.Activity_Guide;
import com.evrobex.app.activitys.Activity_Login;
import com.evrobex.app.activitys.Activity_WelcomeShowAndGuide;
import com.evrobex.app.config.AppConfig;
import com.evrobex.stub.host.Host;
import com.evrobex.stub.server.User;

import org.junit.Test;

public class AccountTest extends AppTest {

    @Test
    public void firstStartShowsGuideThenLogin() {
        host = Host.launch(Activity_WelcomeShowAndGuide.class);
        assertTrue(waitFor(Activity_Guide.class));
        ViewPager pages = view(R.id.vp_activity_guide);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        click(R.id.btn_activity_guide_start);
        assertTrue(waitFor(Activity_Login.class));
    }

    @Test
    public void loginOpensHomeAndWrongPasswordIsRefused() {
        User user = newUser("secret1");
        startToLogin();
        assertFalse(view(R.id.btn_fragment_login_login).isEnabled());
        type(R.id.et_fragment_login_username, user.name);
        type(R.id.et_fragment_login_password, "wrong");
        click(R.id.btn_fragment_login_login);
        host.settle(1500);
        assertTrue(host.current() instanceof Activity_Login);

        type(R.id.et_fragment_login_password, "secret1");
        click(R.id.btn_fragment_login_login);
        assertTrue(waitFor(HomeActivity.class));
        assertEquals(String.valueOf(user.id), AppConfig.SESSION_ID);
    }
}
