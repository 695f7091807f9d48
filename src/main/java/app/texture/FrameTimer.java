/*
 * Records named timing steps for sampled frames. addStep stores the milliseconds since the
 * previous recorded step and moves lastStamp forward, but only when frameCount is a multiple of
 * 10. Callers own frameCount and the steps list.
 */
package app.texture;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FrameTimer {
    public long lastStamp;
    public ArrayList<Step> steps = new ArrayList<>();
    public long startTime;
    public int frameCount;

    public FrameTimer(DefaultConstructorMarker marker) {
    }

    public FrameTimer() {
    }

    public static final class Step {
        public final String name;
        public final long timeElapsed;

        public Step(String name, long timeElapsed) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
            this.timeElapsed = timeElapsed;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Step)) {
                return false;
            }
            Step step = (Step) other;
            if (!Intrinsics.areEqual(this.name, step.name)) {
                return false;
            }
            return this.timeElapsed == step.timeElapsed;
        }

        @Override
        public int hashCode() {
            int result = this.name.hashCode();
            return Long.hashCode(this.timeElapsed) + (result * 31);
        }

        @Override
        public String toString() {
            return "Step(name=" + this.name + ", timeElapsed=" + this.timeElapsed + ')';
        }
    }

    /**
     * With frameCount at 0, 10 or 20 this is true, and at 7 it is false.
     */
    public final boolean shouldRecord() {
        return frameCount % 10 == 0;
    }

    public final void addStep(String name) {

        Intrinsics.checkNotNullParameter(name, "name");
        if (shouldRecord()) {
            long current = System.currentTimeMillis();
            // Elapsed time is measured against lastStamp, so while lastStamp is still 0 the first
            // step holds the full wall-clock value in milliseconds.
            this.steps.add(new Step(name, current - lastStamp));
            this.lastStamp = current;
        }
    }
}
