/*
 * Stores the referrer extra of an incoming broadcast through PrefStorage, where
 * BaseInstallTrackerImpl and WebSessionManagerImpl later read it with getReferrer.
 */
package game.rebusgmsdeluxe.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvodor.common.install.PrefStorage;

import javax.inject.Inject;

/**
 * Keeps the install referrer that the store broadcasts after the install.
 */
public class ReferrerReceiver extends BroadcastReceiver {

    /**
     * AppStart broadcasts its referrer under this same literal key.
     */
    public static final String EXTRA_REFERRER = "referrer";

    @Inject
    PrefStorage prefStorage;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((MyApplication) context.getApplicationContext()).getComponent().inject(this);
        // Injection on the line above must come first, because the field is null until then; a
        // missing extra gives null, which is passed on as is.
        prefStorage.setReferrer(intent.getStringExtra(EXTRA_REFERRER));
    }
}
