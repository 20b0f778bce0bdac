/*
 * Sends the given parameters as a POST to /User/uptopphoto through TwitterRestClient and reports
 * the outcome only by posting an UpTopPhotoEvent on the default EventBus. sendAsync returns
 * nothing, so callers must be registered for that event to see the result. A 2xx body is parsed
 * into a CrowdFundingBaseResult whose code and object fill the event, while the failure branches
 * post AppConfig codes and leave result unset.
 */
package com.evrobex.app.loader;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.UpTopPhotoEvent;
import com.evrobex.app.model.CrowdFundingBaseResult;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

public class UserUploadTopPhotoLoader {
	public static void sendAsync(Context context, RequestParams requestParams){
		TwitterRestClient.post(context, "/User/uptopphoto", requestParams, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					Log.i("@@@@@^", new String(responseBody));
					// If the body cannot be parsed, the UpTopPhotoEvent carries "500" and no result.
					CrowdFundingBaseResult result = JsonUtil.getObjectMapper().readValue(responseBody, CrowdFundingBaseResult.class);
					UpTopPhotoEvent event =new  UpTopPhotoEvent();
					event.resultcode = result.code;
					event.result = result;
					EventBus.getDefault().post(event);
					
				} catch (IOException e) {
					e.printStackTrace();
					UpTopPhotoEvent event = new UpTopPhotoEvent();
					event.resultcode = AppConfig.JSON_ERROR;
					EventBus.getDefault().post(event);
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// the body is null when the request never reached the server
				Log.i("@@@@@^", responseBody == null ? "" : new String(responseBody));
				// Non-2xx statuses land here as well as connection failures, and both share
				// NET_ERROR, so subscribers cannot tell them apart.
				UpTopPhotoEvent event = new UpTopPhotoEvent();
				event.resultcode = AppConfig.NET_ERROR;
				EventBus.getDefault().post(event);
			}
		});
	}
}
