/*
 * Holds the single TXLiveBase licence setup; the nested holder class creates the instance on first
 * use. initTXLive keeps the context and passes it, together with the licence URL and key from
 * AppKeys, to TXLiveBase.
 */
package com.talrivan.lingxishuyuan.utils;

import android.content.Context;

import com.tencent.rtmp.TXLiveBase;

import config.AppKeys;

public class TXLiveUtils {

    private Context context;
    public static class TXLiveUtilsHolder{
        private static final TXLiveUtils instance=new TXLiveUtils();

        private TXLiveUtilsHolder() {
        }

        public static TXLiveUtils getInstance(){
            return instance;
        }
    }
    public static TXLiveUtils getInstance() {
        return TXLiveUtilsHolder.getInstance();
    }
    public void initTXLive(Context context){
        this.context=context;
        TXLiveBase.getInstance().setLicence(context, AppKeys.licenceUrl, AppKeys.licenceKey);
    }

    private TXLiveUtils() {
    }

}
