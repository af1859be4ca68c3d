/*
 * Adapts AppModule.provideBaseInstallTracker to Dagger's Factory interface. It holds providers for
 * storage, network and core and resolves all three only inside getBaseInstallTracker, which get()
 * calls.
 */
package game.rebusgmsdeluxe.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.lanvodor.common.install.BaseInstallTracker;
import com.lanvodor.common.base.Core;
import com.lanvodor.common.base.Network;
import com.lanvodor.common.install.PrefStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Providers are stored, not resolved, in the constructor. PrefStorage, Network and Core are
 * therefore only built when get() is first called.
 */
public final class ProvideBaseInstallTrackerFactory implements Factory<BaseInstallTracker> {

    /**
     * Held as providers, not values, so the DoubleCheck wrappers the component passes decide what
     * is shared.
     */
    private final Provider<PrefStorage> cacheProvider;
    private final Provider<Network> networkProvider;
    private final Provider<Core> coreProvider;

    public ProvideBaseInstallTrackerFactory(Provider<PrefStorage> cacheProvider, Provider<Network> networkProvider, Provider<Core> coreProvider) {
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
    }

    /**
     * Takes ready-made values and returns AppModule's result without the null check that
     * getBaseInstallTracker applies.
     */
    public static BaseInstallTracker provideBaseInstallTracker(PrefStorage cache, Network network, Core core) {
        return AppModule.provideBaseInstallTracker(cache, network, core);
    }

    public static Factory<BaseInstallTracker> create(Provider<PrefStorage> cacheProvider, Provider<Network> networkProvider, Provider<Core> coreProvider) {
        return new ProvideBaseInstallTrackerFactory(cacheProvider, networkProvider, coreProvider);
    }

    @Override
    public BaseInstallTracker get() {
        return getBaseInstallTracker();
    }

    /**
     * A null from AppModule throws NullPointerException carrying the message below.
     */
    public BaseInstallTracker getBaseInstallTracker() {
        // Arguments must follow AppModule.provideBaseInstallTracker's order: cache, Network, Core.
        // Each call makes a new tracker. The component keeps one by wrapping this factory in
        // DoubleCheck.
        return checkNotNull(AppModule.provideBaseInstallTracker(cacheProvider.get(), networkProvider.get(), coreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
