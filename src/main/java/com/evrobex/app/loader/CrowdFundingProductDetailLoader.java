/*
 * Fetches one crowdfunding product's detail by posting the caller's parameters to
 * "/Crowdfunding/getProductDetail" and reports the outcome only through the default EventBus,
 * never through a return value. A parsed reply goes out as a CrowdFundingProductDetailEvent
 * carrying the whole result and its code. A body that fails to parse, or a network failure, goes
 * out as a plain CrowdFundingEvent whose resultcode is AppConfig.JSON_ERROR or
 * AppConfig.NET_ERROR, so subscribers must listen for both types.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.events.CrowdFundingProductDetailEvent;
import com.evrobex.app.model.CrowdFundingProductDetailResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingProductDetailLoader {
    public static void sendAsync(Context context, RequestParams  params) {
        TwitterRestClient.post(context,"/Crowdfunding/getProductDetail", params ,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The raw body is logged before parsing, so it appears in the log even when
                    // parsing then fails.
                    Log.i("^@@@@",new String(responseBody));
                    CrowdFundingProductDetailResult result = JsonUtil.getObjectMapper().readValue(
                            responseBody, CrowdFundingProductDetailResult.class);
                    CrowdFundingProductDetailEvent event = new CrowdFundingProductDetailEvent();
                    event.resultcode = result.code;
                    event.result = result;
                    EventBus.getDefault().post(event);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The error event is a different class from the success event, so it carries
                    // no result.
                    CrowdFundingEvent event = new CrowdFundingEvent();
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
