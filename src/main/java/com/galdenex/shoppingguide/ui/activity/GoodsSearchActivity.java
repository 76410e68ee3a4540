/*
 * Searches the goods service by keyword. The search button reads and trims the keyword, skips an
 * empty one with a toast, and sends it to the service, whose answer replaces the grid adapter's
 * data. An empty answer and a failed request each show a toast.
 */
package com.galdenex.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.adapter.GoodsListAdapter;
import com.galdenex.shoppingguide.util.HttpUtil;

import org.json.JSONObject;

/**
 * 商品搜索: lists the goods the service finds for a keyword.
 */
public class GoodsSearchActivity extends Activity {
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private EditText keywordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        keywordEdit = findViewById(R.id.et_search_keyword);
        RecyclerView goodsList = findViewById(R.id.recycler_search_goods);
        // Two goods per row.
        goodsList.setLayoutManager(new GridLayoutManager(this, 2));
        goodsList.setAdapter(adapter);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        // Trimmed, so a keyword of only spaces counts as empty and no request is sent.
        String keyword = keywordEdit.getText().toString().trim();
        if (keyword.isEmpty()) {
            Toast.makeText(this, R.string.search_keyword_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        HttpUtil.get(this, "goods", new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Each answer replaces the previous results rather than adding to them.
                adapter.setData(response.optJSONArray("data"));
                if (adapter.getItemCount() == 0) {
                    Toast.makeText(GoodsSearchActivity.this, R.string.search_no_result, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure() {
                // On failure the grid keeps the previous search's results.
                Toast.makeText(GoodsSearchActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        }, "keyword", keyword);
    }
}
