/*
 * Matches the inflated watercolor-customization views to four typed fields by id. The public
 * constructor has mapBindings fill an array from the static id-to-slot table. The private
 * constructor casts each slot into its field and tags the root. NoVariableBinding supplies empty
 * binding hooks, so these fields are all the screen gets.
 */
package app.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.livewallpaper3.R;

/**
 * Binding for the watercolor customization screen (activity_customization_watercolor). No
 * variables: resolves its views by id.
 */
public class ActivityCustomizationWatercolorBinding extends NoVariableBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots run from 1 to 4,
     * and slot 0 is not in this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.wallpaper_info_view, 1);
        sViewsWithIds.put(R.id.watercolor_button_list, 2);
        sViewsWithIds.put(R.id.save_button, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }

    public final View infoCard;
    public final RecyclerView effectList;
    public final Button saveButton;
    public final View loadingOverlay;

    public ActivityCustomizationWatercolorBinding(DataBindingComponent bindingComponent, View root) {
        // The length 5 is the highest slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityCustomizationWatercolorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        infoCard = (View) bindings[1];
        effectList = (RecyclerView) bindings[2];
        saveButton = (Button) bindings[3];
        loadingOverlay = (View) bindings[4];
        setRootTag(root);
    }
}
