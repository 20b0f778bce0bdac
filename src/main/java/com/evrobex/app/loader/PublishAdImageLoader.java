/*
 * Sends ad publishing requests. The four public methods only pick the endpoint (personal or
 * enterprise, image or video) and hand off to postImage or postVideo. Those POST the params
 * through TwitterRestClient and report every outcome on the default EventBus instead of returning
 * it, so a subscriber must be registered before the reply arrives.
 */
package com.evrobex.app.loader;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.base.TwitterRestClient;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.PublishImageEvent;
import com.evrobex.app.events.PublishVideoEvent;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.Header;

/**
 * 发布广告：个人/企业的图片广告（带图片文件）和视频广告
 */
public class PublishAdImageLoader {
    //个人发布图片广告
    public static void postPublishImageInfo(Context context, RequestParams params) {
        postImage(context, AppConfig.PUBLISH_P_AD_IMG, params);
    }

    //企业发布图片广告
    public static void postPublishEImageInfo(Context context, RequestParams params) {
        postImage(context, AppConfig.PUBLISH_E_AD_IMG, params);
    }

    //个人发布视频广告
    public static void postPublishVideoInfo(Context context, RequestParams params) {
        postVideo(context, AppConfig.PUBLISH_P_AD_VIDEO, params);
    }

    //企业发布视频广告
    public static void postPublishEVideoInfo(Context context, RequestParams params) {
        postVideo(context, AppConfig.PUBLISH_E_AD_VIDEO, params);
    }

    /**
     * Each outcome posts exactly one PublishImageEvent: the parsed body on success, code
     * JSON_ERROR when the body cannot be parsed, and code NET_ERROR on failure.
     */
    private static void postImage(Context context, String url, RequestParams params) {
        TwitterRestClient.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                PublishImageEvent event;
                try {
                    // The whole event, code included, comes from the response body, so its code is
                    // whatever the server sent.
                    event = JsonUtil.getObjectMapper().readValue(responseBody, PublishImageEvent.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A fresh event replaces the failed parse so subscribers still get a reply,
                    // marked by its code.
                    event = new PublishImageEvent();
                    event.code = AppConfig.JSON_ERROR;
                }
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                PublishImageEvent event = new PublishImageEvent();
                // statusCode and the body are not passed on; subscribers see only NET_ERROR.
                event.code = AppConfig.NET_ERROR;
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Mirrors postImage with PublishVideoEvent, so image and video subscribers receive their own
     * event types.
     */
    private static void postVideo(Context context, String url, RequestParams params) {
        TwitterRestClient.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                PublishVideoEvent event;
                try {
                    // The reply carries the new ad's ad_id beside its code.
                    event = JsonUtil.getObjectMapper().readValue(responseBody, PublishVideoEvent.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    event = new PublishVideoEvent();
                    event.code = AppConfig.JSON_ERROR;
                }
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // As with images, a failed request yields NET_ERROR with no other fields set here.
                PublishVideoEvent event = new PublishVideoEvent();
                event.code = AppConfig.NET_ERROR;
                EventBus.getDefault().post(event);
            }
        });
    }
}
