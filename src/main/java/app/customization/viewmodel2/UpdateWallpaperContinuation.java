package app.customization.viewmodel2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation of the suspending CustomizationWallpaperPreviewViewModel.saveWallpaper call.
public final class UpdateWallpaperContinuation extends ContinuationImpl {
    public Object state;

    public int label;

    public Object result;

    public final CustomizationWallpaperPreviewViewModel viewModel;

    public UpdateWallpaperContinuation(CustomizationWallpaperPreviewViewModel 
        viewModel, Continuation<? super UpdateWallpaperContinuation> 
        continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters saveWallpaper with this continuation. The null arguments are not used on
        // resume, because the state comes from the fields above.
        return this.viewModel.saveWallpaper$livewallpaper3(null, null, null, this);
    }
}
