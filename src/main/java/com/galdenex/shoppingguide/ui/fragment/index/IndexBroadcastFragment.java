/*
 * Shows a broadcast screen built from fragment_index_broadcast. inflateLayout supplies rootView,
 * onCreateView binds the ten annotated fields to that view, and onDestroyView clears them again.
 * The one change made to a view is in initView, which posts a progress value onto the bar.
 */
package com.galdenex.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.ui.widget.AvaterCircleImageView;

public class IndexBroadcastFragment extends BaseFragment {
  public IndexBroadcastFragment() {
  }

  @Bind(R.id.view_cut_line)
  View viewCutLine;

  @Bind(R.id.image_bac)
  ImageView imageBac;

  @Bind(R.id.tv_bac)
  TextView tvBac;

  @Bind(R.id.item_free_next_week_recycler_goods_pic)
  ImageView itemFreeNextWeekRecyclerGoodsPic;

  @Bind(R.id.linear_free_next_week_to_taobao_detail)
  LinearLayout linearFreeNextWeekToTaobaoDetail;

  @Bind(R.id.item_free_next_week_recycler_goods_name)
  TextView itemFreeNextWeekRecyclerGoodsName;

  @Bind(R.id.item_free_next_week_recycler_goods_vote_rank)
  TextView itemFreeNextWeekRecyclerGoodsVoteRank;

  @Bind(R.id.tv_item_ddq_origin_price)
  TextView tvItemDdqOriginPrice;

  @Bind(R.id.bar_ProgressBar)
  ProgressBar barProgressBar;

  @Bind(R.id.setting_img_user_avater)
  AvaterCircleImageView settingImgUserAvater;

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    // new Handler() uses the looper of the calling thread. The runnable therefore runs on that
    // thread only after the current message finishes, not inside initView itself.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        // setProgress keeps the value within 0..max, so the bar shows 48 of its max; for example,
        // with the default max of 100 that is 48 percent.
        barProgressBar.setProgress(48);
      }
    });
  }

  @Override
  public void onLazyLoad() {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding uses the view returned by the base class, so the annotated fields are set only after
    // super.onCreateView has returned.
    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  protected void inflateLayout(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to container
    // itself. container is still passed so the root's layout parameters resolve.
    rootView = layoutInflater.inflate(R.layout.fragment_index_broadcast, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super.onDestroyView and nulls the ten fields through the binder's unbind.
    ButterKnife.unbind(this);
  }

  public static boolean isNotBackKey(int keyCode, KeyEvent event) {
    // Returns true for every key code except KEYCODE_BACK; for example, KEYCODE_MENU gives true
    // and KEYCODE_BACK gives false.
    return keyCode != KeyEvent.KEYCODE_BACK;
  }
}
