package app.analytics.model;

import app.analytics.setup.DataType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality, hashCode and toString cover every field except timestamp, so keys that differ only in
 * timestamp compare equal.
 */
public final class KeyModel {

    /**
     * The fields are public and mutable and feed hashCode, so a key changed while held in a hash
     * collection is no longer found.
     */
    public String eventId;
    public String keyName;
    public DataType dataType;
    public boolean isDone;
    /**
     * Not set by the constructor, so it starts at 0.
     */
    public long timestamp;
    public String value;

    public KeyModel(final String eventId, final String keyName, final DataType dataType, final boolean isDone, final String value) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(keyName, "keyName");
        Intrinsics.checkNotNullParameter(dataType, "dataType");
        this.eventId = eventId;
        this.keyName = keyName;
        this.dataType = dataType;
        this.isDone = isDone;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof KeyModel)) return false;

        KeyModel c = (KeyModel) obj;

        if (!Intrinsics.areEqual(eventId, c.eventId)) return false;
        if (!Intrinsics.areEqual(keyName, c.keyName)) return false;
        if (dataType != c.dataType) return false;
        if (isDone != c.isDone) return false;
        if (!Intrinsics.areEqual(value, c.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = eventId.hashCode();
        result = 31 * result + keyName.hashCode();
        result = 31 * result + dataType.hashCode();
        result = 31 * result + (isDone ? 1 : 0);
        // Only value may be null here, and a null value hashes as 0.
        result = 31 * result + (value == null ? 0 : value.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("KeyModel(eventId=").append(eventId)
                .append(", keyName=").append(keyName)
                .append(", dataType=").append(dataType)
                .append(", isDone=").append(isDone)
                .append(", value=").append(value).append(")");

        return builder.toString();
    }
}
