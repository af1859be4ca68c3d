/*
 * Declares the presenter side of the loading screen, paired with LoadingView.
 */
package com.lanvodor.common.install;

import com.lanvodor.common.view.LoadingView;

/**
 * Drives a loading screen: attach starts the first load, update loads again (retry).
 */
public interface LoadPresenter
{
    void attach(LoadingView view);

    void update();
}
