/*
 * Requests one level of the enterprise business scope over GET and posts a LoadScopeEvent on the
 * default EventBus, stamped with the requested level on success, parse failure and network failure
 * alike.
 */
package com.evrobex.app.loader;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;
import com.evrobex.app.events.LoadScopeEvent;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

/**
 * Loads one level of the enterprise business scope and reports it as a LoadScopeEvent whose level
 * echoes the requested one. Both levels answer under enterprise_one.
 */
public class ScopeLoader {
    public static void getScopeInfoAsync(RequestParams requestParams, final int level) {
        // 1 = 一级经营范围, 2 = 二级经营范围
        String url = level == Constants.SCOPE_ONE ? "/Login/enterprise_one" : "/Login/enterprise_two";
        TwitterRestClient.get(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                LoadScopeEvent event;
                try {
                    event = JsonUtil.getObjectMapper().readValue(bytes, LoadScopeEvent.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    event = new LoadScopeEvent();
                    event.code = AppConfig.JSON_ERROR;
                }
                // level is set after parsing, so it reflects the request even if the body carries
                // its own level.
                event.level = level;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                LoadScopeEvent event = new LoadScopeEvent();
                // Network failure keeps the level too, so a subscriber can tell which list failed.
                event.code = AppConfig.NET_ERROR;
                event.level = level;
                EventBus.getDefault().post(event);
            }
        });
    }
}
