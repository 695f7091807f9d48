/*
 * Runs the shader from a RippleConfig and also installs that program on the attached stage's
 * batch, so everything the stage draws goes through it. dispose takes the program off the batch
 * before releasing it. A config change or a visibility change resets elapsedTime to zero,
 * restarting the time-driven ripple from its first frame.
 */
package app.render.shader;

import android.util.Log;

import app.animation.config.RippleConfig;
import app.wallpaper.event.ScreenEvent;

import com.badlogic.gdx.scenes.scene2d.Stage;

import kotlin.jvm.internal.Intrinsics;

public final class RippleRenderer extends ShaderRenderer {
    /**
     * Kept from onStageAttached so dispose can reach the same batch.
     */
    public Stage stage;

    public RippleRenderer(RippleConfig rippleConfig) {
        super(rippleConfig.getShader());
    }

    @Override
    public void onStageAttached(Stage stage) {
        Intrinsics.checkNotNullParameter(stage, "stage");
        super.onStageAttached(stage);
        // dispose throws if this was never stored, so onStageAttached must run before dispose.
        this.stage = stage;
        // Must follow super.onStageAttached, which is what builds the program returned here.
        stage.getBatch().setShader(getShaderProgram());
    }

    @Override
    public void dispose() {
        Stage attachedStage = this.stage;
        // dispose hands null to the same stage call that onStageAttached gave the program to,
        // then runs the base dispose.
        if (attachedStage != null) {
            attachedStage.getBatch().setShader(null);
            super.dispose();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stage");
            throw null;
        }
    }

    @Override
    public void onConfigChanged() {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[RippleRenderer] configChanged");
        }
        elapsedTime = 0.0f;
    }

    @Override
    public boolean update(long timeDiff) {
        super.update(timeDiff);
        return true;
    }

    @Override
    public boolean handle(ScreenEvent screenEvent) {
        Intrinsics.checkNotNullParameter(screenEvent, "event");
        // Only visibility changes are consumed; every other event returns false and is left to
        // other handlers.
        if (screenEvent instanceof ScreenEvent.VisibilityChange) {
            elapsedTime = 0.0f;
            return true;
        }
        return false;
    }
}
