/*
 * Robolectric tests for the page's file input and for turning picked Uris into paths. The chooser
 * is opened straight from the WebView's chrome client with handedToPage::add as the page callback.
 * The dialog item then leads to a storage request (1002) and a system chooser, to a camera request
 * (1000) or capture, or to cancel. The tests check that each chooser answers the page once, with
 * null when nothing was picked.
 */
package com.talrivan.lingxishuyuan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.talrivan.lingxishuyuan.utils.ContentUtil;
import com.talrivan.lingxishuyuan.utils.ImageAndFileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {
    private MainActivity main;
    /**
     * Every value the page callback received, in order; a null element is a null answer.
     */
    private final List<Uri[]> handedToPage = new ArrayList<>();

    /** A gallery that answers the media path of the picture it was asked for. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets it before
         * registering the provider.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores every argument and always answers one row holding only the DATA column,
            // which is all ContentUtil reads.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * onCreate returns true so the provider counts as loaded; the write methods are inert
         * stubs.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void openPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The page's file input: opens the chooser dialog and picks one of 相册 / 拍照 / 取消. */
    private void choose(int item) {
        // FileChooserParams is passed as null, so the flow under test works without them.
        shadowOf(main.getWebView()).getWebChromeClient()
                .onShowFileChooser(main.getWebView(), handedToPage::add, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
    }

    private File picture(String name) throws Exception {
        // Creates an empty file under Robolectric's external storage folder; an existing file is
        // kept.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.createNewFile();
        return file;
    }

    @Test
    public void galleryPickAfterStoragePermissionReachesThePage() throws Exception {
        choose(0);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1002, request.requestCode);
        main.onRequestPermissionsResult(1002, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // Granting 1002 starts an ACTION_CHOOSER for result instead of answering the page.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File picked = picture("picked.jpg");
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(1, handedToPage.size());
        assertEquals("content://com.talrivan.lingxishuyuan.fileprovider/external/picked.jpg",
                handedToPage.get(0)[0].toString());

        // A later permission answer finds the page's callback already answered.
        main.onRequestPermissionsResult(1002, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, handedToPage.size());
    }

    @Test
    public void cameraWithPermissionHandsThePhotoUri() {
        // Granting CAMERA beforehand lets the camera item start capture without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        choose(1);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(main.getPictureUri(), photo);
        // Capture returns no data intent. The page still gets the output Uri, which was fixed
        // before launch.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{photo}, handedToPage.get(0));
        // A stray denial after the answer leaves the count at one, so each chooser answers the
        // page once.
        main.onRequestPermissionsResult(1000, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, handedToPage.size());

        // A cancelled photo hands the page null once.
        choose(1);
        // A cancelled capture answers null, and the later denial still adds nothing.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        main.onRequestPermissionsResult(1000, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(2, handedToPage.size());
        assertNull(handedToPage.get(1));
    }

    @Test
    public void permissionRoutingAndCancelHandThePageNull() {
        choose(0);
        // Denying 1002 answers the first chooser with null straight away.
        main.onRequestPermissionsResult(1002, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        choose(1);
        assertEquals(1000, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(1003, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        choose(2);
        // Three choosers were opened and none yielded a file, so the page holds three null
        // answers. The camera prompt was answered only under code 1003, never its own 1000.
        assertEquals(3, handedToPage.size());
        for (Uri[] uris : handedToPage) {
            assertNull(uris);
        }

        // 1000 granted goes on to the camera.
        main.onRequestPermissionsResult(1000, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void picturePathsComeFromFileAndContentUrisOrTheCameraOutput() throws Exception {
        File picked = picture("a.jpg");
        // A file Uri maps straight to its path with no query.
        assertEquals(picked.getPath(), ContentUtil.getPath(main, Uri.fromFile(picked)));
        Gallery.path = picked.getPath();
        // Registers Gallery under gallery.test so the content Uri below is answered by it.
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        Uri content = Uri.parse("content://gallery.test/images/7");
        assertEquals(picked.getPath(), ContentUtil.getPath(main, content));
        // Schemes other than file and content give null.
        assertNull(ContentUtil.getPath(main, Uri.parse("https://web.example/a.jpg")));

        Intent data = new Intent().setData(content);
        // With no camera intent, the path comes from the data intent's Uri.
        assertEquals(picked.getPath(), ImageAndFileUtil.retrievePath(main, null, data));
        File photo = picture("photo.jpg");
        Intent camera = ImageAndFileUtil.takeBigPicture(Uri.fromFile(photo));
        // With a camera intent, its output Uri is used instead of the empty data intent. A file
        // output counts only while the file exists, as the delete below shows.
        assertEquals(photo.getPath(), ImageAndFileUtil.retrievePath(main, camera, new Intent()));
        photo.delete();
        assertNull(ImageAndFileUtil.retrievePath(main, camera, new Intent()));
        camera = ImageAndFileUtil.takeBigPicture(content);
        // A content output is resolved through the provider instead.
        assertEquals(picked.getPath(), ImageAndFileUtil.retrievePath(main, camera, new Intent()));
        // Photos taken before Android 11 are named inside the storage folder.
        assertEquals(Environment.getExternalStorageDirectory(), new File(ImageAndFileUtil.getDirPath() + "p.jpg").getParentFile());

        Intent several = new Intent();
        // Two clip items, one content Uri and one file Uri; retrievePaths returns one path per
        // item in clip order.
        ClipData clip = ClipData.newRawUri("", content);
        clip.addItem(new ClipData.Item(Uri.fromFile(picture("b.jpg"))));
        several.setClipData(clip);
        String[] paths = ImageAndFileUtil.retrievePaths(main, null, several);
        assertEquals(2, paths.length);
        assertTrue(paths[1].endsWith("b.jpg"));
    }
}
