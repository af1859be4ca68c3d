/*
 * Supplies BrowserActivity with its WebSessionManager, taken from the application component.
 */
package game.rebusgmsdeluxe.di;

import android.os.Bundle;

import com.lanvodor.common.b.a.BrowserActivity;
import com.lanvodor.common.install.WebSessionManager;

import javax.inject.Inject;

/**
 * The web screen that the start link opens in.
 */
public class MainActivity extends BrowserActivity {

    @Inject
    WebSessionManager webSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyApplication) getApplication()).getComponent().inject(this);
        // super.onCreate runs after injection, so getPresenter already returns the manager while
        // the parent class sets up.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected WebSessionManager getPresenter() {
        return webSessionManager;
    }
}
