/*
 * Loads the share list from "/Share/getShareList" with the caller's parameters and delivers the
 * outcome on the default EventBus. A decoded reply is posted as a CrowdFundingOrderShowEvent with
 * the result and its code, and a body that fails to decode is posted as the same event type with
 * AppConfig.JSON_ERROR and no result. A network failure instead goes out as a CrowdFundingEvent
 * with AppConfig.NET_ERROR, so a subscriber needs both types to see every outcome.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.events.CrowdFundingOrderShowEvent;
import com.evrobex.app.model.CrowdFundingShowOrderResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingShowOrderLoader {
    public static void sendAsync(Context context, RequestParams params) {
        TwitterRestClient.post(context, "/Share/getShareList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Log.i("!!!!!", new String(responseBody));
                    CrowdFundingShowOrderResult result = JsonUtil.getObjectMapper().readValue(
                            responseBody, CrowdFundingShowOrderResult.class);
                    CrowdFundingOrderShowEvent event = new CrowdFundingOrderShowEvent();
                    event.resultcode = result.code;
                    event.result = result;
                    EventBus.getDefault().post(event);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A decode failure keeps the success event type, so one subscriber handles
                    // both cases; result stays at its default.
                    CrowdFundingOrderShowEvent event = new CrowdFundingOrderShowEvent();
                    event.resultcode = AppConfig.JSON_ERROR;
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                CrowdFundingEvent event = new CrowdFundingEvent();
                event.resultcode = AppConfig.NET_ERROR;
                EventBus.getDefault().post(event);
            }
        });
    }
}
