/*
 * Links the nine-nine fragment's tab container, divider, tab row and pager to its fields, then
 * nulls them on unbind. A missing or wrongly typed view fails with an exception naming the field.
 */
package com.galdenex.shoppingguide.ui.fragment.index;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app13598.R;

public class IndexNineNineFragment$$ViewBinder<T extends IndexNineNineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.<FrameLayout>castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.view_cut_line, "field 'viewCutLine'");
    // The field is a plain View, so no cast is needed.
    target.viewCutLine = view;
    view = finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
    target.linearTab = finder.<LinearLayout>castView(view, R.id.linear_tab, "field 'linearTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.<ViewPager>castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Only these four bound fields are cleared. The fragment nulls the static views it finds
    // itself in its own onDestroyView.
    target.tab = null;
    target.viewCutLine = null;
    target.linearTab = null;
    target.viewpager = null;
  }
}
