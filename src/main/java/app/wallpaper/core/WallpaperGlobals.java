package app.wallpaper.core;

import app.wallpaper.reflection.ReflectionInvokerImpl;
import app.sysprops.SystemPropertiesWrapperImpl;

import java.util.Set;

public final class WallpaperGlobals {

    /**
     * The field is declared null and is never assigned in this class.
     */
    public static final WallpaperGlobals instance = null;

    public static final SystemPropertiesWrapperImpl systemProperties = new SystemPropertiesWrapperImpl(new ReflectionInvokerImpl());

    /**
     * Product tags checked against Build.PRODUCT by ProductMatcher. Any single match counts, so
     * order does not matter.
     */
    public static final Set<String> carrierNames = d.c.a.e_2.L0(new String[]{"retcn", "cmcc", "ctcn"});

    /**
     * Wraps ProductMatcher, whose check reads Build.PRODUCT and a system property.
     */
    public static f.b_2 restrictedProduct = d.c.a.e_2.e0(ProductMatcher.INSTANCE);
}
