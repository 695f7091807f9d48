package app.wallpaper.core;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Null events, already handled events and null content are dropped. handled is set before the
 * callback, so a callback that throws still consumes the event.
 */
public final class EventObserver<T> implements Observer {
    public final kotlin.jvm.functions.Function1<T, ?> onUnhandledContent;

    public EventObserver(kotlin.jvm.functions.Function1<? super T, ?> onEventUnhandledContent) {
        Intrinsics.checkNotNullParameter(onEventUnhandledContent, "onEventUnhandledContent");
        this.onUnhandledContent = (kotlin.jvm.functions.Function1<T, ?>) onEventUnhandledContent;
    }

    @Override
    public void onChanged(Object obj) {
        T content;
        Event event = (Event) obj;
        if (event == null) {
            content = null;
        } else if (!event.handled) {
            event.handled = true;
            content = (T) event.content;
        } else {
            content = null;
        }
        T t = content;
        if (t == null) {
            return;
        }
        this.onUnhandledContent.invoke(t);
    }
}
