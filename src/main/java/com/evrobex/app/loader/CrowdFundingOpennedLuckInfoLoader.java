/*
 * Requests the detail of one opened draw by POSTing to /Crowdfunding/getOpenDetail and passes the
 * outcome along on the default EventBus. A parsed CrowdFundingOpennedLuckInfoResult is posted
 * inside a CrowdFundingOpennedLuckInfoEvent with its code copied into resultcode. A parse failure
 * or a failed request posts a base CrowdFundingEvent with JSON_ERROR or NET_ERROR.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.events.CrowdFundingOpennedLuckInfoEvent;
import com.evrobex.app.model.CrowdFundingOpennedLuckInfoResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingOpennedLuckInfoLoader {
    public static void sendAsync(Context context, RequestParams requestParams) {
        TwitterRestClient.post(context, "/Crowdfunding/getOpenDetail", requestParams,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        try {
                            // Logs the raw body under the tag OPEN_LUCK^ at info level, decoded
                            // with the platform default charset.
                            Log.i("OPEN_LUCK^",new String(bytes));
                            CrowdFundingOpennedLuckInfoResult result = JsonUtil.getObjectMapper().readValue(
                                    bytes, CrowdFundingOpennedLuckInfoResult.class);
                            // resultcode mirrors result.code, so a subscriber can test one field
                            // whichever event type it received.
                            CrowdFundingOpennedLuckInfoEvent crowdFundingEvent = new CrowdFundingOpennedLuckInfoEvent();
                            crowdFundingEvent.resultcode = result.code;
                            crowdFundingEvent.result = result;
                            EventBus.getDefault().post(crowdFundingEvent);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The error event carries no result and no exception, only the
                            // JSON_ERROR code.
                            CrowdFundingEvent event = new CrowdFundingEvent();
                            event.resultcode = AppConfig.JSON_ERROR;
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        // Covers both non-2xx statuses and connection errors, which loopj reports
                        // through onFailure.
                        CrowdFundingEvent event = new CrowdFundingEvent();
                        event.resultcode = AppConfig.NET_ERROR;
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
