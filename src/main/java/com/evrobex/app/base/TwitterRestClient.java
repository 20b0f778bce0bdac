/*
 * Static helpers that send GET and POST requests through one shared AsyncHttpClient, turning each
 * path into a full address by prefixing AppConfig.BASE_URL. The variants that take a Context pass
 * it to the client with the request.
 */
package com.evrobex.app.base;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.config.AppConfig;

/**
 * 网络请求封装：所有接口路径都相对于 AppConfig.BASE_URL
 */
public class TwitterRestClient {

    /**
     * One client is shared by every caller, so any setting changed on it applies to all requests.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(context, getAbsoluteUrl(url), params, responseHandler);
    }

    public static void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(context, getAbsoluteUrl(url), params, responseHandler);
    }

    /**
     * 不带参数的POST请求
     */
    public static void post(Context context, String url, AsyncHttpResponseHandler responseHandler) {
        // The cast selects the RequestParams overload of post, so the request is sent with no
        // parameters.
        client.post(context, getAbsoluteUrl(url), (RequestParams) null, responseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        // This is plain concatenation with no slash added or removed. For example, a base ending
        // in "/" plus "user/login" gives one well-formed address.
        return AppConfig.BASE_URL + relativeUrl;
    }
}
