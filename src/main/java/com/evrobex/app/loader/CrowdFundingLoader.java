/*
 * Loads the crowdfunding product list by POSTing to /Crowdfunding/getProductList and publishes the
 * reply on the default EventBus. Success and both failure paths all post the same
 * CrowdFundingEvent type, so one subscriber method sees every outcome and tells them apart by
 * resultcode.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.model.CrowdFundingResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingLoader {
    /**
     * Returns at once; the outcome arrives later through one of the handler callbacks below.
     */
    public static void sendAsync(Context context, RequestParams requestParams) {
        TwitterRestClient.post(context, "/Crowdfunding/getProductList", requestParams,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        try {
                            Log.i("^&***^",new String(bytes));
                            CrowdFundingResult result = JsonUtil.getObjectMapper().readValue(
                                    bytes, CrowdFundingResult.class);
                            // On success result holds the parsed list; on the error paths below
                            // result is not assigned, so subscribers should check resultcode
                            // first.
                            CrowdFundingEvent crowdFundingEvent = new CrowdFundingEvent();
                            crowdFundingEvent.resultcode = result.code;
                            crowdFundingEvent.result = result;
                            EventBus.getDefault().post(crowdFundingEvent);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // JSON_ERROR marks a reply that arrived but could not be parsed, as
                            // distinct from NET_ERROR below, which marks a request that failed.
                            CrowdFundingEvent event = new CrowdFundingEvent();
                            event.resultcode = AppConfig.JSON_ERROR;
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        CrowdFundingEvent event = new CrowdFundingEvent();
                        event.resultcode = AppConfig.NET_ERROR;
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
