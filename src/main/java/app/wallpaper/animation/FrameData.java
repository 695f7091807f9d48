/*
 * Tracks the current frame within an animation of maxFramesCount frames, the previous index, and
 * whether the last step went forward. nextFrame wraps around to 0 while previousFrame stops at 0,
 * and both first save the old index in lastFrameIndex.
 */
package app.wallpaper.animation;

public final class FrameData {
    public int currentFrameIndex;
    public int lastFrameIndex;
    public int maxFramesCount;
    public boolean incrementalIndex;

    // Each set bit of mask replaces the matching argument with its default value.
    public FrameData(int maxFrames, boolean incremental, int lastIndex, int currentIndex, int mask) {
        // Example: mask 15 gives maxFramesCount 0, incrementalIndex true, lastFrameIndex -1 and
        // currentFrameIndex 0.
        maxFrames = (mask & 1) != 0 ? 0 : maxFrames;
        incremental = (mask & 2) != 0 ? true : incremental;
        lastIndex = (mask & 4) != 0 ? -1 : lastIndex;
        currentIndex = (mask & 8) != 0 ? 0 : currentIndex;
        this.maxFramesCount = maxFrames;
        this.incrementalIndex = incremental;
        this.lastFrameIndex = lastIndex;
        this.currentFrameIndex = currentIndex;
    }

    public FrameData() {
        // Mask 15 overrides all four arguments, so the values passed here have no effect.
        this(0, false, 0, 0, 15);
    }

    public final void previousFrame() {
        this.lastFrameIndex = this.currentFrameIndex;
        this.incrementalIndex = false;
        int current = this.currentFrameIndex;
        // There is no wrap: at 0 the index stays 0, and after a reset to -1 it stays -1.
        if (current > 0) {
            this.currentFrameIndex = current - 1;
        }
    }

    public final void nextFrame() {
        this.lastFrameIndex = this.currentFrameIndex;
        this.incrementalIndex = true;
        // With maxFramesCount 3 the index runs 0, 1, 2, 0; with 0 frames it always lands on 0.
        if (this.currentFrameIndex >= this.maxFramesCount - 1) {
            this.currentFrameIndex = 0;
        } else {
            this.currentFrameIndex++;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrameData)) {
            return false;
        }
        FrameData frameData = (FrameData) obj;
        if (this.maxFramesCount != frameData.maxFramesCount) {
            return false;
        }
        if (this.incrementalIndex != frameData.incrementalIndex) {
            return false;
        }
        if (this.lastFrameIndex != frameData.lastFrameIndex) {
            return false;
        }
        if (this.currentFrameIndex != frameData.currentFrameIndex) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = Integer.hashCode(this.maxFramesCount) * 31;
        boolean incremental = this.incrementalIndex;
        int incrementalHash = 0;
        if (incremental) {
            incrementalHash = 1;
        }
        // Example: maxFramesCount 3, incremental true, last -1 and current 0 give
        // ((3*31+1)*31-1)*31+0 = 90303.
        return Integer.hashCode(this.currentFrameIndex) + ((Integer.hashCode(this.lastFrameIndex) + ((hashCode + incrementalHash) * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("FrameData(maxFramesCount=");
        sb.append(this.maxFramesCount);
        sb.append(", incrementalIndex=");
        sb.append(this.incrementalIndex);
        sb.append(", lastFrameIndex=");
        sb.append(this.lastFrameIndex);
        sb.append(", currentFrameIndex=");
        sb.append(this.currentFrameIndex);
        sb.append(')');
        return sb.toString();
    }
}
