package game.rebusgmsdeluxe.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.lanvodor.common.install.RandomQueryBuilder;

import dagger.internal.Factory;

/**
 * Stateless factory for RandomQueryBuilder. The static provideStringKey returns AppModule's value
 * directly, while get() also rejects null.
 */
public final class ProvideStringKeyFactory implements Factory<RandomQueryBuilder> {

    private static final ProvideStringKeyFactory INSTANCE = new ProvideStringKeyFactory();

    public static Factory<RandomQueryBuilder> create() {
        return INSTANCE;
    }

    public static RandomQueryBuilder provideStringKey() {
        return AppModule.provideStringKey();
    }

    @Override
    public RandomQueryBuilder get() {
        return getStringKey();
    }

    public RandomQueryBuilder getStringKey() {
        return checkNotNull(AppModule.provideStringKey(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
