/*
 * Drives the two live-video activities through their lifecycle and reads private fields of their
 * pusher and player by reflection to see what each activity asked for. The broadcast test also
 * feeds warnings to the observer the activity registered and checks that only code 1101 raises a
 * toast. Destroying either activity must switch off camera and microphone, or playback.
 */
package com.talrivan.lingxishuyuan;

import com.talrivan.lingxishuyuan.activity.LiveActivity;
import com.talrivan.lingxishuyuan.activity.WacthLiveActivity;
import com.tencent.live2.V2TXLivePusherObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.util.ReflectionHelpers.getField;

/** The pusher and player are the stand-ins in stubs/; their kept state is read back here. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Test
    public void liveScreenPreviewsAndPushesThenStopsAllOnDestroy() {
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class).setup();
        LiveActivity live = controller.get();
        Object pusher = getField(live, "pusher");
        // assertSame proves the activity passed its own videoView, and not another view, as the
        // render target.
        assertSame(live.findViewById(R.id.videoView), getField(pusher, "renderView"));
        assertEquals(true, getField(pusher, "cameraStarted"));
        assertEquals(true, getField(pusher, "microphoneStarted"));
        // The licence is never valid here, so startPush answered -5 and the pusher is not pushing.
        assertEquals(false, getField(pusher, "pushing"));

        // The observer read back is the one the activity registered, so calling it plays the part
        // of the SDK.
        V2TXLivePusherObserver observer = getField(pusher, "observer");
        observer.onWarning(1102, "other", null);
        // Code 1102 is ignored: no toast has appeared at all yet.
        assertNull(ShadowToast.getTextOfLatestToast());
        observer.onWarning(1101, "network", null);
        assertEquals("当前网络异常", ShadowToast.getTextOfLatestToast());

        controller.destroy();
        // Destroying through the controller runs onDestroy, which must stop both capture devices.
        assertEquals(false, getField(pusher, "cameraStarted"));
        assertEquals(false, getField(pusher, "microphoneStarted"));
    }

    @Test
    public void watchScreenPlaysPausesResumesAndStopsOnDestroy() {
        ActivityController<WacthLiveActivity> controller = Robolectric.buildActivity(WacthLiveActivity.class).setup();
        WacthLiveActivity watch = controller.get();
        Object player = getField(watch, "player");
        assertSame(watch.findViewById(R.id.videoView), getField(player, "renderView"));
        assertEquals(true, getField(player, "playing"));
        assertNotNull(getField(player, "observer"));

        // pausePlayback sets both audio and video paused, and resumePlayback clears both flags.
        watch.pausePlayback();
        assertEquals(true, getField(player, "audioPaused"));
        assertEquals(true, getField(player, "videoPaused"));
        watch.resumePlayback();
        assertEquals(false, getField(player, "audioPaused"));
        assertEquals(false, getField(player, "videoPaused"));

        controller.destroy();
        // playing is false after destroy, so onDestroy stops the player.
        assertEquals(false, getField(player, "playing"));
    }
}
