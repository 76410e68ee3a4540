/*
 * Launches the app and checks its main pager: six pages under one tab strip, starting on the first
 * page, with a tab click moving the pager.
 */
package com.galdenex.shoppingguide;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app13598.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;

public class StartTest extends AppTestSupport {
    @Test
    public void launcherShowsSixPagesUnderOneTabStrip() throws Exception {
        launch();
        ViewPager pager = activity.findViewById(R.id.viewpager_index);
        SmartTabLayout tabs = activity.findViewById(R.id.tab_index);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Clicking the tab at index 3 must select page 3 at once, since no looper idling comes
        // before the check.
        tabs.getTabAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
    }
}
