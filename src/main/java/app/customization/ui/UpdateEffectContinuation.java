package app.customization.ui;

import com.motorola.livewallpaper3.ui.customization.CustomizationActivity;

import f.k.d_2;
import f.k.j.a.c_2;
import f.k.j.a.e_2;

/**
 * Resumption state for the suspended updateEffect step, holding the last result and the label to
 * continue from.
 */
@e_2(c = "com.motorola.livewallpaper3.ui.customization.CustomizationActivity", f = "CustomizationActivity.kt", l = {412,
        413}, m = "updateEffect")
public final class UpdateEffectContinuation extends c_2 {
    public final CustomizationActivity activity;
    public Object result;

    public Object state;

    public int label;

    public UpdateEffectContinuation(CustomizationActivity activity, d_2<? super UpdateEffectContinuation> completion) {
        super((d_2) completion);
        this.activity = activity;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        // flag the continuation as resumed
        label |= Integer.MIN_VALUE;
        // Resuming re-enters applyEffect and passes this object, so the saved result and label
        // travel with the call.
        return CustomizationActivity.applyEffect(this.activity, null, this);
    }
}
