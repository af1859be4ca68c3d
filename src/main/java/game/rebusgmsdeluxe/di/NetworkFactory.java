package game.rebusgmsdeluxe.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.lanvodor.common.base.Network;
import com.lanvodor.common.install.RandomQueryBuilder;
import com.lanvodor.common.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a Network from the RetrofitService and the RandomQueryBuilder. Keeping a single result is
 * up to the caller.
 */
public final class NetworkFactory implements Factory<Network> {

    private final Provider<RetrofitService> retrofitServiceProvider;
    private final Provider<RandomQueryBuilder> stringKeyProvider;

    public NetworkFactory(Provider<RetrofitService> retrofitServiceProvider, Provider<RandomQueryBuilder> stringKeyProvider) {
        this.retrofitServiceProvider = retrofitServiceProvider;
        this.stringKeyProvider = stringKeyProvider;
    }

    public static Factory<Network> provideNetwork(Provider<RetrofitService> retrofitServiceProvider, Provider<RandomQueryBuilder> stringKeyProvider) {
        return new NetworkFactory(retrofitServiceProvider, stringKeyProvider);
    }

    @Override
    public Network get() {
        return checkNotNull(AppModule.provideNetwork(retrofitServiceProvider.get(), stringKeyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
