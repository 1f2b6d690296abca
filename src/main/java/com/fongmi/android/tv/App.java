/*
 * Application that holds one main-looper handler, so post can schedule work on the UI thread from
 * any thread.
 */
package com.fongmi.android.tv;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The application.
 */
public class App extends Application {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on the main thread after the delay.
     */
    public static void post(Runnable runnable, long delayMs) {
        // delayMs counts from now; 500 runs the task half a second later.
        handler.postDelayed(runnable, delayMs);
    }
}
