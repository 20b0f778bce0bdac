/*
 * Stand-in for the update-check SDK (com.pgyersdk), which is not rebuilt here: a plain stand-in
 * with only the members the app calls.
 */
package com.pgyersdk.javabean;

/** The update on offer: its version code and where to download it. */
public class AppBean {

    private String versionCode;
    private String downloadURL;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
