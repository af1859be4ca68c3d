package game.rebusgmsdeluxe.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.lanvodor.common.base.Core;

import dagger.internal.Factory;

/**
 * Stateless factory for Core with no dependencies. Only one Core exists because the component
 * wraps this factory in DoubleCheck.
 */
public final class ProvideCoreFactory implements Factory<Core> {

    private static final ProvideCoreFactory INSTANCE = new ProvideCoreFactory();

    public static Factory<Core> create() {
        return INSTANCE;
    }

    public static Core provideCore() {
        return AppModule.provideCore();
    }

    @Override
    public Core get() {
        return getCore();
    }

    public Core getCore() {
        return checkNotNull(AppModule.provideCore(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
