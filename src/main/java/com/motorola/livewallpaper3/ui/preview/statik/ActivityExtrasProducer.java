/*
 * A zero-argument Kotlin function object that yields the CreationExtras used to build a view model
 * for an activity. It fits wherever Kotlin code expects a () -> CreationExtras producer.
 */
package com.motorola.livewallpaper3.ui.preview.statik;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityExtrasProducer extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final Function0 extrasProducer;

    public ActivityExtrasProducer(Function0 extrasProducer, ComponentActivity activity) {
        // Lambda's argument is its arity; 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.extrasProducer = null;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras;
        Function0 producer = this.extrasProducer;
        // A non-null result from extrasProducer wins; when it is null or yields null, the
        // activity's own default extras are returned instead.
        if (producer != null && (defaultViewModelCreationExtras = (androidx.lifecycle.viewmodel.CreationExtras) producer.invoke()) != null) {
            return defaultViewModelCreationExtras;
        }
        // The activity's defaults carry what the activity itself supplies to factories, such as
        // its intent extras.
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
