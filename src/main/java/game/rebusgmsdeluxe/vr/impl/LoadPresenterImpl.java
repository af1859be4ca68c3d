/*
 * Drives the loading screen: attach stores the view and starts a request at once, and update can
 * be called again to retry. Success hides progress, starts either the game or the web screen, and
 * finishes the loading activity; failure hides progress and switches the view to its error state.
 * Both callbacks read the view field when they run, not when the request was made.
 */
package game.rebusgmsdeluxe.vr.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvodor.common.app.ApiError;
import com.lanvodor.common.app.ErrorListener;
import com.lanvodor.common.b.a.BrowserActivity;
import com.lanvodor.common.install.BaseInstallTracker;
import com.lanvodor.common.install.CheckRequester;
import com.lanvodor.common.install.LoadPresenter;
import com.lanvodor.common.install.PrefStorage;
import com.lanvodor.common.install.RegionMatcher;
import com.lanvodor.common.view.LoadingView;

import game.rebusgmsdeluxe.di.GameActivity;
import game.rebusgmsdeluxe.di.MainActivity;

/**
 * Asks the server for the start link: a link opens the web screen on it, with the game behind its
 * close button; no link opens the game. A failure is shown and leaves the retry button.
 */
public class LoadPresenterImpl implements LoadPresenter {

    private final BaseInstallTracker installTracker;

    /**
     * Set by attach; update and both callbacks dereference it, so update before attach throws
     * NullPointerException.
     */
    private LoadingView view;

    public LoadPresenterImpl(BaseInstallTracker installTracker, CheckRequester checkRequester, PrefStorage prefStorage, RegionMatcher regionMatcher) {
        this.installTracker = installTracker;
    }

    /**
     * The view must be the loading activity: the next screen is started from it.
     */
    @Override
    public void attach(LoadingView view) {
        this.view = view;
        // Every attach issues a new request; if a second attach replaces the view, a reply to the
        // earlier request acts on the new view.
        update();
    }

    @Override
    public void update() {
        // Progress is shown before the request, so even a callback that runs synchronously ends
        // with onStopLoading last.
        view.onStartLoading();
        installTracker.requestStartLink(this::onStartLink, new ErrorListener() {
            @Override
            public void handleError(ApiError result) {
                // The base ErrorListener handling runs before the view hides progress and shows
                // its error state.
                super.handleError(result);
                view.onStopLoading();
                view.onError();
            }
        });
    }

    private void onStartLink(String link) {
        view.onStopLoading();
        // Any LoadingView that is not an Activity fails with ClassCastException here.
        Context context = (Context) view;
        Intent game = new Intent(context, GameActivity.class);
        // An empty link means no web page and starts GameActivity directly; any non-empty link
        // opens MainActivity through BrowserActivity.launch. A null link would throw here.
        if (link.isEmpty()) {
            context.startActivity(game);
        } else {
            // The same game intent as the empty-link case is handed to the web screen instead of
            // being started here; the five flags are passed as they stand.
            BrowserActivity.launch(context, MainActivity.class, link, true, false, true, true, true, game);
        }
        // As BrowserActivity does, the loading screen does not stay on the back stack.
        ((Activity) context).finish();
    }
}
