// Stand-in for the image loader: fetches and decodes bitmaps off the main thread, keeps decoded
// bitmaps in memory by URL and sets them on image views.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Picasso {
    private static Picasso instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService workers = Executors.newFixedThreadPool(3);
    private final LruCache<String, Bitmap> memory =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    // The URL each view should show now (main thread only), so a recycled view ignores older loads.
    private final Map<ImageView, String> wanted = new WeakHashMap<>();

    public static synchronized Picasso with(Context context) {
        if (instance == null) {
            instance = new Picasso();
        }
        return instance;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(this, url);
    }

    void load(String url, ImageView target, int placeholder, boolean fade, Callback callback) {
        wanted.put(target, url);
        Bitmap cached = url == null ? null : memory.get(url);
        if (cached != null) {
            target.setImageBitmap(cached);
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        if (placeholder != 0) {
            target.setImageResource(placeholder);
        }
        // An empty URL here reports onError; the library's load rejects an empty path with an
        // exception, and with a null one sets only the placeholder without calling the callback.
        if (url == null || url.isEmpty()) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        workers.execute(() -> {
            Bitmap bitmap = fetch(url);
            if (bitmap != null) {
                memory.put(url, bitmap);
            }
            main.post(() -> {
                if (bitmap != null && url.equals(wanted.get(target))) {
                    target.setImageBitmap(bitmap);
                    if (fade) {
                        target.setAlpha(0f);
                        target.animate().alpha(1f).setDuration(200).start();
                    }
                }
                // The callback runs even when the view has moved on to another URL; the library
                // cancels the older request, so its callback never fires.
                if (callback != null) {
                    if (bitmap != null) {
                        callback.onSuccess();
                    } else {
                        callback.onError();
                    }
                }
            });
        });
    }

    // Downloads and decodes the image; null on any failure.
    private static Bitmap fetch(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(20000);
                if (conn.getResponseCode() / 100 != 2) {
                    return null;
                }
                try (InputStream in = conn.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            } finally {
                conn.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
