/*
 * Each test gets a fresh GoodsService before it and a stop after it; tests then call launch, page,
 * find and waitFor in that order to drive the app and read its views.
 */
package com.galdenex.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.ui.activity.MainActivity;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;

import goodsservice.GoodsService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/**
 * Starts the goods service stand-in on the port of the app's setting, and the app from its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected GoodsService service;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startService() throws Exception {
        service = GoodsService.start(port());
    }

    @After
    public void stopService() {
        // Tests may stop the service and null this field or swap in a new instance; the null check
        // covers the first case.
        if (service != null) {
            service.stop();
        }
    }

    protected static int port() {
        // Only the port is read from the setting, so the service listens on the port the app's
        // requests use.
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.goods_service_base_url)).getPort();
    }

    protected MainActivity launch() {
        // setup() takes the activity through create, start and resume; the idle runs posted
        // main-thread work, but answers from worker threads still need waitFor.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The index page at position, as the launcher's pager holds it. */
    protected BaseFragment page(int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager_index);
        return (BaseFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    protected static <T extends View> T find(BaseFragment fragment, int id) {
        // Unchecked cast: the caller's type must match the view with that id or a
        // ClassCastException follows; getView is null until the fragment's view exists.
        return (T) fragment.getView().findViewById(id);
    }

    /** Runs the main looper until the service's answers have been shown. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // A 10 s wall-clock deadline; each pass idles the main looper so callbacks posted from
        // worker threads run, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The condition is tested only after idling, so a callback posted just before is seen
            // on the same pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
