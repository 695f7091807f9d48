package app.render.shader;

import android.opengl.GLES20;
import android.util.Log;

import app.animation.config.ShaderConfig;
import app.wallpaper.event.ScreenEvent;
import app.wallpaper.render.WallpaperRenderer;

import d.c.a.e_2;
import d.c.a.k.a.f_2;
import d.c.a.k.a.m;
import d.c.a.m.p.o;
import d.c.a.p.a.g_2;

import f.m.c.j;

/**
 * Draws a shader program built from a {@link ShaderConfig}, feeding it the elapsed time, the
 * screen resolution and the configured uniforms.
 */
public class ShaderRenderer implements WallpaperRenderer {
    /**
     * config is fixed at construction; only elapsedTime and shaderProgram change afterwards.
     */
    public final ShaderConfig config;

    public float elapsedTime;
    public o shaderProgram;

    @Override
    public boolean handle(ScreenEvent event) {
        // The event is passed to e_2.r0 and then always reported as not handled.
        e_2.r0(this, event);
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
    public void onStageAttached(g_2 stage) {
        j.d(stage, "stage");
        String vertexShader = config.getVertexShader();
        String fragmentShader = config.getFragmentShader();
        d.c.a.d_2.a fileType = d.c.a.d_2.a.Internal;
        String vertexSource = new f_2(((d.c.a.k.a.g_2) e_2.d_4).c, vertexShader, fileType).g();
        String fragmentSource = new f_2(((d.c.a.k.a.g_2) e_2.d_4).c, fragmentShader, fileType).g();
        o program = new o(vertexSource, fragmentSource);
        // If compilation fails, the compile log is written at debug level and the program is
        // dropped. The check below then throws, so shaderProgram never holds a program that failed
        // to compile.
        if (!program.b) {
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", "[ShaderProgramHelper] " + "Error compiling shader: " + program.j());
            }
            program = null;
        }
        if (program == null) {
            throw new d.c.a.q.d_2("Could not create shader program.");
        }
        shaderProgram = program;
    }

    @Override
    public void onCreate() {
        getShaderProgram().f();
    }

    @Override
    public boolean update(long timeDiff) {
        // elapsedTime grows by the field read from e_2.b on every update; timeDiff is not used.
        elapsedTime += ((m) e_2.b).j_3;

        getShaderProgram().a();

        o timeProgram = getShaderProgram();
        float time = elapsedTime;
        // glUniform* writes to the program currently in use, so every uniform write here follows a
        // call on the same program.
        timeProgram.b();
        GLES20.glUniform1f(timeProgram.h("u_time"), time);

        o resolutionProgram = getShaderProgram();
        m graphics = (m) e_2.b;
        float width = graphics.b;
        float height = graphics.c;
        resolutionProgram.b();
        GLES20.glUniform2f(resolutionProgram.h("u_resolution"), width, height);

        // With no configured uniforms, only u_time and u_resolution are set. Each configured
        // uniform is sent as a single float under its own name.
        Iterable<ShaderConfig.Uniform> uniforms = config.getUniforms();
        if (uniforms != null) {
            for (ShaderConfig.Uniform uniform : uniforms) {
                o uniformProgram = getShaderProgram();
                String name = uniform.getName();
                float value = uniform.getValue();
                uniformProgram.b();
                GLES20.glUniform1f(uniformProgram.h(name), value);
            }
        }

        return true;
    }

    @Override
    public void onPause() {}

    @Override
    public void onDestroy() { }

    @Override
    public void onConfigChanged() { }

    @Override
    public void onSizeChanged(int width, int height) {}

    /**
     * Until onStageAttached has stored a program, this throws instead of returning null.
     */
    public final o getShaderProgram() {
        if (shaderProgram == null) {
            j.h("shaderProgram");
            throw null;
        }
        return shaderProgram;
    }
}
