/*
 * Requests a product's points detail by posting the caller's parameters to
 * "/Integral/productDetailByUser" and answers asynchronously on the default EventBus. Success
 * decodes the body into CrowdFundingProductPointsDetailResult and posts a
 * CrowdFundingPointsProductDetailEvent holding it and its code. A parse failure and a network
 * failure both post a bare CrowdFundingEvent instead, tagged AppConfig.JSON_ERROR or
 * AppConfig.NET_ERROR, so a subscriber to the detail event alone does not receive them.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.events.CrowdFundingPointsProductDetailEvent;
import com.evrobex.app.model.CrowdFundingProductPointsDetailResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingProductPointsDetailLoader {
    public static void sendAsync(Context context, RequestParams params) {
        TwitterRestClient.post(context, "/Integral/productDetailByUser", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Logged raw before decoding, so a malformed reply still shows up in the log.
                    Log.i("^@@@@", new String(responseBody));
                    CrowdFundingProductPointsDetailResult result = JsonUtil.getObjectMapper().readValue(
                            responseBody, CrowdFundingProductPointsDetailResult.class);
                    CrowdFundingPointsProductDetailEvent event = new CrowdFundingPointsProductDetailEvent();
                    event.resultcode = result.code;
                    event.result = result;
                    EventBus.getDefault().post(event);
                } catch (IOException e) {
                    e.printStackTrace();
                    CrowdFundingEvent event = new CrowdFundingEvent();
                    event.resultcode = AppConfig.JSON_ERROR;
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                // The status code, headers, body and error are dropped; only NET_ERROR reaches
                // subscribers.
                CrowdFundingEvent event = new CrowdFundingEvent();
                event.resultcode = AppConfig.NET_ERROR;
                EventBus.getDefault().post(event);
            }
        });
    }
}
