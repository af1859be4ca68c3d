/*
 * Exposes AppModule.provideRegionMatcher as a Dagger Factory with no inputs.
 */
package game.rebusgmsdeluxe.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.lanvodor.common.install.RegionMatcher;

import dagger.internal.Factory;

/**
 * Stateless factory for RegionMatcher. Only one RegionMatcherImpl is created because the component
 * wraps this factory in DoubleCheck.
 */
public final class ProvideRegionMatcherFactory implements Factory<RegionMatcher> {

    /**
     * Holds no state; create() returns this one eagerly created instance every time.
     */
    private static final ProvideRegionMatcherFactory INSTANCE = new ProvideRegionMatcherFactory();

    public static Factory<RegionMatcher> create() {
        return INSTANCE;
    }

    public static RegionMatcher provideRegionMatcher() {
        return AppModule.provideRegionMatcher();
    }

    @Override
    public RegionMatcher get() {
        return getRegionMatcher();
    }

    public RegionMatcher getRegionMatcher() {
        // A null from AppModule throws NullPointerException with this message; the static
        // provideRegionMatcher skips that check.
        return checkNotNull(AppModule.provideRegionMatcher(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
