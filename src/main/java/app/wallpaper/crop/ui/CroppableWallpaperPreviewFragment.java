package app.wallpaper.crop.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.motorola.livewallpaper3.R;
import com.motorola.livewallpaper3.ui.crop.DeactivableCropView;

import app.customization.listener.BitmapListener;
import app.customization.preview.BitmapViewModel;
import app.wallpaper.databinding.CroppablePreviewBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows the model's bitmap in a crop view. The view starts deactivated; applyCrop deactivates it
 * again and resetCropping reactivates it.
 */
public final class CroppableWallpaperPreviewFragment extends Fragment {
    public CroppablePreviewBinding binding;
    public final BitmapListener wallpaperCropListener;
    public final BitmapViewModel model;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Passes the cropped image to the listener and deactivates the crop view.
     */
    public void applyCrop() {
        // binding exists only after i0 has run; calling applyCrop earlier ends in an exception.
        CroppablePreviewBinding croppablePreviewBinding = this.binding;
        if (croppablePreviewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        DeactivableCropView deactivableCropView = croppablePreviewBinding.croppingView;
        // z starts true, so an IllegalArgumentException keeps it true. Any other exception leaves
        // it true only when it is a NullPointerException.
        boolean z = true;
        try {
            BitmapListener bitmapListener = this.wallpaperCropListener;
            Bitmap croppedImage = deactivableCropView.getCroppedImage();
            Intrinsics.checkNotNullExpressionValue(croppedImage, "croppedImage");
            bitmapListener.onBitmapReady(croppedImage);
            // The view is deactivated only after the listener has received the bitmap. If
            // getCroppedImage or the listener throws, the view stays active.
            deactivableCropView.deactivated = true;
        } catch (Exception e) {
            if (!(e instanceof IllegalArgumentException)) {
                z = e instanceof NullPointerException;
            }
            // Only IllegalArgumentException and NullPointerException are logged and shown to the
            // user; every other exception is swallowed silently.
            if (z) {
                Log.e("MLW3", "[" + "CroppableWallpaperPreviewFragment" + "] " + "Image already meet the maximum scalable size,cancelling this action");
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(deactivableCropView.getContext(), deactivableCropView.getContext().getString(R.string.move_and_scale_meet_maximum_label), 0).show();
            }
        }
    }

    /**
     * Undoes the deactivation set by y0 and applyCrop. This needs binding, so it must run after
     * i0.
     */
    public void resetCropping() {
        CroppablePreviewBinding croppablePreviewBinding = this.binding;
        if (croppablePreviewBinding != null) {
            croppablePreviewBinding.croppingView.deactivated = false;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Stores the binding that every other method reads, then returns its root view.
     */
    @Override // c.n.d.w
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        CroppablePreviewBinding croppablePreviewBinding = CroppablePreviewBinding.inflate(layoutInflater, container, false);
        Intrinsics.checkNotNullExpressionValue(croppablePreviewBinding, "inflate(inflater, container, false)");
        this.binding = croppablePreviewBinding;
        if (croppablePreviewBinding != null) {
            View root = croppablePreviewBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // c.n.d.w
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * When the model holds no bitmap, the listener gets onReset and no image is set, but the crop
     * view is still deactivated and fitted below.
     */
    @Override // c.n.d.w
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bitmap bitmap = (Bitmap) this.model.bitmap.getValue();
        if (bitmap == null) {
            Log.e("MLW3", "[" + "CroppableWallpaperPreviewFragment" + "] " + "onViewCreated: mutableImage bitmap is null");
            this.wallpaperCropListener.onReset();
        } else {
            CroppablePreviewBinding croppablePreviewBinding = this.binding;
            if (croppablePreviewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DeactivableCropView deactivableCropView = croppablePreviewBinding.croppingView;
            Intrinsics.checkNotNullExpressionValue(deactivableCropView, "binding.croppingImage");
            deactivableCropView.setImageBitmap(bitmap);
            CroppablePreviewBinding croppablePreviewBinding2 = this.binding;
            if (croppablePreviewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            croppablePreviewBinding2.croppingView.setImageBitmap(bitmap);
        }
        CroppablePreviewBinding croppablePreviewBinding3 = this.binding;
        if (croppablePreviewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final DeactivableCropView deactivableCropView2 = croppablePreviewBinding3.croppingView;
        // The crop view starts inactive until resetCropping is called.
        deactivableCropView2.deactivated = true;
        // Posting defers the fit until the view has been laid out. fitCropToView throws when the
        // width or height is still 0.
        deactivableCropView2.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                CroppableWallpaperPreviewFragment.fitCropToView(deactivableCropView2);
            }
        });
        LiveData<Bitmap> liveData = this.model.bitmap;
        // Throws IllegalStateException outside the window where the fragment has a view.
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // The observer is bound to the view's lifecycle, so it stops when the view goes away.
        // Later bitmaps go to onBitmapChanged.
        liveData.observe(viewLifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                CroppableWallpaperPreviewFragment.onBitmapChanged(CroppableWallpaperPreviewFragment.this, (Bitmap) obj);
            }
        });
    }

    /**
     * Both arguments are required to be non-null.
     */
    public CroppableWallpaperPreviewFragment(BitmapListener wallpaperCropListener, BitmapViewModel model) {
        Intrinsics.checkNotNullParameter(wallpaperCropListener, "wallpaperCropListener");
        Intrinsics.checkNotNullParameter(model, "model");
        this.wallpaperCropListener = wallpaperCropListener;
        this.model = model;
    }

    /**
     * Uses the view's own size as the crop aspect ratio and resets the image matrix.
     */
    public static final void fitCropToView(DeactivableCropView this_apply) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        int width = this_apply.getWidth();
        int height = this_apply.getHeight();
        // A zero-size view is rejected here, which is why this runs through post.
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        this_apply.mAspectRatioWidth = width;
        this_apply.mAspectRatioHeight = height;
        // Uses float division: a 1080-wide, 2400-high view gives 2400 / 1080 ≈ 2.22.
        this_apply.mTargetAspectRatio = (float) height / width;
        this_apply.mBitmapChanged = true;
        this_apply.mSuppMatrix = new Matrix();
        this_apply.setImageMatrix(this_apply.getImageViewMatrix());
        this_apply.zoomTo(1.0f);
        this_apply.postInvalidate();
        this_apply.requestLayout();
    }

    /**
     * Null values emitted by the model are ignored. A non-null value needs binding to exist.
     */
    public static final void onBitmapChanged(CroppableWallpaperPreviewFragment this$0, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (bitmap != null) {
            CroppablePreviewBinding croppablePreviewBinding = this$0.binding;
            if (croppablePreviewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DeactivableCropView deactivableCropView = croppablePreviewBinding.croppingView;
            Intrinsics.checkNotNullExpressionValue(deactivableCropView, "binding.croppingImage");
            deactivableCropView.setImageBitmap(bitmap);
        }
    }
}
