/*
 * Plain value holder for a horizontal touch: where it started, the offset at that moment, and how
 * far the offset has moved. equals, hashCode and toString all cover the three floats.
 */
package app.wallpaper.animation;

import kotlin.jvm.internal.Intrinsics;

public final class TouchEventData {
    public float initialTouchX;
    public float initialOffsetX;
    public float deltaOffsetX;

    public TouchEventData() {
        this(0.0f, 0.0f, 0.0f, 7);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public TouchEventData(float deltaX, float initialX, float initialOffset, int mask) {
        deltaX = (mask & 1) != 0 ? 0.0f : deltaX;
        initialX = (mask & 2) != 0 ? 0.0f : initialX;
        initialOffset = (mask & 4) != 0 ? 0.0f : initialOffset;
        this.deltaOffsetX = deltaX;
        this.initialTouchX = initialX;
        this.initialOffsetX = initialOffset;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchEventData)) {
            return false;
        }
        TouchEventData touchEventData = (TouchEventData) obj;
        // Boxing gives Float.equals semantics: NaN equals NaN, while 0.0f and -0.0f differ.
        if (!Intrinsics.areEqual(Float.valueOf(this.deltaOffsetX), Float.valueOf(touchEventData.deltaOffsetX))) {
            return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(this.initialTouchX), Float.valueOf(touchEventData.initialTouchX))) {
            return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(this.initialOffsetX), Float.valueOf(touchEventData.initialOffsetX))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Float.hashCode uses the same bits as Float.equals, so equal objects hash alike.
        return Float.hashCode(this.initialOffsetX) + ((Float.hashCode(this.initialTouchX) + (Float.hashCode(this.deltaOffsetX) * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TouchEventData(deltaOffsetX=");
        sb.append(this.deltaOffsetX);
        sb.append(", initialTouchX=");
        sb.append(this.initialTouchX);
        sb.append(", initialOffsetX=");
        sb.append(this.initialOffsetX);
        sb.append(')');
        return sb.toString();
    }
}
