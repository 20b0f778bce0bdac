/*
 * Submits a points-product purchase by POSTing the given parameters to /Integral/addNew and
 * delivers the outcome through the default EventBus. A parsed reply is posted as a
 * CrowdFundingBuyPointsProductEvent carrying both the server code and the whole result. A body
 * that fails to parse posts a plain CrowdFundingEvent with JSON_ERROR, and a failed request posts
 * one with NET_ERROR.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingBuyPointsProductEvent;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.model.CrowdFundingBuyPointsProductResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingBuyPointsProductLoader {
    public static void sendAsync(Context context, RequestParams requestParams) {
        TwitterRestClient.post(context, "/Integral/addNew", requestParams,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        try {
                            // Logs the whole raw body, decoded with the platform default charset,
                            // before parsing, so it appears in the log even when parsing then
                            // fails.
                            Log.i("@@@@@^",new String(bytes));
                            CrowdFundingBuyPointsProductResult result = JsonUtil.getObjectMapper().readValue(
                                    bytes, CrowdFundingBuyPointsProductResult.class);
                            CrowdFundingBuyPointsProductEvent crowdFundingEvent = new CrowdFundingBuyPointsProductEvent();
                            // resultcode copies the server's code so subscribers can branch
                            // without unpacking result.
                            crowdFundingEvent.resultcode = result.code;
                            crowdFundingEvent.result = result;
                            EventBus.getDefault().post(crowdFundingEvent);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Both failure paths post the base CrowdFundingEvent type with only
                            // resultcode assigned; result is never set there.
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
