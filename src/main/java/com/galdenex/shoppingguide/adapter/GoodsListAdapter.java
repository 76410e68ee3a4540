/*
 * Shows a JSON array of goods as list items. setData swaps in the array and redraws. The item
 * count is the array's length, and each bound item reads the object at its own position for its
 * name and price texts.
 */
package com.galdenex.shoppingguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app13598.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表适配器: one item (picture, name, price) for each goods of the service's answer.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {
    /**
     * Starts empty, so the list shows no items until the first setData.
     */
    private JSONArray goods = new JSONArray();

    public void setData(JSONArray goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        JSONObject item = goods.optJSONObject(position);
        // optString yields an empty string when the key is missing, so an item without a name
        // shows blank text.
        holder.name.setText(item.optString("name"));
        holder.price.setText(holder.price.getContext()
                .getString(R.string.goods_price, item.optString("price")));
    }

    @Override
    public int getItemCount() {
        return goods.length();
    }

    /**
     * Looks up the two text views once, when the item view is made, so binding only has to set
     * their texts.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        GoodsHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_goods_name);
            price = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
