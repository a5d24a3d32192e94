/*
 * Checks three groups of helpers under Robolectric: string preferences, JSON parsing into the
 * share entity, and picture handling. The picture handling covers thumbnailing, saving to the
 * gallery folder and decoding data URLs on another thread. The picture test gathers every
 * asynchronous callback result in one shared list and waits on its size through Page.await. Each
 * later wait therefore counts the results left by the earlier steps.
 */
package com.talrivan.lingxishuyuan;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.talrivan.lingxishuyuan.entity.ShareDataToWxEntity;
import com.talrivan.lingxishuyuan.utils.JsonUtils;
import com.talrivan.lingxishuyuan.utils.MSharedPreferences;
import com.talrivan.lingxishuyuan.utils.PictureUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void preferencesKeepStringsAndAnswerEmptyForMissingKeys() {
        Context context = RuntimeEnvironment.getApplication();
        // A key that was never stored reads back as the empty string, not null. This runs before
        // setData so that the key is still absent.
        assertEquals("", MSharedPreferences.getData(context, "token"));
        MSharedPreferences.setData(context, "token", "t-1");
        assertEquals("t-1", MSharedPreferences.getData(context, "token"));
    }

    @Test
    public void jsonParamsParseIntoEntities() {
        ShareDataToWxEntity entity = JsonUtils.parse("{\"type\":\"image\",\"target\":\"weixinTimeline\","
                + "\"content\":{\"title\":\"T\",\"imageUrl\":\"https://web.example/i.png\"}}", ShareDataToWxEntity.class);
        assertEquals("weixinTimeline", entity.getTarget());
        assertEquals("https://web.example/i.png", entity.getContent().getImageUrl());
        // Empty input yields null rather than an exception.
        assertNull(JsonUtils.parse("", ShareDataToWxEntity.class));
    }

    @Test
    public void picturesAreThumbnailedSavedAndDecodedFromDataUrls() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Bitmap thumb = PictureUtils.createBitmapThumbnail(bitmap);
        // A 300×200 source is expected to become a 99×99 thumbnail, so the helper does not keep
        // the aspect ratio.
        assertEquals(99, thumb.getWidth());
        assertEquals(99, thumb.getHeight());
        String saved = PictureUtils.saveImageToGallery(bitmap);
        // The saved path must lie in a folder named dearxy. SaveImageTest makes that name a file
        // to force a write failure.
        assertTrue(saved.contains(File.separator + "dearxy" + File.separator));
        assertTrue(new File(saved).length() > 0);

        byte[] bytes = {1, 2, 3, 4};
        List<Object> results = new ArrayList<>();
        // returnByte reports through the callback away from the main thread, so the test waits
        // instead of checking at once. NO_WRAP keeps the base64 text on one line.
        PictureUtils.returnByte("data:image/png;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP), results::add);
        Page.await(() -> results.size() == 1);
        assertArrayEquals(bytes, (byte[]) results.get(0));

        // Over 500000 bytes a data image is stored first and handed on as a local path.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Storage permissions are granted only now, because the large data image below is written
        // to disk.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 500001 zero bytes is one byte over the 500000-byte limit, so this image is stored as a
        // file. The four-byte image stays in memory and arrives as a Bitmap.
        String big = "data:image/png;base64," + Base64.encodeToString(new byte[500001], Base64.NO_WRAP);
        PictureUtils.returnBitmap(big, main, (b, path) -> results.add(path));
        String small = "data:image/png;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP);
        PictureUtils.returnBitmap(small, main, (b, path) -> results.add(b));
        // The list already holds the byte array from returnByte, so three entries means both
        // returnBitmap callbacks have reported.
        Page.await(() -> results.size() == 3);
        assertTrue(results.stream().anyMatch(r -> r instanceof String && new File((String) r).exists()));
        assertTrue(results.stream().anyMatch(r -> r instanceof Bitmap));
    }
}
