/*
 * Abstract binding for the watercolor button layout that holds its icon button and name label.
 * inflate builds the concrete binding from R.layout.watercolor_button using the default binding
 * component.
 */
package app.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.motorola.livewallpaper3.R;

public abstract class WatercolorButtonBinding extends ViewDataBinding{

    public final ImageButton watercolorIcon;
    public final TextView watercolorName;

    public static WatercolorButtonBinding inflate(
        LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot
    ) {
        // The cast relies on data binding returning a subclass of this type for that layout.
        // Passing attachToRoot true adds the inflated view to root.
        return (WatercolorButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.watercolor_button, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    public WatercolorButtonBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton watercolorIcon, TextView watercolorName
    ) {
        super(bindingComponent, root, localFieldCount );
        this.watercolorIcon = watercolorIcon;
        this.watercolorName = watercolorName;
    }
}
