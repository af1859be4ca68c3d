/*
 * Hosts a WebView screen whose URL and flags arrive as intent extras written by launch, then hands
 * the loading to the subclass's WebSessionManager in onPostCreate. The manager drives the page
 * back through the BrowserView methods loadUrl, loadHtml and saveCookie. The inner WebViewClient
 * reports page starts, errors and every navigation back to the manager. onCreate must run before
 * onPostCreate: it builds the layout and the WebView and creates the CookieSyncManager, and
 * onPostCreate then optionally adds a close button and starts the load. The static nextIntent is
 * one slot shared by all instances, set by launch before the activity starts.
 */
package com.lanvodor.common.b.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvodor.common.R;
import com.lanvodor.common.app.CookieData;
import com.lanvodor.common.view.BrowserView;
import com.lanvodor.common.install.WebSessionManager;
import com.lanvodor.common.util.Logger;

import java.util.Map;

public abstract class BrowserActivity extends AppCompatActivity implements BrowserView {

    /**
     * Intent extra keys written by launch and read in onPostCreate; when a key is absent,
     * save_session defaults to true and the other booleans to false, and url comes back null.
     */
    public static final String EXTRA_APPEND_DEVICE_ID = "append_device_id";
    public static final String EXTRA_APPEND_REFERRER = "append_referrer";
    public static final String EXTRA_LOAD_URL = "load_url";
    public static final String EXTRA_SAVE_SESSION = "save_session";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_CANCELABLE = "cancelable";

    private LinearLayout rootLayout;
    private WebView webView;
    private ImageView closeButton;

    /**
     * Static, so each launch call overwrites the value for every instance, and nothing here clears
     * it after onCancelClicked uses it.
     */
    public static Intent nextIntent;

    private void onCancelClicked(View v) {
        // Opens the next screen, when launch gave one, and then finishes, so this screen does not
        // stay on the back stack. nextIntent is null after the process was recreated.
        if (nextIntent != null) {
            startActivity(nextIntent);
        }
        finish();
    }

    /**
     * Stores nextAction in the static slot and starts activityClass with the flags as boolean
     * extras; shouldUseAppendOrLoadRedirectBehavior is stored under load_url. activityClass has to
     * be a subclass of this activity for onPostCreate to read the extras.
     */
    public static void launch(Context context, Class activityClass, String url, boolean saveSession, boolean shouldUseAppendOrLoadRedirectBehavior, boolean appendReferrer, boolean appendDeviceId, boolean cancelable, Intent nextAction) {
        nextIntent = nextAction;
        context.startActivity(new Intent(context, activityClass)
                .putExtra(BrowserActivity.EXTRA_SAVE_SESSION, saveSession)
                .putExtra(BrowserActivity.EXTRA_APPEND_REFERRER, appendReferrer)
                .putExtra(BrowserActivity.EXTRA_APPEND_DEVICE_ID, appendDeviceId)
                .putExtra(BrowserActivity.EXTRA_LOAD_URL, shouldUseAppendOrLoadRedirectBehavior)
                .putExtra(BrowserActivity.EXTRA_URL, url)
                .putExtra(BrowserActivity.EXTRA_CANCELABLE, cancelable));
    }

    @Override
    public void loadHtml(String responseText) {
        // Loading about:blank first clears the page on screen before the HTML string is shown;
        // with a null base URL, WebView treats the string as coming from about:blank.
        webView.loadUrl("about:blank");
        webView.loadDataWithBaseURL(null, responseText, "text/html", "UTF-8", null);
        webView.invalidate();
    }

    @Override
    public void saveCookie(CookieData data) {
        // Only the URL is logged, never the cookie itself
        Logger.logFormat(Logger.webTag, "/*/* cookie set to webView", data.getUrl());
        // The path goes with the cookie as its attribute.
        CookieManager.getInstance().setCookie(data.getUrl(), data.getCookie() + "; " + data.getPath());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Routes WebView events to the presenter; together with shouldOverrideUrlLoading, WebView
     * follows no link on its own.
     */
    class BrowserWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs on each page start so the presenter can read the cookies held for that URL.
            getPresenter().readCookiesFrom(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            getPresenter().showError("Error " + errorCode, description);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload reports nothing before M. On M it reports main-frame errors; on N and
            // later only the second block runs, which adds redirects, so each error is shown once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (request.isForMainFrame()) {
                    getPresenter().showError(error.getErrorCode() + "", error.getDescription().toString());
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (request.isForMainFrame() || request.isRedirect()) {
                    getPresenter().showError(error.getErrorCode() + "", error.getDescription().toString());
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // HTTP error statuses are only logged; the response the server sent still shows in the
            // WebView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Logger.logFormat(Logger.webTag, "HTTPError", errorResponse.getStatusCode());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger.logFormat(Logger.webTag, "SSLError", error.getPrimaryError());
            // The load is refused and the user is told, as for other load errors.
            handler.cancel();
            getPresenter().showError("SSLError " + error.getPrimaryError(), error.getUrl());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells WebView not to load the URL itself; the presenter receives
            // every navigation instead.
            getPresenter().loadRedirect(url);
            return true;
        }

    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        // The referral code is set as a cookie for the target URL before the request starts, so
        // that first request already carries it.
        if (getPresenter().getRefCode() != null) {
            CookieManager.getInstance().setCookie(url, getPresenter().getRefCode());
        }
        webView.loadUrl(url, extraHeaders);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and only closes the screen when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called on every WebView event and in onPostCreate, so a subclass needs to return a ready
     * manager before onPostCreate runs.
     */
    protected abstract WebSessionManager getPresenter();

    public String getCurrentUrl() {
        // Null until the WebView has started loading a page.
        return webView.getUrl();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Follows the user's rotation setting rather than any orientation fixed in the manifest.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        rootLayout = new LinearLayout(this);
        this.setContentView(rootLayout);

        rootLayout.setOrientation(LinearLayout.VERTICAL);

        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        webView.getSettings().setDomStorageEnabled(true);
        // Pages that use scripts and DOM storage need both settings to run in this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BrowserWebViewClient());
        // saveCookie syncs through CookieSyncManager, whose getInstance needs this first.
        CookieSyncManager.createInstance(this);
    }

    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        String url = this.getIntent().getStringExtra(EXTRA_URL);
        // The saveSession default is true, unlike the other flags, so launches that omit it still
        // keep the session.
        boolean saveSession = this.getIntent().getBooleanExtra(EXTRA_SAVE_SESSION, true);
        boolean appendReferralCode = this.getIntent().getBooleanExtra(EXTRA_APPEND_REFERRER, false);
        boolean appendDeviceId = this.getIntent().getBooleanExtra(EXTRA_APPEND_DEVICE_ID, false);
        this.getIntent().getBooleanExtra(EXTRA_LOAD_URL, false);
        // The close button is added before the WebView, so in the vertical layout it sits on top
        // and the WebView fills the height left below it.
        if (this.getIntent().getBooleanExtra(EXTRA_CANCELABLE, false)) {
            closeButton = new ImageView(this);
            closeButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            closeButton.setImageResource(R.drawable.ic_clear_black_24dp);
            closeButton.setBackgroundResource(R.drawable.cancel_white_oval);
            closeButton.setPadding(6, 6, 6, 6);
            closeButton.setOnClickListener(this::onCancelClicked);
            rootLayout.addView(closeButton);
            // Colors the strip behind the close button; without a close button the root keeps its
            // default background.
            rootLayout.setBackgroundColor(getResources().getColor(R.color.nav_bg_color));
        }
        rootLayout.addView(webView);

        // The load starts only after the WebView is in the layout, so the presenter's callbacks
        // reach an attached view; url is null when the extra was missing.
        getPresenter().load(this, url, saveSession, appendReferralCode, appendDeviceId);
    }

    protected boolean shouldRetainSession() {
        return false;
    }
}
