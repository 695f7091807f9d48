/*
 * Looks up ten views once, right after inflation. mapBindings walks the root and puts each view
 * whose id is in the table into the array slot given there, and the private constructor casts
 * those slots into public final fields. The public constructor only builds the array, because
 * this(...) must come first in a Java constructor.
 */
package app.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.livewallpaper3.R;

/**
 * Binding for the customization screen (activity_customization). No variables: resolves its views
 * by id.
 */
public class ActivityCustomizationBinding extends NoVariableBinding {
    /**
     * Static table from view id to slots 1 to 10, filled once when the class loads; slot 0 is
     * never read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.wallpaper_info_view, 1);
        sViewsWithIds.put(R.id.option_check_box, 2);
        sViewsWithIds.put(R.id.seek_bar_effect_intensity, 3);
        sViewsWithIds.put(R.id.effect_button_list, 4);
        sViewsWithIds.put(R.id.apply_button, 5);
        sViewsWithIds.put(R.id.crop_controls, 6);
        sViewsWithIds.put(R.id.hint_view, 7);
        sViewsWithIds.put(R.id.effect_info_button_view, 8);
        sViewsWithIds.put(R.id.seek_bar_intensity_container, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
    }

    public final View infoView;
    public final CheckBox optionCheckBox;
    public final SeekBar effectSeekBar;
    public final RecyclerView effectsList;
    public final Button applyButton;
    public final View previewControls;
    public final ViewGroup hintContainer;
    public final ViewGroup infoButtonContainer;
    public final View seekBarContainer;
    public final View loadingView;

    public ActivityCustomizationBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is one more than the highest slot, and null means the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityCustomizationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // A slot stays null when the layout lacks that id. Field names differ from the ids:
        // previewControls holds crop_controls and loadingView holds progress_bar.
        infoView = (View) bindings[1];
        optionCheckBox = (CheckBox) bindings[2];
        effectSeekBar = (SeekBar) bindings[3];
        effectsList = (RecyclerView) bindings[4];
        applyButton = (Button) bindings[5];
        previewControls = (View) bindings[6];
        hintContainer = (ViewGroup) bindings[7];
        infoButtonContainer = (ViewGroup) bindings[8];
        seekBarContainer = (View) bindings[9];
        loadingView = (View) bindings[10];
        setRootTag(root);
    }
}
