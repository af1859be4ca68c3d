/*
 * Adapts AppModule.provideCheckRequester to Dagger's Factory interface and passes it the storage
 * from the held provider.
 */
package game.rebusgmsdeluxe.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.lanvodor.common.install.CheckRequester;
import com.lanvodor.common.install.PrefStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CheckRequester. cacheProvider is stored rather than resolved, so PrefStorage is only
 * requested when get() runs. Keeping a single result is up to the caller.
 */
public final class ProvideCheckRequesterFactory implements Factory<CheckRequester> {

    private final Provider<PrefStorage> cacheProvider;

    public ProvideCheckRequesterFactory(Provider<PrefStorage> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    public static Factory<CheckRequester> create(Provider<PrefStorage> cacheProvider) {
        return new ProvideCheckRequesterFactory(cacheProvider);
    }

    /**
     * For callers that already hold a PrefStorage; unlike get(), a null result is not rejected.
     */
    public static CheckRequester provideCheckRequester(PrefStorage cache) {
        return AppModule.provideCheckRequester(cache);
    }

    @Override
    public CheckRequester get() {
        return getCheckRequester();
    }

    public CheckRequester getCheckRequester() {
        // Each call asks cacheProvider again; under the component's DoubleCheck that is the same
        // PrefStorage each time, and a null from AppModule throws NullPointerException.
        return checkNotNull(AppModule.provideCheckRequester(cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
