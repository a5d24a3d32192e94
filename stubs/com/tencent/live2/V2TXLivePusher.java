// Stand-in for the live streaming SDK's pusher (no served package holds it): the calls LiveActivity makes.
package com.tencent.live2;

import android.view.TextureView;

public interface V2TXLivePusher {
    int setRenderView(TextureView view);

    int startCamera(boolean frontCamera);

    int startMicrophone();

    int startPush(String url);

    int stopPush();

    int stopCamera();

    int stopMicrophone();

    int setObserver(V2TXLivePusherObserver observer);
}
