package app.wallpaper.core;

import android.os.Build;

import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Decides whether this device counts as a restricted product, returned as a Boolean.
 */
public final class ProductMatcher extends Lambda implements Function0 {

    public static final ProductMatcher INSTANCE = new ProductMatcher();

    public ProductMatcher() {
        super(0);
    }

    // True when Build.PRODUCT matches one of the carrier tags or the PRC system property is set.
    @Override
    public Object invoke() {
        boolean matched;
        // Stops at the first tag that matches. With an empty set, only the system property
        // decides.
        Iterator<String> iterator = WallpaperGlobals.carrierNames.iterator();
        while (true) {
            if (iterator.hasNext()) {
                String carrier = (String) iterator.next();
                String product = Build.PRODUCT;
                Intrinsics.checkNotNullExpressionValue(product, "PRODUCT");
                if (StringsKt.contains(product, carrier, false)) {
                    matched = true;
                    break;
                }
            } else {
                matched = false;
                break;
            }
        }
        // The property is read only when no tag matched, because || short-circuits. False is
        // passed as its fallback.
        return Boolean.valueOf(matched || WallpaperGlobals.moduleCache.getBoolean("ro.product.is_prc", false));
    }
}
