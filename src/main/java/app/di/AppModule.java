package app.di;

import app.callback.Tickable;
import d.c.a.e_2;

public final class AppModule implements Tickable {
    public static final AppModule INSTANCE = new AppModule();

    /**
     * Built once when the class loads; every loadModule call passes this same instance to e_2.j0.
     */
    public static final org.koin.core.module.Module module = e_2.p0(false, AppModuleInit.INSTANCE, 1);

    @Override
    public void loadModule() {
        e_2.j0(module);
    }
}
