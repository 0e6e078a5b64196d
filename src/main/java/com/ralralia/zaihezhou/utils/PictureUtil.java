/*
 * Shrinks an image file before upload. It first reads only the image's size, then picks a
 * power-of-two sample factor so the decoded image fits within 720x1280. The decoded bitmap is
 * written as JPEG at quality 80 to a new file in the app cache directory, and that path is
 * returned. deleteTempFile removes such a file afterwards.
 */
package com.ralralia.zaihezhou.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片压缩: 缩到不超过 MAX_WIDTH x MAX_HEIGHT, JPEG 质量 QUALITY, 写入缓存目录的临时文件
 */
public class PictureUtil {
    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 1280;
    private static final int QUALITY = 80;

    /**
     * @return 压缩后临时文件的路径
     */
    public static String compressImage(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only width and height and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        // The timestamp prefix keeps repeated compressions of the same source file from
        // overwriting each other's output.
        File out = new File(x.app().getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // The factor doubles until both sides fit. Example: 3000x4000 goes through 1, 2 and 4 and
        // stops at 8, since 3000 ≤ 5760 and 4000 ≤ 10240, giving roughly 375x500. An unreadable
        // file reports negative sizes, so the factor stays 1 and the second decode returns null.
        while (options.outWidth > reqWidth * inSampleSize || options.outHeight > reqHeight * inSampleSize) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * A null path or a missing file does nothing.
     */
    public static void deleteTempFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
