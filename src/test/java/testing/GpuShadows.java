/*
 * Groups the Robolectric shadows that play the GPU's part. Each shadowed GLSurfaceView owns its
 * own GpuGL20 and one daemon thread that runs renderer callbacks in order. That GPU is the
 * thread-local current context, which the GLES20 and GLUtils shadows read, so static GL calls made
 * on the GL thread reach the same object the renderer was given. On any other thread, the first
 * such call creates a separate GpuGL20 for that thread. Tests synchronize with SurfaceView.idle,
 * which also rethrows the first exception raised on the GL thread.
 */
package testing;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import host.GpuGL20;
import java.nio.IntBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The GPU under Robolectric (registered in robolectric.properties): Robolectric has no EGL, so a
 * GLSurfaceView's GL thread is a plain thread that calls its renderer when the surface is created or
 * sized and when a frame is requested, with host.GpuGL20 as the GL, current on that thread for the
 * static android.opengl.GLES20 and GLUtils calls too; libGDX's EGL queries (its GLES 2 check and the
 * context it reads on a new surface) answer as a GLES 2 device would.
 */
public final class GpuShadows {
    private GpuShadows() { }

    /** The GL context current on each thread: a GL thread's is its view's GPU. */
    private static final ThreadLocal<Object> CURRENT = ThreadLocal.withInitial(GpuGL20::create);

    @Implements(GLSurfaceView.class)
    public static class SurfaceView extends ShadowSurfaceView {
        /**
         * Robolectric injects the real GLSurfaceView this shadow belongs to.
         */
        @RealObject GLSurfaceView view;
        /**
         * Each view gets its own GPU. It is passed to the renderer as its GL10 and made current on
         * the GL thread, so the renderer and static GLES20 calls reach the same object.
         */
        public final Object gl = GpuGL20.create();
        /**
         * A single-thread executor keeps renderer callbacks in submission order. Its one thread is
         * created on the first task and sets CURRENT before entering the executor's worker loop,
         * so every task sees this view's GPU.
         */
        private final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(() -> {
                CURRENT.set(gl);
                r.run();
            }, "GLThread");
            // Daemon, so a view that is never shut down does not keep the JVM alive after the
            // tests.
            thread.setDaemon(true);
            return thread;
        });
        /**
         * Collapses repeated requestRender calls into one pending frame until that frame starts.
         */
        private final AtomicBoolean frameRequested = new AtomicBoolean();
        /**
         * Written on the GL thread and read by requestRender on other threads. Frames requested
         * before the first surfaceChanged has finished are dropped.
         */
        private volatile boolean sized;
        private volatile boolean paused;
        /**
         * Only the first failure is kept, so the reported cause is the earliest one.
         */
        private volatile Throwable failure;
        /**
         * Written on the calling thread and read only inside GL tasks. Submitting to the executor
         * makes the earlier write visible to the GL thread.
         */
        private GLSurfaceView.Renderer renderer;

        /** As the real view does, it follows its holder's surface. */
        @Implementation protected void __constructor__(Context context) { view.getHolder().addCallback(view); }
        /**
         * Registering the view as its holder's callback is what routes surfaceCreated and
         * surfaceChanged below onto the GL thread.
         */
        @Implementation protected void __constructor__(Context context, AttributeSet attrs) { view.getHolder().addCallback(view); }
        @Implementation protected void setRenderer(GLSurfaceView.Renderer renderer) { this.renderer = renderer; }
        /**
         * Rendering is driven only by surface changes and requestRender, so the requested mode has
         * no effect.
         */
        @Implementation protected void setRenderMode(int renderMode) { }
        /**
         * Pausing only stops new requestRender frames; tasks already queued still run, and surface
         * callbacks are still handled.
         */
        @Implementation protected void onPause() { paused = true; }
        @Implementation protected void onResume() { paused = false; }
        /**
         * shutdownNow drops queued tasks and interrupts the running one; after it, run ignores all
         * new work.
         */
        @Implementation protected void onDetachedFromWindow() { glThread.shutdownNow(); }
        /**
         * Queued events share the GL thread with frames, so they run between frames in the order
         * given.
         */
        @Implementation protected void queueEvent(Runnable r) { run(r::run); }
        /**
         * The EGLConfig is null because nothing here chooses one.
         */
        @Implementation protected void surfaceCreated(SurfaceHolder holder) { run(() -> renderer.onSurfaceCreated((GL10) gl, null)); }
        /**
         * Nothing is released when the surface goes; the GPU stays with the view.
         */
        @Implementation protected void surfaceDestroyed(SurfaceHolder holder) { }

        @Implementation
        protected void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            // sized becomes true only after onSurfaceChanged returns, and one frame is drawn at
            // once, so an image appears without any requestRender.
            run(() -> {
                renderer.onSurfaceChanged((GL10) gl, w, h);
                sized = true;
                renderer.onDrawFrame((GL10) gl);
            });
        }

        @Implementation
        protected void requestRender() {
            // compareAndSet lets only one caller queue a frame. For example, three calls before
            // the GL thread starts the first give one draw. A call made after frameRequested is
            // reset queues the next one.
            if (sized && !paused && frameRequested.compareAndSet(false, true)) {
                run(() -> {
                    Thread.sleep(16); // one display refresh
                    // Cleared before drawing, so a request made during onDrawFrame queues another
                    // frame instead of being lost.
                    frameRequested.set(false);
                    renderer.onDrawFrame((GL10) gl);
                });
            }
        }

        /**
         * Lets GL tasks throw checked exceptions, such as the InterruptedException of
         * Thread.sleep, which run then records as the failure.
         */
        private interface GlTask { void run() throws Exception; }

        private void run(GlTask r) {
            // After shutdown, work is dropped silently instead of being rejected by the executor.
            if (glThread.isShutdown()) return;
            glThread.execute(() -> {
                try {
                    r.run();
                } catch (Throwable t) {
                    // Catching Throwable also captures assertion errors from renderer code. The GL
                    // thread itself survives and runs later tasks.
                    if (failure == null) failure = t;
                }
            });
        }

        /** Waits until the GL thread has done all it was given; rethrows what failed on it. */
        public static void idle(GLSurfaceView view) throws Exception {
            SurfaceView shadow = Shadow.extract(view);
            // An empty task finishes only after everything queued before it, since tasks run one
            // at a time in order. Work queued while waiting lands after it and is not awaited.
            shadow.glThread.submit(() -> { }).get();
            // The failure is never cleared, so every later idle on this view rethrows it.
            if (shadow.failure != null) throw new AssertionError("GL thread failed", shadow.failure);
        }

        /** The view's GPU, once its GL thread has done all it was given. */
        public static GpuGL20 gpu(GLSurfaceView view) throws Exception {
            idle(view);
            return GpuGL20.of(((SurfaceView) Shadow.extract(view)).gl);
        }
    }

    /** android.opengl.GLES20 on the current context: the calls whose state later calls read go to the GPU; the others draw nothing. */
    @Implements(GLES20.class)
    public static class Gles {
        /**
         * Reads the calling thread's context: on a GL thread that is the view's GPU, and elsewhere
         * a GPU created for that thread on first use.
         */
        private static GL20 gl() { return (GL20) CURRENT.get(); }

        @Implementation protected static int glCreateShader(int type) { return gl().glCreateShader(type); }
        @Implementation protected static int glCreateProgram() { return gl().glCreateProgram(); }
        /**
         * The Android array-plus-offset forms are adapted to libGDX's IntBuffer API. wrap(names,
         * offset, n) makes generated names land directly in the caller's array starting at offset.
         */
        @Implementation protected static void glGenBuffers(int n, int[] names, int offset) { gl().glGenBuffers(n, IntBuffer.wrap(names, offset, n)); }
        @Implementation protected static void glGenTextures(int n, int[] names, int offset) { gl().glGenTextures(n, IntBuffer.wrap(names, offset, n)); }
        @Implementation protected static void glDeleteTextures(int n, int[] names, int offset) { gl().glDeleteTextures(n, IntBuffer.wrap(names, offset, n)); }
        @Implementation protected static void glBindTexture(int target, int texture) { gl().glBindTexture(target, texture); }
        @Implementation protected static void glUseProgram(int program) { gl().glUseProgram(program); }
        @Implementation protected static void glDrawElements(int mode, int count, int type, int offset) { gl().glDrawElements(mode, count, type, offset); }
        /**
         * Only one int is wrapped, because these queries write a single value.
         */
        @Implementation protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) { gl().glGetShaderiv(shader, pname, IntBuffer.wrap(params, offset, 1)); }
        @Implementation protected static void glGetProgramiv(int program, int pname, int[] params, int offset) { gl().glGetProgramiv(program, pname, IntBuffer.wrap(params, offset, 1)); }
        @Implementation protected static int glGetAttribLocation(int program, String name) { return gl().glGetAttribLocation(program, name); }
        @Implementation protected static int glGetUniformLocation(int program, String name) { return gl().glGetUniformLocation(program, name); }
    }

    /** android.opengl.GLUtils: the upload keeps the bitmap as the image of the bound texture. */
    @Implements(GLUtils.class)
    public static class Utils {
        /**
         * target, level and border are not passed on; only the bitmap reaches the current
         * context's GPU.
         */
        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) { GpuGL20.of(Gles.gl()).texImage2D(bitmap); }
    }

    @Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics")
    public static class Graphics {
        /**
         * The AndroidGraphics being shadowed; its private fields are reached through reflection.
         */
        @RealObject Object real;

        /**
         * Always reports GLES 2 support, so libGDX takes its GL20 path without asking EGL.
         */
        @Implementation protected boolean checkGL20() { return true; }

        /**
         * libGDX's pause and destroy wait until its GL thread draws once more; a view that never
         * got a surface has no GL thread, so after a bounded wait for that frame the step counts as
         * taken.
         */
        @Implementation
        protected void pause() throws InterruptedException {
            // When graphics is not running, pause returns at once without waiting for a frame.
            if ((boolean) ReflectionHelpers.getField(real, "running")) awaitGlThread("pause");
        }

        @Implementation
        protected void destroy() throws InterruptedException {
            // destroy waits whether or not graphics is running.
            awaitGlThread("destroy");
        }

        private void awaitGlThread(String flag) throws InterruptedException {
            // running is cleared and the step's flag raised before a frame is requested; the loop
            // below then waits for a draw to clear that flag.
            ReflectionHelpers.setField(real, "running", false);
            ReflectionHelpers.setField(real, flag, true);
            ((GLSurfaceView) ReflectionHelpers.getField(real, "view")).requestRender();
            // At most 100 polls of 10 ms, about one second. A view that never got a surface never
            // draws, because requestRender drops frames until it is sized, so its wait runs out.
            for (int i = 0; i < 100 && (boolean) ReflectionHelpers.getField(real, flag); i++) Thread.sleep(10);
            // Cleared in either case, so a timed-out step cannot linger and be acted on by a later
            // frame.
            ReflectionHelpers.setField(real, flag, false);
        }

        /** What libGDX does on a new GL context, without the EGL queries: the GL becomes the GPU's. */
        @Implementation
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            ((AndroidGraphics) real).setGL20((GL20) gl);
            // Seeds lastFrameTime, so the first frame's time step is measured from surface
            // creation.
            ReflectionHelpers.setField(real, "lastFrameTime", System.nanoTime());
        }
    }
}
