/*
 * Tests the secondary web screen opened with an OpenNewWebEntity extra: its flags for the top bar
 * and share button, the header icons, and which URL and scene sharing picks. It also tests the
 * header icon adapter on its own. open builds the screen and finishes its first page load by hand,
 * because the header icons appear only after that. share taps the share icon, picks one of the
 * three dialog items and returns the intent sent towards WeChat. That intent's extras carry the
 * shared URL and scene.
 */
package com.talrivan.lingxishuyuan;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talrivan.lingxishuyuan.activity.OtherActivity;
import com.talrivan.lingxishuyuan.adapter.RvHeaderIconAdapter;
import com.talrivan.lingxishuyuan.entity.HeaderIconInfo;
import com.talrivan.lingxishuyuan.entity.OpenNewWebEntity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherActivityTest {
    private static final String URL = "https://web.example/course/1";

    /**
     * Null flags leave the fields unset, and the first tests expect that to behave like false.
     * urlToShare is passed on unchanged.
     */
    private OtherActivity open(Boolean navBarHidden, Boolean shareButtonHidden, String urlToShare) {
        OpenNewWebEntity entity = new OpenNewWebEntity();
        entity.setUrl(URL);
        entity.setNavBarHidden(navBarHidden);
        entity.setShareButtonHidden(shareButtonHidden);
        entity.setUrlToShare(urlToShare);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class);
        // The entity travels as a serialized extra under the key openNewWebView.
        intent.putExtra("openNewWebView", entity);
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class, intent).setup().get();
        // Header icons are built when the page finishes, so open completes a load and idles before
        // returning.
        shadowOf(other.getWebView()).getWebViewClient().onPageFinished(other.getWebView(), URL);
        Page.idle();
        return other;
    }

    /** Opens the share dialog from the header's share icon, picks an item and returns the intent towards WeChat. */
    private Intent share(OtherActivity other, int item) {
        other.findViewById(R.id.img_shareicon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The share dialog must list exactly three items.
        assertEquals(3, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(item);
        return Page.nextStarted();
    }

    @Test
    public void loadsItsUrlBuildsHeaderIconsAndSharesThePage() {
        OtherActivity other = open(null, null, "initial");
        assertEquals(URL, shadowOf(other.getWebView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, other.findViewById(R.id.topBar).getVisibility());
        RecyclerView left = other.findViewById(R.id.rv_left);
        // Two left icons are expected when nothing is hidden. The second one closes the screen, as
        // the end of this test shows.
        assertEquals(2, left.getAdapter().getItemCount());

        Intent toWeChat = share(other, 0);
        // With urlToShare set to initial, the URL the screen was opened with is shared, and item 0
        // maps to scene 0.
        assertEquals(URL, toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(0, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        // The icons are rebuilt, not added again, on the next page load.
        shadowOf(other.getWebView()).getWebViewClient().onPageFinished(other.getWebView(), URL);
        // The count is still two after a second load, not four.
        assertEquals(2, left.getAdapter().getItemCount());
        left.getChildAt(1).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void urlToShareRuleAndDialogItemsPickUrlAndScene() {
        OtherActivity other = open(null, null, "https://web.example/promo");
        // A urlToShare that is itself a URL is shared as given.
        assertEquals("https://web.example/promo", share(other, 0).getStringExtra("_wxwebpageobject_webpageUrl"));

        other = open(null, null, "current");
        // With current, the URL the WebView shows at share time is used, here one loaded after
        // open, and item 1 picks scene 1.
        other.getWebView().loadUrl("https://web.example/course/2");
        assertEquals("https://web.example/course/2", share(other, 1).getStringExtra("_wxwebpageobject_webpageUrl"));
        // The third item keeps the scene chosen last.
        assertEquals(1, share(other, 2).getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    @Test
    public void flagsHideNavBarAndShareButton() {
        // With both flags true, the bar and share icon are gone and no left icons are built.
        OtherActivity other = open(true, true, null);
        assertEquals(View.GONE, other.findViewById(R.id.topBar).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.img_shareicon).getVisibility());
        assertEquals(0, other.leftIconAdapter.getItemCount());

        other = open(false, false, null);
        assertEquals(View.VISIBLE, other.findViewById(R.id.img_shareicon).getVisibility());
        assertEquals(2, other.leftIconAdapter.getItemCount());
    }

    @Test
    public void headerIconTypePicksItsImageAndClickReportsType() {
        List<String> clicked = new ArrayList<>();
        RvHeaderIconAdapter adapter = new RvHeaderIconAdapter(RuntimeEnvironment.getApplication());
        adapter.setRvClick((type, title) -> clicked.add(type));
        List<HeaderIconInfo> icons = new ArrayList<>();
        // The three known types map to their own mipmaps, while custom and other get no image.
        for (String type : Arrays.asList("share", "back", "close", "custom", "other")) {
            icons.add(new HeaderIconInfo(type));
        }
        adapter.setData(icons);
        // One back entry anywhere in the list makes hasBackIcon true, and clearData turns it false
        // again.
        assertTrue(adapter.hasBackIcon());
        int[] images = {R.mipmap.share_icon, R.mipmap.back_icon, R.mipmap.close_icon, 0, 0};
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < images.length; i++) {
            // A fresh holder for each position, created with view type 0, keeps each check
            // independent of the one before.
            RvHeaderIconAdapter.IconViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            ImageView image = holder.itemView.findViewById(R.id.img_icon);
            // For typed icons the drawable must come from the expected mipmap. Otherwise the
            // ternary compares 0 with 0, and the next line checks that no drawable is set.
            assertEquals(images[i], images[i] == 0 ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals(images[i] == 0, image.getDrawable() == null);
            // Each click reports the item's type even when it has no image, so clicked ends with
            // all five types in order.
            holder.itemView.performClick();
        }
        assertEquals(Arrays.asList("share", "back", "close", "custom", "other"), clicked);
        adapter.clearData();
        assertFalse(adapter.hasBackIcon());
    }
}
