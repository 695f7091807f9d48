package app.di;

import f.m.b.l;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import f.m.c.k;

public final class AppModuleInit extends k implements l {
    public static final AppModuleInit INSTANCE = new AppModuleInit();

    public AppModuleInit() {
        super(1);
    }

    /**
     * The argument must be an i.a.b.i.a or the cast fails. The customization screen's definitions
     * are added to it and Unit.INSTANCE is returned.
     */
    @Override
    public Object k(Object module) {
        Intrinsics.checkNotNullParameter((org.koin.core.module.Module) module, "$this$module");
        CustomizationDefinitionsKt.customizationDefinitions((org.koin.core.module.Module) module);
        return Unit.INSTANCE;
    }
}
