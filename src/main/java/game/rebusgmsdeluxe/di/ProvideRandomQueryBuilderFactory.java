/*
 * Exposes AppModule.provideRandomQueryBuilder as a Dagger Factory with no inputs.
 */
package game.rebusgmsdeluxe.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.lanvodor.common.install.RandomQueryBuilder;

import dagger.internal.Factory;

/**
 * Stateless factory for RandomQueryBuilder. The static provideRandomQueryBuilder returns
 * AppModule's value directly, while get() also rejects null.
 */
public final class ProvideRandomQueryBuilderFactory implements Factory<RandomQueryBuilder> {

    /**
     * Holds no state, so one eagerly created instance serves every create().
     */
    private static final ProvideRandomQueryBuilderFactory INSTANCE = new ProvideRandomQueryBuilderFactory();

    public static Factory<RandomQueryBuilder> create() {
        return INSTANCE;
    }

    public static RandomQueryBuilder provideRandomQueryBuilder() {
        return AppModule.provideRandomQueryBuilder();
    }

    @Override
    public RandomQueryBuilder get() {
        return getRandomQueryBuilder();
    }

    public RandomQueryBuilder getRandomQueryBuilder() {
        // Returns whatever AppModule gives on each call; the component's DoubleCheck wrapper calls
        // it once, so all requests draw from one seeded sequence.
        return checkNotNull(AppModule.provideRandomQueryBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
