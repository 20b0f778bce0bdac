/*
 * Loads the home advertising list with a GET to "/Advertising/loadAdvertis" and answers with a
 * HomeAdInfoResultEvent on the default EventBus. Success carries the decoded AdListInfo and its
 * code; decode failure sets AppConfig.JSON_ERROR and network failure AppConfig.NET_ERROR, both
 * without a result.
 */
package com.evrobex.app.loader;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.HomeAdInfoResultEvent;
import com.evrobex.app.model.AdListInfo;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class HomeAdInfoListLoader {

	/**
	 * type is not added to the request; it is copied into the event on all three paths, so a
	 * subscriber can tell which request a reply belongs to when several are in flight.
	 */
	public static void getAdInfoListAsync(RequestParams params, final int type) {
		TwitterRestClient.get("/Advertising/loadAdvertis", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							AdListInfo result = JsonUtil.getObjectMapper()
									.readValue(responseBody, AdListInfo.class);
							HomeAdInfoResultEvent event = new HomeAdInfoResultEvent();
							event.result = result;
							event.resultcode = result.code;
							event.type = type;
							EventBus.getDefault().post(event);
						} catch (IOException e) {
							e.printStackTrace();
							HomeAdInfoResultEvent event = new HomeAdInfoResultEvent();
							event.resultcode = AppConfig.JSON_ERROR;
							event.type = type;
							EventBus.getDefault().post(event);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						HomeAdInfoResultEvent event = new HomeAdInfoResultEvent();
						event.resultcode = AppConfig.NET_ERROR;
						event.type = type;
						EventBus.getDefault().post(event);
					}
				});
	}

}
