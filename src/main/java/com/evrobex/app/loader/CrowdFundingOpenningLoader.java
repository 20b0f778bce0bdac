/*
 * Requests the products currently being opened by POSTing to /Crowdfunding/getOpenProduct and
 * publishes the reply on the default EventBus. A parsed reply becomes a CrowdFundingOpenningEvent
 * holding the code and the result. Parse and network failures both post a base CrowdFundingEvent,
 * distinguished only by JSON_ERROR or NET_ERROR.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.events.CrowdFundingOpenningEvent;
import com.evrobex.app.model.CrowdFundingOpenningResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingOpenningLoader {
    public static void sendAsync(Context context, RequestParams requestParams) {
        TwitterRestClient.post(context, "/Crowdfunding/getOpenProduct", requestParams,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        try {
                            // Logs the unparsed body at info level first, so malformed replies can
                            // be inspected in logcat.
                            Log.i("^^^^^^^^^^^^",new String(bytes));
                            CrowdFundingOpenningResult result = JsonUtil.getObjectMapper().readValue(
                                    bytes, CrowdFundingOpenningResult.class);
                            // The event is built only after readValue succeeds, so it always
                            // carries a non-null result.
                            CrowdFundingOpenningEvent crowdFundingEvent = new CrowdFundingOpenningEvent();
                            crowdFundingEvent.resultcode = result.code;
                            crowdFundingEvent.result = result;
                            EventBus.getDefault().post(crowdFundingEvent);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The stack trace is printed first, then one JSON_ERROR event is
                            // posted; no retry is attempted.
                            CrowdFundingEvent event = new CrowdFundingEvent();
                            event.resultcode = AppConfig.JSON_ERROR;
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        // statusCode and the error body are dropped, so only the NET_ERROR code
                        // reaches subscribers.
                        CrowdFundingEvent event = new CrowdFundingEvent();
                        event.resultcode = AppConfig.NET_ERROR;
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
