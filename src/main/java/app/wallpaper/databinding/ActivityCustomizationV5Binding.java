/*
 * Resolves eleven views into fields at construction. The static table gives each id a slot from 1
 * to 11, mapBindings fills a 12-entry array from the inflated root, and the private constructor
 * reads slots 1 to 11. When adding a view, keep the table, the array size and the casts in step.
 */
package app.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.motorola.livewallpaper3.R;

/**
 * Binding for the other version's customization screen (activity_customization_v5). No
 * variables: resolves its views by id.
 */
public class ActivityCustomizationV5Binding extends NoVariableBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.seek_bar, 1);
        sViewsWithIds.put(R.id.viewpager_tabs, 2);
        sViewsWithIds.put(R.id.progress_indicator, 3);
        sViewsWithIds.put(R.id.effects_button, 4);
        sViewsWithIds.put(R.id.card_info_cw, 5);
        sViewsWithIds.put(R.id.cancel_button, 6);
        sViewsWithIds.put(R.id.viewpager_slides, 7);
        sViewsWithIds.put(R.id.save_button, 8);
        sViewsWithIds.put(R.id.wallpaper_preview_wrapper, 9);
        sViewsWithIds.put(R.id.cancel_button_click_overlay, 10);
        sViewsWithIds.put(R.id.secondary_view, 11);
    }

    /**
     * Only viewpagerTabs, viewpagerSlides and wallpaperPreviewWrapper get specific types. The
     * rest, seekBar included, are plain View, so the layout may change their classes freely.
     */
    public final View seekBar;
    public final TabLayout viewpagerTabs;
    public final View progressIndicator;
    public final View effectsButton;
    public final View cardInfoCW;
    public final View cancelButton;
    public final ViewPager2 viewpagerSlides;
    public final View saveButton;
    public final ViewGroup wallpaperPreviewWrapper;
    public final View cancelButtonClickOverlay;
    public final View secondaryView;

    public ActivityCustomizationV5Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityCustomizationV5Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        seekBar = (View) bindings[1];
        // A cast throws ClassCastException if the view with that id has another type; a missing id
        // leaves null, which casts without error.
        viewpagerTabs = (TabLayout) bindings[2];
        progressIndicator = (View) bindings[3];
        effectsButton = (View) bindings[4];
        cardInfoCW = (View) bindings[5];
        cancelButton = (View) bindings[6];
        viewpagerSlides = (ViewPager2) bindings[7];
        saveButton = (View) bindings[8];
        wallpaperPreviewWrapper = (ViewGroup) bindings[9];
        cancelButtonClickOverlay = (View) bindings[10];
        secondaryView = (View) bindings[11];
        // Attaches this binding to the root view as a tag, so it can be fetched again from the
        // view.
        setRootTag(root);
    }
}
