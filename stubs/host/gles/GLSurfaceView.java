package host.gles;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Stand-in for android.opengl.GLSurfaceView: the host has no EGL, so there is no GL thread. Like the
 * real view it follows its holder's surface, and it calls the renderer on the thread that reports
 * the surface or asks for a frame: onSurfaceCreated once, onSurfaceChanged on each new size, and
 * onDrawFrame after that and on each requestRender or resume, never while paused, without a
 * surface or once detached.
 */
public class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    private android.opengl.GLSurfaceView.Renderer renderer;
    private boolean preserveEGLContextOnPause;
    private int renderMode = RENDERMODE_CONTINUOUSLY;
    private boolean paused;
    private boolean surfaceCreated;
    private int width;
    private int height;

    public GLSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setEGLContextClientVersion(int version) { }

    public void setPreserveEGLContextOnPause(boolean preserve) { preserveEGLContextOnPause = preserve; }

    public boolean getPreserveEGLContextOnPause() { return preserveEGLContextOnPause; }

    public void setRenderer(android.opengl.GLSurfaceView.Renderer renderer) { this.renderer = renderer; }

    public void setRenderMode(int renderMode) { this.renderMode = renderMode; }

    public int getRenderMode() { return renderMode; }

    public void requestRender() {
        if (renderer != null && !paused && width > 0 && height > 0) {
            renderer.onDrawFrame(null);
        }
    }

    public void onPause() { paused = true; }

    public void onResume() {
        paused = false;
        requestRender();
    }

    /** The real view ends its GL thread here: no renderer call follows. */
    @Override
    protected void onDetachedFromWindow() { renderer = null; }

    @Override
    public void surfaceCreated(SurfaceHolder holder) { }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (renderer == null) {
            return;
        }
        if (!surfaceCreated) {
            surfaceCreated = true;
            renderer.onSurfaceCreated(null, null);
        }
        this.width = width;
        this.height = height;
        renderer.onSurfaceChanged(null, width, height);
        requestRender();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) { width = height = 0; }
}
