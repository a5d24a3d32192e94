/*
 * Sizes and empties the internal and external cache directories by walking each tree recursively.
 * The size walk and the deletion are independent calls, so a caller that wants the freed amount
 * must read the size before clearing.
 */
package com.talrivan.lingxishuyuan.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 计算并清除应用的缓存目录（内部缓存和外部缓存）
 */
public class ClearCacheUtils {

    /**
     * 获取缓存大小，如"1.50MB"
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts that as zero.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清空缓存目录里的文件，目录本身保留
     */
    public static void clearCacheDir(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory. A
            // delete that fails is not reported, and the file stays.
            deleteContents(child);
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Example: 1572864 bytes divides twice to 1.5 and prints 1.50MB, and 2048 prints 2.00KB.
        // Values beyond the GB range stay in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
