package app.customization.preview;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class BitmapViewModel extends ViewModel {

    /**
     * Receives the swipe or static texture bitmap from UpdateEffectLambda.
     */
    public final MutableLiveData<Bitmap> bitmap = new MutableLiveData<>();
}
