/*
 * Writes formatted debug lines under the caller's tag, gated by LogUtil's flag.
 */
package com.lanvodor.common.util;

import android.util.Log;

/**
 * Tagged debug logging; logs only while LogUtil's logging is on.
 */
public class Logger
{
    public static final String webTag = "WebView";

    public static void logFormat(String tag, String message, Object arg)
    {
        if (LogUtil.isEnabled())
        {
            // e.g. logFormat(webTag, "load", url) logs "load: " followed by the url; a null arg
            // prints as null.
            Log.d(tag, message + ": " + arg);
        }
    }
}
