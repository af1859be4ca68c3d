/*
 * Static setters that put a LoadPresenter or a PrefStorage into a StartActivity's package-private
 * fields; the two overloads differ only by parameter type and can be called in either order.
 */
package game.rebusgmsdeluxe.di;

import com.lanvodor.common.install.LoadPresenter;
import com.lanvodor.common.install.PrefStorage;

public final class StartActivityMembersInjector {

    public static void injectFields(StartActivity instance, LoadPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectFields(StartActivity instance, PrefStorage prefStorage) {
        instance.prefStorage = prefStorage;
    }
}
