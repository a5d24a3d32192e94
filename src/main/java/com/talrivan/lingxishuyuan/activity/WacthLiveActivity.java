/*
 * Plays a live stream into the layout's video view using the Tencent live player.
 * BaseActivity.onCreate inflates the binding and then calls initViews. initViews attaches the
 * render view, registers the observer and starts playback, in that order. onDestroy stops
 * playback. pausePlayback and resumePlayback act on audio and video together, so the two tracks
 * stay in step.
 */
package com.talrivan.lingxishuyuan.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talrivan.lingxishuyuan.base.BaseActivity;
import com.talrivan.lingxishuyuan.databinding.ActivityWatchLiveBinding;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;

public class WacthLiveActivity extends BaseActivity<ActivityWatchLiveBinding> {

    /**
     * The player is built from this activity when the instance is constructed, so it already
     * exists before onCreate runs, and every method here uses this same instance.
     */
    private V2TXLivePlayer player = new V2TXLivePlayerImpl(this);

    @Override
    public void initViews() {
        // binding is only set after BaseActivity.onCreate has inflated it, so this must stay
        // inside initViews and not move earlier.
        player.setRenderView(binding.videoView);
        // The observer is attached before startPlayback so it is already in place when playback
        // begins.
        registerObserver();
        startPlayback();
    }

    @Override
    public ActivityWatchLiveBinding createBinding() {
        return ActivityWatchLiveBinding.inflate(getLayoutInflater());
    }

    /**
     * Audio is paused first and then video; resumePlayback resumes them in the same order.
     */
    public void pausePlayback() {
        player.pauseAudio();
        player.pauseVideo();
    }

    public void resumePlayback() {
        player.resumeAudio();
        player.resumeVideo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only delegates to the base class, whose onCreate builds the binding and calls initViews.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback stops after the base class teardown, which is the last point where the player
        // is used.
        stopPlayback();
    }

    public void registerObserver() {
        // Every overridden callback only forwards to the observer's default implementation, so no
        // player event changes this activity's state.
        player.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onAudioLoading(V2TXLivePlayer player, Bundle extraInfo) {
                super.onAudioLoading(player, extraInfo);
            }

            @Override
            public void onAudioPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onAudioPlaying(player, firstPlay, extraInfo);
            }

            @Override
            public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
                super.onConnected(player, extraInfo);
            }

            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
            }

            @Override
            public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
                super.onPlayoutVolumeUpdate(player, volume);
            }

            @Override
            public void onReceiveSeiMessage(V2TXLivePlayer player, int payloadType, byte[] data) {
                super.onReceiveSeiMessage(player, payloadType, data);
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
                super.onRenderVideoFrame(player, videoFrame);
            }

            @Override
            public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
                super.onSnapshotComplete(player, image);
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                super.onStatisticsUpdate(player, statistics);
            }

            @Override
            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
                super.onVideoLoading(player, extraInfo);
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
            }

            @Override
            public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
                super.onVideoResolutionChanged(player, width, height);
            }

            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onWarning(player, code, msg, extraInfo);
            }
        });
    }

    public void startPlayback() {
        player.startPlay("");
    }

    public void stopPlayback() { player.stopPlay(); }

}
