/*
 * Routes an ApiError to user feedback: a missing connection gets a fixed toast, and any other
 * error goes to LogUtil with a fallback text and is logged.
 */
package com.lanvodor.common.app;

import com.lanvodor.common.util.LogUtil;

public class ErrorDispatcher
{
    public static void dispatch(final ApiError apiError)
    {
        if (apiError.getErrorType() == ApiError.ErrorType.NO_CONNECTION)
        {
            LogUtil.showToast("No connection");
        }
        else
        {
            // The fallback "Unknown error" is passed along with the error's own message, which may
            // be the empty default.
            LogUtil.showMessageOr("Unknown error", apiError.getMessage());
            LogUtil.logObjects(apiError.getMessage());
        }
    }
}
