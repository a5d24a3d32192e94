// Stand-in for the live streaming SDK's pusher (no served package holds it; camera, microphone and the
// streaming server are devices and servers not rebuilt here). It keeps the state each call sets;
// startPush always answers -5, the licence failure, because the licence is never valid.
package com.tencent.live2.impl;

import android.content.Context;
import android.view.TextureView;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;

public class V2TXLivePusherImpl implements V2TXLivePusher {
    private static final int ERROR_LICENCE = -5;

    private final V2TXLiveDef.V2TXLiveMode mode;
    private TextureView renderView;
    private V2TXLivePusherObserver observer;
    private boolean cameraStarted;
    private boolean frontCamera;
    private boolean microphoneStarted;
    private boolean pushing;
    private String url;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
        this.mode = mode;
    }

    @Override
    public int setRenderView(TextureView view) {
        renderView = view;
        return 0;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        cameraStarted = true;
        return 0;
    }

    @Override
    public int startMicrophone() {
        microphoneStarted = true;
        return 0;
    }

    @Override
    public int startPush(String url) {
        this.url = url;
        pushing = false;
        return ERROR_LICENCE;
    }

    @Override
    public int stopPush() {
        pushing = false;
        return 0;
    }

    @Override
    public int stopCamera() {
        cameraStarted = false;
        return 0;
    }

    @Override
    public int stopMicrophone() {
        microphoneStarted = false;
        return 0;
    }

    @Override
    public int setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
        return 0;
    }
}
