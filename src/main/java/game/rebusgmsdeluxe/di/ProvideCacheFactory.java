package game.rebusgmsdeluxe.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.lanvodor.common.install.PrefStorage;

import dagger.internal.Factory;

/**
 * Stateless factory for the shared PrefStorage. It holds no dependencies, so one static INSTANCE
 * serves every caller.
 */
public final class ProvideCacheFactory implements Factory<PrefStorage> {

    private static final ProvideCacheFactory INSTANCE = new ProvideCacheFactory();

    public static Factory<PrefStorage> create() {
        return INSTANCE;
    }

    public static PrefStorage provideCache() {
        return AppModule.provideCache();
    }

    @Override
    public PrefStorage get() {
        return getCache();
    }

    public PrefStorage getCache() {
        // A null from AppModule fails here, because the binding is not marked @Nullable.
        return checkNotNull(AppModule.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
