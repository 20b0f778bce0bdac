/*
 * Sends a crowdfunding product purchase as a POST to /Crowdfunding/buyProducts and reports the
 * reply on the default EventBus. The ENTRY argument chooses which event type a parsed reply
 * becomes: 1 posts CrowdFundingCartBuyProductEvent and 0 posts CrowdFundingBuyProductEvent, both
 * carrying the same code and result. Parse and network failures ignore ENTRY and post a base
 * CrowdFundingEvent with JSON_ERROR or NET_ERROR.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingBuyProductEvent;
import com.evrobex.app.events.CrowdFundingCartBuyProductEvent;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.model.CrowdFundingBuyProductResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class CrowdFundingBuyProductLoader {
    /**
     * ENTRY is final so the anonymous handler can still read it when the reply arrives later.
     */
    public static void sendAsync(Context context, RequestParams requestParams, final int ENTRY) {
        TwitterRestClient.post(context, "/Crowdfunding/buyProducts", requestParams,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        try {
                            Log.i("@@@@@^",new String(bytes));
                            // The body is parsed once, before the ENTRY check, so a malformed body
                            // fails the same way for both entry points.
                            final CrowdFundingBuyProductResult result = JsonUtil.getObjectMapper().readValue(
                                    bytes, CrowdFundingBuyProductResult.class);
                            // With any ENTRY other than 0 or 1, the body is still logged and
                            // parsed, but no event is posted at all.
                            if(ENTRY==1){
                                CrowdFundingCartBuyProductEvent event=new CrowdFundingCartBuyProductEvent();
                                event.resultcode=result.code;
                                event.result=result;
                                EventBus.getDefault().post(event);
                            }else if(ENTRY==0){
                                CrowdFundingBuyProductEvent event=new CrowdFundingBuyProductEvent();
                                event.resultcode=result.code;
                                event.result=result;
                                EventBus.getDefault().post(event);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            CrowdFundingEvent event = new CrowdFundingEvent();
                            event.resultcode = AppConfig.JSON_ERROR;
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        // As in the parse-error path, only resultcode is set, so a subscriber
                        // cannot tell which entry point issued the request.
                        CrowdFundingEvent event = new CrowdFundingEvent();
                        event.resultcode = AppConfig.NET_ERROR;
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
