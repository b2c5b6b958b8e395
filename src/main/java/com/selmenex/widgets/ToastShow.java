/*
 * Shows short toasts from any thread by posting them to a Handler on the main looper.
 */
package com.selmenex.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示，可在任意线程调用
 */
public class ToastShow {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ToastShow(Context context) {
        this.context = context;
    }

    public void show(final String text) {
        // show returns at once, and the toast appears only when the main thread runs the posted
        // task.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
