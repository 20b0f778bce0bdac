package com.evrobex.app.loader;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.events.UpPublishRegisterEvent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public class PublishRegistePersonalUPLoader {
    //注册个人信息
    public static void postPersonalRegisterInfo(Context context,RequestParams params) {
        TwitterRestClient.post(context,"/Advertising/upidentity",params,new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
                        // Created before the try, so every path below posts exactly one event.
                        UpPublishRegisterEvent event = new UpPublishRegisterEvent();
                        try {
                            // Decoded as UTF-8. The code is then found by substring search, not by
                            // parsing JSON.
                            String result = new String(responseBody,"utf-8");
                            if (result != null) {
                                // Order matters: the first match wins. A body containing "200"
                                // anywhere, even inside another number or text, maps to "200"
                                // before the other codes are checked.
                                if (result.contains("200")) {
                                    event.resultCode = "200";
                                } else if (result.contains("10010")) {
                                    event.resultCode = "10010";
                                } else if (result.contains("400")) {
                                    event.resultCode = "400";
                                } else if (result.contains("500")) {
                                    event.resultCode = "500";
                                } else if (result.contains("4010")) {
                                    event.resultCode = "4010";
                                } else {
                                    // A body matching none of the listed substrings is reported as
                                    // "-1".
                                    event.resultCode = "-1";
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            // A decoding failure is also reported as "-1" and still posted below.
                            event.resultCode = "-1";
                        }
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
                        UpPublishRegisterEvent event = new UpPublishRegisterEvent();
                        // "404" covers any failed request. Note this event uses resultCode, not
                        // resultcode.
                        event.resultCode = "404";
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
