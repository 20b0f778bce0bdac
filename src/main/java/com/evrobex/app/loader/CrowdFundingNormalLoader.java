/*
 * Requests the normal-mode product list by POSTing to /Crowdfunding/getProdcutsForNormal and
 * reports the result through the default EventBus. A parsed reply is wrapped in a
 * CrowdFundingNormalEvent together with its code. An unparseable body posts a base
 * CrowdFundingEvent with JSON_ERROR, and a failed request posts one with NET_ERROR.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.events.CrowdFundingNormalEvent;
import com.evrobex.app.model.CrowdFundingNormalResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingNormalLoader {
    public static void sendAsync(Context context, RequestParams requestParams) {
        TwitterRestClient.post(context, "/Crowdfunding/getProdcutsForNormal", requestParams,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        try {
                            // Logs the raw body at debug level under the tag Normal, decoded with
                            // the platform default charset.
                            Log.d("Normal",new String(bytes));
                            // An empty body makes Jackson throw an IOException here, so it ends in
                            // the JSON_ERROR path rather than an event with an empty result.
                            CrowdFundingNormalResult result = JsonUtil.getObjectMapper().readValue(
                                    bytes, CrowdFundingNormalResult.class);
                            CrowdFundingNormalEvent crowdFundingEvent = new CrowdFundingNormalEvent();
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
                        // Only resultcode is assigned, so subscribers of this type must not read
                        // result when it equals NET_ERROR.
                        CrowdFundingEvent event = new CrowdFundingEvent();
                        event.resultcode = AppConfig.NET_ERROR;
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
