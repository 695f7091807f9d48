/*
 * Dialog that asks where a wallpaper should be applied: home screen, lock screen or both.
 * onCreateDialog inflates the layout and builds the dialog. It connects each button found in the
 * layout to a static click handler, then sets visibility from the show flags and the lock-screen
 * carousel setting. A click passes its destination to the stored listener, if one is set, turns
 * the carousel setting off when it is on, and dismisses the dialog. The setters only store values,
 * and updateOptions or applyOptions repeat the visibility pass.
 */
package app.trampoline;

import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import androidx.fragment.app.DialogFragment;

import com.motorola.livewallpaper3.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.wallpaper.core.WallpaperDestination;
import app.wallpaper.core.WallpaperGlobals;

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;

public final class SetWallpaperDialogFragment extends DialogFragment {

    public Map<Integer, View> viewCache;

    public LinearLayout carouselContainer;

    public TextView homeButton;

    public TextView lockButton;

    public TextView bothButton;

    /**
     * Null until a listener is set; a click then skips the callback but still disables the
     * carousel and dismisses.
     */
    public Function1<? super WallpaperDestination, Unit> onOptionSelected;

    public SetWallpaperDialogFragment() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    public final boolean isLockCarouselEnabled() {
        // The carousel counts as on only when the restricted-product flag is true and the system
        // setting equals 1. A missing setting reads as 0, and a value such as 2 also returns
        // false.
        if (!(Boolean) WallpaperGlobals.restrictedProduct.getValue() || Settings.System.getInt(requireContext().getContentResolver(), "state_lockscreen_carousel", 0) != 1) {
            return false;
        }
        return true;
    }

    public final void disableLockCarousel() {
        // The write happens only when the carousel is currently on, so no setting is touched
        // otherwise.
        if (isLockCarouselEnabled()) {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[SetWallpaperDialogFragment] Updating Lock screen carousel to 0");
            }
            Settings.System.putInt(requireContext().getContentResolver(), "state_lockscreen_carousel", 0);
        }
    }

    /**
     * These flags apply when onCreateDialog builds the dialog; changes after that need another
     * updateButtonVisibility call.
     */
    public boolean showHomeButton = true;

    public boolean showLockButton = true;

    public boolean showBothButton = true;

    /**
     * Views not found in the layout stay null and are skipped.
     */
    public final void updateButtonVisibility() {
        TextView homeView = homeButton;
        if (homeView != null) {
            homeView.setVisibility(showHomeButton ? View.VISIBLE : View.GONE);
        }

        TextView lockView = lockButton;
        if (lockView != null) {
            lockView.setVisibility(showLockButton ? View.VISIBLE : View.GONE);
        }

        TextView bothView = bothButton;
        if (bothView != null) {
            bothView.setVisibility(showBothButton ? View.VISIBLE : View.GONE);
        }

        LinearLayout linearLayout = carouselContainer;
        if (linearLayout != null) {
            // Unlike the buttons, this row follows the live system setting, which is read again on
            // every pass.
            linearLayout.setVisibility(isLockCarouselEnabled() ? View.VISIBLE : View.GONE);
        }

    }

    /** Takes a Kotlin listener; the customization screens use these names for the members above. */
    public final void setOnDestinationSelectedListener(kotlin.jvm.functions.Function1<? super WallpaperDestination, ?> listener) {
        // Wraps the listener so that its result is dropped and the wrapper returns null.
        onOptionSelected = destination -> { listener.invoke(destination); return null; };
    }

    /**
     * Returns the wrapper, not the listener object that was passed in.
     */
    public final kotlin.jvm.functions.Function1<? super WallpaperDestination, ?> getListener() { return onOptionSelected; }

    public final void setListener(kotlin.jvm.functions.Function1<? super WallpaperDestination, ?> listener) { setOnDestinationSelectedListener(listener); }

    public final boolean getShowHomeOption() { return showHomeButton; }

    public final void setShowHomeOption(boolean show) { showHomeButton = show; }

    public final boolean getShowLockOption() { return showLockButton; }

    public final void setShowLockOption(boolean show) { showLockButton = show; }

    /** Off for a live wallpaper, which is not set on the lock screen alone. */
    public final boolean getPreviewEnabled() { return showLockButton; }

    /**
     * The preview and lock-option accessors share one flag, so setting either one changes both.
     */
    public final void setPreviewEnabled(boolean enabled) { showLockButton = enabled; }

    public final void updateOptions() { updateButtonVisibility(); }

    public final void applyOptions() { updateButtonVisibility(); }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The dialog built by the superclass is discarded, and the builder's dialog is returned
        // instead.
        super.onCreateDialog(bundle);
        View rootView = View.inflate(getActivity(), R.layout.dialog_set_wallpaper, null);

        // Title and custom view are set on the builder.
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireContext(), R.style.SetWallPaperDialogTheme);
        dialogBuilder.setTitle(R.string.destination_title);
        dialogBuilder.setView(rootView);
        // The buttons are looked up in rootView, which is already inflated, so they are available
        // before the dialog is shown.
        androidx.appcompat.app.AlertDialog setWallpaperDialog = dialogBuilder.create();

        homeButton = rootView.findViewById(R.id.set_home_wallpaper_button);
        TextView homeView = homeButton;
        if (homeView != null) {
            homeView.setOnClickListener(view -> onHomeClicked(this, view));
        }


        lockButton = rootView.findViewById(R.id.set_lock_wallpaper_button);
        TextView lockView = lockButton;
        if (lockView != null) {
            lockView.setOnClickListener(view -> onLockClicked(this, view));
        }


        bothButton = rootView.findViewById(R.id.set_both_wallpaper_button);
        TextView bothView = bothButton;
        if (bothView != null) {
            bothView.setOnClickListener(view -> onBothClicked(this, view));
        }


        // Only the visibility of the carousel row is controlled here, and it gets no click
        // listener.
        carouselContainer = rootView.findViewById(R.id.container_lock_screen_carousel);

        // Must run after the view lookups above, because views that are still null are skipped and
        // would keep their layout visibility.
        updateButtonVisibility();
        return setWallpaperDialog;
    }


    /**
     * Order matters: the listener runs first, then the carousel setting is reset, and only then is
     * the dialog dismissed.
     */
    public static final void onHomeClicked(SetWallpaperDialogFragment fragment, View view) {
        Function1<? super WallpaperDestination, Unit> listener = fragment.onOptionSelected;
        if (listener != null) {
            listener.invoke(WallpaperDestination.HOME);
        }
        fragment.disableLockCarousel();
        fragment.dismiss();
    }

    /**
     * Same sequence as the home handler, but reports the lock destination.
     */
    public static final void onLockClicked(SetWallpaperDialogFragment fragment, View view) {
        Function1<? super WallpaperDestination, Unit> listener = fragment.onOptionSelected;
        if (listener != null) {
            listener.invoke(WallpaperDestination.LOCK);
        }
        fragment.disableLockCarousel();
        fragment.dismiss();
    }

    /**
     * Same sequence again, reporting the destination that covers both screens.
     */
    public static final void onBothClicked(SetWallpaperDialogFragment fragment, View view) {
        Function1<? super WallpaperDestination, Unit> listener = fragment.onOptionSelected;
        if (listener != null) {
            listener.invoke(WallpaperDestination.BOTH);
        }
        fragment.disableLockCarousel();
        fragment.dismiss();
    }


}
