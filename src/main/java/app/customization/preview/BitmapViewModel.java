package app.customization.preview;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class BitmapViewModel extends ViewModel {

    /**
     * The bitmap that the preview shows; each view model's load jobs write it.
     */
    public final MutableLiveData<Bitmap> bitmap = new MutableLiveData<>();
}
