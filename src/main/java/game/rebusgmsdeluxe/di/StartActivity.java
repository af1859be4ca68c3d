/*
 * Fills the presenter and storage fields from the application component, then hands them, with a
 * background drawable, to ImageLoadingActivity through three overridden getters.
 */
package game.rebusgmsdeluxe.di;

import android.os.Bundle;

import com.lanvodor.common.b.a.ImageLoadingActivity;
import com.lanvodor.common.install.LoadPresenter;
import com.lanvodor.common.install.PrefStorage;

import javax.inject.Inject;

import game.rebusgmsdeluxe.app.R;

/**
 * The launcher screen: shows the loading screen while its LoadPresenter asks for the start link.
 */
public class StartActivity extends ImageLoadingActivity {

    @Inject
    LoadPresenter presenter;

    @Inject
    PrefStorage prefStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyApplication) getApplication()).getComponent().inject(this);
        // Because injection runs before super.onCreate, the getters already return the injected
        // objects if the base class calls them from its own onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected PrefStorage getPrefStorage() {
        return prefStorage;
    }

    @Override
    protected int getImageResId() {
        return R.drawable.start_background;
    }

    @Override
    protected LoadPresenter getUpdater() {
        // LoadPresenterImpl casts the LoadingView it is attached to into a Context and an
        // Activity, so the view given to this presenter must be this activity.
        return presenter;
    }
}
