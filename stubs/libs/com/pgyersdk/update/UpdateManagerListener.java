/*
 * Stand-in for the update-check SDK (com.pgyersdk), which is not rebuilt here: a plain stand-in
 * with only the members the app calls.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Told by {@link PgyUpdateManager#register} whether an update is on offer. */
public abstract class UpdateManagerListener {

    /** @param result the update as JSON: {"versionCode": "...", "downloadURL": "..."} */
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** Reads the JSON handed to onUpdateAvailable; a field it lacks stays null. */
    public static AppBean getAppBeanFromString(String result) {
        AppBean appBean = new AppBean();
        try {
            JSONObject json = new JSONObject(result);
            appBean.setVersionCode(json.optString("versionCode", null));
            appBean.setDownloadURL(json.optString("downloadURL", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appBean;
    }

    /** Opens the download URL in whatever app views it (a browser). */
    public static void startDownloadTask(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
