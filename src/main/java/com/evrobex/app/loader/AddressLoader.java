/*
 * Fetches one level of the address hierarchy (province, city or district) from the server and
 * reports the outcome by posting a LoadAreaEvent on the default EventBus instead of returning it.
 * getAddressInfoAsync picks the endpoint through getUrl and sends a GET through TwitterRestClient.
 * Each outcome (unknown level, parsed reply, unparseable body, failed request) posts exactly one
 * event whose type echoes the requested level.
 */
package com.evrobex.app.loader;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.LoadAreaEvent;
import com.evrobex.app.model.AreaInfo;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class AddressLoader {
    public static void getAddressInfoAsync(RequestParams requestParams, final int area) {
        String url = getUrl(area);
        // An unknown level never reaches the network; the 0404 code is posted at once.
        if (url == null) {
            EventBus.getDefault().post(new LoadAreaEvent() {
                {
                    code = "0404";
                    type = area;
                }
            });
        } else {
            TwitterRestClient.get(url, requestParams, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    try {
                        // Must be final so the anonymous event's initializer below can read it.
                        final AreaInfo result = JsonUtil.getObjectMapper().readValue(bytes, AreaInfo.class);
                        EventBus.getDefault().post(new LoadAreaEvent() {
                            {
                                code = result.code;
                                // All three levels share one event class, so type lets a
                                // subscriber tell which list arrived.
                                type = area;
                                // getArea receives the same level number, so a request for level 2
                                // is answered with the cities taken from the parsed reply.
                                areas = result.getArea(area);
                            }
                        });
                    } catch (IOException e) {
                        EventBus.getDefault().post(new LoadAreaEvent(){
                            {
                                code = AppConfig.JSON_ERROR;
                                type = area;
                            }
                        });
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    // loopj calls onFailure for non-2xx statuses as well as connection errors, and
                    // both end up as NET_ERROR with no areas.
                    EventBus.getDefault().post(new LoadAreaEvent() {
                        {
                            code = AppConfig.NET_ERROR;
                            type = area;
                        }
                    });
                }
            });
        }
    }

    // 1 = province, 2 = city, 3 = district
    private static String getUrl(int area) {
        if (area == 1) {
            return "/Login/province";
        } else if (area == 2) {
            return "/Login/city";
        } else if (area == 3) {
            return "/Login/district";
        } else {
            return null;
        }
    }
}
