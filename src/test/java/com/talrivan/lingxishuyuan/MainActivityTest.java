/*
 * Tests the main web screen as reached from the launcher: DebugEnvActivity finishes at once and
 * starts MainActivity, and that captured intent is replayed to build the screen. The tests call
 * the WebView client callbacks by hand to play the page's part. They check the splash and title,
 * how link schemes are routed and the back-key path. A last test checks which base URL the
 * launcher stores in AppConfig.
 */
package com.talrivan.lingxishuyuan;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talrivan.lingxishuyuan.activity.DebugEnvActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity startFromLauncher() {
        // The launcher must finish during setup, and its next started intent must target
        // MainActivity.
        DebugEnvActivity launcher = Robolectric.buildActivity(DebugEnvActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        Intent next = Page.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from the captured intent keeps whatever extras the launcher put on
        // it.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void startLoadsStartPageThenFadesSplashAndShowsTitle() {
        MainActivity main = startFromLauncher();
        // The start URL is the base URL followed by the #/college route.
        assertEquals("https://web.example/#/college", shadowOf(main.getWebView()).getLastLoadedUrl());
        View splash = main.findViewById(R.id.imgSplash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.topBar).getVisibility());

        // Robolectric does not finish page loads by itself, so onPageFinished is called directly.
        // The splash is only gone after the main looper runs its pending work.
        shadowOf(main.getWebView()).getWebViewClient().onPageFinished(main.getWebView(), "https://web.example/#/college");
        Page.idle();
        assertEquals(View.GONE, splash.getVisibility());

        // The received title reaches tv_title at once, with no idle needed.
        shadowOf(main.getWebView()).getWebChromeClient().onReceivedTitle(main.getWebView(), "书院");
        assertEquals("书院", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void pageLinksGoToDialerOrOtherAppsAndHttpsStaysInWebView() {
        MainActivity main = startFromLauncher();
        android.webkit.WebViewClient client = shadowOf(main.getWebView()).getWebViewClient();

        // Returning true means the app handled the link itself; tel: becomes an ACTION_DIAL intent
        // with the same data.
        assertTrue(client.shouldOverrideUrlLoading(main.getWebView(), "tel:10086"));
        Intent dial = Page.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // Other non-http schemes such as mailto: go out as ACTION_VIEW with the link as data.
        assertTrue(client.shouldOverrideUrlLoading(main.getWebView(), "mailto:a@web.example"));
        Intent view = Page.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("mailto:a@web.example", view.getDataString());

        // https returns false so the WebView loads it, and no intent is started.
        assertFalse(client.shouldOverrideUrlLoading(main.getWebView(), "https://web.example/#/other"));
        assertEquals(null, Page.nextStarted());
    }

    @Test
    public void backWalksHistoryThenAsksForSecondPressWithinTwoSeconds() {
        MainActivity main = startFromLauncher();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(main.getWebView()).setCanGoBack(true);
        // With history present, back calls goBack exactly once and shows no toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(main.getWebView()).getGoBackInvocations());
        assertEquals(null, ShadowToast.getLatestToast());

        shadowOf(main.getWebView()).setCanGoBack(false);
        // Without history, the first press only shows the toast and the activity stays open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("请再按一次退出程序哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press within 2 s ends the process (System.exit), which no test may run.
    }

    @Test
    public void debugEnvConfirmStoresTypedUrlOrTheTestUrl() {
        DebugEnvActivity debug = Robolectric.buildActivity(DebugEnvActivity.class).setup().get();
        // With etUrl left empty, confirming stores the test URL.
        debug.findViewById(R.id.btnConfirm).performClick();
        assertEquals("https://test.web.example/app/#/college", AppConfig.baseUrl);

        ((TextView) debug.findViewById(R.id.etUrl)).setText("https://dev.web.example/");
        debug.findViewById(R.id.btnConfirm).performClick();
        // Typed text is stored exactly as entered, and confirming then starts MainActivity.
        assertEquals("https://dev.web.example/", AppConfig.baseUrl);
        assertEquals(MainActivity.class.getName(), Page.nextStarted().getComponent().getClassName());
    }
}
