package game.rebusgmsdeluxe.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.lanvodor.common.install.RegionMatcher;

import dagger.internal.Factory;

/**
 * Stateless factory for RegionMatcher. Only one RegionMatcherImpl is created because the component
 * wraps this factory in DoubleCheck.
 */
public final class ProvideSyncFactory implements Factory<RegionMatcher> {

    private static final ProvideSyncFactory INSTANCE = new ProvideSyncFactory();

    public static Factory<RegionMatcher> create() {
        return INSTANCE;
    }

    public static RegionMatcher provideSync() {
        return AppModule.provideSync();
    }

    @Override
    public RegionMatcher get() {
        return getSync();
    }

    public RegionMatcher getSync() {
        return checkNotNull(AppModule.provideSync(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
