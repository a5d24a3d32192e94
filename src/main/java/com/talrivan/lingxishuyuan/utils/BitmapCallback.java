/*
 * Callback that receives a Bitmap together with a file path string.
 */
package com.talrivan.lingxishuyuan.utils;

import android.graphics.Bitmap;

public interface BitmapCallback {
    public void callback(Bitmap bitmap, String path);

}
