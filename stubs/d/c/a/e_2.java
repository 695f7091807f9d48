package d.c.a;

import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

/**
 * Stand-in for R8's merged static holder d.c.a.e_2: the static functions of kotlin-stdlib,
 * kotlinx-coroutines and Koin that R8 moved into it, each handed on to the real member.
 */
public final class e_2 {
    private e_2() { }

    public static boolean Z(android.content.Context context) { return lib.util.DeviceRtlKt.isDeviceRTL(context); }

    public static <T> f.b_2<T> e0(Function0<? extends T> initializer) { return new f.b_2<>(kotlin.LazyKt.lazy(initializer)); }

    public static int q(Iterable<?> iterable, int defaultSize) { return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize); }

    public static <T> List<T> g0(T element) { return kotlin.collections.CollectionsKt.listOf(element); }

    @SafeVarargs
    public static <T> List<T> h0(T... elements) { return kotlin.collections.CollectionsKt.listOf(elements); }

    public static <K, V> Map<K, V> l0(kotlin.Pair<? extends K, ? extends V> pair) { return kotlin.collections.MapsKt.mapOf(pair); }

    @SafeVarargs
    public static <T> Set<T> L0(T... elements) { return kotlin.collections.SetsKt.setOf(elements); }

    public static void V0() { kotlin.collections.CollectionsKt.throwIndexOverflow(); }

    public static void W0(Object result) { kotlin.ResultKt.throwOnFailure(result); }

    /** The app's own crop-view set-up, which R8 merged in here: shows the bitmap in the crop view. */
    public static void i0(com.motorola.livewallpaper3.ui.crop.DeactivableCropView view, android.graphics.Bitmap bitmap) { view.setImageBitmap(bitmap); }

    /** module$default: bit 1 of mask leaves createdAtStart at false. */
    public static Module p0(boolean createdAtStart, Function1<? super Module, kotlin.Unit> declaration, int mask) {
        return org.koin.dsl.ModuleDSLKt.module((mask & 1) == 0 && createdAtStart, declaration);
    }

    public static void j0(Module module) { org.koin.core.context.DefaultContextExtKt.loadKoinModules(module); }

    /** The app's own setComponentEnabled, which R8 merged in here. */
    public static void H0(android.content.pm.PackageManager pm, String className, boolean enabled, android.content.Context context) { app.common.util.Extensions.setComponentEnabled(pm, className, enabled, context); }

    /** The app's own getResourcePackage, which R8 merged in here. */
    public static String C0(android.content.Context context, String moduleName) { return common.util.BindingAdapters.getResourcePackage(context, moduleName); }

    /** libGDX's PixmapIO.readCIM, which R8 merged in here. */
    public static com.badlogic.gdx.graphics.Pixmap x0(com.badlogic.gdx.files.FileHandle file) { return com.badlogic.gdx.graphics.PixmapIO.readCIM(file); }

    /** The app's default EventListener.handle, which R8 merged in here: the event is not consumed. */
    public static boolean r0(app.wallpaper.event.EventListener listener, app.wallpaper.event.ScreenEvent event) { return false; }
}
