/*
 * An immutable span whose getters return the fields as given, with getLength dividing the span by
 * the frame count.
 */
package app.timing;

/**
 * A span of the day in seconds, cut into frameCount equal parts: getLength() is the seconds each
 * frame lasts (06:00 to 18:00 over 12 frames gives 3600).
 */
public final class TimeRange {
    public final int start;
    public final int end;
    public final int frameCount;

    public TimeRange(int start, int end, int frameCount) {
        this.start = start;
        this.end = end;
        this.frameCount = frameCount;
    }

    public int getMinimumValue() { return start; }

    public int getMaximumValue() { return end; }

    /**
     * This is float division: frameCount 0 gives Infinity, or NaN when start equals end.
     */
    public float getLength() { return (float) (end - start) / frameCount; }

    public int getFrameCount() { return frameCount; }
}
