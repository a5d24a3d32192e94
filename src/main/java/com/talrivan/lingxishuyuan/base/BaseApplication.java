/*
 * Stores the application context in a static field during onCreate, then initializes the WxUtils
 * and TXLiveUtils singletons with it; getAppContext returns null before that point.
 */
package com.talrivan.lingxishuyuan.base;

import android.app.Application;
import android.content.Context;

import com.talrivan.lingxishuyuan.utils.TXLiveUtils;
import com.talrivan.lingxishuyuan.utils.WxUtils;

public class BaseApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;

        WxUtils.getInstance().initWxApi(appContext);
        TXLiveUtils.getInstance().initTXLive(appContext);
    }
}
