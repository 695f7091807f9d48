package com.motorola.livewallpaper3.ui.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;

/**
 * An CropView that is possible to deactivate the touch feature
 *
 */
public final class DeactivableCropView extends ImageCropView {

    /**
     * While true, every touch event is consumed before it reaches the crop view.
     */
    public boolean deactivated = true;

    @Override
    public boolean dispatchTouchEvent(
            MotionEvent ev) {
        // Returning true marks the event as handled, so neither the crop view nor its children see
        // it. Because the field starts true, touch stays off until it is set to false.
        if (this.deactivated) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

//Constructor
    public DeactivableCropView(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }
}
