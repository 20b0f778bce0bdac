/*
 * Checks a user's state with a GET to "/Login/UpState" and posts a LoginIsEnterpriseEvent on the
 * default EventBus carrying only a result code. The body is read as a generic map rather than a
 * model class, and just its "code" entry is used. Decode failure gives AppConfig.JSON_ERROR and
 * network failure AppConfig.NET_ERROR.
 */
package com.evrobex.app.loader;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.LoginIsEnterpriseEvent;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Map;

import org.apache.http.Header;

public class LoginIsEnterpriseLoader {
    //检测用户是否是企业用户
    public static void checkIsEnterprise(RequestParams params) {
        TwitterRestClient.get("/Login/UpState",params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Map<String,String> maps = JsonUtil.getObjectMapper().readValue(responseBody,Map.class);
                    LoginIsEnterpriseEvent event = new LoginIsEnterpriseEvent();
                    // If the reply has no "code" key, Map.get returns null and the event is posted
                    // with a null resultcode rather than an error code.
                    event.resultcode = maps.get("code");
                    EventBus.getDefault().post(event);
                } catch (IOException e) {
                    e.printStackTrace();
                    LoginIsEnterpriseEvent event = new LoginIsEnterpriseEvent();
                    event.resultcode = AppConfig.JSON_ERROR;
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
                LoginIsEnterpriseEvent event = new LoginIsEnterpriseEvent();
                event.resultcode = AppConfig.NET_ERROR;
                EventBus.getDefault().post(event);
            }
        });
    }
}
