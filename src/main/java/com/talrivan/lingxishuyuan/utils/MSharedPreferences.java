/*
 * Stores and reads string values by key in one private SharedPreferences file named data, which
 * both methods share.
 */
package com.talrivan.lingxishuyuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MSharedPreferences {

    /**
     * 保存字符串数据
     */
    public static void setData(Context context,String key, String value) {
        //指定创建为私有数据,可以通过key-values存取
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        //getSharedPreferences()第一个参数：文件名
        //第二个参数：文件的操作模式，MODE_PRIVATE：该文件只有应用本身可以访问
        //Editor是一个接口，要操作SP文件需要调用Edit方法
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // apply updates the in-memory map at once, so a following getData sees the value. It
        // writes to disk in the background and reports no failure.
        editor.apply();
    }
    /**
     * 读取保存的字符串数据，不存在时返回空串
     */
    public static String getData(Context context,String key) {
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        //getString()第二个参数：默认值
        String result = sp.getString(key, "");
        return result;
    }

}
