/*
 * Queries "/Login/Upidentity" with a GET and reports through a LoginIsPersonalEvent on the default
 * EventBus that holds nothing but a result code. Rather than a model class, the body is decoded
 * into a plain map and only the "code" entry is read. A decode error posts AppConfig.JSON_ERROR
 * and a network error AppConfig.NET_ERROR.
 */
package com.evrobex.app.loader;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.LoginIsPersonalEvent;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Map;

import org.apache.http.Header;

public class LoginIsPersonalLoader {
    //检测用户是否是个人用户
    public static void checkIsPersonal(RequestParams params) {
        TwitterRestClient.get("/Login/Upidentity",params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Map<String,String> maps = JsonUtil.getObjectMapper().readValue(responseBody,Map.class);
                    LoginIsPersonalEvent event = new LoginIsPersonalEvent();
                    // A reply lacking "code" yields null from Map.get, so the event goes out with
                    // a null resultcode and neither error constant.
                    event.resultcode = maps.get("code");
                    EventBus.getDefault().post(event);
                } catch (IOException e) {
                    e.printStackTrace();
                    LoginIsPersonalEvent event = new LoginIsPersonalEvent();
                    event.resultcode = AppConfig.JSON_ERROR;
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
                // No status or error detail is passed on, only NET_ERROR.
                LoginIsPersonalEvent event = new LoginIsPersonalEvent();
                event.resultcode = AppConfig.NET_ERROR;
                EventBus.getDefault().post(event);
            }
        });
    }
}
