/*
 * Opens the personal page, the sixth index tab, and checks what its rows do: open pages, clear the
 * cache with a toast, share through a chooser, and check for updates with each of three outcomes
 * against the local GoodsService. Opened pages are read from the activity's next started intent,
 * one per click.
 */
package com.galdenex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.ui.fragment.index.IndexShopCarFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PersonalTest extends AppTestSupport {
    /**
     * Clicks tab 5; the idle lets the page switch finish before page(5) is read.
     */
    private BaseFragment personal() {
        launch();
        ((SmartTabLayout) activity.findViewById(R.id.tab_index)).getTabAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page(5);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only its own click;
     * a row that starts nothing makes this throw NullPointerException.
     */
    private String opened(BaseFragment personal, int row) {
        find(personal, row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void rowsOpenTheirPages() throws Exception {
        BaseFragment personal = personal();
        assertNotNull(((ImageView) find(personal, R.id.image_personal_top_logo)).getDrawable());
        String base = activity.getString(R.string.goods_service_base_url);
        int[] pageRows = {R.id.linear_personal_foot, R.id.linear_personal_suggestion,
                R.id.linear_personal_service, R.id.linear_personal_about_us};
        String[] pages = {"footprint", "suggestion", "service", "about-us"};
        for (int i = 0; i < pageRows.length; i++) {
            String page = opened(personal, pageRows[i]);
            // The expected address is base plus page/ plus a name, which assumes base ends with a
            // slash; footprint gives base + page/footprint.
            assertEquals(base + "page/" + pages[i], page);
            // Each address is also fetched from the running service, which must answer 200.
            assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
        }
        // Order rows open fixed shop addresses; logistics and after-sale add a tabCode query.
        assertEquals(IndexShopCarFragment.getCartUrl(), opened(personal, R.id.linear_to_mycar));
        assertEquals("http://h5.m.taobao.com/mlapp/olist.html", opened(personal, R.id.linear_to_myorder));
        assertEquals("http://h5.m.taobao.com/mlapp/olist.html?tabCode=waitConfirm", opened(personal, R.id.linear_to_logistics));
        assertEquals("http://h5.m.taobao.com/mlapp/olist.html?tabCode=refund", opened(personal, R.id.linear_to_after_sale));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndSaysHowMuchItFreed() throws Exception {
        BaseFragment personal = personal();
        File cache = activity.getCacheDir();
        new File(cache, "web").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "web/page.html"))) {
            // 3000 bytes in a subfolder and 2000 at top level, so clearing must recurse and report
            // 5000 bytes in all.
            out.write(new byte[3000]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(cache, "image.png"))) {
            out.write(new byte[2000]);
        }
        find(personal, R.id.linear_personal_clear_cache).performClick();
        // Every entry, the web folder included, must be gone.
        assertEquals(0, cache.list().length);
        // formatFileSize follows the device locale's units, so the expected text is built the same
        // way.
        assertEquals(activity.getString(R.string.personal_cache_cleared, Formatter.formatFileSize(activity, 5000)),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheShareTextToOtherApps() {
        find(personal(), R.id.linear_personal_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its text must be share_text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void checkUpdateOffersANewerVersionWhoseLinkOpens() throws Exception {
        find(personal(), R.id.linear_personal_update).performClick();
        // The dialog appears only after the service answers, hence the wait.
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.update_found, "1.1"), shadowOf(dialog).getMessage().toString());
        // Confirming must open the service's page/download address.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.goods_service_base_url) + "page/download",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void checkUpdateSaysUpToDateOnTheSameVersion() throws Exception {
        BaseFragment personal = personal();
        // Sets the installed versionCode to 2; the check must then toast update_latest and build
        // no dialog.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        find(personal, R.id.linear_personal_update).performClick();
        waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.update_latest), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void checkUpdateSaysItCouldNotCheckWithTheServiceDown() throws Exception {
        BaseFragment personal = personal();
        // Nulled so @After does not stop it twice; the check then cannot reach the service and
        // must toast update_failed.
        service.stop();
        service = null;
        find(personal, R.id.linear_personal_update).performClick();
        waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.update_failed), ShadowToast.getTextOfLatestToast());
    }
}
