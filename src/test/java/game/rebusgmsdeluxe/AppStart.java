/*
 * Runs the app under Robolectric and walks up to four screens starting from the launch intent,
 * printing what each one shows. Before launch it fixes ANDROID_ID and, when the app.referrer
 * property is set, delivers the referrer broadcast so the start-link request can carry it. show
 * acts on each screen by its type and returns the intent that screen started, which the loop
 * builds next; a null intent ends the walk.
 */
package game.rebusgmsdeluxe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Not a test: starts the app under Robolectric the way a phone's launcher would (see README) and
 * prints each screen that opens. Optional: -Dapp.referrer=... is broadcast as the install referrer
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + ", server " + System.getProperty("app.server.url", "default"));
        // A fixed ANDROID_ID gives CoreImpl a device id to send and to append.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        String referrer = System.getProperty("app.referrer");
        if (referrer != null) {
            // setPackage limits delivery to this app's own receivers, and the "referrer" key
            // matches ReferrerReceiver.EXTRA_REFERRER.
            app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer", referrer));
            // Idling the looper delivers the broadcast, so the referrer is stored before the first
            // screen starts.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Install referrer broadcast: " + referrer);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The limit of four ends the walk even if screens keep starting one another.
        for (int screen = 0; intent != null && screen < 4; screen++) {
            // The class named in the intent's component is built with that intent, so its extras
            // reach the new activity.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen opened: " + activity.getClass().getSimpleName());
            intent = show(activity);
        }
    }

    /** Prints what the screen shows, plays it a little, and returns the next screen's intent. */
    private static Intent show(Activity activity) throws InterruptedException {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (activity instanceof game.rebusgmsdeluxe.di.StartActivity) {
            // Real sleeps give the start-link request time to finish, and each idle runs the
            // callbacks posted to the main thread; 100 rounds of 50 ms cap the wait at about five
            // seconds.
            for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            // A visible retry button means the error path ran.
            System.out.println("  \"Try again\" shown: " + (find(root, Button.class).getVisibility() == View.VISIBLE));
            System.out.println("  loading screen finishing: " + activity.isFinishing());
        } else if (activity instanceof game.rebusgmsdeluxe.di.MainActivity) {
            // The last URL handed to the web view, including any referrer and device id parameters
            // appended by WebSessionManagerImpl.
            System.out.println("  loaded URL: " + shadowOf(find(root, WebView.class)).getLastLoadedUrl());
            System.out.println("  pressing the close button");
            // The first ImageView in the tree is treated as the close button; whatever its click
            // starts is what show returns next.
            find(root, android.widget.ImageView.class).performClick();
        } else {
            // Lets the game's opening reel scroll finish before the coins are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // The first TextView in depth-first order is taken as the coin counter.
            System.out.println("  coins: " + ((TextView) find(root, TextView.class)).getText());
            Button spin = find(root, Button.class);
            System.out.println("  pressing \"" + spin.getText() + "\"");
            spin.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("  coins: " + ((TextView) find(root, TextView.class)).getText());
        }
        // getNextStartedActivity also removes the intent it returns, and gives null when the
        // screen started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, checking a view before its children and returning the first match, or null
        // when the tree holds none.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
