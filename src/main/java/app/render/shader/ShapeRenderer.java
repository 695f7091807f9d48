package app.render.shader;

import app.animation.config.ShaderConfig;

import d.c.a.e_2;
import d.c.a.k.a.m;
import d.c.a.m.p.p;
import d.c.a.p.a.g_2;

import f.m.c.j;

public final class ShapeRenderer extends ShaderRenderer {
    public p shapeRenderer;

    public ShapeRenderer(ShaderConfig config) {
        super(config);
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void onStageAttached(g_2 stage) {
        j.d(stage, "stage");
        super.onStageAttached(stage);
        // Needs the program from super.onStageAttached, so it has to come after that call.
        shapeRenderer = new p(6, getShaderProgram());
    }

    @Override
    public boolean update(long timeDiff) {
        // The base update sets the uniforms before the shape is drawn with them.
        super.update(timeDiff);

        if (shapeRenderer != null) {
            shapeRenderer.a(p.a.Filled);
        } else {
            j.h("shapeRenderer");
            throw null;
        }

        if (shapeRenderer != null) {
            m graphics = (m) e_2.b;
            // Spans from the origin to the full width and height read from e_2.b.
            shapeRenderer.e(0.0F, 0.0F, graphics.b, graphics.c);
        } else {
            j.h("shapeRenderer");
            throw null;
        }

        if (shapeRenderer != null) {
            shapeRenderer.c();
        } else {
            j.h("shapeRenderer");
            throw null;
        }
        return true;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // The shape renderer is rebuilt with the same program, so a size change before
        // onStageAttached throws.
        shapeRenderer = new p(6, getShaderProgram());
    }
}
