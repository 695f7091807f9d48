package app.customization.viewmodel2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation of the suspending CustomizationWallpaperPreviewViewModel.saveWallpaper call.
public final class UpdateWallpaperContinuation extends ContinuationImpl {
    public Object L$0;

    public int label;

    public Object result;

    public final CustomizationWallpaperPreviewViewModel this$0;

    public UpdateWallpaperContinuation(CustomizationWallpaperPreviewViewModel 
        this$02, Continuation<? super UpdateWallpaperContinuation> 
        continuation) {
        super((Continuation) continuation);
        this.this$0 = this$02;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks the continuation as resumed
        this.label |= -2147483648;
        // Re-enters saveWallpaper with this continuation. The null arguments are not used on
        // resume, because the state comes from the fields above.
        return this.this$0.saveWallpaper$livewallpaper3(null, null, null, this);
    }
}
