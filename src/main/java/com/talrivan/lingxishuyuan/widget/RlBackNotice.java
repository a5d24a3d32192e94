/*
 * An implementer learns when a page finishes loading and whether it can go back.
 */
package com.talrivan.lingxishuyuan.widget;

/**
 * 网页加载状态的回调，由CustomWebViewSettings.MyClient在页面加载完成时调用
 */
public interface RlBackNotice {
    void webviewLoadFinished();

    void isCanBack(boolean isCanBack);
}
