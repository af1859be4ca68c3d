/*
 * Sets MyApplication's package-private PrefStorage field, which is why it shares that package.
 */
package game.rebusgmsdeluxe.di;

import com.lanvodor.common.install.PrefStorage;

public final class AppMembersInjector {

    public static void injectFields(MyApplication instance, PrefStorage prefStorage) {
        instance.prefStorage = prefStorage;
    }
}
