/*
 * Sends the caller's parameters as a POST to /Crowdfunding/getProductOrderUserList and hands the
 * reply to subscribers through the default EventBus. Success posts a CrowdFundingBuyerListEvent
 * holding the server code and the parsed CrowdFundingBuyerListResult. An IOException while
 * parsing, or a failed request, posts a base CrowdFundingEvent marked JSON_ERROR or NET_ERROR.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingBuyerListEvent;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.model.CrowdFundingBuyerListResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingBuyerListLoader {
    public static void sendAsync(Context context, RequestParams requestParams) {
        TwitterRestClient.post(context, "/Crowdfunding/getProductOrderUserList", requestParams,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        try {
                            // Dumps the raw body to logcat at info level before parsing; new
                            // String uses the platform default charset.
                            Log.i("$$$$$$$^",new String(bytes));
                            // Jackson's readValue throws an IOException, its parse and mapping
                            // exceptions included, when the body does not map onto the result
                            // class, and that sends control to the catch below.
                            CrowdFundingBuyerListResult result = JsonUtil.getObjectMapper().readValue(
                                    bytes, CrowdFundingBuyerListResult.class);
                            CrowdFundingBuyerListEvent crowdFundingEvent = new CrowdFundingBuyerListEvent();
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
                        // statusCode, headers and the error body are discarded; only the NET_ERROR
                        // code reaches subscribers.
                        CrowdFundingEvent event = new CrowdFundingEvent();
                        event.resultcode = AppConfig.NET_ERROR;
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
