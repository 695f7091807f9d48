package app.wallpaper.module2;

import app.callback.Tickable;
import d.c.a.e_2;
import f.i_2;
import f.m.b.l;
import f.m.c.j;
import f.m.c.k;

public final class WallpaperModule implements Tickable {
    /**
     * Created once when the class loads. Every loadModule call passes this same instance to e_2.j0.
     */
    public static final org.koin.core.module.Module koinModule = e_2.p0(false, WallpaperModuleDefinition.INSTANCE, 1);
    public static final WallpaperModule INSTANCE = new WallpaperModule();
    
    @Override
    public void loadModule() {
        e_2.j0(WallpaperModule.koinModule);
    }
    
    public static final class WallpaperModuleDefinition extends k implements l {
        public static final WallpaperModuleDefinition INSTANCE = new WallpaperModuleDefinition();
        
        public WallpaperModuleDefinition() {
            super(1);
        }
        
        /**
         * The cast throws ClassCastException for any argument that is not an i.a.b.i.a. Otherwise
         * the argument only goes to j.d before i_2.a is returned.
         */
        @Override
        public Object k(final Object o) {
            final org.koin.core.module.Module module = (org.koin.core.module.Module) o;
            j.d((Object) module, "$this$module");
            return i_2.a;
        }
    }
}
