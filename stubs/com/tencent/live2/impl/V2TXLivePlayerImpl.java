// Stand-in for the live streaming SDK's player (no served package holds it; the streaming server and
// the decoder are not rebuilt here). It keeps the state each call sets.
package com.tencent.live2.impl;

import android.content.Context;
import android.view.TextureView;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    private TextureView renderView;
    private V2TXLivePlayerObserver observer;
    private String url;
    private boolean playing;
    private boolean audioPaused;
    private boolean videoPaused;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setRenderView(TextureView view) {
        renderView = view;
        return 0;
    }

    @Override
    public int startPlay(String url) {
        this.url = url;
        playing = true;
        return 0;
    }

    @Override
    public int stopPlay() {
        playing = false;
        return 0;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        return 0;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return 0;
    }

    @Override
    public int resumeAudio() {
        audioPaused = false;
        return 0;
    }

    @Override
    public int resumeVideo() {
        videoPaused = false;
        return 0;
    }

    @Override
    public int setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
        return 0;
    }
}
