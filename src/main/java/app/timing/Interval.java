/*
 * Describes a float range from start to end over a number of frames, storing its length, the last
 * frame index and a catch-up threshold. For example, 60 frames from 0 to 2 give length 2 and
 * lastIndex 59.
 */
package app.timing;

import java.security.InvalidParameterException;

public final class Interval {
    public final float length;
    public final int catchupThreshold;
    public float start;
    public float end;
    public final int lastIndex;

    public Interval(int frames, float start, float end, int catchupThreshold) {
        this.start = start;
        this.end = end;
        this.catchupThreshold = catchupThreshold;
        // Equal start and end are rejected as well, while frames is not checked, so 0 frames gives
        // lastIndex -1.
        if (start >= end || catchupThreshold < 0) {
            throw new InvalidParameterException("Invalid configuration for start and end");
        }
        this.length = end - start;
        this.lastIndex = frames - 1;
    }

    public float getMinimumValue() { return start; }

    public float getMaximumValue() { return end; }

    public float getLength() { return length; }

    public int getLastIndex() { return lastIndex; }

    public int getCatchupThreshold() { return catchupThreshold; }
}
