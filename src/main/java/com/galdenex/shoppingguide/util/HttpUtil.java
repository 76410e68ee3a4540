/*
 * Builds goods-service addresses and fetches them asynchronously: get builds the address on the
 * calling thread, reads and parses the body on a pooled worker, then posts one callback, success
 * or failure, to the main looper. Calls share nothing but the thread pool.
 */
package com.galdenex.shoppingguide.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app13598.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 商品服务接口: GETs a path of the goods service, whose base address the setting
 * goods_service_base_url holds, off the main thread, and hands the answer's JSON to the callback on
 * the main thread.
 */
public class HttpUtil {
    public interface Callback {
        void onSuccess(JSONObject response);

        void onFailure();
    }

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    /**
     * The service's address of path; params are query keys and values, in pairs.
     */
    public static Uri url(Context context, String path, String... params) {
        // appendEncodedPath adds path as given, so it must already be percent-encoded; query keys
        // and values are encoded by appendQueryParameter.
        Uri.Builder builder = Uri.parse(context.getString(R.string.goods_service_base_url))
                .buildUpon().appendEncodedPath(path);
        // Pairs are read two at a time and an odd trailing key is dropped: ("a", "1", "b") gives
        // ?a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.appendQueryParameter(params[i], params[i + 1]);
        }
        return builder.build();
    }

    public static void get(Context context, String path, final Callback callback, String... params) {
        final String url = url(context, path, params).toString();
        // Bound to the main looper, so callbacks run on the UI thread whatever thread called get.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject response = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // A refused connection, a 5 s timeout, an HTTP error status (getInputStream
                    // throws for it) or a body that is not a JSON object all leave response null
                    // and end in onFailure.
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                        // The whole body is buffered, then decoded as UTF-8 whatever charset the
                        // answer declares.
                        response = new JSONObject(body.toString("UTF-8"));
                    }
                } catch (Exception e) {
                    FragmentLogger.log("HttpUtil", url + ": " + e);
                }
                // Copied to a final local for the posted runnable; a null result selects
                // onFailure.
                final JSONObject result = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }
}
