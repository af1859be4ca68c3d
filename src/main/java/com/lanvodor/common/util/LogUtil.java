/*
 * Keeps two pieces of static state that shape all output: an on/off flag for debug logging,
 * starting off, and the context that toasts are shown in. setContext has to run before the first
 * toast.
 */
package com.lanvodor.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.Arrays;

/**
 * Toasts for the user and debug logging that CommonApplication.setDebug turns on and off.
 */
public class LogUtil
{
    private static final String TAG = "LogUtil";

    private static boolean enabled = false;
    private static Context context;

    public static void setEnabled(boolean enabled) { LogUtil.enabled = enabled; }

    public static boolean isEnabled() { return enabled; }

    /**
     * The context toasts are shown in; CommonApplication sets the application context.
     */
    public static void setContext(Context context) { LogUtil.context = context; }

    /**
     * Shown whether logging is on or not.
     */
    public static void showToast(String text)
    {
        // Uses whatever context setContext stored last.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message, or the fallback when the message is null or empty.
     */
    public static void showMessageOr(String fallback, String message)
    {
        showToast(TextUtils.isEmpty(message) ? fallback : message);
    }

    public static void logObjects(Object... objects)
    {
        if (enabled)
        {
            // Arrays.toString prints the arguments in brackets, e.g. logObjects("a", 1) logs [a,
            // 1]; the varargs array is built even when logging is off.
            Log.d(TAG, Arrays.toString(objects));
        }
    }
}
