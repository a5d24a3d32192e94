package com.talrivan.lingxishuyuan;

import android.content.Intent;
import android.os.Looper;

import com.talrivan.lingxishuyuan.base.BaseWebActivity;
import com.talrivan.lingxishuyuan.utils.JavaScriptUtils;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the web page's part in the tests: sends commands through the bridge object the WebView
 * holds and reads what the app evaluated back into the page.
 */
final class Page {

    static JavaScriptUtils bridge(BaseWebActivity<?> activity) {
        return (JavaScriptUtils) shadowOf(activity.getWebView()).getJavascriptInterface("lxsyBridgeAndroid");
    }

    static void send(BaseWebActivity<?> activity, String command, String params) {
        bridge(activity).handleCommand("{\"command\":\"" + command + "\",\"commandId\":\"c1\""
                + (params == null ? "" : ",\"params\":" + params) + "}");
        idle();
    }

    static String lastAnswer(BaseWebActivity<?> activity) {
        return shadowOf(activity.getWebView()).getLastEvaluatedJavascript();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for work the app runs on other threads. */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }
}
