package game.rebusgmsdeluxe.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.lanvodor.common.network.RetrofitService;

import dagger.internal.Factory;

/**
 * Stateless factory for RetrofitService. The value comes from ServiceHolder through AppModule, so
 * one static INSTANCE is enough.
 */
public final class ProvideRetrofitServiceFactory implements Factory<RetrofitService> {

    private static final ProvideRetrofitServiceFactory INSTANCE = new ProvideRetrofitServiceFactory();

    public static Factory<RetrofitService> create() {
        return INSTANCE;
    }

    public static RetrofitService provideRetrofitService() {
        return AppModule.provideRetrofitService();
    }

    @Override
    public RetrofitService get() {
        return getRetrofitService();
    }

    public RetrofitService getRetrofitService() {
        // A null from ServiceHolder throws here rather than reaching Network later.
        return checkNotNull(AppModule.provideRetrofitService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
