package com.galdenex.shoppingguide.mvp.presenter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galdenex.shoppingguide.adapter.GoodsListAdapter;
import com.galdenex.shoppingguide.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表: the list logic that the three goods-list presenters share (new arrivals, category goods,
 * 9.9 goods).
 */
public class GoodsListHelper {
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private TextView currentText;

    /**
     * Puts the (emptied) goods adapter on the list. While the list is scrolled away from its top
     * the float button shows, with the last visible position and the total while it moves and the
     * to-top part, which returns this list to its top, once it stops.
     */
    public void prepareList(final RecyclerView list, final RelativeLayout floatButton,
            final LinearLayout numLayout, final TextView currentText, final TextView totalText,
            final LinearLayout toTopLayout) {
        this.currentText = currentText;
        adapter.setData(new JSONArray());
        list.setAdapter(adapter);
        final View.OnClickListener toTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
                floatButton.setVisibility(View.GONE);
            }
        };
        list.clearOnScrollListeners();
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean moving = newState != RecyclerView.SCROLL_STATE_IDLE;
                numLayout.setVisibility(moving ? View.VISIBLE : View.GONE);
                toTopLayout.setVisibility(moving ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                setCurrentPosition(manager.findLastVisibleItemPosition() + 1);
                totalText.setText(String.valueOf(adapter.getItemCount()));
                floatButton.setVisibility(manager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                // the float views may be shared by several pages: they act on the list last scrolled
                toTopLayout.setOnClickListener(toTop);
            }
        });
    }

    /**
     * The position the float button's current number shows.
     */
    public void setCurrentPosition(int position) {
        if (currentText != null) {
            currentText.setText(String.valueOf(position));
        }
    }

    /**
     * Checks the first order button (overall); checking another reloads the list.
     */
    public void initOrder(RadioGroup orderGroup, final Runnable reload) {
        orderGroup.setOnCheckedChangeListener(null);
        orderGroup.check(orderGroup.getChildAt(0).getId());
        orderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                reload.run();
            }
        });
    }

    /**
     * The service's order of the checked button: 0 overall, 1 latest, 2 sales, 3 price.
     */
    public static String orderOf(RadioGroup orderGroup) {
        return String.valueOf(orderGroup.indexOfChild(
                orderGroup.findViewById(orderGroup.getCheckedRadioButtonId())));
    }

    /**
     * Lists the goods the service answers for path and params. loadingLayout, when given, shows
     * while the load runs; the load ends a pull-to-refresh. When the service can't be reached the
     * error layout shows, and its button runs reload.
     */
    public void load(Context context, final View loadingLayout, final SwipeToLoadLayout swipeLayout,
            final View errorLayout, Button reloadButton, final Runnable reload, String path,
            String... params) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload.run();
            }
        });
        HttpUtil.get(context, path, new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                finish(false);
                adapter.setData(response.optJSONArray("data"));
            }

            @Override
            public void onFailure() {
                finish(true);
            }

            private void finish(boolean failed) {
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                swipeLayout.setRefreshing(false);
                errorLayout.setVisibility(failed ? View.VISIBLE : View.GONE);
            }
        }, params);
    }
}
