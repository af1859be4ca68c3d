/*
 * Sets MainActivity's package-private webSessionManager field, once per inject(MainActivity).
 */
package game.rebusgmsdeluxe.di;

import com.lanvodor.common.install.WebSessionManager;

public final class MainActivityMembersInjector {

    public static void injectFields(MainActivity instance, WebSessionManager webSessionManager) {
        instance.webSessionManager = webSessionManager;
    }
}
