/*
 * Holds the suspended state of WallpaperMenuActivity's startCustomizeFlow. On resumption,
 * invokeSuspend stores the incoming result and marks label. It then re-enters
 * WallpaperMenuActivity.openWatercolorCustomization with this same object and returns whatever
 * that call returns.
 */
package app.wallpaper.menu;

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state of the suspend function startCustomizeFlow
@DebugMetadata(c = "com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivity", f = "WallpaperMenuActivity.kt", l = {316}, m = "startCustomizeFlow")
public final class StartCustomizeFlowContinuation extends ContinuationImpl {
    public final WallpaperMenuActivity activity;
    public int label;
    public Object result;
    public Object savedState;

    public StartCustomizeFlowContinuation(WallpaperMenuActivity activity, Continuation<? super StartCustomizeFlowContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes: label 1 becomes Integer.MIN_VALUE + 1, and the lower bits
        // still hold the step reached.
        this.label |= Integer.MIN_VALUE;
        return WallpaperMenuActivity.openWatercolorCustomization(this.activity, this);
    }
}
