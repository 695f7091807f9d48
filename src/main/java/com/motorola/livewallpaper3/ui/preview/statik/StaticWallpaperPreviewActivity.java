/*
 * Previews a still image picked elsewhere, lets the user crop it, and either sets it as wallpaper
 * or hands the image to the customization screen. onCreate reads the image source from the intent
 * and stores it on a lazily created CropEditorViewModel. It then starts InitStaticPreviewJob on
 * the IO dispatcher and adds CroppableWallpaperPreviewFragment to the preview frame. The
 * fragment's cropped result arrives through onBitmapReady and is kept in croppedBitmap. When a
 * destination is chosen in the set-wallpaper dialog, SetStaticWallpaperJob runs with that bitmap,
 * and the view model's setWallpaperResult then drives the progress bar and closes the activity.
 */
package com.motorola.livewallpaper3.ui.preview.statik;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import com.motorola.livewallpaper3.R;
import com.motorola.livewallpaper3.ui.customization.CustomizationActivity;

import app.core.ViewIds;
import app.wallpaper.EffectType;
import app.wallpaper.ImageSource;
import app.wallpaper.WallpaperEffect;
import app.trampoline.SetWallpaperDialogFragment;
import app.preview.BaseWallpaperPreviewActivity;
import app.customization.listener.BitmapListener;
import app.wallpaper.crop.ui.CroppableWallpaperPreviewFragment;
import app.wallpaper.crop.effect.CropEditorViewModel;
import app.wallpaper.crop.effect.CropEditorViewModelFactory;
import app.wallpaper.crop.effect.InitStaticPreviewJob;
import app.wallpaper.crop.effect.SetStaticWallpaperJob;
import app.wallpaper.crop.effect.UpdateBitmapJob;
import app.wallpaper.core.SingletonHolder;
import app.wallpaper.core.WallpaperController;
import app.wallpaper.core.WallpaperDestination;
import app.wallpaper.data.ImageDataSource;
import app.wallpaper.data.ImageDataSourceImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.Serializable;

public final class StaticWallpaperPreviewActivity extends BaseWallpaperPreviewActivity implements BitmapListener {
    /**
     * Latest bitmap delivered by onBitmapReady, or null until one arrives; it is read at the
     * moment a wallpaper destination is chosen.
     */
    public Bitmap croppedBitmap;
    /**
     * Assigned in onCreate before the crop button listeners that call into it are registered.
     */
    public CroppableWallpaperPreviewFragment croppableWallpaperPreviewFragment;

    /**
     * Resolved through the activity's view model store, so repeated getValue calls return the same
     * CropEditorViewModel, and it outlives configuration changes.
     */
    public final Lazy viewModel;

    /**
     * Only wires up the lazy view model; no view model exists until getViewModel is first called.
     */
    public StaticWallpaperPreviewActivity() {
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider();
        // The factory producer reads the wallpaper controller and application context only when
        // it is called, not during this constructor.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CropEditorViewModel.class), new ActivityViewModelStoreProducer(this), factoryProducer, new ActivityExtrasProducer(null, this));
    }

    /**
     * The first call builds the view model with the factory from ViewModelFactoryProvider, and
     * later calls return that same instance.
     */
    public final CropEditorViewModel getViewModel() {
        return (CropEditorViewModel) this.viewModel.getValue();
    }

    @Override
    public String getLogTag() {
        return "StaticWallpaperPreviewActivity";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    /**
     * Opens the customization screen with the current image and no effect, then finishes; with no
     * image source set, it only finishes.
     */
    @Override
    public void onApplyClick(View view) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[StaticWallpaperPreviewActivity] onCustomizeClick");
        }

        ImageSource imageSelection = this.getViewModel().imageSource;
        if (imageSelection != null) {
            Intent intent = new Intent(this, CustomizationActivity.class);
            intent.putExtra("wallpaper_effect", new WallpaperEffect(imageSelection, EffectType.NO_EFFECT, false));
            this.startActivity(intent);
        }

        // Runs on both paths, so this preview is not left behind the customization screen.
        this.finish();
    }

    /**
     * Asks where to apply the wallpaper; the chosen destination reaches DestinationListener, which
     * starts the set job.
     */
    @Override
    public void onSaveClick(View view) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[StaticWallpaperPreviewActivity] onConfirmClick");
        }

        WallpaperController wallpaperManager = this.getWallpaperManager();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        DestinationListener setWallpaperListener = new DestinationListener();
        SetWallpaperDialogFragment dialog = new SetWallpaperDialogFragment();
        // Set before show, so the callback is in place by the time any option can be picked.
        dialog.onOptionSelected = setWallpaperListener;
        // The home option is hidden only when the home wallpaper is live and the lock screen shows
        // it too.
        if (wallpaperManager.isLive() && wallpaperManager.isLockSameAsHome()) {
            dialog.showHomeButton = false;
            dialog.updateButtonVisibility();
        }

        dialog.show(fragmentManager, "SetWallpaperDialog");
    }

    /**
     * Starts UpdateBitmapJob on the IO dispatcher in the view model's scope, so it outlives
     * activity recreation and is cancelled only when the view model is cleared.
     */
    @Override
    public void onReset() {
        CropEditorViewModel viewModel = this.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new UpdateBitmapJob(viewModel).invoke(continuation));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[StaticWallpaperPreviewActivity] onCreate");
        }

        // The extra must hold an ImageSource; any other Serializable makes the cast below throw
        // ClassCastException.
        Serializable serializable = this.getIntent().getSerializableExtra("image_source");
        if (serializable != null) {
            CropEditorViewModel viewModel = this.getViewModel();
            ImageSource imageSource = (ImageSource) serializable;
            // Stored before the job starts, so onApplyClick can read it even while the preview is
            // still loading.
            viewModel.imageSource = imageSource;
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new InitStaticPreviewJob(viewModel, imageSource).invoke(continuation));
        }

        // finish only schedules closing, so the rest of onCreate still runs when the extra is
        // absent.
        if (serializable == null) {
            this.finish();
        }

        // The fragment receives this activity, which implements BitmapListener, and the shared
        // view model.
        this.croppableWallpaperPreviewFragment = new CroppableWallpaperPreviewFragment(this, this.getViewModel());
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.preview_frame, this.croppableWallpaperPreviewFragment, null);
        // commit schedules the add rather than running it at once, so the fragment is not yet
        // attached when the following lines run.
        transaction.commit();
        Button secondaryButton = this.getBinding().secondaryButton;
        secondaryButton.setText(R.string.add_effects_label);
        secondaryButton.setVisibility(View.VISIBLE);
        String title = this.getString(R.string.static_wallpaper_title);
        this.showTitle(title);
        View cropControls = this.getBinding().cropControls;
        // Each handler gets the crop controls container so it can find and toggle the sibling
        // button.
        cropControls.findViewById(ViewIds.crop_button).setOnClickListener(view -> onCropClick(cropControls, this, view));
        cropControls.findViewById(ViewIds.finish_crop_button).setOnClickListener(view -> onFinishCropClick(cropControls, this, view));
        // Both observers are tied to this activity's lifecycle, and each value setWallpaperResult
        // emits reaches both of them.
        this.getViewModel().setWallpaperResult.observe(this, busy -> onBusyChanged(this, busy));
        this.getViewModel().setWallpaperResult.observe(this, succeeded -> onSetWallpaperResult(this, succeeded));
    }

    /**
     * Each crop button hides itself and shows the other; this one then applies
     * the crop.
     */
    public static final void onCropClick(View cropControls, StaticWallpaperPreviewActivity activity, View button) {
        button.setVisibility(View.GONE);
        cropControls.findViewById(ViewIds.finish_crop_button).setVisibility(View.VISIBLE);
        activity.croppableWallpaperPreviewFragment.applyCrop();
    }

    /**
     * Mirrors onCropClick: it shows the crop button again and asks the fragment to reset its
     * cropping.
     */
    public static final void onFinishCropClick(View cropControls, StaticWallpaperPreviewActivity activity, View button) {
        button.setVisibility(View.GONE);
        cropControls.findViewById(ViewIds.crop_button).setVisibility(View.VISIBLE);
        activity.croppableWallpaperPreviewFragment.resetCropping();
    }

    public static final void onSetWallpaperResult(StaticWallpaperPreviewActivity activity, Boolean succeeded) {
        // Unboxing throws if the observed value is null; true closes the preview, and false keeps
        // it open with a long failure toast.
        if (succeeded.booleanValue()) {
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.set_wallpaper_failed, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Maps true to a visible progress bar and false to GONE, which also frees the bar's layout
     * space.
     */
    public static final void onBusyChanged(StaticWallpaperPreviewActivity activity, Boolean busy) {
        boolean status = busy.booleanValue();
        int visibility;
        if (status) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        activity.getBinding().progressBar.setVisibility(visibility);
    }

    @Override
    public void onBitmapReady(Bitmap croppedWallpaper) {
        // Replaces any earlier bitmap, so a later save uses the last one delivered.
        this.croppedBitmap = croppedWallpaper;
    }

    /**
     * Receives the destination picked in the set-wallpaper dialog, acting as a Kotlin one-argument
     * function.
     */
    private final class DestinationListener extends Lambda implements Function1 {
        DestinationListener() {
            // The 1 is the arity that Kotlin's Lambda records for a one-argument function.
            super(1);
        }

        @Override
        public Object invoke(Object it) {
            // Returns Unit because Function1 callers expect invoke to produce a value.
            this.select(it);
            return Unit.INSTANCE;
        }

        public final void select(Object it) {
            // Any argument that is not a WallpaperDestination makes this cast throw.
            WallpaperDestination dest = (WallpaperDestination) it;
            CropEditorViewModel vm = StaticWallpaperPreviewActivity.this.getViewModel();
            StaticWallpaperPreviewActivity activity = StaticWallpaperPreviewActivity.this;
            // Read once here, so a crop delivered later does not change a job already launched,
            // and null is passed if no crop has arrived yet.
            Bitmap bitmap = activity.croppedBitmap;
            // Runs on the IO dispatcher in the view model's scope and hands the job the activity
            // along with the bitmap and destination.
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new SetStaticWallpaperJob(vm, bitmap, activity, dest).invoke(continuation));
        }
    }

    /**
     * Pairs the activity's wallpaper controller with the shared image data source from
     * ImageDataSourceImpl.Companion into one CropEditorViewModelFactory.
     */
    private final class ViewModelFactoryProvider extends Lambda implements Function0 {
        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            WallpaperController wallpaperManager = StaticWallpaperPreviewActivity.this.getWallpaperManager();
            SingletonHolder holder = ImageDataSourceImpl.Companion;
            Context applicationContext = StaticWallpaperPreviewActivity.this.getApplicationContext();
            ImageDataSource dataSource = (ImageDataSource) holder.getInstance(applicationContext);
            return new CropEditorViewModelFactory(wallpaperManager, dataSource);
        }
    }
}
