/*
 * Wires the application's object graph in the shape Dagger generates. A builder creates the
 * component, initialize links the factory providers, and the inject methods fill fields of
 * MyApplication, StartActivity, MainActivity and ReferrerReceiver. Each provider wrapped in
 * DoubleCheck keeps one lazily built instance for the life of the component, so every injected
 * PrefStorage is the same object. Building the component constructs nothing; the first inject or
 * get() triggers construction down the dependency chain.
 */
package game.rebusgmsdeluxe.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.lanvodor.common.install.BaseInstallTracker;
import com.lanvodor.common.install.CheckRequester;
import com.lanvodor.common.base.Core;
import com.lanvodor.common.install.LoadPresenter;
import com.lanvodor.common.base.Network;
import com.lanvodor.common.install.PrefStorage;
import com.lanvodor.common.install.RandomQueryBuilder;
import com.lanvodor.common.install.RegionMatcher;
import com.lanvodor.common.network.RetrofitService;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Every binding here except LoadPresenter is wrapped in DoubleCheck, so each is built once per
 * component, on its first get().
 */
public final class DaggerAppComponent implements MyApplication.ApplicationComponent {

    /**
     * Supplies the shared PrefStorage, handed to MyApplication, StartActivity, ReferrerReceiver
     * and to several factories.
     */
    private Provider<PrefStorage> cacheProvider;
    private Provider<RetrofitService> retrofitServiceProvider;
    private Provider<RandomQueryBuilder> randomQueryBuilderProvider;
    private Provider<Network> networkProvider;
    private Provider<Core> coreProvider;
    private Provider<BaseInstallTracker> baseInstallTrackerProvider;
    private Provider<CheckRequester> checkRequesterProvider;
    private Provider<RegionMatcher> regionMatcherProvider;

    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static MyApplication.ApplicationComponent create() {
        return new Builder().build();
    }

    /**
     * The first cacheProvider.get() builds PrefStorage, which reads
     * CommonApplication.getContext(), so the application's super.onCreate must already have run.
     */
    private MyApplication injectMyApplication(MyApplication instance) {
        AppMembersInjector.injectFields(instance, cacheProvider.get());
        return instance;
    }

    /**
     * Each injection gets a newly built LoadPresenter, but the same PrefStorage that MyApplication
     * and ReferrerReceiver receive.
     */
    private StartActivity injectStartActivity(StartActivity instance) {
        // Two injectFields overloads, chosen by argument type, set the presenter and then the
        // storage.
        StartActivityMembersInjector.injectFields(instance, getLoadPresenter());
        StartActivityMembersInjector.injectFields(instance, cacheProvider.get());
        return instance;
    }

    private ReferrerReceiver injectReferrerReceiver(ReferrerReceiver instance) {
        ReferrerReceiverMembersInjector.injectFields(instance, cacheProvider.get());
        return instance;
    }

    @Override
    public void inject(MainActivity activity) {
        // A new factory and a new WebSessionManager are made on every call, so each MainActivity
        // gets its own manager, while the tracker, storage and core inside it are the shared
        // instances.
        MainActivityMembersInjector.injectFields(activity, ProvideWebSessionManagerFactory.create(baseInstallTrackerProvider, cacheProvider, coreProvider).get());
    }

    @Override
    public void inject(MyApplication myApplication) {
        injectMyApplication(myApplication);
    }

    @Override
    public void inject(StartActivity startActivity) {
        injectStartActivity(startActivity);
    }

    @Override
    public void inject(ReferrerReceiver referrerReceiver) {
        injectReferrerReceiver(referrerReceiver);
    }

    /**
     * Assignment order matters. A factory keeps whatever Provider reference it is handed, so a
     * dependency's field must be set first. For example, retrofitServiceProvider and
     * randomQueryBuilderProvider must be set before networkProvider.
     */
    private void initialize(final Builder builder) {
        this.cacheProvider = DoubleCheck.provider(ProvideCacheFactory.create());
        this.retrofitServiceProvider = DoubleCheck.provider(ProvideRetrofitServiceFactory.create());
        this.randomQueryBuilderProvider = DoubleCheck.provider(ProvideRandomQueryBuilderFactory.create());
        // ProvideNetworkFactory receives the DoubleCheck-wrapped providers, so Network reuses the
        // one RetrofitService and the one RandomQueryBuilder.
        this.networkProvider = DoubleCheck.provider(ProvideNetworkFactory.create(retrofitServiceProvider, randomQueryBuilderProvider));
        this.coreProvider = DoubleCheck.provider(ProvideCoreFactory.create());
        // Every later get() returns the same tracker, so LoadPresenter and each WebSessionManager
        // work with one shared tracker.
        this.baseInstallTrackerProvider = DoubleCheck.provider(ProvideBaseInstallTrackerFactory.create(cacheProvider, networkProvider, coreProvider));
        this.checkRequesterProvider = DoubleCheck.provider(ProvideCheckRequesterFactory.create(cacheProvider));
        this.regionMatcherProvider = DoubleCheck.provider(ProvideRegionMatcherFactory.create());
    }

    private LoadPresenter getLoadPresenter() {
        // Called once per StartActivity injection; the four arguments are shared instances, but
        // the presenter itself is not kept, and a null result throws NullPointerException with the
        // message shown.
        return checkNotNull(AppModule.provideLoadPresenter(baseInstallTrackerProvider.get(), checkRequesterProvider.get(), cacheProvider.get(), regionMatcherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static final class Builder {

        private Builder() {
        }

        /**
         * The module is only null-checked. AppModule's methods are static, so no instance is ever
         * kept.
         */
        @Deprecated
        public Builder appModule(AppModule appModule) {
            checkNotNull(appModule);
            return this;
        }

        /**
         * The builder carries no configuration, so each build, like each create(), yields an
         * independent graph with its own shared instances.
         */
        public MyApplication.ApplicationComponent build() {
            return new DaggerAppComponent(this);
        }
    }
}
