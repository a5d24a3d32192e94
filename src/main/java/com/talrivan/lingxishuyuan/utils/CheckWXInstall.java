/*
 * Reports whether the WeChat app is installed, using the IWXAPI taken once from the WxUtils
 * singleton when this class loads.
 */
package com.talrivan.lingxishuyuan.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class CheckWXInstall {

    private static IWXAPI mIwxapi = WxUtils.getInstance().getIwxapi();
    public static boolean  isWXInstalled(){
        if (mIwxapi.isWXAppInstalled()){
            //微信已安装
            return true;
        }else{
            //微信未安装
            return false;
        }
    }
}
