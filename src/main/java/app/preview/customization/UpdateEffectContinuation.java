package app.preview.customization;

import com.motorola.livewallpaper3.ui.preview.customization.CustomizationWallpaperPreviewActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.motorola.livewallpaper3.ui.preview.customization.CustomizationWallpaperPreviewActivity", f = "CustomizationWallpaperPreviewActivity.kt", l = {184, 185}, m = "updateEffect")
public final class UpdateEffectContinuation extends ContinuationImpl {
    public Object firstResult;
    public Object result;
    public int label;
    public final CustomizationWallpaperPreviewActivity activity;

    // Keeps the activity so that invokeSuspend can re-enter applyWallpaperEffect on it.
    public UpdateEffectContinuation(CustomizationWallpaperPreviewActivity activity, Continuation<? super UpdateEffectContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = activity;
    }

    // Stores the resumed result, marks the continuation as resumed and re-enters the suspended call
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the low bits of label intact.
        this.label |= Integer.MIN_VALUE;
        // On re-entry the second argument is null; only the activity and this object are passed
        // back.
        return CustomizationWallpaperPreviewActivity.applyWallpaperEffect(this.activity, null, this);
    }
}
