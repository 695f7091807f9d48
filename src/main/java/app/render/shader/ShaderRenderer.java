/*
 * Builds a ShaderProgram once a stage is attached, reading the vertex and fragment source from
 * internal files named by the config, and throws a GdxRuntimeException if it fails to compile.
 * Each update then binds the program and feeds it u_time, u_resolution and every configured
 * uniform. getShaderProgram throws until onStageAttached has succeeded, so update and dispose
 * depend on that call order. The pause, resume, config and size hooks do nothing here, and
 * isFinished always reports true.
 */
package app.render.shader;

import android.opengl.GLES20;
import android.util.Log;

import app.animation.config.ShaderConfig;
import app.wallpaper.event.ScreenEvent;
import app.wallpaper.render.WallpaperRenderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.scenes.scene2d.Stage;

import kotlin.jvm.internal.Intrinsics;

/**
 * Draws a shader program built from a {@link ShaderConfig}, feeding it the elapsed time, the
 * screen resolution and the configured uniforms.
 */
public class ShaderRenderer implements WallpaperRenderer {
    public final ShaderConfig config;

    /**
     * Seconds accumulated across updates; subclasses set it back to 0 to restart the animation.
     */
    public float elapsedTime;
    public ShaderProgram shaderProgram;

    @Override
    public boolean handle(ScreenEvent event) {
        // The event is always reported as not handled.
        return false;
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    public ShaderRenderer(ShaderConfig config) {
        this.config = config;
    }

    @Override
    public void onStageAttached(Stage stage) {
        Intrinsics.checkNotNullParameter(stage, "stage");
        String vertexShader = config.getVertexShader();
        String fragmentShader = config.getFragmentShader();
        String vertexSource = Gdx.files.internal(vertexShader).readString();
        String fragmentSource = Gdx.files.internal(fragmentShader).readString();
        ShaderProgram program = new ShaderProgram(vertexSource, fragmentSource);
        // On a failed compile the GL log is written only when debug logging is enabled, then the
        // null program leads to the exception below.
        if (!program.isCompiled()) {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[ShaderProgramHelper] " + "Error compiling shader: " + program.getLog());
            }
            program = null;
        }
        if (program == null) {
            throw new GdxRuntimeException("Could not create shader program.");
        }
        shaderProgram = program;
    }

    @Override
    public void dispose() {
        getShaderProgram().dispose();
    }

    @Override
    public boolean update(long timeDiff) {
        // elapsedTime grows by Gdx.graphics.getDeltaTime() on every update; timeDiff is not used.
        elapsedTime += Gdx.graphics.getDeltaTime();

        // Binding comes first because the setUniformf calls that follow act on the currently bound
        // program.
        getShaderProgram().bind();

        getShaderProgram().setUniformf("u_time", elapsedTime);

        // Passed as a vec2 of pixel sizes, e.g. a 1080 by 2400 surface gives (1080.0, 2400.0).
        getShaderProgram().setUniformf("u_resolution", Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        Iterable<ShaderConfig.Uniform> uniforms = config.getUniforms();
        // A config with no uniforms skips this loop; the built-in time and resolution uniforms are
        // still set.
        if (uniforms != null) {
            for (ShaderConfig.Uniform uniform : uniforms) {
                getShaderProgram().setUniformf(uniform.getName(), uniform.getValue());
            }
        }

        return true;
    }

    @Override
    public void resume() {}

    @Override
    public void pause() { }

    @Override
    public void onConfigChanged() { }

    @Override
    public void onSizeChanged(int width, int height) {}

    /**
     * Throws if onStageAttached has not run or threw before assigning the program.
     */
    public final ShaderProgram getShaderProgram() {
        if (shaderProgram == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shaderProgram");
            throw null;
        }
        return shaderProgram;
    }
}
