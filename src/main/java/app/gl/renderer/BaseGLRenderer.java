/*
 * Holds the Android Context for GLSurfaceView renderers; subclasses supply the three Renderer
 * callbacks.
 */
package app.gl.renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseGLRenderer implements GLSurfaceView.Renderer {
    public Context context;

    public BaseGLRenderer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
