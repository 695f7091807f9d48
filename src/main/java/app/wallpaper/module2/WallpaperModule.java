package app.wallpaper.module2;

import app.callback.Tickable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.dsl.ModuleDSLKt;

public final class WallpaperModule implements Tickable {
    /**
     * Created once when the class loads. Every loadModule call passes this same instance to loadKoinModules.
     */
    public static final org.koin.core.module.Module koinModule = ModuleDSLKt.module(false, WallpaperModuleDefinition.INSTANCE);
    public static final WallpaperModule INSTANCE = new WallpaperModule();
    
    @Override
    public void loadModule() {
        DefaultContextExtKt.loadKoinModules(WallpaperModule.koinModule);
    }
    
    public static final class WallpaperModuleDefinition extends Lambda implements Function1 {
        public static final WallpaperModuleDefinition INSTANCE = new WallpaperModuleDefinition();
        
        public WallpaperModuleDefinition() {
            super(1);
        }
        
        /**
         * The cast throws ClassCastException for any argument that is not a Koin Module. Otherwise
         * the argument only goes to checkNotNullParameter before Unit.INSTANCE is returned.
         */
        @Override
        public Object invoke(final Object argument) {
            final org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
            Intrinsics.checkNotNullParameter(module, "$this$module");
            return Unit.INSTANCE;
        }
    }
}
