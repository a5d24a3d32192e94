/*
 * Publishes the camera and microphone through Tencent's V2TXLivePusher in RTC mode. initViews
 * binds the preview view, starts capture, starts the push and then registers an observer, while
 * onDestroy stops the push, camera and microphone. The observer passes every callback to the
 * default implementation. For warning code 1101 it also shows a network error toast.
 */
package com.talrivan.lingxishuyuan.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talrivan.lingxishuyuan.base.BaseActivity;
import com.talrivan.lingxishuyuan.databinding.ActivityLiveBinding;
import com.talrivan.lingxishuyuan.utils.MLog;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;

public class LiveActivity extends BaseActivity<ActivityLiveBinding> {
    /**
     * One pusher per activity, shared by initViews, setPushObserver and stopPushing.
     */
    private V2TXLivePusher pusher = new V2TXLivePusherImpl(context, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC);
    /**
     * Prefix for this activity's debug log lines.
     */
    private String logTag="---LiveActivity--";


    /**
     * Undoes what initViews started, in order: the push first, then camera capture, then the
     * microphone.
     */
    private void stopPushing() {
        //关闭推流
        pusher.stopPush();
        //关闭摄像头采集数据
        pusher.stopCamera();
        //关闭麦克风
        pusher.stopMicrophone();
    }

    @Override
    public void initViews() {
        //设置渲染视频
        pusher.setRenderView(binding.videoView);
        //开启摄像头采集及预览
        pusher.startCamera(true);
        //开启麦克风采集
        pusher.startMicrophone();
        //推流
        int result = pusher.startPush("");
        // startPush returns an int code. Only -5 is checked here, and it is logged as a license
        // check failure.
        if (result == -5) {
            MLog.d(logTag+"startRTMPPush: license 校验失败");
        }
        //设置监听器
        setPushObserver();
    }

    @Override
    public ActivityLiveBinding createBinding() {
        return ActivityLiveBinding.inflate(getLayoutInflater());
    }

    //设置监听器
    public void setPushObserver() {
        // Each override calls the superclass, and only onWarning adds handling of its own.
        pusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public void onCaptureFirstAudioFrame() {
                super.onCaptureFirstAudioFrame();
            }

            @Override
            public void onCaptureFirstVideoFrame() {
                super.onCaptureFirstVideoFrame();
            }

            @Override
            public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
                super.onError(errorCode, errorMsg, extraInfo);
            }

            @Override
            public void onGLContextCreated() {
                super.onGLContextCreated();
            }

            @Override
            public void onGLContextDestroyed() {
                super.onGLContextDestroyed();
            }

            @Override
            public void onMicrophoneVolumeUpdate(int volume) {
                super.onMicrophoneVolumeUpdate(volume);
            }

            @Override
            public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame, V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
                // Frame processing is left entirely to the default implementation.
                return super.onProcessVideoFrame(srcFrame, dstFrame);
            }

            @Override
            public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
                super.onPushStatusUpdate(status, msg, extraInfo);
            }

            @Override
            public void onSetMixTranscodingConfig(int errCode, String errMsg) {
                super.onSetMixTranscodingConfig(errCode, errMsg);
            }

            @Override
            public void onSnapshotComplete(Bitmap bmp) {
                super.onSnapshotComplete(bmp);
            }

            @Override
            public void onStatisticsUpdate(V2TXLiveDef.V2TXLivePusherStatistics statistics) {
                super.onStatisticsUpdate(statistics);
            }

            @Override
            public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
                super.onWarning(warningCode, warningMsg, extraInfo);
                // Warning 1101 raises a short toast saying the network is abnormal. All other
                // warnings only reach the superclass.
                if (warningCode == 1101) {
                    Toast.makeText(context, "当前网络异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and stops the push, capture and microphone through
        // stopPushing.
        stopPushing();
    }
}
