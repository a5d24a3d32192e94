/*
 * Short-lived activity that hands its launching intent to the WeChat SDK, which calls back onReq
 * or onResp. Login responses go to a single static listener, and every response finishes the
 * activity.
 */
package com.talrivan.lingxishuyuan.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.talrivan.lingxishuyuan.utils.WxUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页面：微信把登录、分享、支付的结果发到这里，登录结果交给WxLoginListener
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static, so it is shared across activity instances in the process. It must be set before
     * login starts, a later set replaces it, and with none set login results are dropped.
     */
    private static WxLoginListener loginListener;

    public interface WxLoginListener {
        void loginCode(String code);

        void loginCodeError(String result);
    }

    public static void setLoginListener(WxLoginListener listener) {
        loginListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxUtils.getInstance().getIwxapi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && loginListener != null) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                loginListener.loginCode(((SendAuth.Resp) baseResp).code);
            } else {
                // Non-success codes, such as user cancel or auth denial, are passed as their
                // decimal string.
                loginListener.loginCodeError(String.valueOf(baseResp.errCode));
            }
        }
        finish();
    }
}
