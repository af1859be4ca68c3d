/*
 * Process-wide singleton holding one mutable RetrofitService reference; the instance is created
 * eagerly on class load, and retrofitService() returns null until setRetrofitService has been
 * called.
 */
package game.rebusgmsdeluxe.vr.api;

import com.lanvodor.common.network.RetrofitService;

/**
 * Holds the RetrofitService that MyApplication builds, for AppModule to hand on.
 */
public final class ServiceHolder {

    private static final ServiceHolder INSTANCE = new ServiceHolder();

    private RetrofitService retrofitService;

    private ServiceHolder() {
    }

    public static ServiceHolder instance() {
        return INSTANCE;
    }

    public RetrofitService retrofitService() {
        return retrofitService;
    }

    public void setRetrofitService(RetrofitService retrofitService) {
        this.retrofitService = retrofitService;
    }
}
