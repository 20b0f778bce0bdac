/*
 * Fetches CycleImageNotify data with a GET to "/Advertising/led_roll" and reports it as a
 * HomeCycleImageNotifyEvent on the default EventBus. Every outcome produces the same event type.
 * Success fills result with the decoded object and resultcode with its code, while a decode error
 * or a network error sets resultcode to AppConfig.JSON_ERROR or AppConfig.NET_ERROR and leaves
 * result unset.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.HomeCycleImageNotifyEvent;
import com.evrobex.app.model.CycleImageNotify;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class HomeCycleImageLoader {

    public static void getCycleImageAsync(Context context,RequestParams params) {
        TwitterRestClient.get("/Advertising/led_roll",params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Logged at debug level before decoding, so the raw reply is visible even if
                    // decoding fails.
                    Log.d("^^^^^^^^^^^", new String(responseBody));
                    CycleImageNotify result = JsonUtil.getObjectMapper().readValue(responseBody, CycleImageNotify.class);
                    HomeCycleImageNotifyEvent event = new HomeCycleImageNotifyEvent();
                    event.result = result;
                    event.resultcode = result.code;
                    EventBus.getDefault().post(event);
                } catch (IOException e) {
                    e.printStackTrace();
                    HomeCycleImageNotifyEvent event = new HomeCycleImageNotifyEvent();
                    event.resultcode = AppConfig.JSON_ERROR;
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
                // Status code, headers and error are dropped; subscribers learn only that the
                // request failed.
                HomeCycleImageNotifyEvent event = new HomeCycleImageNotifyEvent();
                event.resultcode = AppConfig.NET_ERROR;
                EventBus.getDefault().post(event);
            }
        });
    }
}
