/*
 * Handles the personal page's actions: opening goods-service and shopping pages by numeric code,
 * clearing the app's cache, sharing, and checking for a newer version. Pages open through a view
 * intent built by open, so the system picks the app that shows them. The cache is walked
 * recursively, deleting as it goes and summing file sizes for the toast. The update check compares
 * the service's version code with that of the installed package.
 */
package com.galdenex.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.format.Formatter;
import android.widget.Toast;

import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.presenter.fragment.contract.IndexPersonalPresenter;
import com.galdenex.shoppingguide.ui.fragment.contract.IndexPersonalView;
import com.galdenex.shoppingguide.ui.fragment.index.IndexShopCarFragment;
import com.galdenex.shoppingguide.util.HttpUtil;

import org.json.JSONObject;

import java.io.File;

/**
 * 个人中心Presenter
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {
    /**
     * The goods service's pages of the codes 20005 to 20008.
     */
    private static final String[] PERSONAL_PAGES = {"footprint", "suggestion", "service", "about-us"};
    /**
     * The shopping pages of the codes 30002 to 30004; 30001 is the cart page's address.
     */
    private static final String[] SHOPPING_PAGES = {
            "http://h5.m.taobao.com/mlapp/olist.html",
            "http://h5.m.taobao.com/mlapp/olist.html?tabCode=waitConfirm",
            "http://h5.m.taobao.com/mlapp/olist.html?tabCode=refund"};

    private final IndexPersonalView view;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLogoView().setImageResource(R.drawable.ic_logo);
    }

    @Override
    public void openPersonalPage(int code) {
        // The code picks an entry by offset: 20005 gives index 0 and 20008 gives index 3. Any code
        // outside 20005 to 20008 throws ArrayIndexOutOfBoundsException.
        open(HttpUtil.url(view.getHostActivity(), "page/" + PERSONAL_PAGES[code - 20005]));
    }

    @Override
    public void openShoppingPage(int code) {
        // 30001 takes the cart address from IndexShopCarFragment. 30002 to 30004 map to indexes 0
        // to 2, and any other code throws.
        open(Uri.parse(code == 30001 ? IndexShopCarFragment.getCartUrl() : SHOPPING_PAGES[code - 30002]));
    }

    private void open(Uri page) {
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, page));
    }

    @Override
    public void clearCache() {
        Activity activity = view.getHostActivity();
        // formatFileSize turns the freed byte count into a readable size for the toast.
        String freed = Formatter.formatFileSize(activity, delete(activity.getCacheDir()));
        Toast.makeText(activity, activity.getString(R.string.personal_cache_cleared, freed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes what dir holds and returns the bytes that its files took.
     */
    private static long delete(File dir) {
        long freed = 0;
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a directory or cannot be read, and that counts as
        // nothing freed.
        for (int i = 0; files != null && i < files.length; i++) {
            // A subdirectory is emptied by the recursive call before its own delete, because
            // File.delete removes only empty directories. Its size is the sum of its files.
            // Example: a.txt of 100 bytes plus sub holding b of 50 bytes gives 150.
            freed += files[i].isDirectory() ? delete(files[i]) : files[i].length();
            files[i].delete();
        }
        return freed;
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        // The chooser lets the user pick the app that receives the plain-text share message.
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share)));
    }

    /**
     * Compares the service's newest version with the app's own: says it is up to date, or offers
     * the newer one, whose link then opens.
     */
    @Override
    public void checkUpdate() {
        final Activity activity = view.getHostActivity();
        HttpUtil.get(activity, "version", new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                final JSONObject newest = response.optJSONObject("data");
                // Equal codes count as up to date. A service code of 12 against an installed 12
                // shows the toast; 13 offers the update.
                if (newest.optInt("versionCode") <= ownVersionCode(activity)) {
                    Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_SHORT).show();
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.update_found, newest.optString("versionName")))
                        .setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The download link opens through the same view intent as the
                                // other pages.
                                open(Uri.parse(newest.optString("url")));
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }

            @Override
            public void onFailure() {
                Toast.makeText(activity, R.string.update_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static int ownVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package reads as version 0, so any positive service code offers an
            // update.
            return 0;
        }
    }
}
