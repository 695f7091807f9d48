package app.di;

import app.callback.Tickable;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.dsl.ModuleDSLKt;

public final class AppModule implements Tickable {
    public static final AppModule INSTANCE = new AppModule();

    /**
     * Built once when the class loads; every loadModule call passes this same instance to loadKoinModules.
     */
    public static final org.koin.core.module.Module module = ModuleDSLKt.module(false, AppModuleInit.INSTANCE);

    @Override
    public void loadModule() {
        DefaultContextExtKt.loadKoinModules(module);
    }
}
