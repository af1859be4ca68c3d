package game.rebusgmsdeluxe.di;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class})
@Singleton
public interface AppComponent {

    void inject(MainActivity mainActivity);

    void inject(MyApplication myApplication);

    void inject(StartActivity startActivity);

    void inject(ReferrerReceiver referrerReceiver);
}
