/*
 * Holds the preview screen's views as final fields that a subclass constructor fills once. The
 * inflate method is the entry point: it builds an ActivityPreviewBinding over a freshly inflated
 * activity_preview with a null binding component.
 */
package app.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.motorola.livewallpaper3.R;

/**
 * Binding for the preview screen layout (activity_preview).
 */
public abstract class PreviewBinding extends NoVariableBinding {
    /**
     * Holds the same view that was passed to the base constructor, kept as a field for direct
     * access.
     */
    public final View root;
    public final Button applyButton;
    public final Button saveButton;
    public final Button secondaryButton;
    public final View infoPanel;
    public final ImageButton infoButton;
    public final View cropControls;
    public final ProgressBar progressBar;

    protected PreviewBinding(Object bindingComponent, View root, Button applyButton, Button saveButton,
            Button secondaryButton, View infoPanel, ImageButton infoButton, View cropControls, ProgressBar progressBar) {
        super(bindingComponent, root);
        this.root = root;
        this.applyButton = applyButton;
        this.saveButton = saveButton;
        this.secondaryButton = secondaryButton;
        this.infoPanel = infoPanel;
        this.infoButton = infoButton;
        this.cropControls = cropControls;
        this.progressBar = progressBar;
    }

    public static PreviewBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the layout unattached. The caller must add
        // the root to a window itself, for example with setContentView.
        return new ActivityPreviewBinding(null, inflater.inflate(R.layout.activity_preview, null, false));
    }
}
