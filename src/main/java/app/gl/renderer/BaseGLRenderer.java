package app.gl.renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;

import f.m.c.j;

/**
 * Base for GLSurfaceView renderers. Subclasses use the stored context to load resources and
 * textures.
 */
public abstract class BaseGLRenderer implements GLSurfaceView.Renderer {
    public Context context;

    public BaseGLRenderer(Context context) {
        j.d(context, "context");
        this.context = context;
    }
}
