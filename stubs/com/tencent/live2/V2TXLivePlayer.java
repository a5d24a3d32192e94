// Stand-in for the live streaming SDK's player (no served package holds it): the calls WacthLiveActivity makes.
package com.tencent.live2;

import android.view.TextureView;

public interface V2TXLivePlayer {
    int setRenderView(TextureView view);

    int startPlay(String url);

    int stopPlay();

    int pauseAudio();

    int pauseVideo();

    int resumeAudio();

    int resumeVideo();

    int setObserver(V2TXLivePlayerObserver observer);
}
