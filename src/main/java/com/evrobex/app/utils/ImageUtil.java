/*
 * Prepares photos for upload by decoding them from a path at reduced size, optionally cropping to
 * a centred square, and writing JPEG. Both compress methods go through decodeSampled, which
 * subsamples by powers of two and then scales to an exact maximum edge. Output goes through
 * saveBitmap, which creates the parent folder and writes the file. Each step recycles intermediate
 * bitmaps once it no longer needs them.
 */
package com.evrobex.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩、裁剪与保存
 */
public class ImageUtil {

    /** 压缩后图片的最长边 */
    private static final int MAX_EDGE = 1280;
    /** 头像裁剪后的边长 */
    private static final int CROP_EDGE = 300;
    /**
     * JPEG quality on a 0 to 100 scale for compressed output; BmpToFile uses 100 instead.
     */
    private static final int QUALITY = 80;

    /**
     * 压缩图片：按比例缩小到最长边不超过1280像素，以JPEG保存到dst
     */
    public static void compressFile(String src, String dst) {
        Bitmap bitmap = decodeSampled(src, MAX_EDGE);
        // If the source is missing or cannot be decoded, nothing is written and dst is left
        // unchanged.
        if (bitmap == null)
            return;
        saveBitmap(bitmap, new File(dst), QUALITY);
        bitmap.recycle();
    }

    /**
     * 压缩并从中心裁剪为正方形（头像），以JPEG保存到dst
     */
    public static void compressCropFile(String src, String dst) {
        // Decoding to at most 600 px first keeps the crop input small while leaving it larger than
        // the 300 px result.
        Bitmap bitmap = decodeSampled(src, CROP_EDGE * 2);
        if (bitmap == null)
            return;
        Bitmap square = centerSquareScaleBitmap(bitmap, CROP_EDGE);
        saveBitmap(square, new File(dst), QUALITY);
        // centerSquareScaleBitmap may hand back the input bitmap itself, so this check avoids
        // recycling it twice.
        if (square != bitmap)
            square.recycle();
        bitmap.recycle();
    }

    /**
     * 缩放到短边为edgeLength后从中心截取边长为edgeLength的正方形；图片比edgeLength小时原样返回
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        if (bitmap == null || edgeLength <= 0)
            return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // An image with either side at or below edgeLength is returned unscaled and may not be
        // square, e.g. 600x250 with edge 300 comes back as 600x250.
        if (width <= edgeLength || height <= edgeLength)
            return bitmap;
        // Scales so the short side equals edgeLength, e.g. 800x600 with edge 300 gives longerEdge
        // 400 and a scaled size of 400x300.
        int longerEdge = edgeLength * Math.max(width, height) / Math.min(width, height);
        int scaledWidth = width > height ? longerEdge : edgeLength;
        int scaledHeight = width > height ? edgeLength : longerEdge;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        // The offsets centre the crop window, e.g. for 400x300, x is 50 and y is 0, selecting the
        // middle 300x300.
        int x = (scaledWidth - edgeLength) / 2;
        int y = (scaledHeight - edgeLength) / 2;
        Bitmap result = Bitmap.createBitmap(scaled, x, y, edgeLength, edgeLength);
        // Frees the temporary scaled copy unless it is the returned result or the caller's own
        // bitmap.
        if (scaled != result && scaled != bitmap)
            scaled.recycle();
        return result;
    }

    /**
     * 把图片以JPEG保存到file，返回该文件
     */
    public static File BmpToFile(Bitmap bitmap, File file) {
        saveBitmap(bitmap, file, 100);
        return file;
    }

    /**
     * 读取Uri对应的图片
     */
    public static Bitmap uriToBitmap(Context context, Uri uri) throws IOException {
        // Reads the full-size image through the content resolver, and read errors are thrown to
        // the caller.
        return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
    }

    /**
     * 先按2的幂采样读取，再缩放到最长边不超过maxEdge
     */
    private static Bitmap decodeSampled(String path, int maxEdge) {
        if (path == null || !new File(path).exists())
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample while halving again would still leave at least maxEdge, e.g. 4000 px
        // with maxEdge 1280 stops at sample 2 and decodes about 2000 px.
        while (longer / (sample * 2) >= maxEdge) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null)
            return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int max = Math.max(width, height);
        // The final scale keeps the aspect ratio, e.g. 2000x1500 with maxEdge 1280 becomes
        // 1280x960.
        if (max > maxEdge) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width * maxEdge / max, height * maxEdge / max, true);
            if (scaled != bitmap)
                bitmap.recycle();
            bitmap = scaled;
        }
        return bitmap;
    }

    private static void saveBitmap(Bitmap bitmap, File file, int quality) {
        if (bitmap == null || file == null)
            return;
        File parent = file.getParentFile();
        // Creates missing parent folders so that the output stream can open.
        if (parent != null && !parent.exists())
            parent.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Output is always JPEG. Write errors are only logged, so callers cannot tell whether
            // the file was written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
