package app.render.shader;

import app.animation.config.ShaderConfig;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;

import kotlin.jvm.internal.Intrinsics;

public final class ShapeRenderer extends ShaderRenderer {
    public com.badlogic.gdx.graphics.glutils.ShapeRenderer shapeRenderer;

    public ShapeRenderer(ShaderConfig config) {
        super(config);
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void onStageAttached(Stage stage) {
        Intrinsics.checkNotNullParameter(stage, "stage");
        super.onStageAttached(stage);
        // Needs the program from super.onStageAttached, so it has to come after that call.
        shapeRenderer = new com.badlogic.gdx.graphics.glutils.ShapeRenderer(6, getShaderProgram());
    }

    @Override
    public boolean update(long timeDiff) {
        // The base update sets the uniforms before the shape is drawn with them.
        super.update(timeDiff);

        if (shapeRenderer != null) {
            shapeRenderer.begin(com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType.Filled);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shapeRenderer");
            throw null;
        }

        if (shapeRenderer != null) {
            // Spans from the origin to the full width and height of Gdx.graphics.
            shapeRenderer.rect(0.0F, 0.0F, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shapeRenderer");
            throw null;
        }

        if (shapeRenderer != null) {
            shapeRenderer.end();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shapeRenderer");
            throw null;
        }
        return true;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // The shape renderer is rebuilt with the same program, so a size change before
        // onStageAttached throws. The old one's mesh is released; the shared program stays.
        if (shapeRenderer != null) shapeRenderer.dispose();
        shapeRenderer = new com.badlogic.gdx.graphics.glutils.ShapeRenderer(6, getShaderProgram());
    }
}
