/*
 * Tests the saveImage bridge command, from the page's request to the toast that ends it. A local
 * HTTP server on a free port serves the same bytes at /img.png and /photo, so downloads need no
 * outside network. Data URLs are decoded instead of downloaded, and saving them needs storage
 * permission. save sends the command, checks that a progress dialog opened, waits for a toast,
 * checks that the dialog closed and returns the toast text.
 */
package com.talrivan.lingxishuyuan;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.util.Base64;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talrivan.lingxishuyuan.widget.MProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveImageTest {
    /**
     * Seven fixed bytes that the downloaded file must reproduce exactly.
     */
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    private MainActivity main;
    private HttpServer server;

    @Before
    public void openPage() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Port 0 lets the system choose a free port, read back later with getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HttpHandler image = exchange -> {
            // The length header gives the exact body size.
            exchange.sendResponseHeaders(200, IMAGE.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(IMAGE);
            }
        };
        server.createContext("/img.png", image);
        server.createContext("/photo", image);
        server.start();
    }

    @After
    public void stopServer() {
        // stop(0) closes the server without waiting for open exchanges, freeing the port after
        // each test.
        server.stop(0);
    }

    /** Sends saveImage and returns the toast the app shows when it is done. */
    private String save(String url) throws Exception {
        // Clearing toasts first makes the wait see only this command's toast, not one from an
        // earlier save.
        ShadowToast.reset();
        Page.send(main, "saveImage", "{\"url\":\"" + url + "\"}");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof MProgressDialog);
        // Page.await gives up after about 5 s (200 × 25 ms) without failing, so a missing toast
        // shows up in the callers' checks.
        Page.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(progress.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void savesHttpImageAndDataImageAndToastsThePath() throws Exception {
        String port = String.valueOf(server.getAddress().getPort());
        String done = save("http://127.0.0.1:" + port + "/img.png");
        assertTrue(done, done.startsWith("图片已保存至："));
        // The text after the prefix is the saved file path, which is read back to compare the
        // bytes.
        File downloaded = new File(done.substring("图片已保存至：".length()));
        assertArrayEquals(IMAGE, Files.readAllBytes(downloaded.toPath()));
        // The page also receives a _postResponse carrying the saveImage command id.
        assertTrue(Page.lastAnswer(main).contains("_postResponse({\"commandId\":\"saveImage\""));
        // A path without a file extension also downloads and saves.
        done = save("http://127.0.0.1:" + port + "/photo");
        assertTrue(done, done.startsWith("图片已保存至："));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With permissions granted, a data image is saved under a different toast prefix followed
        // by its local path.
        done = save("data:image/png;base64," + Base64.encodeToString(IMAGE, Base64.NO_WRAP));
        assertTrue(done, done.startsWith("图片保存到本地路径"));
        assertTrue(new File(done.substring("图片保存到本地路径".length())).length() > 0);
    }

    @Test
    public void missingImageOrPermissionIsToldToTheUser() throws Exception {
        String port = String.valueOf(server.getAddress().getPort());
        // The server answers 404 for a path with no matching context, and that ends in the failure
        // toast.
        assertTrue(save("http://127.0.0.1:" + port + "/missing.png").startsWith("保存失败！"));
        String data = "data:image/png;base64," + Base64.encodeToString(IMAGE, Base64.NO_WRAP);
        // Without storage permission a data image is refused with the permission toast.
        assertEquals("请允许程序请求的存储权限", save(data));

        // The image folder's name is taken by a file, so the image cannot be written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // createNewFile returns true only if the name was free, so this also proves nothing had
        // made the folder yet.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "dearxy").createNewFile());
        String failed = save(data);
        assertTrue(failed, failed.startsWith("保存失败！"));
    }
}
