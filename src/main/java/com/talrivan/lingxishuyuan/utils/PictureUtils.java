/*
 * Bitmap helpers for sharing and saving images. returnBitmap and returnByte load an image from a
 * data URL or a web address on a new thread. They call the callback on that same thread, not the
 * UI thread. saveImageToGallery writes a bitmap as a JPEG under the dearxy folder of external
 * storage; returnBitmap also uses it for large inline images. createBitmapThumbnail shrinks a
 * bitmap for previews.
 */
package com.talrivan.lingxishuyuan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import com.talrivan.lingxishuyuan.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PictureUtils {
    private static PictureUtils instance;

    private PictureUtils() {
    }

    /**
     * Scales both sides to exactly 99 pixels and does not keep the aspect ratio: a 396x198 source
     * gets factors 0.25 and 0.5 and comes out 99x99.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap) {
        int SIZE = 99;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 设置想要的大小
        int newWidth = SIZE;
        int newHeight = SIZE;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBitmap;
    }

    public static PictureUtils getInstance() {
        if (instance == null) {
            instance = new PictureUtils();
        }
        return instance;
    }


    /**
     * Callback results: (bitmap, null) for a small data URL or a downloaded image, (null, path)
     * when a data URL over 500000 bytes was saved to disk, and (null, null) on failure. If a large
     * image needs storage permission that is missing, the callback is never called. Instead, a
     * Toast is posted to the UI thread and the permission request is started.
     */
    public static void returnBitmap(final String imageUrl, final BaseActivity activity, final BitmapCallback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                Bitmap bitmap = null;
                MLog.d("处理分享的图片url is " + imageUrl);
                if (imageUrl.startsWith("data:")) {
                    MLog.d("处理分享的图片url is base64!!" + imageUrl);
                    try {
                        final byte[] bitmapArray;
                        bitmapArray = Base64.decode(imageUrl.split(",")[1], Base64.DEFAULT);
                        MLog.d("处理分享的图片url大小" + bitmapArray.length);
                        final Bitmap b = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                        // The size test uses the decoded byte count, so a 600000-byte image goes
                        // to disk and its bitmap is not returned.
                        if (bitmapArray.length > 500000) {//超出500000字节,本地保存
                            if (MyPermissionCheck.requestExternalStorage(activity,"") == MyPermissionCheck.HASPERMISSION) {
                                String localPath = PictureUtils.saveImageToGallery(b);
                                MLog.d("处理分享的图片url本地路径" + localPath);
                                // saveImageToGallery returns null when the write fails, and that
                                // reaches the callback as (null, null).
                                callback.callback(null, localPath);
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity,"请允许程序请求的存储权限",Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        } else {
                            callback.callback(b, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.callback(null, null);
                    }

                } else {
                    try {
                        myFileUrl = new URL(imageUrl);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        callback.callback(null, null);
                        return;
                    }
                    try {
                        HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        // decodeStream returns null for content that is not an image, and that
                        // null is passed on as the bitmap.
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        callback.callback(bitmap, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.callback(null, null);
                        MLog.d("分享图片有问题,抛异常" + e);
                    }
                }
            }
        }).start();

    }
    /**
     * Treats every input as a data URL without checking the prefix and returns the Base64 payload
     * after the first comma as raw bytes. Any failure, such as a string with no comma, calls
     * callback(null).
     */
    public static void returnByte(final String imageUrl, final ByteCallback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                MLog.d("处理分享的图片url is " + imageUrl);

                    MLog.d("处理分享的图片url is base64!!" + imageUrl);
                    try {
                        final byte[] bitmapArray;
                        bitmapArray = Base64.decode(imageUrl.split(",")[1], Base64.DEFAULT);
                        MLog.d("处理分享的图片url大小" + bitmapArray.length);
                        callback.callback(bitmapArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.callback(null);
                    }


            }
        }).start();

    }




    /**
     * Writes into the dearxy folder at the external storage root, creating only that last folder
     * level. The file is named by the current milliseconds. Returns the full path, or null if
     * writing fails; try-with-resources closes the stream either way.
     */
    public static String saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 60 gives a smaller file at the cost of some image detail.
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);//压缩质量60
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return  path + "/" + fileName;
    }
}
