package app.render.shader;

import android.util.Log;

import app.animation.config.RippleConfig;
import app.wallpaper.event.ScreenEvent;

import d.c.a.p.a.g_2;

import f.m.c.j;

public final class RippleRenderer extends ShaderRenderer {
    public g_2 stage;

    public RippleRenderer(RippleConfig rippleConfig) {
        super(rippleConfig.getShader());
    }

    @Override
    public void onStageAttached(g_2 stage) {
        j.d(stage, "stage");
        super.onStageAttached(stage);
        // onCreate throws if this was never stored, so onStageAttached must run before onCreate.
        this.stage = stage;
        ((d.c.a.m.o.b_2) stage.b).d(getShaderProgram());
    }

    @Override
    public void onCreate() {
        g_2 attachedStage = this.stage;
        // onCreate hands null to the same stage call that onStageAttached gave the program to,
        // then runs the base onCreate.
        if (attachedStage != null) {
            ((d.c.a.m.o.b_2) attachedStage.b).d(null);
            super.onCreate();
        } else {
            j.h("stage");
            throw null;
        }
    }

    @Override
    public void onConfigChanged() {
        j.d("MLW3", "tag");
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", "[RippleRenderer] configChanged");
        }
        // A config change restarts the shader clock at zero.
        elapsedTime = 0.0f;
    }

    @Override
    public boolean update(long timeDiff) {
        super.update(timeDiff);
        return true;
    }

    @Override
    public boolean handle(ScreenEvent screenEvent) {
        j.d(screenEvent, "event");
        // Only a visibility change is consumed; it restarts the clock. The base handle is not
        // called.
        if (screenEvent instanceof ScreenEvent.VisibilityChange) {
            elapsedTime = 0.0f;
            return true;
        }
        return false;
    }
}
