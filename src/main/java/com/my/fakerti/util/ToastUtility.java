package com.my.fakerti.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts without a Context argument: the application calls init once at start.
 */
public class ToastUtility {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }
}
