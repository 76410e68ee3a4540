/*
 * Hosts the six index pages in a view pager bound to a tab strip, takes the tab titles from a
 * string array, and routes key presses to the shown page. The page order set in onCreate fixes the
 * positions that onKeyDown switches on, so a reorder must change both.
 */
package com.galdenex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.adapter.BaseFragmentAdapter;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.ui.fragment.index.IndexBroadcastFragment;
import com.galdenex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.galdenex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.galdenex.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.galdenex.shoppingguide.ui.fragment.index.IndexShopCarFragment;
import com.galdenex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.galdenex.shoppingguide.util.AppUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 首页: the six index pages under one tab strip.
 */
public class MainActivity extends FragmentActivity {
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.init(this);
        setContentView(R.layout.activity_main);
        // Today-news comes first and personal comes last: these are positions 0 to 5, which the
        // tab titles and onKeyDown expect.
        List<BaseFragment> pages = Arrays.asList(
                IndexTodayNewsFragment.newInstance("today"),
                IndexNineNineFragment.newInstance("nine_nine"),
                new IndexDdqFragment(),
                new IndexBroadcastFragment(),
                new IndexShopCarFragment(),
                IndexPersonalFragment.newInstance("personal"));
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), this);
        // getPageTitle indexes this array by page position, so the array must follow the pages'
        // order and hold at least six entries.
        adapter.setData(Arrays.asList(getResources().getStringArray(R.array.index_tab_name)), pages);
        viewPager = findViewById(R.id.viewpager_index);
        // All six stay created: the pages' static handlers and views belong to them.
        viewPager.setOffscreenPageLimit(pages.size() - 1);
        viewPager.setAdapter(adapter);
        ((SmartTabLayout) findViewById(R.id.tab_index)).setViewPager(viewPager);
    }

    /**
     * The shown page's handler gets each key; back leaves the app only where it does not take it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // A key reaches a page's static handler only while that page is shown. Position 1, the 9.9
        // page, has no handler and falls to the default case.
        switch (viewPager.getCurrentItem()) {
            case 0:
                handled = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexDdqFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                handled = IndexBroadcastFragment.isNotBackKey(keyCode, event);
                break;
            case 4:
                handled = IndexShopCarFragment.onBackKey(keyCode, event);
                break;
            case 5:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = false;
        }
        // A true from the handler consumes the key; otherwise the activity's default key handling
        // runs.
        return handled || super.onKeyDown(keyCode, event);
    }
}
