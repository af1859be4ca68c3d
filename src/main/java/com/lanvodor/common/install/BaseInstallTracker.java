/*
 * Declares the tracker's one asynchronous request, whose outcome arrives through a link callback
 * or an error callback.
 */
package com.lanvodor.common.install;

import com.lanvodor.common.app.ApiError;
import com.lanvodor.common.app.Callback;

/**
 * Reports this install to the server and gets back the start link, empty when there is none.
 * Both callbacks run on the main thread.
 */
public interface BaseInstallTracker
{
    void requestStartLink(Callback<String> onLink, Callback<ApiError> onError);
}
