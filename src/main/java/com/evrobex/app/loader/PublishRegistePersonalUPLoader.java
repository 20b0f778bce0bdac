/*
 * Posts the caller's parameters to "/Advertising/upidentity" and reports the outcome as an
 * UpPublishRegisterEvent on the default EventBus. It decodes no model class: it reads only the
 * reply's "code" field and maps it onto a fixed set of string codes, so subscribers compare
 * resultCode against those strings. Success and decode error each end in one post of the same
 * event.
 */
package com.evrobex.app.loader;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.UpPublishRegisterEvent;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class PublishRegistePersonalUPLoader {
    //注册个人信息
    public static void postPersonalRegisterInfo(Context context,RequestParams params) {
        TwitterRestClient.post(context,"/Advertising/upidentity",params,new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
                        // The event is created before the try so the success and decode-error
                        // branches share it, and the single post after the try sends whichever
                        // code was set.
                        UpPublishRegisterEvent event = new UpPublishRegisterEvent();
                        try {
                            // The reply's JSON "code" field is read; digits elsewhere in the body
                            // (an id or a message) do not count.
                            String result = JsonUtil.getObjectMapper().readTree(responseBody).path("code").asText();
                            // A reply without a "code" field does not throw: path yields a missing
                            // node whose text matches none of the listed codes, so such a reply
                            // lands in the final else.
                            if (result != null) {
                                // A numeric code such as 200 and a string "200" both give the text
                                // "200" here, so either form of the reply matches.
                                if (result.equals("200")) {
                                    event.resultCode = "200";
                                } else if (result.equals("10010")) {
                                    event.resultCode = "10010";
                                } else if (result.equals("400")) {
                                    event.resultCode = "400";
                                } else if (result.equals("500")) {
                                    event.resultCode = "500";
                                } else if (result.equals("4010")) {
                                    event.resultCode = "4010";
                                } else {
                                    // A code other than the listed ones is reported as "-1".
                                    event.resultCode = "-1";
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A reply that is no JSON is also reported as "-1" and still posted below.
                            event.resultCode = "-1";
                        }
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
                        UpPublishRegisterEvent event = new UpPublishRegisterEvent();
                        // Network failure sets AppConfig.NET_ERROR; the status code and error are
                        // not passed on.
                        event.resultCode = AppConfig.NET_ERROR;
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
