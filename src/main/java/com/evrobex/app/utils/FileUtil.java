/*
 * Builds fixed file paths for photo handling, reaching the app's storage through
 * ApplicationUtil.getAppContext. Camera output goes in the app's external files directory, and
 * compressed images for upload go in an upload folder under internal files. The slot overloads
 * give each image its own name so several can be held at once. getRealFilePath turns a file Uri or
 * a media content Uri into a filesystem path. Directories are created on demand when a path is
 * built.
 */
package com.evrobex.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 图片文件路径：相机临时文件放在应用的外部存储目录，压缩后待上传的文件放在应用的内部存储目录
 */
public class FileUtil {

    private static final String CAMERA_TEMP_NAME = "camera_temp";
    private static final String UPLOAD_DIR = "upload";
    private static final String UPLOAD_NAME = "upload";

    /**
     * 相机拍照的临时文件路径，没有外部存储（SD卡）时返回null
     */
    public static String getCameraTempPath() {
        File dir = getCameraDir();
        if (dir == null)
            return null;
        return new File(dir, CAMERA_TEMP_NAME + ".jpg").getAbsolutePath();
    }

    /**
     * 第slot张图片拍照的临时文件路径，没有外部存储（SD卡）时返回null
     */
    public static String getCameraTempPath(int slot) {
        File dir = getCameraDir();
        if (dir == null)
            return null;
        // Slot 2 gives camera_temp_2.jpg. A slot always maps to the same file, so a new photo in
        // that slot overwrites the old one.
        return new File(dir, CAMERA_TEMP_NAME + "_" + slot + ".jpg").getAbsolutePath();
    }

    /**
     * 压缩后待上传的图片路径
     */
    public static String getUploadPath() {
        return new File(getUploadDir(), UPLOAD_NAME + ".jpg").getAbsolutePath();
    }

    /**
     * 第slot张压缩后待上传的图片路径
     */
    public static String getUploadPath(int slot) {
        // Slot 3 gives upload_3.jpg inside the upload folder under internal files.
        return new File(getUploadDir(), UPLOAD_NAME + "_" + slot + ".jpg").getAbsolutePath();
    }

    /**
     * 将Uri（file或content）转为文件的真实路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null)
            return null;
        String scheme = uri.getScheme();
        String data = null;
        // A Uri with no scheme is treated like a file Uri, and its path is used directly.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content Uris are resolved through the media DATA column. Other schemes, an empty
            // cursor or a missing column all leave the result null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    private static File getCameraDir() {
        Context context = ApplicationUtil.getAppContext();
        if (context == null)
            return null;
        // This is null when external storage is unavailable, and both camera path methods then
        // return null.
        File dir = context.getExternalFilesDir(null);
        if (dir == null)
            return null;
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    private static File getUploadDir() {
        File dir = new File(ApplicationUtil.getAppContext().getFilesDir(), UPLOAD_DIR);
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }
}
