/*
 * Fills the index's today-news page from the goods service: the title logo, the hot-search words
 * of the search bar, and a pager whose first tab is today's new arrivals, followed by one tab per
 * category. Each request answers on a callback. When the categories request succeeds, a new
 * BaseFragmentAdapter replaces the pager's adapter and the tab strip is bound to it.
 * loadDeployGrid reads the titles back from whatever adapter the pager holds at that moment.
 */
package com.galdenex.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.adapter.BaseFragmentAdapter;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.galdenex.shoppingguide.ui.fragment.today.TodayCategoryFragment;
import com.galdenex.shoppingguide.ui.fragment.today.TodayNewsArrivalFragment;
import com.galdenex.shoppingguide.ui.fragment.view.IndexNewsView;
import com.galdenex.shoppingguide.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-今日上新页面Presenter
 */
public class IndexNewsPresenter {
    private final IndexNewsView view;

    public IndexNewsPresenter(IndexNewsView view) {
        this.view = view;
    }

    public void initTitle() {
        view.getTitleLogoImage().setImageResource(R.drawable.ic_logo);
        view.getTitleLogoLayout().setVisibility(View.VISIBLE);
    }

    /**
     * The service's hot-search words go into the title's search bar.
     */
    public void loadHotSearch() {
        HttpUtil.get(view.getHostActivity(), "hot-search", new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray words = response.optJSONArray("data");
                StringBuilder text = new StringBuilder();
                // Joins the words with two spaces and none before the first: ["a", "b", "c"]
                // becomes "a  b  c".
                for (int i = 0; i < words.length(); i++) {
                    text.append(i == 0 ? "" : "  ").append(words.optString(i));
                }
                view.getHotSearchDescText().setText(text);
            }

            // On failure the search bar keeps whatever text it had.
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * One page for today's new arrivals, then one for each category the service lists.
     */
    public void loadTabs() {
        final Activity activity = view.getHostActivity();
        HttpUtil.get(activity, "categories", new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray categories = response.optJSONArray("data");
                List<String> titles = new ArrayList<>();
                List<BaseFragment> pages = new ArrayList<>();
                titles.add(activity.getString(R.string.today_news_arrival));
                // The new-arrivals page always comes first, so it is tab 0 and category i sits at
                // tab i + 1.
                pages.add(new TodayNewsArrivalFragment());
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.optJSONObject(i);
                    titles.add(category.optString("name"));
                    // The category's name serves both as its tab title and as the page's argument,
                    // next to its id.
                    pages.add(TodayCategoryFragment.newInstance(category.optString("name"), category.optString("id")));
                }
                // Built on the fragment's child fragment manager, because the pager lives inside a
                // fragment. Each success makes a fresh adapter with fresh pages.
                BaseFragmentAdapter adapter = new BaseFragmentAdapter(view.getFragment().getChildFragmentManager(), activity);
                adapter.setData(titles, pages);
                view.getViewPager().setAdapter(adapter);
                // Bound after the adapter is set, so the tab strip reads the new page titles.
                view.getSmartTabLayout().setViewPager(view.getViewPager());
                view.getErrorReloadLayout().setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                view.getErrorReloadLayout().findViewById(R.id.btn_error_reload)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The error button reloads through the fragment's static
                                // reloadData rather than calling loadTabs here.
                                IndexTodayNewsFragment.reloadData();
                            }
                        });
            }
        });
    }

    /**
     * The pages are made anew, so a page left in its error state loads again too.
     */
    public void reloadTabs() {
        loadTabs();
    }

    /**
     * The grid lists the page titles in page order, so a grid position is a page index.
     */
    public void loadDeployGrid() {
        PagerAdapter pages = view.getViewPager().getAdapter();
        List<CharSequence> titles = new ArrayList<>();
        // Stops at once while the pager has no adapter, for example before loadTabs has succeeded,
        // leaving the grid empty.
        for (int i = 0; pages != null && i < pages.getCount(); i++) {
            titles.add(pages.getPageTitle(i));
        }
        view.getDeployGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_deploy_grid, titles));
    }
}
