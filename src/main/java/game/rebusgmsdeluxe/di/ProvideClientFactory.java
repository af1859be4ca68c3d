package game.rebusgmsdeluxe.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.lanvodor.common.install.BaseInstallTracker;
import com.lanvodor.common.install.CheckRequester;
import com.lanvodor.common.install.LoadPresenter;
import com.lanvodor.common.install.PrefStorage;
import com.lanvodor.common.install.RegionMatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Field names do not match their types. networkProvider yields a BaseInstallTracker and
 * dataStoreProvider yields a RegionMatcher, and they are passed to AppModule in that order.
 */
public final class ProvideClientFactory implements Factory<LoadPresenter> {

    private final Provider<BaseInstallTracker> networkProvider;
    private final Provider<CheckRequester> appComponentProvider;
    private final Provider<PrefStorage> cacheProvider;
    private final Provider<RegionMatcher> dataStoreProvider;

    public ProvideClientFactory(Provider<BaseInstallTracker> networkProvider, Provider<CheckRequester> appComponentProvider, Provider<PrefStorage> cacheProvider, Provider<RegionMatcher> dataStoreProvider) {
        this.networkProvider = networkProvider;
        this.appComponentProvider = appComponentProvider;
        this.cacheProvider = cacheProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static LoadPresenter provideLoadPresenter(BaseInstallTracker service, CheckRequester appComponent, PrefStorage cache, RegionMatcher dataStore) {
        return AppModule.provideLoadPresenter(service, appComponent, cache, dataStore);
    }

    public static Factory<LoadPresenter> create(Provider<BaseInstallTracker> networkProvider, Provider<CheckRequester> appComponentProvider, Provider<PrefStorage> cacheProvider, Provider<RegionMatcher> dataStoreProvider) {
        return new ProvideClientFactory(networkProvider, appComponentProvider, cacheProvider, dataStoreProvider);
    }

    @Override
    public LoadPresenter get() {
        return getClient();
    }

    public LoadPresenter getClient() {
        // All four providers are resolved on every call, and each call builds a fresh
        // LoadPresenter, consistent with its unscoped binding.
        return checkNotNull(AppModule.provideLoadPresenter(networkProvider.get(), appComponentProvider.get(), cacheProvider.get(), dataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
