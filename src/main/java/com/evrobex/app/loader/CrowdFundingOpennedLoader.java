/*
 * Requests already-opened crowdfunding products by POSTing to /Crowdfunding/getHasOpenProduct and
 * publishes the reply on the default EventBus. Success posts a CrowdFundingOpennedEvent with the
 * server code and parsed result. A parse failure or a failed request posts a base
 * CrowdFundingEvent tagged JSON_ERROR or NET_ERROR.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.events.CrowdFundingOpennedEvent;
import com.evrobex.app.model.CrowdFundingOpennedResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingOpennedLoader {
    public static void sendAsync(Context context, RequestParams requestParams) {
        TwitterRestClient.post(context, "/Crowdfunding/getHasOpenProduct", requestParams,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        try {
                            // Writes the full raw body to logcat before parsing, so the body is
                            // still visible when parsing throws.
                            Log.i("^^^*^^", new String(bytes));
                            CrowdFundingOpennedResult result = JsonUtil.getObjectMapper().readValue(
                                    bytes, CrowdFundingOpennedResult.class);
                            // The server's code is copied as received; a reply that parses but
                            // reports an error still arrives as this event, not as a base error
                            // event.
                            CrowdFundingOpennedEvent crowdFundingEvent = new CrowdFundingOpennedEvent();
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
                        // Network failures reuse the base event type, so they reach subscribers of
                        // CrowdFundingEvent rather than this loader's own event.
                        CrowdFundingEvent event = new CrowdFundingEvent();
                        event.resultcode = AppConfig.NET_ERROR;
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
