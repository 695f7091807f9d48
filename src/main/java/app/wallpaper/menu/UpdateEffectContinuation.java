/*
 * Holds the suspended state of WatercolorCustomizationActivity's updateEffect, which has two
 * recorded suspension points. Each resumption saves the result and flags label. It then calls
 * WatercolorCustomizationActivity.applyPreviewEffect with the activity, a null second argument and
 * this continuation.
 */
package app.wallpaper.menu;

import com.motorola.livewallpaper3.ui.menu.WatercolorCustomizationActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state of the suspend function updateEffect
@DebugMetadata(c = "com.motorola.livewallpaper3.ui.menu.WatercolorCustomizationActivity", f = "WatercolorCustomizationActivity.kt", l = {252, 253}, m = "updateEffect")
public final class UpdateEffectContinuation extends ContinuationImpl {
    public final WatercolorCustomizationActivity activity;
    public int label;
    public Object result;
    public Object savedState;

    public UpdateEffectContinuation(WatercolorCustomizationActivity activity, Continuation<? super UpdateEffectContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE keeps the step in the low bits, e.g. label 2 becomes
        // Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        return WatercolorCustomizationActivity.applyPreviewEffect(this.activity, null, this);
    }
}
