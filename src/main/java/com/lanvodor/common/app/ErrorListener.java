/*
 * Callback for ApiError results that sends each error to ErrorDispatcher through an overridable
 * handleError.
 */
package com.lanvodor.common.app;

public class ErrorListener implements Callback<ApiError>
{
    public void handleError(final ApiError result) { ErrorDispatcher.dispatch(result); }

    @Override
    public void onReady(final ApiError result) { handleError(result); }
}
