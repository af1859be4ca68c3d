/*
 * Builds each page URL for a BrowserView, puts stored cookies into it before the load and saves
 * the page's cookies afterwards. load must run first: it records the view and the saveSession flag
 * that loadRedirect and readCookiesFrom depend on. The referrer and device id go into the URL only
 * when asked for and present, and getRefCode offers the referrer in cookie form.
 */
package game.rebusgmsdeluxe.vr.impl;

import android.net.Uri;
import android.webkit.CookieManager;

import com.lanvodor.common.app.ApiError;
import com.lanvodor.common.app.CookieData;
import com.lanvodor.common.app.ErrorListener;
import com.lanvodor.common.base.Core;
import com.lanvodor.common.install.PrefStorage;
import com.lanvodor.common.install.WebSessionManager;
import com.lanvodor.common.network.RetrofitService;
import com.lanvodor.common.view.BrowserView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the web screen's pages and keeps its session: the install referrer goes with the page as
 * a cookie, and with saveSession the page's cookies are kept and set again on the next launch.
 */
public class WebSessionManagerImpl implements WebSessionManager {

    /**
     * Cookie name for getRefCode; the query key used in load is RetrofitService.QUERY_REFERRER.
     */
    private static final String REFERRER_COOKIE = "referrer";

    private final PrefStorage prefStorage;
    private final Core core;

    private BrowserView view;
    /**
     * Remembered from the latest load; readCookiesFrom stores cookies only while it is true.
     */
    private boolean saveSession;

    public WebSessionManagerImpl(PrefStorage prefStorage, Core core) {
        this.prefStorage = prefStorage;
        this.core = core;
    }

    @Override
    public void load(BrowserView view, String url, boolean saveSession, boolean appendReferrer, boolean appendDeviceId) {
        this.view = view;
        this.saveSession = saveSession;
        // buildUpon keeps the existing query, so new parameters come after it; for example a URL
        // ending in ?a=1 becomes ?a=1 followed by &key=value for each added parameter.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // The null check means a missing referrer adds no parameter; getReferrer is called twice,
        // once to check and once to append.
        if (appendReferrer && prefStorage.getReferrer() != null) {
            builder.appendQueryParameter(RetrofitService.QUERY_REFERRER, prefStorage.getReferrer());
        }
        if (appendDeviceId && core.getDeviceId() != null) {
            builder.appendQueryParameter(RetrofitService.QUERY_DEVICE_ID, core.getDeviceId());
        }
        CookieData session = prefStorage.getSessionCookie();
        // Stored cookies go to the view before loadUrl, so the first request already carries them.
        // The stored string is split on "; ", the separator that CookieManager.getCookie uses and
        // readCookiesFrom keeps unchanged, so "a=1; b=2" gives two saveCookie calls that share the
        // stored URL.
        if (saveSession && session != null) {
            // CookieManager.setCookie takes one name=value pair, so each stored cookie is set alone.
            for (String cookie : session.getCookie().split("; ")) {
                view.saveCookie(new CookieData(cookie, session.getUrl()));
            }
        }
        // An empty header map, so no extra headers go with the page request.
        view.loadUrl(builder.build().toString(), new HashMap<>());
    }

    @Override
    public void readCookiesFrom(String url) {
        // getCookie returns all cookies for the URL joined into one string, or null when there are
        // none.
        String cookies = CookieManager.getInstance().getCookie(url);
        // Each non-null read overwrites the stored session, and url is kept as the address the
        // cookies are set for on the next load.
        if (saveSession && cookies != null) {
            prefStorage.setSessionCookie(new CookieData(cookies, url));
        }
    }

    @Override
    public void loadRedirect(String url) {
        // Reuses the view from the latest load without adding parameters or cookies; before any
        // load the view is null and this throws.
        view.loadUrl(url, new HashMap<>());
    }

    /**
     * The referrer cookie, "referrer=" and the encoded install referrer, or null before the
     * referrer has been received.
     */
    @Override
    public String getRefCode() {
        String referrer = prefStorage.getReferrer();
        // Uri.encode escapes characters such as = and &, so a referrer like utm_source=x&y=z stays
        // a single cookie value.
        return referrer != null ? REFERRER_COOKIE + "=" + Uri.encode(referrer) : null;
    }

    @Override
    public void showError(String code, String description) {
        // Code and description are joined with ": ", so -2 and "host lookup" become "-2: host
        // lookup"; LibraryTest shows that onReady with an OTHER error toasts the message as given.
        new ErrorListener().onReady(new ApiError(ApiError.ErrorType.OTHER, code + ": " + description));
    }
}
