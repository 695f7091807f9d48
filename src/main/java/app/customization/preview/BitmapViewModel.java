package app.customization.preview;

import android.graphics.Bitmap;

import c.p.k0;
import c.p.x;

public class BitmapViewModel extends k0 {

    /**
     * Receives the swipe or static texture bitmap from UpdateEffectLambda.
     */
    public final x<Bitmap> bitmap = new x<>();
}
