/*
 * Declares three view-side calls: render HTML text, save cookie data, or load a url with extra
 * request headers.
 */
package com.lanvodor.common.view;

import com.lanvodor.common.app.CookieData;

import java.util.Map;

/**
 * The web screen as a WebSessionManager sees it.
 */
public interface BrowserView
{
    void loadHtml(String responseText);

    void saveCookie(CookieData data);

    void loadUrl(String url, Map<String, String> extraHeaders);
}
