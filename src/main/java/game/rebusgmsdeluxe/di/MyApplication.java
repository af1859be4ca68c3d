/*
 * Order in onCreate matters: super.onCreate runs first because the PrefStorage injected at the end
 * reads the application context it prepares. The service is then placed in ServiceHolder before
 * the component is created.
 */
package game.rebusgmsdeluxe.di;

import com.lanvodor.common.app.CommonApplication;
import com.lanvodor.common.install.PrefStorage;
import com.lanvodor.common.network.RetrofitService;
import com.lanvodor.common.util.HttpLogging;

import javax.inject.Inject;

import game.rebusgmsdeluxe.vr.api.ServiceHolder;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's start: fills ServiceHolder with the server's RetrofitService, then builds the
 * component and injects itself.
 */
public class MyApplication extends CommonApplication {

    /**
     * The server's base URL comes from this system property; the default is the stand-in in
     * stubs/ on this machine.
     */
    public static final String SERVER_URL_PROPERTY = "app.server.url";
    /**
     * Used when the property is unset; Retrofit requires a base URL that ends in '/', which this
     * one does.
     */
    public static final String DEFAULT_SERVER_URL = "http://localhost:8080/";

    public interface ApplicationComponent extends AppComponent {
    }

    private ApplicationComponent component;

    @Inject
    PrefStorage prefStorage;

    @Override
    public void onCreate() {
        super.onCreate();
        // Passing BuildConfig.DEBUG ties setDebug to the build type.
        setDebug(BuildConfig.DEBUG);

        // The shared interceptor is added to the client, so its level can change later without
        // rebuilding the client.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(HttpLogging.getInterceptor())
                .build();
        ServiceHolder.instance().setRetrofitService(new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL))
                .client(client)
                .build()
                .create(RetrofitService.class));

        // Kept in a field so activities reach it through getComponent.
        component = DaggerAppComponent.create();
        component.inject(this);
    }

    public ApplicationComponent getComponent() {
        return component;
    }
}
