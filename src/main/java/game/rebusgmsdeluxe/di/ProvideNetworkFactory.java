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
public final class ProvideNetworkFactory implements Factory<Network> {

    private final Provider<RetrofitService> retrofitServiceProvider;
    private final Provider<RandomQueryBuilder> randomQueryBuilderProvider;

    public ProvideNetworkFactory(Provider<RetrofitService> retrofitServiceProvider, Provider<RandomQueryBuilder> randomQueryBuilderProvider) {
        this.retrofitServiceProvider = retrofitServiceProvider;
        this.randomQueryBuilderProvider = randomQueryBuilderProvider;
    }

    public static Factory<Network> create(Provider<RetrofitService> retrofitServiceProvider, Provider<RandomQueryBuilder> randomQueryBuilderProvider) {
        return new ProvideNetworkFactory(retrofitServiceProvider, randomQueryBuilderProvider);
    }

    @Override
    public Network get() {
        return checkNotNull(AppModule.provideNetwork(retrofitServiceProvider.get(), randomQueryBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
