/*
 * Assigns a given PrefStorage to a ReferrerReceiver's package-private field without going through
 * the component.
 */
package game.rebusgmsdeluxe.di;

import com.lanvodor.common.install.PrefStorage;

public final class ReferrerReceiverMembersInjector {

    public static void injectFields(ReferrerReceiver instance, PrefStorage prefStorage) {
        instance.prefStorage = prefStorage;
    }
}
