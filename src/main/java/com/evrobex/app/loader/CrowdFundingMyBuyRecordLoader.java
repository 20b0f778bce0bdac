/*
 * Fetches purchase records by POSTing the caller's parameters to /Crowdfunding/getbuylist and
 * publishes the reply on the default EventBus. A parsed reply becomes a
 * CrowdFundingMyBuyRecordEvent with the server code and the full result. A parse error or a failed
 * request instead posts a base CrowdFundingEvent carrying JSON_ERROR or NET_ERROR.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.events.CrowdFundingMyBuyRecordEvent;
import com.evrobex.app.model.CrowdFundingMyBuyRecordResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingMyBuyRecordLoader {
    /**
     * The call returns before any reply, and these posts are not sticky, so a subscriber must be
     * registered before the callback fires or it misses the event.
     */
    public static void sendAsync(Context context, RequestParams requestParams) {
        TwitterRestClient.post(context, "/Crowdfunding/getbuylist", requestParams,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        try {
                            Log.i("$$$$$$$^",new String(bytes));
                            CrowdFundingMyBuyRecordResult result = JsonUtil.getObjectMapper().readValue(
                                    bytes, CrowdFundingMyBuyRecordResult.class);
                            CrowdFundingMyBuyRecordEvent crowdFundingEvent = new CrowdFundingMyBuyRecordEvent();
                            crowdFundingEvent.resultcode = result.code;
                            crowdFundingEvent.result = result;
                            EventBus.getDefault().post(crowdFundingEvent);
                        } catch (IOException e) {
                            // The exception itself goes only to standard error; subscribers
                            // receive just the JSON_ERROR code.
                            e.printStackTrace();
                            CrowdFundingEvent event = new CrowdFundingEvent();
                            event.resultcode = AppConfig.JSON_ERROR;
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        // The failure cause in throwable is not forwarded; every request failure
                        // looks the same to subscribers.
                        CrowdFundingEvent event = new CrowdFundingEvent();
                        event.resultcode = AppConfig.NET_ERROR;
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
