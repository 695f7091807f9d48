/*
 * Holds the suspended state of CustomizationActivity.applyEffect between suspension points: the
 * last result, a saved object and the step label.
 */
package app.customization.ui;

import com.motorola.livewallpaper3.ui.customization.CustomizationActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.motorola.livewallpaper3.ui.customization.CustomizationActivity", f = "CustomizationActivity.kt", l = {412,
        413}, m = "updateEffect")
public final class UpdateEffectContinuation extends ContinuationImpl {
    public final CustomizationActivity activity;
    public Object result;

    public Object state;

    public int label;

    public UpdateEffectContinuation(CustomizationActivity activity, Continuation<? super UpdateEffectContinuation> completion) {
        super((Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the continuation as resumed
        label |= Integer.MIN_VALUE;
        return CustomizationActivity.applyEffect(this.activity, null, this);
    }
}
