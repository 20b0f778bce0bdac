/*
 * Stand-in for the update-check SDK (com.pgyersdk), which is not rebuilt here: a plain stand-in
 * with only the members the app calls. It contacts no server: it reports no update unless a test
 * has handed it one through setUpdateForTest.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

    private static String sUpdate;

    /**
     * Hands over the update that the next register calls report (the JSON that
     * UpdateManagerListener.getAppBeanFromString reads); null means no update.
     */
    public static void setUpdateForTest(String update) {
        sUpdate = update;
    }

    /** Checks for an update and tells the listener on the main thread, as an answer would come. */
    public static void register(Activity activity, final UpdateManagerListener listener) {
        final String update = sUpdate;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (update != null) {
                    listener.onUpdateAvailable(update);
                } else {
                    listener.onNoUpdateAvailable();
                }
            }
        });
    }
}
