/*
 * Steps the frame position when the wallpaper offset changes and schedules the next frame.
 * onOffsetChanged moves FrameData one frame, then calls applyDirection. applyDirection records the
 * direction and loads that animation's frame count. For NONE it resets the frames; otherwise it
 * posts a task on a main-looper Handler that calls the listener's onFrameDue after the animation's
 * frame delay.
 */
package app.wallpaper.animation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.wallpaper.config.WallpaperConfig;

public final class AnimationManager {
    public final AnimationData animationData;
    public final AnimationListener listener;
    public final Runnable nextFrameTask;
    public final WallpaperConfig config;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void applyDirection(Direction direction) {
        Direction none = Direction.NONE;
        AnimationData animationData = this.animationData;
        animationData.currentDirection = direction;
        if (direction != none) {
            animationData.lastDirection = direction;
        }
        // After a swipe this stores the swipe config in touchAnimation; for NONE it stores the
        // value already there.
        animationData.touchAnimation = animationData.resolveAnimation();
        this.animationData.frameData.maxFramesCount = this.animationData.resolveAnimation().getMaxFramesCount();
        if (direction == none) {
            FrameData frameData = this.animationData.frameData;
            // With -1, the next nextFrame call lands on index 0, because -1 is below
            // maxFramesCount - 1 for any positive count.
            frameData.currentFrameIndex = -1;
            frameData.incrementalIndex = true;
            return;
        }
        // The delay is getFrameDelay() of the config just resolved, passed to postDelayed in
        // milliseconds.
        this.handler.postDelayed(this.nextFrameTask, this.animationData.resolveAnimation().getFrameDelay());
    }

    public final void onOffsetChanged(Direction direction, float offset) {
        FrameData frameData = this.animationData.frameData;
        int ordinal = direction.ordinal();
        // Ordinal 1 is LEFT and 2 is RIGHT. NONE only logs, but it still reaches applyDirection,
        // which resets the frames. For LEFT an offset above 1.0 steps forward, and for RIGHT it
        // steps backward; exactly 1.0 counts as not above.
        if (ordinal != 1) {
            if (ordinal != 2) {
                Log.w("MLW3", "[AnimationManager] " + "Invalid kind of animation for offset: " + direction);
            } else if (offset > 1.0f) {
                frameData.previousFrame();
            } else {
                frameData.nextFrame();
            }
        } else if (!(offset > 1.0f)) {
            frameData.previousFrame();
        } else {
            frameData.nextFrame();
        }
        // The step above used the old maxFramesCount; applyDirection loads the new one only
        // afterwards.
        applyDirection(direction);
    }

    public AnimationManager(WallpaperConfig wallpaperConfig, AnimationListener animationListener) {
        this.config = wallpaperConfig;
        this.listener = animationListener;
        this.animationData = new AnimationData(wallpaperConfig);
        this.nextFrameTask = new Runnable() {
            public void run() {
                AnimationManager.this.listener.onFrameDue();
            }
        };
    }
}
