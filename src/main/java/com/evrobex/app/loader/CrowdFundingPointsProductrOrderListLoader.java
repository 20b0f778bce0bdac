/*
 * Loads the points-product order history by POSTing to /Integral/getProductOrderList and publishes
 * the reply on the default EventBus. A parsed CrowdFundingPointsProductHistoryListResult is
 * wrapped in a CrowdFundingPointsProductHistoryListEvent with its code copied to resultcode. An
 * unparseable body posts a base CrowdFundingEvent with JSON_ERROR, and a failed request posts one
 * with NET_ERROR.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.events.CrowdFundingPointsProductHistoryListEvent;
import com.evrobex.app.model.CrowdFundingPointsProductHistoryListResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingPointsProductrOrderListLoader {
    /**
     * Returns immediately; posts are not sticky, so a subscriber has to be registered before the
     * reply arrives or it will not see the event.
     */
    public static void sendAsync(Context context, RequestParams requestParams) {
        TwitterRestClient.post(context, "/Integral/getProductOrderList", requestParams,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        try {
                            Log.i("$$$$$$$^", new String(bytes));
                            CrowdFundingPointsProductHistoryListResult result = JsonUtil.getObjectMapper().readValue(
                                    bytes, CrowdFundingPointsProductHistoryListResult.class);
                            // The server code is passed through unchanged, so an error reported
                            // inside a well-formed reply still arrives as this event.
                            CrowdFundingPointsProductHistoryListEvent crowdFundingEvent = new CrowdFundingPointsProductHistoryListEvent();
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
                        // Network failures use the base event type and leave result unassigned, so
                        // they reach subscribers of CrowdFundingEvent.
                        CrowdFundingEvent event = new CrowdFundingEvent();
                        event.resultcode = AppConfig.NET_ERROR;
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
