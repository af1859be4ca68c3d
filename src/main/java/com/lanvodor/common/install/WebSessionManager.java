/*
 * Declares how a web screen hands off page loads, cookie reads, redirects and error display, with
 * flags choosing session saving, referrer and device id.
 */
package com.lanvodor.common.install;

import com.lanvodor.common.view.BrowserView;

/**
 * What the web screen hands its page loads, cookies and errors to.
 */
public interface WebSessionManager
{
    void load(BrowserView view, String url, boolean saveSession, boolean appendReferrer, boolean appendDeviceId);

    void readCookiesFrom(String url);

    void loadRedirect(String url);

    String getRefCode();

    void showError(String code, String description);
}
