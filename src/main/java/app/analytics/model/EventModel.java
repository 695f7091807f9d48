package app.analytics.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value type compared on all four fields. hashCode uses the same four, so equal objects hash
 * alike.
 */
public final class EventModel {

    public final String eventId;
    public final String name;
    public final String instrumentationTag;
    public final float version;

    public EventModel(final String id, final String name, final String instTag, float version) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(instTag, "instrumentationTag");
        this.eventId = id;
        this.name = name;
        this.instrumentationTag = instTag;
        this.version = version;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EventModel)) return false;

        EventModel c = (EventModel) obj;

        if (!Intrinsics.areEqual(eventId, c.eventId)) return false;
        if (!Intrinsics.areEqual(name, c.name)) return false;
        if (!Intrinsics.areEqual(instrumentationTag, c.instrumentationTag)) return false;
        if (Float.compare(version, c.version) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The three strings are dereferenced without a null check, so hashCode throws
        // NullPointerException if any of them is null.
        int result = eventId.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + instrumentationTag.hashCode();
        // Hashes version by its float bit pattern.
        result = 31 * result + Float.hashCode(version);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("EventModel(id=").append(eventId)
                .append(", name=").append(name)
                .append(", instrumentationTag=").append(instrumentationTag)
                .append(", version=").append(version).append(")");

        return builder.toString();
    }

}
