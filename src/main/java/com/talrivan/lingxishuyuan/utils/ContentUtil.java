/*
 * Turns a Uri into a local path using only the Uri itself or one ContentResolver query. No file is
 * opened, so the result is only as good as the provider's DATA column.
 */
package com.talrivan.lingxishuyuan.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 把相册返回的Uri转换成文件路径
 */
public class ContentUtil {

    /**
     * file:类型直接取路径，content:类型从媒体库查询文件路径，查不到时返回null
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // A null cursor, an absent DATA column or an empty result all fall through to null.
            // The uri itself must be non-null, since getScheme is called on it.
            if (cursor != null) {
                try {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0 && cursor.moveToFirst()) {
                        return cursor.getString(index);
                    }
                } finally {
                    // Closing in finally releases the cursor on the return path as well.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
