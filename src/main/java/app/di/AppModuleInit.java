package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppModuleInit extends Lambda implements Function1 {
    public static final AppModuleInit INSTANCE = new AppModuleInit();

    public AppModuleInit() {
        super(1);
    }

    /**
     * The argument must be an i.a.b.i.a or the cast fails. The customization screen's definitions
     * are added to it and Unit.INSTANCE is returned.
     */
    @Override
    public Object invoke(Object module) {
        Intrinsics.checkNotNullParameter((org.koin.core.module.Module) module, "$this$module");
        CustomizationDefinitionsKt.customizationDefinitions((org.koin.core.module.Module) module);
        return Unit.INSTANCE;
    }
}
