/*
 * Estimates the physical screen size from the default display's metrics.
 */
package com.lanvodor.common.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class AdUtils
{
    /**
     * The screen's diagonal in inches, from the display's size in pixels and its dots per inch.
     */
    public static double computeScreenDiagonal(Activity activity)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // xdpi and ydpi are floats, so the division keeps fractions; e.g. 1080 by 2240 px at 440
        // dpi gives 2.45 by 5.09 inches and a diagonal near 5.65.
        double width = metrics.widthPixels / metrics.xdpi;
        double height = metrics.heightPixels / metrics.ydpi;

        return Math.sqrt(width * width + height * height);
    }
}
