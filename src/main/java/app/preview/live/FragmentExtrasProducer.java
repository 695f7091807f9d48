package app.preview.live;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentExtrasProducer extends Lambda implements Function0 {
    public final Function0 extrasProducer;
    public final Fragment fragment;

    public FragmentExtrasProducer(Function0 extrasProducer, Fragment fragment) {
        super(0);
        // Without a given producer, extras come from the activity
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        CreationExtras extras;
        Function0 producer = this.extrasProducer;
        // A null producer, or a producer that returns null, falls through to the fallback.
        if (!(producer == null || (extras = (CreationExtras) producer.invoke()) == null)) {
            return extras;
        }
        CreationExtras defaultExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultExtras;
    }
}
