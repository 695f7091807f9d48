package app.customization.viewmodel2;

// Continuation of the suspending CustomizationWallpaperPreviewViewModel.updateWallpaper call.
public final class UpdateWallpaperContinuation extends f.k.j.a.c_2 {
    public Object L$0;

    public int label;

    public Object result;

    public final CustomizationWallpaperPreviewViewModel this$0;

    public UpdateWallpaperContinuation(CustomizationWallpaperPreviewViewModel 
        this$02, f.k.d_2<? super UpdateWallpaperContinuation> 
        continuation) {
        super((f.k.d_2) continuation);
        this.this$0 = this$02;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // High bit marks the continuation as resumed
        this.label |= -2147483648;
        // Re-enters updateWallpaper with this continuation. The null arguments are not used on
        // resume, because the state comes from the fields above.
        return CustomizationWallpaperPreviewViewModel.updateWallpaper(this.this$0, null, null, this);
    }
}
