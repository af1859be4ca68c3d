/*
 * Adapts AppModule.provideLoadPresenter to Dagger's Factory interface, holding providers for
 * tracker, check requester, storage and region matcher.
 */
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
 * The four providers are passed to AppModule in the order of its provideLoadPresenter.
 */
public final class ProvideLoadPresenterFactory implements Factory<LoadPresenter> {

    /**
     * Providers are kept, not resolved, so creating the factory builds nothing; the first get()
     * triggers construction of whatever the four still lack.
     */
    private final Provider<BaseInstallTracker> baseInstallTrackerProvider;
    private final Provider<CheckRequester> checkRequesterProvider;
    private final Provider<PrefStorage> cacheProvider;
    private final Provider<RegionMatcher> regionMatcherProvider;

    public ProvideLoadPresenterFactory(Provider<BaseInstallTracker> baseInstallTrackerProvider, Provider<CheckRequester> checkRequesterProvider, Provider<PrefStorage> cacheProvider, Provider<RegionMatcher> regionMatcherProvider) {
        this.baseInstallTrackerProvider = baseInstallTrackerProvider;
        this.checkRequesterProvider = checkRequesterProvider;
        this.cacheProvider = cacheProvider;
        this.regionMatcherProvider = regionMatcherProvider;
    }

    /**
     * Takes ready-made values and returns AppModule's result unchecked, so a null passes through,
     * unlike getLoadPresenter.
     */
    public static LoadPresenter provideLoadPresenter(BaseInstallTracker baseInstallTracker, CheckRequester checkRequester, PrefStorage cache, RegionMatcher regionMatcher) {
        return AppModule.provideLoadPresenter(baseInstallTracker, checkRequester, cache, regionMatcher);
    }

    /**
     * Each create returns a new factory with the providers stored as given, so a null provider
     * fails only when get() runs.
     */
    public static Factory<LoadPresenter> create(Provider<BaseInstallTracker> baseInstallTrackerProvider, Provider<CheckRequester> checkRequesterProvider, Provider<PrefStorage> cacheProvider, Provider<RegionMatcher> regionMatcherProvider) {
        return new ProvideLoadPresenterFactory(baseInstallTrackerProvider, checkRequesterProvider, cacheProvider, regionMatcherProvider);
    }

    @Override
    public LoadPresenter get() {
        return getLoadPresenter();
    }

    /**
     * A null from AppModule throws NullPointerException carrying the message below.
     */
    public LoadPresenter getLoadPresenter() {
        // All four providers are resolved on every call, and each call builds a fresh
        // LoadPresenter, consistent with its unscoped binding.
        return checkNotNull(AppModule.provideLoadPresenter(baseInstallTrackerProvider.get(), checkRequesterProvider.get(), cacheProvider.get(), regionMatcherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
