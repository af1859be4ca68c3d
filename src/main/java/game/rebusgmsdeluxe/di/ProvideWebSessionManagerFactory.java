/*
 * Builds WebSessionManager instances from AppModule, drawing the tracker, storage and core from
 * providers at call time. DaggerAppComponent creates a new factory for each MainActivity injection
 * and calls get() once. Each activity therefore gets its own manager over shared dependencies.
 */
package game.rebusgmsdeluxe.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.lanvodor.common.install.BaseInstallTracker;
import com.lanvodor.common.base.Core;
import com.lanvodor.common.install.PrefStorage;
import com.lanvodor.common.install.WebSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a WebSessionManager. There is no caching, so every get() builds a new
 * instance. A caller that needs one shared instance must wrap this factory itself.
 */
public final class ProvideWebSessionManagerFactory implements Factory<WebSessionManager> {

    /**
     * Providers rather than values, so the shared instances are fetched only when a manager is
     * built.
     */
    private final Provider<BaseInstallTracker> baseInstallTrackerProvider;
    private final Provider<PrefStorage> cacheProvider;
    private final Provider<Core> coreProvider;

    public ProvideWebSessionManagerFactory(Provider<BaseInstallTracker> baseInstallTrackerProvider, Provider<PrefStorage> cacheProvider, Provider<Core> coreProvider) {
        this.baseInstallTrackerProvider = baseInstallTrackerProvider;
        this.cacheProvider = cacheProvider;
        this.coreProvider = coreProvider;
    }

    /**
     * Takes ready-made values and returns AppModule's result without a null check.
     */
    public static WebSessionManager provideWebSessionManager(BaseInstallTracker baseInstallTracker, PrefStorage cache, Core core) {
        return AppModule.provideWebSessionManager(baseInstallTracker, cache, core);
    }

    /**
     * Stores the providers unresolved; nothing is built until get().
     */
    public static Factory<WebSessionManager> create(Provider<BaseInstallTracker> baseInstallTrackerProvider, Provider<PrefStorage> cacheProvider, Provider<Core> coreProvider) {
        return new ProvideWebSessionManagerFactory(baseInstallTrackerProvider, cacheProvider, coreProvider);
    }

    @Override
    public WebSessionManager get() {
        return getWebSessionManager();
    }

    /**
     * A null from AppModule throws NullPointerException with this message.
     */
    public WebSessionManager getWebSessionManager() {
        // All three providers are resolved on every call. They are passed in AppModule's parameter
        // order: tracker, cache, Core.
        return checkNotNull(AppModule.provideWebSessionManager(baseInstallTrackerProvider.get(), cacheProvider.get(), coreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
