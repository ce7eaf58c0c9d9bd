// Stand-in for hjq Toast's ToastUtils (com.hjq.toast), written from this app's calls; not the library.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short android.widget.Toast. Calls from a background thread are posted to the main
 * looper, because a Toast must be shown from the main thread.
 */
public final class ToastUtils {
    private static Application sApplication;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /**
     * Called once by the Application; every later toast uses this context.
     */
    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
