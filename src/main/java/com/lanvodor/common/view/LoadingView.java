/*
 * Extends LoadingListener with one more call, for a failed load.
 */
package com.lanvodor.common.view;

import com.lanvodor.common.app.LoadingListener;

/**
 * A loading screen that a LoadPresenter drives: start and stop of the loading, and a failure the
 * user may retry.
 */
public interface LoadingView extends LoadingListener
{
    void onError();
}
