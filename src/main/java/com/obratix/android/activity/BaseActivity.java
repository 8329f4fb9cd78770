/*
 * An Activity with a helper that fills an ImageView from a url, decoding on a new worker thread
 * for each call and posting the bitmap back to the main looper.
 */
package com.obratix.android.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.obratix.android.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BaseActivity extends Activity {

    /**
     * Shows defaultResId at once; a non-empty url is read off the main thread and its image shown
     * on the main thread. A failure keeps the default.
     */
    public void loadImage(final ImageView imageView, final String url, int defaultResId) {
        imageView.setImageResource(defaultResId);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Views may only be touched on the main thread, so the bitmap is posted through a handler
        // on the main looper.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream on success and on every failure.
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream returns null for data it cannot read; throwing sends that case
                    // to the same catch, which logs it.
                    if (bitmap == null) {
                        throw new IOException("not an image: " + url);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.printExceptionStackTrace(e);
                }
            }
        }).start();
    }
}
