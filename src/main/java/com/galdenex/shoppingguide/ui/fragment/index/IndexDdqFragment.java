/*
 * Hosts a list screen built from fragment_index_ddq_td. inflateLayout supplies rootView for the
 * base class, and onCreateView binds the title bars, RecyclerView and swipe container to it.
 * onDestroyView unbinds those fields after the base class has torn the view down.
 */
package com.galdenex.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;

public class IndexDdqFragment extends BaseFragment {
  public IndexDdqFragment() {
  }

  @Bind(R.id.linear_title_ddq_to_ytd)
  LinearLayout linearTitleDdqToYtd;

  @Bind(R.id.linear_title_ddq_to_tmr)
  LinearLayout linearTitleDdqToTmr;

  @Bind(R.id.swipe_target)
  RecyclerView swipeTarget;

  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;

  /**
   * Replaced by a fresh instance on each initView call.
   */
  private LinearLayoutManager layoutManager;

  @Override
  protected void initData() {
  }

  @Override
  protected void initView() {
    // context is a base-class field. LinearLayoutManager(context) gives a vertical, non-reversed
    // layout because no orientation is passed.
    layoutManager = new LinearLayoutManager(context);
  }

  @Override
  public void onLazyLoad() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The fields are bound to the view the base class returns, so they are non-null only after
    // super.onCreateView has returned.
    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  protected void inflateLayout(LayoutInflater layoutInflater, ViewGroup container,
                               Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework attaches the returned view to container
    // itself.
    rootView = layoutInflater.inflate(R.layout.fragment_index_ddq_td, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbind runs after super.onDestroyView and nulls the four bound fields.
    ButterKnife.unbind(this);
  }

  public static boolean isNotBackKey(int keyCode, KeyEvent event) {
    // Returns false only for KEYCODE_BACK and true for any other key code.
    return keyCode != KeyEvent.KEYCODE_BACK;
  }
}
