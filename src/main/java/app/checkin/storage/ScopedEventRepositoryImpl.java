package app.checkin.storage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds one eventId so callers pass only the key. Each call goes to the repository with that
 * eventId, and increment maps to incrementValue.
 */
public final class ScopedEventRepositoryImpl implements ScopedEventRepository {

    public String eventId;
    public EventRepository repository;

    public ScopedEventRepositoryImpl(String eventId, EventRepository repository) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.eventId = eventId;
        this.repository = repository;
    }

    @Override
    public <T> Object setValue(String key, T value, Continuation<? super Unit> continuation) {
        Object result =
                repository.setValue(eventId, key, value, continuation);
        // A suspension marker is passed back unchanged so the caller suspends too. Any other
        // result is replaced by Unit.INSTANCE.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object putValue(String key, String value, Continuation<? super Unit> continuation) {
        Object result =
                repository.putValue(eventId, key, value, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object increment(String key, Continuation<? super Unit> continuation) {
        Object result =
                repository.incrementValue(eventId, key, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
