package com.talrivan.lingxishuyuan;

import android.app.Activity;
import android.content.Intent;

import com.talrivan.lingxishuyuan.activity.DebugEnvActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: builds the launcher activity, follows it to the
 * screen it opens and prints that screen and the URL its WebView loaded. Run it with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity launcher = Robolectric.buildActivity(DebugEnvActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Screen shown: " + main.getClass().getName());
        System.out.println("WebView loaded: " + shadowOf(main.getWebView()).getLastLoadedUrl());
    }
}
