/*
 * Builds a two-page tabbed screen. inflateLayout creates rootView and publishes five
 * floating-button views through static fields. onCreateView then binds the tab container and the
 * pager. initView fills the pager with two list fragments titled from a string array, and links a
 * SmartTabLayout to the pager. Other classes read the floating-button views through the static
 * getters, and onDestroyView clears both the bound fields and the statics.
 */
package com.galdenex.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.adapter.BaseFragmentAdapter;
import com.galdenex.shoppingguide.ui.fragment.NineNineListFragment;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {
  public IndexNineNineFragment() {
  }

  @Bind(R.id.tab)
  FrameLayout tab;

  @Bind(R.id.view_cut_line)
  View viewCutLine;

  @Bind(R.id.linear_tab)
  LinearLayout linearTab;

  @Bind(R.id.viewpager)
  ViewPager viewpager;

  /**
   * Pairs names with fragments by position, so page i shows fragments.get(i) under tabNames[i].
   */
  private BaseFragmentAdapter adapter;

  /**
   * Filled in initView; the order of the list sets the page order in the pager.
   */
  private List<BaseFragment> fragments = new ArrayList<>();

  private String[] tabNames;

  /**
   * Found inside the custom tab view that initView adds to tab, not directly in the fragment's
   * layout.
   */
  private SmartTabLayout smartTabLayout;

  /**
   * These static views belong to the most recently inflated instance. Each inflateLayout call
   * overwrites them and onDestroyView releases them, so the getters return null before the first
   * call and after the view is destroyed.
   */
  private static TextView currentNumView;

  private static TextView totalNumView;

  private static LinearLayout numLayout;

  private static RelativeLayout floatBtn;

  private static LinearLayout toTopLayout;

  public static RelativeLayout getFloatBtn() {
    return floatBtn;
  }

  public static TextView getCurrentNumView() {
    return currentNumView;
  }

  public static TextView getTotalNumView() {
    return totalNumView;
  }

  public static LinearLayout getToTopLayout() {
    return toTopLayout;
  }

  public static LinearLayout getNumLayout() {
    return numLayout;
  }

  /**
   * The title goes into the arguments Bundle under the key "tag". The framework keeps arguments
   * set before attachment when it recreates the fragment.
   */
  public static IndexNineNineFragment newInstance(String title) {
    Bundle args = new Bundle();
    args.putString("tag", title);
    IndexNineNineFragment f = new IndexNineNineFragment();
    f.setArguments(args);
    return f;
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initView() {
    // attachToRoot is false, so inflate returns the tab view itself, which is then added to tab
    // explicitly. tab is passed only so layout parameters resolve.
    tab.addView(LayoutInflater.from(getActivity())
                              .inflate(R.layout.layout_custom_smart_text_tab_nine, tab,
        false));

    // The search starts from tab, so it reaches the SmartTabLayout inside the view just added.
    smartTabLayout = tab.findViewById(R.id.custom_smart_text_tab);

    // The array must hold at least two names, or the tabNames[1] access below throws
    // ArrayIndexOutOfBoundsException.
    tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

    fragments.add(NineNineListFragment.newInstance(tabNames[0]));
    fragments.add(NineNineListFragment.newInstance(tabNames[1]));

    // The child fragment manager is used because the pages are nested in this fragment, which ties
    // their lifecycle to it.
    adapter = new BaseFragmentAdapter(getChildFragmentManager(),
                                      context);
    adapter.setData(Arrays.asList(tabNames),
                                  fragments);

    // The adapter is set before setViewPager so the tab strip can read the page titles from it
    // when it builds its tabs.
    viewpager.setAdapter(adapter);

    smartTabLayout.setViewPager(viewpager);

    // With two pages, a limit of 2 keeps both pages alive once they are created, so swiping does
    // not rebuild either list fragment.
    viewpager.setOffscreenPageLimit(2);

  }

  @Override
  public void onLazyLoad() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binds to the view returned by super.onCreateView, so tab and viewpager are non-null only
    // after that call returns.
    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  protected void inflateLayout(LayoutInflater layoutInflater, ViewGroup container,
                               Bundle savedInstanceState) {
    rootView = layoutInflater.inflate(R.layout.fragment_index_nine_nine, container, false);

    // These lookups use rootView directly, so the statics are set as soon as inflation ends,
    // before ButterKnife binds the annotated fields.
    currentNumView = rootView.findViewById(R.id.tv_float_btn_num_current);
    totalNumView = rootView.findViewById(R.id.tv_float_btn_num_total);
    numLayout = rootView.findViewById(R.id.linear_float_btn_num);
    toTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
    floatBtn = rootView.findViewById(R.id.relative_float_btn);

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears only the @Bind fields, so the static floating-button views are released here.
    ButterKnife.unbind(this);
    currentNumView = totalNumView = null;
    numLayout = toTopLayout = null;
    floatBtn = null;
  }

  @Override
  public void onClick(View v) {

  }


}
