/*
 * Tests the web screen by building MainActivity from the very intent that BrowserActivity.launch
 * starts from a plain activity. Its WebView and WebViewClient are then driven through Robolectric
 * shadows. Each test starts with a fixed ANDROID_ID. The referrer comes from PrefStorage, and
 * cookies live in the process-wide CookieManager, so both carry over between two opens within one
 * test. The tests check the loaded URL's query, cookies kept across launches, loads inside the
 * view, error toasts, the close button and back navigation.
 */
package game.rebusgmsdeluxe.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.provider.Settings;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvodor.common.app.CookieData;
import com.lanvodor.common.b.a.BrowserActivity;
import com.lanvodor.common.install.PrefStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The web screen as the launch opens it, through BrowserActivity.launch. */
@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

    /**
     * The link passed to every launch; the fake main-frame request and the SSL error also report
     * it.
     */
    private static final String START = "https://example.org/start";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Fixed so device_id in the loaded URL can be compared.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    /** Opens the web screen the way the launch does: BrowserActivity.launch from an activity. */
    private ActivityController<MainActivity> open(boolean saveSession) {
        // A plain Activity is enough as the caller, since only the intent it starts is used.
        Activity launcher = Robolectric.buildActivity(Activity.class).create().get();
        // saveSession is the only argument the tests vary. The final intent is the screen opened
        // when the web screen is closed.
        BrowserActivity.launch(launcher, MainActivity.class, START, saveSession, false, true, true, true,
                new Intent(launcher, GameActivity.class));
        // The screen is built from the intent launch started, so its extras are exactly those
        // launch wrote.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
    }

    private static WebView webView(MainActivity activity) {
        // Relies on the WebView being the last child of the root layout, while the close button is
        // child 0.
        return (WebView) activity.getRootLayout().getChildAt(activity.getRootLayout().getChildCount() - 1);
    }

    @Test
    public void loadsLinkWithReferrerAndDeviceIdAndSetsReferralCookie() {
        // Stored before open so it shows up in the URL loaded on create and in the referral
        // cookie.
        new PrefStorage().setReferrer("utm_source=ads");

        String loaded = shadowOf(webView(open(true).get())).getLastLoadedUrl();

        Uri url = Uri.parse(loaded);
        assertEquals("utm_source=ads", url.getQueryParameter("referrer"));
        assertEquals("device-1", url.getQueryParameter("device_id"));
        // The cookie value is URL-encoded: the '=' inside the referrer becomes %3D.
        assertTrue(CookieManager.getInstance().getCookie(loaded).contains("referrer=utm_source%3Dads"));
    }

    @Test
    public void cookiesReadOnPageStartComeBackOnNextLaunch() {
        new PrefStorage().setReferrer("utm_source=ads");
        MainActivity first = open(true).get();
        // The shadow WebView never calls onPageStarted by itself, so the call that makes the
        // screen read the page's cookies is made by hand.
        CookieManager.getInstance().setCookie("https://example.org/page", "sid=42");
        CookieManager.getInstance().setCookie("https://example.org/page", "theme=night");
        shadowOf(webView(first)).getWebViewClient().onPageStarted(webView(first), "https://example.org/page", null);
        // Emptying the jar proves that the second open restores the cookies from its own saved
        // copy, not from CookieManager.
        CookieManager.getInstance().removeAllCookies(null);

        // The second open with saveSession true writes the saved cookies back, the referral one
        // included.
        open(true);

        String jar = CookieManager.getInstance().getCookie("https://example.org/page");
        assertEquals("referrer=utm_source%3Dads", CookieData.findCookie(jar, "referrer"));
        assertEquals("sid=42", CookieData.findCookie(jar, "sid"));
        assertEquals("theme=night", CookieData.findCookie(jar, "theme"));
    }

    @Test
    public void redirectAndHtmlLoadInTheWebView() {
        MainActivity activity = open(false).get();
        WebView webView = webView(activity);

        // A true return together with the recorded load shows that the screen loads the redirect
        // in its own WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/next"));
        assertEquals("https://example.org/next", shadowOf(webView).getLastLoadedUrl());

        // loadHtml goes through loadDataWithBaseURL, whose data the shadow records.
        activity.loadHtml("<p>hi</p>");
        assertEquals("<p>hi</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void mainFrameErrorIsShownOnce() {
        WebView webView = webView(open(false).get());
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // The request reports itself as main frame, the case the screen turns into a toast.
        client.onReceivedError(webView, new MainFrameRequest(), new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });

        assertEquals(1, ShadowToast.shownToastCount());
        // The text is code, colon, description; ERROR_HOST_LOOKUP is -2.
        assertEquals("-2: net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sslErrorCancelsLoadAndIsShown() {
        WebView webView = webView(open(false).get());
        // An array so the anonymous handler can set a flag that the test reads afterwards.
        boolean[] cancelled = {false};

        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            @Override public void cancel() { cancelled[0] = true; }
        }, new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("a", "b", "c", "d"), START));

        assertTrue(cancelled[0]);
        // SSL_UNTRUSTED is 3, the number shown in the text.
        assertEquals("SSLError 3: " + START, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeButtonOpensNextScreenIfAnyAndFinishes() {
        MainActivity activity = open(false).get();

        // Child 0 of the root layout is the close button.
        activity.getRootLayout().getChildAt(0).performClick();

        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // After the process was recreated, launch's next screen is gone.
        MainActivity recreated = open(false).get();
        // Clearing the static field mimics a recreated process, where it starts empty.
        BrowserActivity.nextIntent = null;
        recreated.getRootLayout().getChildAt(0).performClick();

        // With no next intent, close only finishes.
        assertNull(shadowOf(recreated).getNextStartedActivity());
        assertTrue(recreated.isFinishing());
    }

    @Test
    public void backWalksHistoryBeforeLeaving() {
        MainActivity activity = open(false).get();
        WebView webView = webView(activity);
        // The shadow's canGoBack decides the branch: true makes back step through history instead
        // of leaving.
        shadowOf(webView).setCanGoBack(true);

        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * A minimal main-frame request for onReceivedError, pointing at the start link.
     */
    private static class MainFrameRequest implements WebResourceRequest {
        @Override public Uri getUrl() { return Uri.parse(START); }
        @Override public boolean isForMainFrame() { return true; }
        @Override public boolean isRedirect() { return false; }
        @Override public boolean hasGesture() { return false; }
        @Override public String getMethod() { return "GET"; }
        @Override public Map<String, String> getRequestHeaders() { return null; }
    }
}
