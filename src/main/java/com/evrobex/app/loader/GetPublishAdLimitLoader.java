/*
 * Asks "/User/ad_minim" for the ad publishing limit and posts a GetAdPublishLimitEvent on the
 * default EventBus for each of the three outcomes. On success the event's code comes from the
 * decoded GetAdLimitResult and its result from that object's release field, not the whole object.
 * Decode and network failures set code to AppConfig.JSON_ERROR or AppConfig.NET_ERROR and leave
 * result unset.
 */
package com.evrobex.app.loader;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.GetAdPublishLimitEvent;
import com.evrobex.app.model.GetAdLimitResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class GetPublishAdLimitLoader {

    public static void getPublishAdLimit(Context context,RequestParams params) {
        TwitterRestClient.post(context,"/User/ad_minim", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
                        try {
                            GetAdLimitResult resultitem = JsonUtil.getObjectMapper().readValue(responseBody,GetAdLimitResult.class);
                            // Double-brace initialization: each post creates an anonymous subclass
                            // of GetAdPublishLimitEvent whose initializer block fills in the
                            // inherited code and result fields.
                            EventBus.getDefault().post(new GetAdPublishLimitEvent() {{
                                code =  resultitem.code;
                                result = resultitem.release;
                            }});
                        } catch (IOException e) {
                            e.printStackTrace();
                            EventBus.getDefault().post(new GetAdPublishLimitEvent() {{
                                code = AppConfig.JSON_ERROR;
                            }});
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
                        // The status code and error are discarded here.
                        EventBus.getDefault().post(new GetAdPublishLimitEvent() {{
                            code = AppConfig.NET_ERROR;
                        }});
                    }
                });
    }
}
