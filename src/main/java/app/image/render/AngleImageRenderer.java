/*
 * Shows one frame from a numbered frame sequence, chosen by the latest tilt angle. handle() only
 * records the angle; the frame changes later, when update() or onStageAttached() calls
 * updateFrame(). updateFrame() clamps the angle into the configured range and scales it onto a
 * frame index. It then moves the shown index toward that index by one frame, or by two when it
 * lags far behind, so frames change gradually. It loads a file only when the index actually
 * changes.
 */
package app.image.render;

import android.util.Log;

import app.animation.config.AngleImageConfig;
import app.timing.Interval;
import app.wallpaper.event.ScreenEvent;

import com.badlogic.gdx.scenes.scene2d.Stage;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class AngleImageRenderer extends BaseImageRenderer {
	public final AngleImageConfig config;
	public final Lazy rangeLazy;
	public float angle;
	/**
	 * Index of the frame on screen, -1 before any frame has been loaded.
	 */
	public int index;

	public AngleImageRenderer(AngleImageConfig config) {
		this.config = config;
		// The Interval is built on the first getValue() call, so the config's frame count, angle
		// limits and catch-up threshold are read then rather than at construction.
		this.rangeLazy = LazyKt.lazy(() -> new Interval(config.getFrameCount(), config.getMinAngle(),
				config.getMaxAngle(), config.getCatchupThreshold()));
		this.index = -1;
	}

	@Override
	public boolean handle(ScreenEvent event) {
		if (!(event instanceof ScreenEvent.AngleChange)) {
			return false;
		}
		// Stores the angle without redrawing; the next updateFrame() call uses it.
		this.angle = ((ScreenEvent.AngleChange)event).angle;
		return true;
	}

	@Override
	public boolean update(long delta) {
		if (Log.isLoggable("MLW3", Log.DEBUG)) {
			Log.d("MLW3", "[" + "AngleImageRenderer" + "] "
					+ "render interval: " + delta + "; angle: " + this.angle);
		}
		// Returns true only when a new frame file was loaded.
		return updateFrame();
	}

	@Override
	public void onStageAttached(Stage stage) {
		super.onStageAttached(stage);
		// Loads a frame as soon as the image joins the stage, stepping from index -1.
		updateFrame();
	}
  
        public final boolean updateFrame() {
                Interval range = (Interval)rangeLazy.getValue();
                float minimum = range.getMinimumValue();
                float maximum = range.getMaximumValue();
                // Guards the clamp below, which needs minimum <= maximum.
                if (minimum > maximum) {
                        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                                        + " is less than minimum " + minimum + ".");
                }
                // Limits the angle to [minimum, maximum], so angles outside the range give the
                // first or last frame.
                float adjustedAngle = angle < minimum ? minimum : angle > maximum ? maximum : angle;
                // If minimum is 0, getLength() is 90 and getLastIndex() is 9, an angle of 45 gives
                // 45 / 90 * 9 = 4.5, truncated to 4.
                int targetIndex = (int) ((adjustedAngle - range.getMinimumValue())
                                / range.getLength() * range.getLastIndex());

                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                        Log.d("MLW3", "[" + "AngleFrameIndex" + "] "
                                        + "adjustedAngle = " + adjustedAngle + "; currentRunningIndex = " + index);
                }

                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                        Log.d("MLW3", "[" + "AngleFrameIndex" + "] "
                                        + "targetIndex based on angle = " + targetIndex);
                }

                // Move toward the target one frame at a time, two when it lags beyond the threshold
                if (index < targetIndex) {
                        // Index 3, target 10, threshold 4: the gap of 7 exceeds 4 and 5 does not pass
                        // 10, so the next index is 5. A step of two never jumps past the target.
                        int next = index + (targetIndex - index > range.getCatchupThreshold()
                                        && index + 2 <= targetIndex ? 2 : 1);
                        // Keeps the stepped index from passing the last frame.
                        targetIndex = next > range.getLastIndex() ? range.getLastIndex() : next;
                } else if (index > targetIndex) {
                        int previous = index - (index - targetIndex > range.getCatchupThreshold()
                                        && index - 2 >= targetIndex ? 2 : 1);
                        // Keeps the stepped index from going below frame 0.
                        if (previous < 0) {
                                targetIndex = 0;
                        } else {
                                targetIndex = previous;
                        }
                }

                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                        Log.d("MLW3", "[" + "AngleImageRenderer" + "] "
                                        + "index: " + index + " -> " + targetIndex);
                }

                // When the stepped index equals the current one, nothing is loaded and false is
                // returned, so a steady angle causes no file work.
                if (targetIndex != index) {
                        // The config's format string receives the frame index as its only
                        // argument.
                        String frameName = String.format(config.getFrameNameFormat(), targetIndex);

                        long start = System.currentTimeMillis();
                        // loadFile() disposes the previous texture and points the image at the new
                        // one.
                        loadFile(frameName);

                        if (Log.isLoggable("MLW3", Log.DEBUG)) {
                                Log.d("MLW3", "[" + "AngleImageRenderer" + "] "
                                                + "setBackground " + frameName
                                                + " takes: " + (System.currentTimeMillis() - start) + "ms");
                        }

                        // The index is updated only after the file has loaded.
                        index = targetIndex;
                        return true;
                }

                return false;
        }
}
