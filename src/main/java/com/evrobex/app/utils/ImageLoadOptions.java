/*
 * Supplies two shared option sets for image loading, built on first use and reused. One caches in
 * memory and on disk for network images, and the other does no caching for local files. Both
 * honour EXIF orientation and decode to RGB_565, which takes two bytes per pixel and has no alpha.
 */
package com.evrobex.app.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载选项
 */
public class ImageLoadOptions {

    private static DisplayImageOptions mOptions;
    private static DisplayImageOptions mLocalOptions;

    /**
     * 网络图片：内存与磁盘都缓存
     */
    public static DisplayImageOptions getOptions() {
        // Built once and kept in a static field, so every caller gets the same object.
        if (mOptions == null) {
            mOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return mOptions;
    }

    /**
     * 本地图片：同一路径的文件会被新图片覆盖，所以不缓存
     */
    public static DisplayImageOptions getLocalOptions() {
        if (mLocalOptions == null) {
            mLocalOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return mLocalOptions;
    }
}
