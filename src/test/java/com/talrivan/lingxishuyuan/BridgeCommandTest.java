/*
 * Robolectric tests that drive MainActivity's page bridge through the Page helper. Each step sends
 * a command name with a raw params string, then checks the intent started, the changed view or
 * window state, or the last JavaScript answer. Successes answer through _postResponse and failures
 * through _notifyFailure. A fresh activity is built before every test.
 */
package com.talrivan.lingxishuyuan;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.talrivan.lingxishuyuan.activity.DebugEnvActivity;
import com.talrivan.lingxishuyuan.activity.OtherActivity;
import com.talrivan.lingxishuyuan.entity.OpenNewWebEntity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BridgeCommandTest {
    private MainActivity main;

    @Before
    public void openPage() {
        // setup() takes the activity through create, start and resume, so the bridge and views
        // exist before any command.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void commandsReachTheirScreensAndAnswerThePage() throws Exception {
        Page.send(main, "gotoAppSettings", null);
        Intent settings = Page.nextStarted();
        // gotoAppSettings takes no params and opens this package's app-details screen, addressed
        // as a package: Uri.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.talrivan.lingxishuyuan", settings.getDataString());

        Page.send(main, "openUrl", "{\"url\":\"https://web.example/doc\"}");
        Intent view = Page.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://web.example/doc", view.getDataString());
        // The success answer uses the command name itself as commandId.
        assertTrue(Page.lastAnswer(main).contains("_postResponse({\"commandId\":\"openUrl\""));

        Page.send(main, "openNewWebView", "{\"url\":\"https://web.example/other\",\"navBarHidden\":true}");
        Intent other = Page.nextStarted();
        assertEquals(OtherActivity.class.getName(), other.getComponent().getClassName());
        // The new screen receives the parsed params as a serializable OpenNewWebEntity under the
        // key openNewWebView, with navBarHidden carried over.
        OpenNewWebEntity entity = (OpenNewWebEntity) other.getSerializableExtra("openNewWebView");
        assertEquals("https://web.example/other", entity.getUrl());
        assertTrue(entity.getNavBarHidden());

        View topBar = main.findViewById(R.id.topBar);
        Page.send(main, "setNavBarVisibility", "{\"hidden\":false}");
        assertEquals(View.VISIBLE, topBar.getVisibility());
        Page.send(main, "setNavBarVisibility", "{\"hidden\":true}");
        // hidden true means GONE rather than INVISIBLE, so the header stops taking layout space.
        assertEquals(View.GONE, topBar.getVisibility());

        Page.send(main, "setStatusBarStyle", "{\"style\":\"light\"}");
        // Exact equality shows that the style replaces the decor's system UI flags. light clears
        // them all, and dark sets only the light-status-bar flag, which draws dark icons.
        assertEquals(0, main.getWindow().getDecorView().getSystemUiVisibility());
        Page.send(main, "setStatusBarStyle", "{\"style\":\"dark\"}");
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, main.getWindow().getDecorView().getSystemUiVisibility());
        assertTrue(Page.lastAnswer(main).contains("_postResponse({\"commandId\":\"setStatusBarStyle\""));

        // getHostInfo is called directly and returns its JSON as a string, not through a page
        // answer.
        JSONObject host = new JSONObject(Page.bridge(main).getHostInfo());
        assertEquals("Android", host.getString("platform"));
        assertEquals("1.0", host.getString("appVersion"));
        assertTrue(host.has("OSVersion") && host.has("deviceModel"));

        Page.send(main, "closeWebView", null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void badCommandsAndParamsAnswerWithFailures() {
        Page.send(main, "makeCoffee", null);
        // An unknown command is answered with commandId c1, not its name. The answer is guarded so
        // it does nothing when window.lxsyBridge is absent.
        assertEquals("window.lxsyBridge && window.lxsyBridge._notifyFailure({\"commandId\":\"c1\",\"reason\":\"not supported\"})",
                Page.lastAnswer(main));

        Page.send(main, "setStatusBarStyle", "{\"style\":\"blue\"}");
        assertTrue(Page.lastAnswer(main).endsWith("_notifyFailure({\"commandId\":\"setStatusBarStyle\",\"reason\":\"invalid style\"})"));
        Page.send(main, "setStatusBarStyle", "{}");
        assertTrue(Page.lastAnswer(main).contains("invalid style"));
        // A JSON string instead of an object fails parsing, which gives a different reason from a
        // wrong or missing style value.
        Page.send(main, "setStatusBarStyle", "\"light\"");
        assertTrue(Page.lastAnswer(main).contains("解析出错"));

        Page.send(main, "saveImage", "\"\"");
        assertTrue(Page.lastAnswer(main).contains("params为空"));
        Page.send(main, "openNewWebView", null);
        assertTrue(Page.lastAnswer(main).endsWith("_notifyFailure({\"commandId\":\"openNewWebView\",\"reason\":\"params为空\"})"));
        Page.send(main, "openUrl", "\"\"");
        assertTrue(Page.lastAnswer(main).endsWith("_notifyFailure({\"commandId\":\"openUrl\",\"reason\":\"params为空\"})"));
        // None of the failed commands started an activity.
        assertNull(Page.nextStarted());
    }

    @Test
    public void purgeCacheEmptiesTheCacheAndRestartsAtTheLauncher() throws Exception {
        // The test writes 2048 bytes in a nested folder, and the size is reported before clearing:
        // 2048 / 1024 = 2, giving 2.00KB. The toast matches exactly only while the caches hold
        // nothing else.
        File cached = new File(main.getCacheDir(), "page/cached.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        Page.send(main, "purgeCache", null);
        assertEquals("已清除2.00KB缓存", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        // After clearing, DebugEnvActivity is started and the current screen finishes.
        assertEquals(DebugEnvActivity.class.getName(), Page.nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
