/*
 * Configures a WebView for the hosting BaseWebActivity and installs a WebViewClient. That client
 * hands non-web links to other apps and reports page loads back to the activity. After each page
 * finishes, MyClient pushes display-cutout safe-area sizes into the page as CSS variables. It also
 * tells the activity whether the WebView can go back.
 */
package com.talrivan.lingxishuyuan.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrivan.lingxishuyuan.base.BaseActivity;
import com.talrivan.lingxishuyuan.base.BaseWebActivity;
import com.talrivan.lingxishuyuan.widget.RlBackNotice;

import java.lang.ref.WeakReference;

public class CustomWebViewSettings {
    private BaseWebActivity mContext;
    private WebSettings settings;

    public CustomWebViewSettings(BaseWebActivity context) {
        mContext = context;
    }
    public void webViewSettings(WebView webview) {
        // Remote WebView debugging is switched on only for debuggable builds, as read from the
        // application's flags.
        WebView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        settings = webview.getSettings();
        settings.setAllowFileAccess(true);
        // The choice depends on the URL already in the view. Before any load, getUrl returns null,
        // so a fresh WebView gets JavaScript enabled.
        if (webview.getUrl()!=null&&webview.getUrl().startsWith("file://")){
            MLog.d("关闭js脚本");
            settings.setJavaScriptEnabled(false);
        }else {
            MLog.d("开启js脚本");
            settings.setJavaScriptEnabled(true);
        }
        // setUseWideViewPort and setLoadWithOverviewMode are called again further down. The later
        // calls take effect, so overview mode ends up true.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultFontSize(16);
        // File access is allowed, but pages loaded from file URLs may not read other files or
        // cross-origin content.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above this lets an https page load some http subresources instead of
            // blocking all mixed content.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.setWebViewClient(new MyClient(mContext));
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
    public class MyWebChromeClient extends WebChromeClient {

    }
    public static class MyClient extends WebViewClient {
        private BaseWebActivity activity;
        private WeakReference<BaseWebActivity> mContext;
        private RlBackNotice rlBackNotice;
        public MyClient(BaseWebActivity activity) {
            this.mContext = new WeakReference<BaseWebActivity>(activity);
            this.activity = mContext.get();
            // The activity is registered as the RlBackNotice listener, which compiles only because
            // BaseWebActivity is an RlBackNotice.
            if (this.activity != null)
                setRlBackNotice(this.activity);
        }
        public void setRlBackNotice(RlBackNotice rlBackNotice) {
            this.rlBackNotice = rlBackNotice;
        }
        /**
         * Returning true tells the WebView the URL was handled here and must not be loaded.
         * Returning false lets the WebView load it itself, which is the path every http and https
         * URL takes.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            /* 拦截拨打电话，用系统自带的拨打电话界面来响应这个intent */
            if (url.startsWith("tel:")) {
                // Rebuilds the URI from the text after the four-character tel: prefix. For
                // example, tel:12345 opens the dialer prefilled with 12345.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + url.substring(4)));
                if (activity != null)
                    activity.startActivity(intent);
                return true;
            }
            /* 处理非http协议的跳转，交给系统中能响应的应用 */
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    // Any other scheme, such as mailto: or an app deep link, is offered to
                    // whichever installed app handles ACTION_VIEW. If no app can take it, false
                    // hands the URL back to the WebView.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (activity != null)
                        activity.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException ex) {
                    return false;
                }
            }
            return false;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        // 请求错误时候
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
        // 请求加载完成的时候
        @Override
        public void onPageFinished(WebView view, String url) {
            MLog.d("nPageFinished---");
            // Runs only on API 28 and above, where DisplayCutout exists. On older devices the CSS
            // variables are never set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 获取面部剪切区域
                DisplayCutout displayCutout = mContext.get().getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                if (displayCutout != null) {
                    float density = mContext.get().getResources().getDisplayMetrics().density;
                    // Insets come in physical pixels, and dividing by density converts them to CSS
                    // pixels. For example, a 96 px top inset at density 3.0 becomes 32px.
                    int safeAreaInsetLeft = (int) (displayCutout.getSafeInsetLeft() / density);
                    int safeAreaInsetRight = (int) (displayCutout.getSafeInsetRight() / density);
                    int safeAreaInsetTop = (int) (displayCutout.getSafeInsetTop() / density);
                    // The bottom value is the navigation bar height from BaseActivity, not a
                    // cutout inset, converted in the same way.
                    int safeAreaInsetBottom = (int) (BaseActivity.getNavigationBarHeight(mContext.get()) / density);
                    String safeAreaScript = "document.documentElement.style.setProperty('--android-safe-area-inset-left', '" + safeAreaInsetLeft + "px');" +
                            "document.documentElement.style.setProperty('--android-safe-area-inset-right', '" + safeAreaInsetRight + "px');" +
                            "document.documentElement.style.setProperty('--android-safe-area-inset-top', '" + safeAreaInsetTop + "px');"+
                            "document.documentElement.style.setProperty('--android-safe-area-inset-bottom', '" + safeAreaInsetBottom + "px');";
                    // Defines four --android-safe-area-inset-* custom properties on the root
                    // element so page CSS can read them with var(). This runs after every finished
                    // load, so each new page gets them again.
                    view.evaluateJavascript(safeAreaScript, null);

                }
            }
            //设置返回刷新按钮是否可用
            if (rlBackNotice != null) {
                //设置加载状态
                rlBackNotice.webviewLoadFinished();
                // canGoBack reflects the history after this load, which lets the activity enable
                // or disable its back control.
                if (view.canGoBack()) {
                    rlBackNotice.isCanBack(true);
                } else {
                    rlBackNotice.isCanBack(false);
                }
            }
            super.onPageFinished(view, url);
        }


    }
}
