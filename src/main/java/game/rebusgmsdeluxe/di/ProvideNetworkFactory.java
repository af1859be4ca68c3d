package game.rebusgmsdeluxe.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.lanvodor.common.install.BaseInstallTracker;
import com.lanvodor.common.base.Core;
import com.lanvodor.common.install.PrefStorage;
import com.lanvodor.common.install.WebSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a WebSessionManager, not a Network. There is no caching, so every get() builds a new
 * instance. A caller that needs one shared instance must wrap this factory itself.
 */
public final class ProvideNetworkFactory implements Factory<WebSessionManager> {

    private final Provider<BaseInstallTracker> appComponentProvider;
    private final Provider<PrefStorage> cacheProvider;
    private final Provider<Core> coreProvider;

    public ProvideNetworkFactory(Provider<BaseInstallTracker> appComponentProvider, Provider<PrefStorage> cacheProvider, Provider<Core> coreProvider) {
        this.appComponentProvider = appComponentProvider;
        this.cacheProvider = cacheProvider;
        this.coreProvider = coreProvider;
    }

    public static WebSessionManager provideWebSessionManager(BaseInstallTracker appComponent, PrefStorage cache, Core checkAudioLinkCallback) {
        return AppModule.provideWebSessionManager(appComponent, cache, checkAudioLinkCallback);
    }

    public static Factory<WebSessionManager> create(Provider<BaseInstallTracker> appComponentProvider, Provider<PrefStorage> cacheProvider, Provider<Core> coreProvider) {
        return new ProvideNetworkFactory(appComponentProvider, cacheProvider, coreProvider);
    }

    @Override
    public WebSessionManager get() {
        return getNetwork();
    }

    public WebSessionManager getNetwork() {
        // All three providers are resolved on every call. They are passed in AppModule's parameter
        // order: tracker, cache, Core.
        return checkNotNull(AppModule.provideWebSessionManager(appComponentProvider.get(), cacheProvider.get(), coreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
