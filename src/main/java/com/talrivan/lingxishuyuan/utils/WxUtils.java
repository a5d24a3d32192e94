/*
 * The single entry point for WeChat SDK calls: login, sharing to chat or timeline, and payment.
 * initWxApi must run first, because it creates the IWXAPI handle and stores the context that share
 * and wxLogin use for resources and Toasts. wxLogin registers this object as the login listener of
 * WXEntryActivity. Its loginCode and loginCodeError then forward to the LoginCodeCallback that was
 * set. Image shares depend on PictureUtils.returnBitmap, so those requests are sent from its
 * worker thread.
 */
package com.talrivan.lingxishuyuan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.talrivan.lingxishuyuan.R;
import com.talrivan.lingxishuyuan.base.BaseActivity;
import com.talrivan.lingxishuyuan.entity.ShareDataToWxEntity;
import com.talrivan.lingxishuyuan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.AppKeys;

import java.util.Calendar;

public class WxUtils  implements WXEntryActivity.WxLoginListener{
    private LoginCodeCallback loginCodeCallback;
    private IWXAPI iwxapi;
    /**
     * The nested holder creates the instance when the class is first loaded, and the JVM makes
     * that thread-safe without locking.
     */
    public static class WxUtilsHolder{
        private static final WxUtils instance=new WxUtils();

        private WxUtilsHolder() {
        }

        public static WxUtils getInstance(){
            return instance;
        }
    }
    private Context context;
    public static WxUtils getInstance() {
        return WxUtilsHolder.getInstance();
    }

    //  微信签名
    private String sign(String prepayId, String nonceStr, String timeStamp) {
        // The keys are joined in alphabetical order as a query string over the values the pay
        // request sends, "&key=" is appended, and the MD5 digest is uppercased. Changing any of
        // the three arguments after signing makes the signature no longer match.
        String stringA = "appid="+ AppKeys.appId
                + "&noncestr=" + nonceStr
                + "&prepayid=" + prepayId
                + "&timestamp=" + timeStamp;
        String sign = CommonUtils.md5(stringA + "&key=");
        return sign.toUpperCase();
    }
    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    //  微信初始化
    public void initWxApi(Context context){
        // Until this method runs, both iwxapi and context are null, and the app id registration
        // lets the SDK route this app's requests.
        this.context = context;
        iwxapi = WXAPIFactory.createWXAPI(context, AppKeys.appId, false);

        // 将该app注册到微信
        iwxapi.registerApp(AppKeys.appId);
    }
    //   微信登录回调
    @Override
    public void loginCode(String code) {
        // Login results are dropped when no LoginCodeCallback has been set.
        if(loginCodeCallback!=null){
            loginCodeCallback.sendLoginCode(code);
        }

    }
    @Override
    public void loginCodeError(String result) {
        if(loginCodeCallback!=null){
            loginCodeCallback.sendLoginError(result);
        }

    }
    /**
     * Only one callback is kept; setting a new one replaces the old one.
     */
    public void setLoginCodeCallback(LoginCodeCallback mLoginCodeCallback) {
        this.loginCodeCallback = mLoginCodeCallback;
    }

    public interface  LoginCodeCallback{
         void sendLoginCode(String code);
        void sendLoginError(String result);
    }
    //   微信分享    分享给 朋友圈和微信聊天
    public void share(String shareType, final ShareDataToWxEntity shareDataToWxEntity,final  BaseActivity context) throws NullPointerException {
        // Only "weixinSession" and "weixinTimeline" do anything; any other share type returns
        // silently. The entity and its content must be non-null, because the title is read first
        // for logging.
        MLog.d("shareDataToWxEntity---"+shareDataToWxEntity.getContent().getTitle());

        if( "weixinSession".equals(shareType)||"weixinTimeline".equals(shareType)){
            // An image share sends the picture itself, either as a bitmap or as a file path for a
            // large inline image that returnBitmap saved to disk. When both are null, nothing is
            // sent.
            if("image".equals(shareDataToWxEntity.getType())){
                MLog.d("shareDataToWxEntity---分享图片");
                PictureUtils.returnBitmap(shareDataToWxEntity.getContent().getImageUrl(), context, new BitmapCallback() {
                    @Override
                    public void callback(Bitmap bitmap, String localPath) {
                        if(bitmap!=null){
                            MLog.d("shareDataToWxEntity---图片不空");
                            MLog.d("shareDataToWxEntity---bitmap不空");
                            WXImageObject wxImageObject=new WXImageObject(bitmap);
                            WXMediaMessage wxMediaMessage=new WXMediaMessage();
                            wxMediaMessage.mediaObject=wxImageObject;
                            // The bitmap is recycled only after the image object has been built
                            // from it, and it is not used after this point.
                            bitmap.recycle();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction=String.valueOf(System.currentTimeMillis());
                            req.message=wxMediaMessage;
                            // Because of the outer check, any type other than "weixinSession" here
                            // can only be "weixinTimeline".
                            req.scene="weixinSession".equals(shareType)?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
                            iwxapi.sendReq(req);
                        }else {
                            if (localPath == null) {
                                return;
                            }
                            MLog.d("shareDataToWxEntity---localPath不空");
                            WXImageObject wxImageObject=new WXImageObject();
                            wxImageObject.setImagePath(localPath);
                            WXMediaMessage wxMediaMessage=new WXMediaMessage();
                            wxMediaMessage.mediaObject=wxImageObject;
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction=String.valueOf(System.currentTimeMillis());
                            req.message=wxMediaMessage;
                            req.scene="weixinSession".equals(shareType)?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
                            iwxapi.sendReq(req);
                        }
                    }
                });
            }else {
                MLog.d("shareDataToWxEntity---分享链接");
                WXWebpageObject wxWebpageObject=new WXWebpageObject();
                wxWebpageObject.webpageUrl=shareDataToWxEntity.getContent().getUrl();
                final WXMediaMessage wxMediaMessage=new WXMediaMessage(wxWebpageObject);
                wxMediaMessage.title=shareDataToWxEntity.getContent().getTitle();

                // A chat share uses the description when one is present; a timeline share repeats
                // the title as its description.
                if("weixinSession".equals(shareType)){
                    MLog.d("shareDataToWxEntity---聊天");
                    if(shareDataToWxEntity.getContent().getDescription()!=null){
                        MLog.d("shareDataToWxEntity---链接描述"+shareDataToWxEntity.getContent().getDescription());
                        wxMediaMessage.description=shareDataToWxEntity.getContent().getDescription();
                    }
                }else if("weixinTimeline".equals(shareType)){
                    MLog.d("shareDataToWxEntity---朋友圈");
                    wxMediaMessage.description=shareDataToWxEntity.getContent().getTitle();
                }
                if(shareDataToWxEntity.getContent().getImageUrl()!=null&&!shareDataToWxEntity.getContent().getImageUrl().isEmpty()){
                    MLog.d("shareDataToWxEntity---链接中有图片");
                    MLog.d("shareDataToWxEntity--- 图片链接 is "+shareDataToWxEntity.getContent().getImageUrl());
                    // The send waits for the image to load, so the request leaves from
                    // returnBitmap's worker thread. If no bitmap comes back, for example a data
                    // URL over 500000 bytes that was saved to disk, the launcher icon is used
                    // instead. If returnBitmap never calls back, nothing is shared.
                    PictureUtils.returnBitmap(shareDataToWxEntity.getContent().getImageUrl(), context,new BitmapCallback() {
                        @Override
                        public void callback(Bitmap bitmap,String localPath) {
                            if(bitmap!=null){
                                // The image is scaled down to 99x99 before it is attached.
                                wxMediaMessage.setThumbImage(PictureUtils.createBitmapThumbnail(bitmap));
                            }else {
                                // This uses the context from initWxApi, not the activity passed to
                                // share.
                                Bitmap thumb= BitmapFactory.decodeResource(WxUtils.this.context.getResources(), R.mipmap.ic_launcher);
                                wxMediaMessage.setThumbImage(thumb);
                            }
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction=String.valueOf(System.currentTimeMillis());
                            req.message=wxMediaMessage;
                            req.scene="weixinSession".equals(shareType)?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
                            iwxapi.sendReq(req);
                        }
                    });

                }else {
                    MLog.d("shareDataToWxEntity---链接中没图片");
                    wxMediaMessage.setThumbImage(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher));
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction=String.valueOf(System.currentTimeMillis());
                    req.message=wxMediaMessage;
                    req.scene="weixinSession".equals(shareType)?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
                    // The send result is only logged and is not reported to the caller.
                    boolean result = iwxapi.sendReq(req);
                    MLog.d("shareDataToWxEntity---"+result);
                }

            }


        }
    }


    // 发送微信登录
    public void wxLogin(){
        // This object is registered as the listener of WXEntryActivity right before the auth
        // request is sent, so the code or error is forwarded to loginCodeCallback.
        if(CheckWXInstall.isWXInstalled()){
            final SendAuth.Req req = new SendAuth.Req();
            WXEntryActivity.setLoginListener(this);
            req.scope = "snsapi_userinfo";
            req.state = "weixiaobao";
            iwxapi.sendReq(req);
        }else {
            Toast.makeText(context,"请先安装微信",Toast.LENGTH_SHORT).show();
        }

    }

    //发送微信支付请求
    public void wxPayReq(String prepayId){
        // The nonce and timestamp are created once and used in both the request and its signature,
        // so the two stay the same. The timestamp is in seconds: 12345678 ms gives "12345".
        String nonceStr= CommonUtils.createRandomStr(32);//随机数
        String timeStamp=Calendar.getInstance().getTimeInMillis()/1000+"";
        PayReq request = new PayReq();
        request.appId =AppKeys.appId;
        request.partnerId = AppKeys.partnerId;
        request.prepayId = prepayId;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign =  sign( prepayId,  nonceStr, timeStamp);
        iwxapi.sendReq(request);
    }

    private WxUtils() {
    }

}
