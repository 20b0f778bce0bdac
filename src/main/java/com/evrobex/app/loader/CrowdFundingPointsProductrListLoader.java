/*
 * Loads the points-product list by POSTing the caller's parameters to /Integral/getProductList and
 * reports the result through the default EventBus. Success posts a
 * CrowdFundingPointsProductListEvent carrying the server code and the parsed
 * CrowdFundingPointsProductListResult. Although the endpoint is under /Integral, failures post the
 * shared crowdfunding CrowdFundingEvent with JSON_ERROR or NET_ERROR.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.events.CrowdFundingPointsProductListEvent;
import com.evrobex.app.model.CrowdFundingPointsProductListResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingPointsProductrListLoader {
    public static void sendAsync(Context context, RequestParams requestParams) {
        TwitterRestClient.post(context, "/Integral/getProductList", requestParams,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        try {
                            // Logs the raw body at info level, decoded with the platform default
                            // charset, before any parsing.
                            Log.i("$$$$$$$^", new String(bytes));
                            // Jackson throws an IOException when the body cannot be mapped, and
                            // the catch below turns that into JSON_ERROR.
                            CrowdFundingPointsProductListResult result = JsonUtil.getObjectMapper().readValue(
                                    bytes, CrowdFundingPointsProductListResult.class);
                            CrowdFundingPointsProductListEvent crowdFundingEvent = new CrowdFundingPointsProductListEvent();
                            crowdFundingEvent.resultcode = result.code;
                            crowdFundingEvent.result = result;
                            EventBus.getDefault().post(crowdFundingEvent);
                        } catch (IOException e) {
                            e.printStackTrace();
                            CrowdFundingEvent event = new CrowdFundingEvent();
                            event.resultcode = AppConfig.JSON_ERROR;
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        // Only resultcode is filled in, so subscribers should test for NET_ERROR
                        // before reading result.
                        CrowdFundingEvent event = new CrowdFundingEvent();
                        event.resultcode = AppConfig.NET_ERROR;
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
