/*
 * Tests the WeChat bridge commands as the page uses them: login, share and pay. WeChat is
 * simulated in three ways: installing a package named com.tencent.mm, capturing the intents sent
 * to it, and delivering its answers through WXEntryActivity.onResp. Results return to the page as
 * JavaScript evaluated in the WebView, read with Page.lastAnswer. Each test starts from a fresh
 * MainActivity built in openPage.
 */
package com.talrivan.lingxishuyuan;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Base64;

import com.talrivan.lingxishuyuan.utils.CommonUtils;
import com.talrivan.lingxishuyuan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import config.AppKeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The WeChat app's part (being installed, its answers) is played by the tests. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    private MainActivity main;

    @Before
    public void openPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Registers a package under WeChat's name so that the app finds WeChat present. metaData
     * carries the pay entry class when a test needs one.
     */
    private void installWeChat(Bundle metaData) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = metaData;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * Plays WeChat's answer to a login: WXEntryActivity receives the response and must finish
     * itself after passing it on.
     */
    private void answerLogin(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void loginAsksForWeChatThenHandsItsCodeOrErrorToThePage() {
        Page.send(main, "wxLogin", null);
        // Without WeChat installed a toast is shown and no intent leaves the app.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(Page.nextStarted());

        installWeChat(null);
        Page.send(main, "wxLogin", null);
        Intent toWeChat = Page.nextStarted();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The login intent targets the WeChat package and asks for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));

        answerLogin(BaseResp.ErrCode.ERR_OK, "CODE42");
        Page.idle();
        // On ERR_OK the code is posted to the page as the response under the wxLogin command id.
        // The post is guarded by a check that window.lxsyBridge exists.
        assertEquals("window.lxsyBridge && window.lxsyBridge._postResponse({\"commandId\":\"wxLogin\",\"response\":\"CODE42\"})",
                Page.lastAnswer(main));

        answerLogin(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        Page.idle();
        // A cancelled login reaches the page through _notifyFailure, with the error code -2 as the
        // reason.
        assertTrue(Page.lastAnswer(main).endsWith("_notifyFailure({\"commandId\":\"wxLogin\",\"reason\":\"-2\"})"));
    }

    @Test
    public void shareSendsLinkOrImageToTheChosenScene() throws Exception {
        // weixinSession selects scene 0; weixinTimeline below selects scene 1.
        Page.send(main, "shareToWx", "{\"type\":\"url\",\"target\":\"weixinSession\",\"content\":"
                + "{\"title\":\"T\",\"url\":\"https://web.example/a\",\"description\":\"D\"}}");
        Intent link = Page.nextStarted();
        assertEquals("https://web.example/a", link.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("T", link.getStringExtra("_wxobject_title"));
        assertEquals("D", link.getStringExtra("_wxobject_description"));
        assertEquals(0, link.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // A link share carries thumbnail data even though no imageUrl was given.
        assertNotNull(link.getByteArrayExtra("_wxobject_thumbdata"));
        assertTrue(Page.lastAnswer(main).contains("_postResponse({\"commandId\":\"shareToWx\""));

        Page.send(main, "shareToWx", "{\"type\":\"url\",\"target\":\"weixinTimeline\",\"content\":"
                + "{\"title\":\"T\",\"url\":\"https://web.example/a\",\"description\":\"D\"}}");
        Intent timeline = Page.nextStarted();
        assertEquals(1, timeline.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // For the timeline the title is also sent as the description, in place of D.
        assertEquals("T", timeline.getStringExtra("_wxobject_description"));

        String png = "data:image/png;base64," + Base64.encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Base64.NO_WRAP);
        Page.send(main, "shareToWx", "{\"type\":\"image\",\"target\":\"weixinSession\",\"content\":{\"imageUrl\":\"" + png + "\"}}");
        Intent[] image = new Intent[1];
        // Image shares are decoded on another thread. The array lets the lambda keep the intent it
        // found, since nextStarted removes it from the queue.
        Page.await(() -> (image[0] = Page.nextStarted()) != null);
        // This identifier extra marks the share as an image object.
        assertEquals("com.tencent.mm.sdk.openapi.WXImageObject", image[0].getStringExtra("_wxobject_identifier_"));

        Page.send(main, "shareToWx", "{\"type\":\"url\",\"target\":\"weixinSession\"}");
        // Missing content is rejected with an answer to the page that contains this message.
        assertTrue(Page.lastAnswer(main).contains("有必填字段为空"));
    }

    @Test
    public void imagesThatCannotBeHadEndTheShareWithoutCrashing() throws Exception {
        Throwable[] crash = new Throwable[1];
        // Exceptions on worker threads would not fail the test by themselves, so they are captured
        // here and checked at the end. The finally block restores the default handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // An image URL that cannot be loaded ends this image share; the test only requires
            // that nothing crashes.
            Page.send(main, "shareToWx", "{\"type\":\"image\",\"target\":\"weixinSession\",\"content\":{\"imageUrl\":\"no-url\"}}");
            // A link whose picture cannot be had is still shared, with the app icon as its thumb.
            Page.send(main, "shareToWx", "{\"type\":\"url\",\"target\":\"weixinSession\",\"content\":"
                    + "{\"title\":\"T\",\"url\":\"https://web.example/a\",\"imageUrl\":\"no-url\"}}");
            Intent[] link = new Intent[1];
            Page.await(() -> (link[0] = Page.nextStarted()) != null);
            assertEquals("https://web.example/a", link[0].getStringExtra("_wxwebpageobject_webpageUrl"));

            // A large image needs the storage permission, which the user is asked for.
            String large = "data:image/png;base64," + Base64.encodeToString(new byte[500001], Base64.NO_WRAP);
            Page.send(main, "shareToWx", "{\"type\":\"image\",\"target\":\"weixinSession\",\"content\":{\"imageUrl\":\"" + large + "\"}}");
            Page.await(() -> "请允许程序请求的存储权限".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("请允许程序请求的存储权限", ShadowToast.getTextOfLatestToast());
            assertNull(crash[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void payRequestCarriesPrepayIdAndItsSignature() {
        Bundle payEntry = new Bundle();
        payEntry.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        installWeChat(payEntry);
        // The params are a bare JSON string holding the prepay id.
        Page.send(main, "wxPay", "\"prepay-1\"");
        Intent pay = Page.nextStarted();
        // The pay intent goes to the class named in WeChat's metadata.
        assertEquals("com.tencent.mm.PayEntry", pay.getComponent().getClassName());
        assertEquals("prepay-1", pay.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals(AppKeys.partnerId, pay.getStringExtra("_wxapi_payreq_partnerid"));
        assertEquals("Sign=WXPay", pay.getStringExtra("_wxapi_payreq_packagevalue"));
        String nonce = pay.getStringExtra("_wxapi_payreq_noncestr");
        String time = pay.getStringExtra("_wxapi_payreq_timestamp");
        // The nonce must be exactly 32 characters long.
        assertEquals(32, nonce.length());
        // The signature is rebuilt here: the fields are joined as name=value pairs in alphabetical
        // order and end with a key= field. Their MD5 in upper case must equal the sign extra.
        String signed = "appid=" + AppKeys.appId + "&noncestr=" + nonce + "&prepayid=prepay-1&timestamp=" + time + "&key=";
        assertEquals(CommonUtils.md5(signed).toUpperCase(), pay.getStringExtra("_wxapi_payreq_sign"));
    }
}
