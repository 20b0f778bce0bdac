/*
 * Fetches account money data with a GET to "/User/account_money" and posts a MyAssetsEvent on the
 * default EventBus for each outcome. Success decodes the body into MyAssetsResult and attaches it
 * as the event's result. The error paths attach a freshly built MyAssetsResult instead of leaving
 * result null, so result.code can be read there too.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.MyAssetsEvent;
import com.evrobex.app.model.MyAssetsResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class PayLoader {

    /**
     * Posts MyAssetsEvent, with the code carried inside result; errors set resultcode too and
     * leave the rest of result empty.
     */
    public static void getAsync(Context mcontext,RequestParams params){
        TwitterRestClient.get(mcontext, "/User/account_money",params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Logs the raw reply before decoding, so it is visible even when decoding
                    // throws.
                    Log.i("!@#$",new String(responseBody));
                    MyAssetsResult result = JsonUtil.getObjectMapper().readValue(
                            responseBody, MyAssetsResult.class);
                    MyAssetsEvent event = new MyAssetsEvent();
                    event.result = result;
                    event.result.code = result.code;
                    EventBus.getDefault().post(event);
                } catch (IOException e) {
                    e.printStackTrace();
                    MyAssetsEvent event = new MyAssetsEvent();
                    event.result = new MyAssetsResult();
                    // Assignment runs right to left: the error constant goes into result.code
                    // first, then the same value into resultcode, so both agree.
                    event.resultcode = event.result.code = AppConfig.JSON_ERROR;
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                MyAssetsEvent event = new MyAssetsEvent();
                event.result = new MyAssetsResult();
                // Same pattern as the decode-error path, but with NET_ERROR.
                event.resultcode = event.result.code = AppConfig.NET_ERROR;
                EventBus.getDefault().post(event);
            }
        });
    }

}
