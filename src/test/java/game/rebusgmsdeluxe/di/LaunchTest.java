/*
 * Drives the app's start from its launcher entry against a MockWebServer, whose URL every
 * application created in this class receives through a system property. Each test queues one
 * response, builds StartActivity from the launch intent, then pumps the main looper until the
 * activity starts its next screen or shows its retry button. The server field and the property are
 * shared by all tests. The retry test swaps in a new server on the same port, so the URL set once
 * in startServer still reaches it. Every test takes the request it caused, so no stale recorded
 * request is left for a later test's takeRequest.
 */
package game.rebusgmsdeluxe.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lanvodor.common.b.a.BrowserActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The app's start against a MockWebServer standing for the app's server. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Static because one server lives for the whole class; failedRequestShowsErrorAndRetryGoesOn
     * reassigns it, and stopServer shuts down whichever instance is current.
     */
    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // Read by MyApplication.onCreate, which Robolectric runs before each test.
        System.setProperty(MyApplication.SERVER_URL_PROPERTY, server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
        // Cleared so the server URL does not reach test classes that run later in the same JVM.
        System.clearProperty(MyApplication.SERVER_URL_PROPERTY);
    }

    /**
     * The intent comes from the package manager, so this also checks that StartActivity is the
     * launch entry. setup() then runs the activity through create, start, resume and visible
     * before it is returned.
     */
    private static StartActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; the server answers on another thread. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, so a condition gets about 5000 ms. The sleep gives the
        // network thread time to answer, and idle runs whatever it posted back to the main thread.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop so a timeout fails here, naming the wait, rather than
        // later.
        assertTrue(condition.getAsBoolean());
    }

    private static Intent awaitNextScreen(StartActivity activity) throws InterruptedException {
        // peek leaves the intent in place while waiting; getNext then removes it, so a second call
        // would only see a later start.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Searches only direct children of the root layout and returns the first of the type. It fails
     * with the type's simple name when there is none.
     */
    private static <T extends View> T child(StartActivity activity, Class<T> type) {
        for (int i = 0; i < activity.getRootLayout().getChildCount(); i++) {
            if (type.isInstance(activity.getRootLayout().getChildAt(i))) {
                return type.cast(activity.getRootLayout().getChildAt(i));
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void linkOpensWebScreenWithGameAsNextScreen() throws Exception {
        // Fixes the ANDROID_ID the app reads, so the device_id query parameter can be matched
        // below.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The trailing newline checks that the link is trimmed: the extra asserted below has no
        // newline.
        server.enqueue(new MockResponse().setBody("https://example.org/start\n"));

        StartActivity activity = launch();
        Intent web = awaitNextScreen(activity);

        assertEquals(MainActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/start", web.getStringExtra(BrowserActivity.EXTRA_URL));
        assertTrue(web.getBooleanExtra(BrowserActivity.EXTRA_APPEND_DEVICE_ID, false));
        assertTrue(web.getBooleanExtra(BrowserActivity.EXTRA_CANCELABLE, false));
        // The static nextIntent holds the screen the web screen opens after it; here it is the
        // game.
        assertEquals(GameActivity.class.getName(), BrowserActivity.nextIntent.getComponent().getClassName());
        HttpUrl request = server.takeRequest().getRequestUrl();
        assertEquals("device-1", request.queryParameter("device_id"));
        // Only the presence of rnd is asserted, not its value.
        assertNotNull(request.queryParameter("rnd"));
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, child(activity, ProgressBar.class).getVisibility());
    }

    @Test
    public void noLinkOpensGame() throws Exception {
        // An empty body means no link, so the app goes straight to the game with no web screen.
        server.enqueue(new MockResponse().setBody(""));

        StartActivity activity = launch();
        Intent next = awaitNextScreen(activity);

        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Taken only so this test's request is not left for the next test to read.
        server.takeRequest();
    }

    @Test
    public void referrerBroadcastBeforeLaunchGoesWithTheRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is limited to the app's own package and sent before launch, so the
        // referrer must already be stored when StartActivity builds its request.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=ads"));
        // Runs the receiver, whose delivery Robolectric queues on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        server.enqueue(new MockResponse().setBody(""));

        awaitNextScreen(launch());

        RecordedRequest request = server.takeRequest();
        assertEquals("utm_source=ads", request.getRequestUrl().queryParameter("referrer"));
    }

    @Test
    public void failedRequestShowsErrorAndRetryGoesOn() throws Exception {
        // A 500 reply must count as a failure: no next screen, an error toast, and the retry
        // button shown.
        server.enqueue(new MockResponse().setResponseCode(500));
        StartActivity activity = launch();
        // The same button view is waited on and clicked for the rest of the test.
        Button retry = child(activity, Button.class);

        await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Server error 500", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, child(activity, ProgressBar.class).getVisibility());

        // The port is kept and the server stopped, so the retry hits a closed port and fails with
        // no connection rather than with an HTTP status.
        int port = server.getPort();
        server.shutdown();
        retry.performClick();
        // The button is hidden at once on click, before the new request ends.
        assertEquals(View.GONE, retry.getVisibility());
        await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());

        // A fresh server on the old port, because the app's URL came from the property set once in
        // startServer. The field is reassigned so stopServer shuts this instance down.
        server = new MockWebServer();
        server.start(port);
        server.enqueue(new MockResponse().setBody("https://example.org/start"));
        retry.performClick();

        assertEquals(MainActivity.class.getName(), awaitNextScreen(activity).getComponent().getClassName());
        server.takeRequest();
    }
}
