/*
 * Turns a picked image into a JPEG file in the app cache. A content Uri is first resolved to a
 * file path. A GIF comes back untouched. A file of 200 KB or more is downsampled by a scale
 * derived from its size and saved at quality 50. A smaller file is decoded at full size and saved
 * at quality 100. Each call that re-encodes writes a new temporary file.
 */
package com.solnemex.client.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageCompressor {

    private Context mContext;
    /**
     * Starts the temp file name; it is only set by the two-argument constructor.
     */
    private String fileNamePrefix;

    public ImageCompressor(Context context) {
        mContext = context;
    }

    public ImageCompressor(Context context, String fileNamePrefix) {
        mContext = context;
        this.fileNamePrefix = fileNamePrefix;
    }

    /**
     * 压缩gallery图片
     */
    public File compressUri(Uri uri) throws Exception {
        // Throws if FileUtils cannot give a path, and otherwise behaves like compressImage.
        String filePath = FileUtils.getFilePathFromUri(mContext, uri);
        return compressImage(filePath);
    }

    /**
     * 复制文件
     */
    private static void copyFile(File sourceFile, File targetFile) throws IOException {

        FileChannel inputChannel = null;
        FileChannel outputChannel = null;

        try {
            inputChannel = new FileInputStream(sourceFile).getChannel();
            outputChannel = new FileOutputStream(targetFile).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }

    }

    /**
     * 在缓存目录中创建临时jpg文件
     */
    private File createTempImageFile(Context context) {

        File tempFile = null;
        try {
            // createTempFile adds its own random part to the prefix and timestamp, so two calls in
            // the same second still get different files. On IOException, null is returned.
            String fileName = fileNamePrefix + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            tempFile = File.createTempFile(fileName, ".jpg", context.getCacheDir());

        } catch (IOException e) {

        }
        return tempFile;
    }

    /**
     * 压缩本地图片
     */
    public File compressImage(String filePath) throws IOException {
        //解析图片路径
        if (filePath.toLowerCase().startsWith("file://")) {
            filePath = filePath.substring("file://".length(), filePath.length());
        }
        File file = new File(filePath);

        // A GIF is returned as is, because re-encoding it to JPEG would keep only one frame.
        if (CommonUtils.isGifUrl(filePath)) {
            return file;
        }
        long size = file.length();

        Bitmap bitmap = null;
        File compressFile = null;
        // Files of 200 KB or more are shrunk; smaller ones are only re-encoded.
        if (size >= 200 * 1024) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;// 不去真的解析图片，只是获取图片的头部信息，包含宽高等；
            // With bounds-only decoding, no bitmap is returned; only outWidth and outHeight are
            // filled.
            BitmapFactory.decodeFile(filePath, options);

            // Options就是我们刚才新建的实例，里面包含了图片的宽高等参数
            int heightRatio = options.outHeight;
            int widthRatio = options.outWidth;

            // Pixel count falls with the square of the sample size, so the square root of the size
            // ratio is used. For example, 800 KB over 200 KB gives a ratio of 4 and a scale of 2.
            double scale = Math.sqrt(size / (200 * 1024.0F));
            // 设置好缩放比例后，加载图片进内容；
            options.outHeight = (int) (heightRatio / scale);
            options.outWidth = (int) (widthRatio / scale);

            // Rounds the scale to the nearest whole number: 2.0 gives 2, while 2.6 plus 0.5 gives
            // 3. BitmapFactory rounds that value down to a power of two, so 3 acts as 2.
            options.inSampleSize = (int) (scale + 0.5);// 设置缩放比例
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, options);
            // decodeFile returns null for data it cannot read; the IOException turns that into a
            // failure the caller sees.
            if (bitmap == null) {
                throw new IOException("Cannot decode image: " + filePath);
            }

            // 存储照片
            compressFile = createTempImageFile(mContext);
            FileOutputStream fos = new FileOutputStream(compressFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            } finally {
                fos.close();// 压缩照片保存成功
            }
            Log.d("", "sss ok " + compressFile.length());

            // Recycling frees the pixel memory at once, because the bitmap is not needed after it
            // has been written.
            if (!bitmap.isRecycled())
                bitmap.recycle();

        } else {
            bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap == null) {
                throw new IOException("Cannot decode image: " + filePath);
            }
            // 存储照片
            compressFile = createTempImageFile(mContext);
            FileOutputStream fos = new FileOutputStream(compressFile);
            try {
                // Small files keep full quality and are only converted to a JPEG in the cache.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();// 保存照片
            }

            if (!bitmap.isRecycled())
                bitmap.recycle();

        }
        return compressFile;
    }

}
