package app.wallpaper.core;

import app.wallpaper.reflection.ReflectionInvokerImpl;
import app.sysprops.SystemPropertiesWrapperImpl;

import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.SetsKt;

public final class WallpaperGlobals {

    /**
     * The field is declared null and is never assigned in this class.
     */
    public static final WallpaperGlobals instance = null;

    public static final SystemPropertiesWrapperImpl moduleCache = new SystemPropertiesWrapperImpl(new ReflectionInvokerImpl());

    /**
     * Product tags checked against Build.PRODUCT by ProductMatcher. Any single match counts, so
     * order does not matter.
     */
    public static final Set<String> carrierNames = SetsKt.setOf(new String[]{"retcn", "cmcc", "ctcn"});

    /**
     * Wraps ProductMatcher, whose check reads Build.PRODUCT and a system property.
     */
    public static Lazy restrictedProduct = LazyKt.lazy(ProductMatcher.INSTANCE);
}
