/*
 * The public constructor has mapBindings place the preview views into an eight-slot array by id.
 * The private constructor casts those slots and hands them to PreviewBinding, which owns the
 * fields.
 */
package app.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.motorola.livewallpaper3.R;

/**
 * No variables: resolves the preview screen's views by id. The secondary button is the apply button,
 * which the static preview labels "Add effects".
 */
public class ActivityPreviewBinding extends PreviewBinding {
    /**
     * Slots 1, 2 and 4 to 7 are filled, while slots 0 and 3 never appear here. The array therefore
     * needs 8 slots to reach the highest, 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.apply_button, 1);
        sViewsWithIds.put(R.id.save_button, 2);
        sViewsWithIds.put(R.id.wallpaper_info_view, 4);
        sViewsWithIds.put(R.id.info_button, 5);
        sViewsWithIds.put(R.id.crop_controls, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    public ActivityPreviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run at construction, so a layout whose view at one of these ids has another
        // type throws ClassCastException here.
        super(bindingComponent, root, (android.widget.Button) bindings[1], (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[1], (View) bindings[4], (android.widget.ImageButton) bindings[5],
                (View) bindings[6], (android.widget.ProgressBar) bindings[7]);
        setRootTag(root);
    }
}
