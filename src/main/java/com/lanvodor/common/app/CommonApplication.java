/*
 * Keeps the application context in a static field once the app is created, and a static debug flag
 * that switches LogUtil and HttpLogging output on or off together. getContext returns null until
 * onCreate has run.
 */
package com.lanvodor.common.app;

import android.app.Application;
import android.content.Context;

import com.lanvodor.common.util.HttpLogging;
import com.lanvodor.common.util.LogUtil;

@SuppressWarnings("WeakerAccess")
public class CommonApplication extends Application
{
    private static Context context;
    protected static boolean debugMode = false;

    /**
     * Subclasses call this to keep the flag and both logging switches in step; setting debugMode
     * directly would leave logging unchanged.
     */
    protected static void setDebug(boolean debug)
    {
        debugMode = debug;
        LogUtil.setEnabled(debugMode);
        HttpLogging.setEnabled(debugMode);
    }

    public static boolean isDebug() { return debugMode; }

    public static Context getContext() { return context; }

    @Override
    public void onCreate()
    {
        super.onCreate();

        context = getApplicationContext();

        // LogUtil gets the context here, right after it is stored, so its later calls have a
        // context to use.
        LogUtil.setContext(context);
    }
}
