package game.rebusgmsdeluxe.di;

import com.lanvodor.common.install.BaseInstallTracker;
import com.lanvodor.common.install.CheckRequester;
import com.lanvodor.common.base.Core;
import com.lanvodor.common.install.LoadPresenter;
import com.lanvodor.common.base.Network;
import com.lanvodor.common.install.PrefStorage;
import com.lanvodor.common.install.RandomQueryBuilder;
import com.lanvodor.common.install.RegionMatcher;
import com.lanvodor.common.install.WebSessionManager;
import com.lanvodor.common.network.RetrofitService;

import dagger.Module;
import dagger.Provides;

import game.rebusgmsdeluxe.vr.api.ServiceHolder;
import game.rebusgmsdeluxe.vr.impl.BaseInstallTrackerImpl;
import game.rebusgmsdeluxe.vr.impl.CheckRequesterImpl;
import game.rebusgmsdeluxe.vr.impl.CoreImpl;
import game.rebusgmsdeluxe.vr.impl.LoadPresenterImpl;
import game.rebusgmsdeluxe.vr.impl.RegionMatcherImpl;
import game.rebusgmsdeluxe.vr.impl.WebSessionManagerImpl;

import javax.inject.Singleton;

@Module
public class AppModule {

    @Provides
    static LoadPresenter provideLoadPresenter(BaseInstallTracker baseInstallTracker, CheckRequester checkRequester, PrefStorage cache, RegionMatcher regionMatcher) {
        return new LoadPresenterImpl(baseInstallTracker, checkRequester, cache, regionMatcher);
    }

    @Provides
    @Singleton
    static BaseInstallTracker provideBaseInstallTracker(PrefStorage cache, Network network, Core core) {
        return new BaseInstallTrackerImpl(cache, network, core);
    }

    @Provides
    @Singleton
    static CheckRequester provideCheckRequester(PrefStorage cache) {
        return new CheckRequesterImpl();
    }

    @Provides
    @Singleton
    static Network provideNetwork(RetrofitService retrofitService, RandomQueryBuilder randomQueryBuilder) {
        return new Network(retrofitService, randomQueryBuilder);
    }

    @Provides
    static WebSessionManager provideWebSessionManager(BaseInstallTracker baseInstallTracker, PrefStorage cache, Core core) {
        return new WebSessionManagerImpl(cache, core);
    }

    @Provides
    @Singleton
    static PrefStorage provideCache() {
        return new PrefStorage();
    }

    @Provides
    @Singleton
    static RetrofitService provideRetrofitService() {
        // Assumes ServiceHolder already holds a RetrofitService. A null here makes the factory's
        // null check throw.
        return ServiceHolder.instance().retrofitService();
    }

    @Provides
    @Singleton
    static Core provideCore() {
        return new CoreImpl();
    }

    @Provides
    @Singleton
    static RandomQueryBuilder provideRandomQueryBuilder() {
        // The argument is String.hashCode of a BuildConfig constant. That hash is fixed for a
        // given string, so every launch of a build passes the same value.
        return new RandomQueryBuilder(BuildConfig.EMPTY_VALUE_A.hashCode());
    }
    @Provides
    @Singleton
    static RegionMatcher provideRegionMatcher() {
        return new RegionMatcherImpl();
    }
}
