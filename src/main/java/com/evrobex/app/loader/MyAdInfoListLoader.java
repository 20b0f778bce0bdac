/*
 * Loads an advertising list by posting the caller's parameters to "/User/MyADvertising" and hands
 * the outcome to the default EventBus as a MyAdInfoResultEvent. Success fills the event with the
 * decoded MyAdListInfo and its code. A decode failure is tagged AppConfig.JSON_ERROR and a network
 * failure AppConfig.NET_ERROR, so subscribers tell the cases apart by resultcode alone.
 */
package com.evrobex.app.loader;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.MyAdInfoResultEvent;
import com.evrobex.app.model.MyAdListInfo;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class MyAdInfoListLoader {

	/**
	 * Posts MyAdInfoResultEvent; the error paths leave its result null.
	 */
	public static void getHomeUserAdListAsync(Context context,RequestParams params) {
		TwitterRestClient.post(context,"/User/MyADvertising",params,new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
						try {
							MyAdListInfo result = JsonUtil.getObjectMapper().readValue(responseBody,MyAdListInfo.class);
							MyAdInfoResultEvent event = new MyAdInfoResultEvent();
							event.result = result;
							event.resultcode = result.code;
							EventBus.getDefault().post(event);
						} catch (IOException e) {
							e.printStackTrace();
							MyAdInfoResultEvent event = new MyAdInfoResultEvent();
							// Setting result to null only makes the field's default explicit; the
							// network path below relies on the same default without this line.
							event.result = null;
							event.resultcode = AppConfig.JSON_ERROR;
							EventBus.getDefault().post(event);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
						MyAdInfoResultEvent event = new MyAdInfoResultEvent();
						event.resultcode = AppConfig.NET_ERROR;
						EventBus.getDefault().post(event);
					}
				});
	}

}
