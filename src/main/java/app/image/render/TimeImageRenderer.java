/*
 * Shows one frame of a numbered sequence, chosen by the current time of day. A lazily built
 * TimeRange spans the configured start and end times. updateFrame() runs when the image joins the
 * stage and on resume(). It maps the current second of the day onto a frame index and reloads only
 * when the frame name changes.
 */
package app.image.render;

import android.util.Log;

import app.animation.config.TimeImageConfig;
import app.timing.TimeRange;

import com.badlogic.gdx.scenes.scene2d.Stage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalTime;

public final class TimeImageRenderer extends BaseImageRenderer {
	public final TimeImageConfig config;
	public String lastFrameName;
	public final Lazy timeRangeLazy;

	public TimeImageRenderer(TimeImageConfig config) {
		this.config = config;
		this.timeRangeLazy = LazyKt.lazy(() -> {
			if (Log.isLoggable("MLW3", Log.DEBUG)) {
				Log.d("MLW3", "[" + "TimeImageRenderer" + "] "
						+ "end: " + config.getEndTimeSpan() + " | start: " + config.getStartTimeSpan());
			}
			// A missing start time means midnight. A missing end time means LocalTime.MAX, which
			// is second 86399 of the day.
			int startSecondOfDay = (config.getStartTimeSpan() != null ? LocalTime.parse(config.getStartTimeSpan())
					: LocalTime.MIN).toSecondOfDay();
			int endSecondOfDay = (config.getEndTimeSpan() != null ? LocalTime.parse(config.getEndTimeSpan())
					: LocalTime.MAX).toSecondOfDay();
			return new TimeRange(startSecondOfDay, endSecondOfDay, config.getFrameCount());
		});
		this.lastFrameName = "";
	}

	@Override
	public void resume() {
		// Time passes while paused, so the frame is recomputed when resuming.
		updateFrame();
	}

	@Override
	public void onStageAttached(Stage stage) {
		super.onStageAttached(stage);
		updateFrame();
	}

	public final void updateFrame() {
		TimeRange range = (TimeRange)timeRangeLazy.getValue();
		int currentSecondOfDay = LocalTime.now().toSecondOfDay();
		
		// Before the range the first frame is shown, after it the last one
		int targetIndex = 0;
		if (currentSecondOfDay > range.getMinimumValue()) {
			// Inside the range, the seconds since the start are divided by getLength() and
			// truncated. At or past the end, the last frame (frameCount - 1) is used.
			targetIndex = currentSecondOfDay < range.getMaximumValue() ? 
					(int) ((currentSecondOfDay - range.getMinimumValue()) / range.getLength())
					: range.getFrameCount() - 1;
		}
		

		String frameName = String.format(config.getFrameNameFormat(), targetIndex);

		// Compares names, not indexes, so a frame is reloaded only when its formatted name differs
		// from the last one loaded.
		if (!Intrinsics.areEqual(frameName, lastFrameName)) {
			loadFile(frameName);
			lastFrameName = frameName;
		}
	}

}
