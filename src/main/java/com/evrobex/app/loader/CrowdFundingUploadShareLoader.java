/*
 * Submits a new share by posting the caller's parameters to "/Share/addNewShare" and reports back
 * only through the default EventBus. The reply is decoded into CrowdFundingBaseResult and posted
 * as a CrowdFundingBaseEvent with the result and its code. If decoding throws, or the request
 * fails, a CrowdFundingEvent goes out instead with AppConfig.JSON_ERROR or AppConfig.NET_ERROR and
 * no result.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingBaseEvent;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.model.CrowdFundingBaseResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingUploadShareLoader {
    public static void sendAsync(Context context, RequestParams params) {
        TwitterRestClient.post(context, "/Share/addNewShare", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is logged raw ahead of decoding, so the server's exact reply is
                    // visible even when decoding throws.
                    Log.i("^&***^", new String(responseBody));
                    CrowdFundingBaseResult result = JsonUtil.getObjectMapper().readValue(
                            responseBody, CrowdFundingBaseResult.class);
                    CrowdFundingBaseEvent event = new CrowdFundingBaseEvent();
                    // Only the code is copied out to the event; the rest of the reply stays
                    // reachable through result.
                    event.resultcode = result.code;
                    event.result = result;
                    EventBus.getDefault().post(event);
                } catch (IOException e) {
                    e.printStackTrace();
                    CrowdFundingEvent event = new CrowdFundingEvent();
                    event.resultcode = AppConfig.JSON_ERROR;
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                CrowdFundingEvent event = new CrowdFundingEvent();
                event.resultcode = AppConfig.NET_ERROR;
                EventBus.getDefault().post(event);
            }
        });
    }
}
