/*
 * A WebView chrome client that hands two browser events to the caller: page titles go to a
 * SetTittle listener, and file selection requests go to an OpenFileChooserCallBack.
 */
package com.talrivan.lingxishuyuan.utils;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChomeClient extends WebChromeClient {
    private SetTittle mSetTittle;
    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public MyWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack, SetTittle setTittle) {
        this.mSetTittle = setTittle;
        this.mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        // The title listener is optional; without one, titles are dropped.
        if (mSetTittle != null) {
            mSetTittle.setTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A chooser callback must be supplied, because it is used without a null check. Its return
        // value goes straight to the WebView: true means the app takes over and must later answer
        // filePathCallback.
        return mOpenFileChooserCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    public interface SetTittle {
        public void setTitle(String title);
    }


    public interface OpenFileChooserCallBack {
        public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);
    }

}
