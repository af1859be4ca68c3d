/*
 * Hooks that mark the start and the end of a loading phase.
 */
package com.lanvodor.common.app;

public interface LoadingListener
{
    void onStartLoading();

    void onStopLoading();
}
