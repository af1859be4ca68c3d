/*
 * Converts dp to pixels by display density with rounding, e.g. 10 dp at density 2.75 gives 27.5,
 * rounded to 28.
 */
package com.lanvodor.common.util;

import android.content.Context;

public class DisplayUtils
{
    public static int dpToPx(int dp, Context context)
    {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
