/*
 * Robolectric tests of shared helpers: TimedLoadingActivity's refresh timer and loading views,
 * ErrorListener toasts, CookieData parsing and host comparison, ResourceUtils.join and runDemo
 * output, and the debug switch that drives LogUtil and HttpLogging. Time moves only when the main
 * looper is idled, so timer checks advance it explicitly. runDemo's output is captured by swapping
 * System.out and System.err, and the static debug flag and the demo file are reset in finally
 * blocks so one test cannot change the next.
 */
package com.lanvodor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lanvodor.common.app.ApiError;
import com.lanvodor.common.app.CommonApplication;
import com.lanvodor.common.app.CookieData;
import com.lanvodor.common.app.ErrorListener;
import com.lanvodor.common.app.ResourceUtils;
import com.lanvodor.common.b.a.TimedLoadingActivity;
import com.lanvodor.common.util.HttpLogging;
import com.lanvodor.common.util.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Minimal TimedLoadingActivity that counts refreshContent calls, which shows whether the base
     * class timer fired.
     */
    public static class CountingActivity extends TimedLoadingActivity {
        int refreshes;

        @Override
        protected int getImageResId() {
            // Uses the app's background drawable so the base class has an image resource to show.
            return game.rebusgmsdeluxe.app.R.drawable.start_background;
        }

        @Override
        protected void refreshContent() {
            refreshes++;
        }
    }

    /**
     * A subclass only so the test can reach CommonApplication's setDebug.
     */
    static class DebugSwitch extends CommonApplication {
        static void set(boolean b) {
            setDebug(b);
        }
    }

    @Test
    public void timedActivityRefreshesOnlyWhileResumed() {
        ActivityController<CountingActivity> controller =
                Robolectric.buildActivity(CountingActivity.class).setup();
        CountingActivity activity = controller.get();
        // Three seconds of looper time after setup must bring at least one refresh; the exact
        // count is not checked.
        idle();
        assertTrue(activity.refreshes > 0);

        // After pause the same three seconds must add no refresh, so the timer has to stop when
        // the activity leaves the resumed state.
        controller.pause();
        int count = activity.refreshes;
        idle();
        assertEquals(count, activity.refreshes);
    }

    @Test
    public void timedActivityLoadingTogglesProgressAndRetry() {
        CountingActivity activity = Robolectric.buildActivity(CountingActivity.class).setup().get();
        ViewGroup root = activity.getRootLayout();
        // Looked up by type among the root's direct children; child throws AssertionError if none
        // is there.
        View progress = child(root, ProgressBar.class);
        View retry = child(root, Button.class);

        activity.onStartLoading();
        assertEquals(View.VISIBLE, progress.getVisibility());
        // While loading, the retry button stays hidden.
        assertEquals(View.GONE, retry.getVisibility());

        activity.onStopLoading();
        assertEquals(View.GONE, progress.getVisibility());
        // A stop without an error leaves the retry button hidden too.
        assertEquals(View.GONE, retry.getVisibility());

        // The bar starts visible, so only a start after a stop shows that onStartLoading shows it.
        activity.onStartLoading();
        assertEquals(View.VISIBLE, progress.getVisibility());
    }

    @Test
    public void errorListenerShowsToasts() {
        ErrorListener listener = new ErrorListener();

        listener.onReady(new ApiError(ApiError.ErrorType.NO_CONNECTION));
        // Each onReady replaces the latest toast, so each assert sees only the call just before
        // it.
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());

        listener.onReady(new ApiError(ApiError.ErrorType.OTHER, "boom"));
        assertEquals("boom", ShadowToast.getTextOfLatestToast());

        // A null message on OTHER falls back to the generic text instead of an empty toast.
        listener.onReady(new ApiError(ApiError.ErrorType.OTHER, null));
        assertEquals("Unknown error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cookieLookup() {
        // findCookie returns the whole name=value pair, and findCookieEntry with false returns
        // only the value.
        assertEquals("b=2", CookieData.findCookie("a=1; b=2", "b"));
        assertEquals("2", CookieData.findCookieEntry("a=1; b=2", "b", false));
        assertNull(CookieData.findCookie("a=1; b=2", "c"));
        // A null cookie string gives null rather than an exception.
        assertNull(CookieData.findCookie(null, "b"));
        // Only the first = separates name from value, so "t=k=v" has name t and value "k=v".
        assertEquals("t=k=v", CookieData.findCookie("a=1; t=k=v", "t"));
        assertEquals("k=v", CookieData.findCookieEntry("a=1; t=k=v", "t", false));
    }

    @Test
    public void cookieSameHost() {
        // Only hosts are compared: scheme and path may differ.
        assertTrue(CookieData.isSameHost("http://x.com/a", "https://x.com/b"));
        assertFalse(CookieData.isSameHost("http://x.com/a", "http://y.com/a"));
        assertFalse(CookieData.isSameHost(null, "http://x.com/a"));
        // An unparsable URL or one with no host, like about:blank, never counts as the same host.
        assertFalse(CookieData.isSameHost("http://a b", "http://x.com/a"));
        assertFalse(CookieData.isSameHost("about:blank", "http://x.com/a"));
    }

    @Test
    public void cookiePathAndToString() {
        // getPath puts "path=" in front of the second constructor argument, so "/api" gives
        // "path=/api".
        assertEquals("path=/api", new CookieData("k=v", "/api").getPath());
        // toString is expected to give three tab characters and then the cookie from its fourth
        // character: "abcdef" becomes three tabs and "def".
        assertEquals("\t\t\tdef", new CookieData("abcdef", "/").toString());
    }

    @Test
    public void joinUsesDelimiterBetweenElements() {
        // No elements give the empty string, and the delimiter goes only between elements, never
        // before the first or after the last.
        assertEquals("", ResourceUtils.join(Collections.<String>emptyList(), "|"));
        assertEquals("ax", ResourceUtils.join(Collections.singletonList("ax"), "|"));
        assertEquals("ax|bx", ResourceUtils.join(Arrays.asList("ax", "bx"), "|"));
    }

    @Test
    public void runDemoWithoutApiFilePrintsStackTrace() {
        // Surefire's working folder is the project root, where runDemo looks for the file.
        File api = new File("RetrofitServiceApi.java");
        // Deleting first keeps a file left by an earlier run from changing the result.
        api.delete();
        assertFalse(api.exists());

        String[] outErr = captureRunDemo();
        // Nothing reaches System.out; the trace goes to System.err, which the assert message
        // prints if the check fails.
        assertEquals("", outErr[0]);
        assertTrue(outErr[1], outErr[1].contains("FileNotFoundException"));
    }

    @Test
    public void runDemoWithApiFilePrintsShuffledTokens() throws Exception {
        File api = new File("RetrofitServiceApi.java");
        try {
            // The inner try closes the writer, flushing the content, before runDemo reads the
            // file.
            try (FileWriter w = new FileWriter(api)) {
                w.write("interface Api {}");
            }
            String out = captureRunDemo()[0];
            // \\R matches any line break, so the output must be exactly one line whatever
            // separator the platform uses.
            String[] lines = out.split("\\R");
            assertEquals(out, 1, lines.length);
            // t matches any one of five tokens; the line must hold nine space-separated fields,
            // with 5, 5 and 3 fixed in the second, third and fifth places.
            String t = "(ax|bx|dx|c|acc)";
            assertTrue(out, lines[0].matches(t + " 5 5 " + t + " 3 " + t + " " + t + " " + t + " " + t));
        } finally {
            // The file is deleted even when an assert fails, so the no-file test still finds it
            // absent.
            api.delete();
        }
    }

    @Test
    public void setDebugSwitchesLogUtilAndHttpLogging() {
        try {
            DebugSwitch.set(true);
            assertTrue(LogUtil.isEnabled());
            // Debug on gives BODY logging, and off gives NONE, read through the interceptor
            // HttpLogging returns.
            assertEquals(HttpLoggingInterceptor.Level.BODY, HttpLogging.getInterceptor().getLevel());

            DebugSwitch.set(false);
            assertFalse(LogUtil.isEnabled());
            assertEquals(HttpLoggingInterceptor.Level.NONE, HttpLogging.getInterceptor().getLevel());
        } finally {
            // The flag is static, so without this reset a failed assert would leave debug on for
            // later tests.
            DebugSwitch.set(false);
        }
    }

    private static void idle() {
        // Runs every main-looper task due within three seconds of looper time, including delayed
        // refreshes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Runs ResourceUtils.runDemo and returns what it printed to {System.out, System.err}. */
    private static String[] captureRunDemo() {
        // The saved streams are put back in finally, so a throwing runDemo never leaves later
        // output redirected.
        PrintStream oldOut = System.out;
        PrintStream oldErr = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        try {
            // Autoflush makes each println reach the buffer before it is read back as a string.
            System.setOut(new PrintStream(out, true));
            System.setErr(new PrintStream(err, true));
            ResourceUtils.runDemo(new String[0]);
        } finally {
            System.setOut(oldOut);
            System.setErr(oldErr);
        }
        return new String[] {out.toString(), err.toString()};
    }

    /**
     * Only direct children are searched, unlike AppStart.find, which walks the whole tree.
     */
    private static <T extends View> T child(ViewGroup root, Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (type.isInstance(root.getChildAt(i))) {
                return type.cast(root.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in root layout");
    }
}
