/*
 * Posts the caller's parameters to "/Login/login" and delivers the reply as a LoginResultEvent on
 * the default EventBus, never as a return value. A decoded LoginResult goes in result with its
 * code copied to resultcode. When the body cannot be decoded or the request fails, resultcode is
 * AppConfig.JSON_ERROR or AppConfig.NET_ERROR and result is left unset, so subscribers should
 * check resultcode before reading result.
 */
package com.evrobex.app.loader;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.LoginResultEvent;
import com.evrobex.app.model.LoginResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class UserLoginLoader {
    //用户登陆
    public static void sendLoginAsync(Context context, RequestParams params) {
        TwitterRestClient.post(context, "/Login/login",params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
                try {
                    // Only IOException from decoding is caught; in Jackson that covers malformed
                    // JSON and bodies that do not fit LoginResult.
                    LoginResult userResult = JsonUtil.getObjectMapper().readValue(responseBody,LoginResult.class);
                    LoginResultEvent event = new LoginResultEvent();
                    event.resultcode = userResult.code;
                    event.result = userResult;
                    EventBus.getDefault().post(event);
                } catch (IOException e) {
                    e.printStackTrace();
                    LoginResultEvent event = new LoginResultEvent();
                    event.resultcode = AppConfig.JSON_ERROR;
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
                LoginResultEvent event = new LoginResultEvent();
                event.resultcode = AppConfig.NET_ERROR;
                EventBus.getDefault().post(event);
            }
        });
    }
}
