package app.gl.renderer;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import app.core.loader.JsonResourceLoader;
import app.wallpaper.animation.AnimationData;
import app.wallpaper.animation.AnimationListener;
import app.wallpaper.animation.AnimationManager;
import app.wallpaper.animation.Direction;
import app.wallpaper.animation.FrameData;
import app.wallpaper.config.ConfigBuilder;
import app.wallpaper.config.WallpaperConfig;
import app.texture.FrameTimer;
import app.texture.TextureHelper;
import app.wallpaper2.PlaybackListener;
import app.wallpaper2.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Draws one animation frame per call as a full-screen textured quad, then reschedules the next
 * frame through AnimationManager. Nothing is drawn until onSurfaceCreated has built a manager from
 * the config.
 */
public final class AnimationGLRenderer extends BaseGLRenderer implements AnimationListener {
    public final FrameTimer performanceMonitor;
    public final PlaybackListener engine;
    public final Lazy textureCoordBuffer;
    public final Lazy vertexBuffer;
    public final Lazy indexBuffer;
    public final Lazy moduleName;

    public int program;

    public int positionLocation;

    public int textureCoordLocation;

    public int textureLocation;

    /**
     * Slots 0, 1 and 2 hold the vertex, texture-coordinate and index buffer ids, in that order.
     * Both onSurfaceCreated and onDrawFrame rely on this order.
     */
    public final int[] vertexBuffers = new int[3];

    public final int[] textureIds = new int[1];

    public final int moduleId;

    public AnimationManager animationManager;

    public final int engineId;

    @Override
    public void onDrawFrame(GL10 g) {
        boolean result;
        // The manager stays null when the config could not be loaded, so the frame is skipped.
        boolean bl = isAnimationReady();
        if (!bl) {
            return;
        }
        FrameTimer frameTimer = this.performanceMonitor;
        if (frameTimer != null) {
            result = frameTimer.shouldRecord();
        } else {
            result = false;
        }
        if (result) {
            // Both stamps start at the frame start, so the step timings and the total below share
            // one origin.
            long l = System.currentTimeMillis();
            frameTimer.startTime = l;
            frameTimer.lastStamp = l;
        }
        AnimationManager frameManager = this.animationManager;
        if (frameManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animationManager");
            throw null;
        }
        // Drop any pending frame task first. Otherwise a queued task and the one posted at the end
        // of this call could both fire.
        frameManager.handler.removeCallbacks(frameManager.nextFrameTask);
        Context context = this.context;
        int[] ints = this.textureIds;
        AnimationManager currentManager = this.animationManager;
        if (currentManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animationManager");
            throw null;
        }
        AnimationData animationData = currentManager.animationData;
        FrameData frameData = animationData.frameData;
        // Step one frame in the current direction unless the animation has finished
        if (!animationData.finished) {
            if (frameData.incrementalIndex) {
                frameData.nextFrame();
            } else {
                frameData.previousFrame();
            }
        }
        // Keep the frame index within the available frames
        if (frameData.currentFrameIndex == -1) {
            frameData.currentFrameIndex = 0;
        }
        // With frameCount 30, an index of 30 becomes 29. With frameCount 0 this leaves the index
        // at -1.
        int lastFrameIndex = frameData.maxFramesCount - 1;
        if (frameData.currentFrameIndex > lastFrameIndex) {
            frameData.currentFrameIndex = lastFrameIndex;
        }
        String fileNameFormat = currentManager.animationData.resolveAnimation().getFileNameFormat();
        // Locale.US keeps the frame number in ASCII digits whatever the device locale, so the
        // built file name stays the same on every device.
        String string = String.format(Locale.US, fileNameFormat, Arrays.copyOf(new Object[] {Integer.valueOf(currentManager.animationData.frameData.currentFrameIndex)}, 1));
        Intrinsics.checkNotNullExpressionValue(string, "format(locale, this, *args)");
        // Replaces the contents of the single texture bound in onSurfaceCreated.
        TextureHelper.loadTexture(context, ints, string, getModuleName(), this.performanceMonitor);
        GLES20.glClear(16384);
        // Six unsigned-int indices give the two triangles of the quad. This relies on the index
        // buffer still being bound from onSurfaceCreated.
        GLES20.glDrawElements(4, 6, 5125, 0);
        frameTimer = this.performanceMonitor;
        if (frameTimer != null) {
            frameTimer.addStep("Draw texture");
        }
        AnimationManager animationManager = this.animationManager;
        if (animationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animationManager");
            throw null;
        }
        Direction none = Direction.NONE;
        // A non-looping animation stops once it reaches its last frame or its target frame
        boolean reachedEnd;
        // Looping animations never stop here. Forward playback ends at the last frame and backward
        // playback at frame 0. Otherwise, or once finished, playback ends when the current frame
        // equals the target frame.
        if (!animationManager.config.getLoop()) {
            FrameData frames = animationManager.animationData.frameData;
            boolean atLastFrame = frames.incrementalIndex ? frames.currentFrameIndex >= frames.maxFramesCount - 1 : frames.currentFrameIndex == 0;
            if (!atLastFrame || animationManager.animationData.finished) {
                FrameData currentFrames = animationManager.animationData.frameData;
                reachedEnd = currentFrames.lastFrameIndex == currentFrames.currentFrameIndex;
            } else {
                reachedEnd = true;
            }
        } else {
            reachedEnd = false;
        }
        boolean scheduleNext;
        if (reachedEnd) {
            // Clearing the direction leaves the manager idle until a new direction is applied.
            animationManager.applyDirection(none);
            scheduleNext = false;
        } else {
            scheduleNext = true;
        }
        if (scheduleNext) {
            AnimationData data = animationManager.animationData;
            boolean stopped;
            if (!data.finished) {
                Direction direction = data.currentDirection;
                if (direction == null) {
                    throw null;
                }
                stopped = direction == none;
            } else {
                stopped = true;
            }
            // The next frame is posted only while the animation is unfinished and has a direction.
            // The running flag mirrors whether a task is pending.
            if (!stopped) {
                AnimationData runningData = animationManager.animationData;
                runningData.running = true;
                // The frame delay is read from the currently resolved animation on every frame.
                animationManager.handler.postDelayed(animationManager.nextFrameTask, runningData.resolveAnimation().getFrameDelay());
            } else {
                animationManager.animationData.running = false;
            }
        } else {
            animationManager.animationData.running = false;
        }
        frameTimer = this.performanceMonitor;
        if (frameTimer != null) {
            if (frameTimer.shouldRecord()) {
                // A frame done within its first millisecond counts as 1 ms.
                long l2 = Math.max(1, System.currentTimeMillis() - frameTimer.startTime);
                // Example: a 20 ms frame logs 50FPS, and a 5 ms step is logged as 25%.
                long fps = 1000 / l2;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(fps + "FPS(" + l2 + "ms), Frame number: " + frameTimer.frameCount);
                for (FrameTimer.Step step : frameTimer.steps) {
                    stringBuilder.append(", ");
                    stringBuilder.append(step.name + " Step: " + step.timeElapsed + "ms(" + (step.timeElapsed * 100 / l2) + "%)");
                }
                Intrinsics.checkNotNullParameter("MLW3", "tag");
                boolean bl2 = Log.isLoggable("MLW3", 3);
                if (bl2) {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append('[');
                    stringBuilder2.append("MLWPerformanceMonitor");
                    stringBuilder2.append("] ");
                    String string2 = stringBuilder.toString();
                    Intrinsics.checkNotNullExpressionValue(string2, "builder.toString()");
                    stringBuilder2.append(string2);
                    Log.d("MLW3", stringBuilder2.toString());
                }
                // Steps are cleared only on recorded frames, while frameCount advances on every
                // frame that has a timer.
                frameTimer.steps.clear();
            }
            frameTimer.frameCount++;
        }
    }

    @Override
    public void onPrevious() {
        this.engine.onPrevious();
    }

    @Override
    public void onNext() {
        this.engine.onNext();
    }

    public final java.lang.String getModuleName() {
        return (java.lang.String) this.moduleName.getValue();
    }

    public final boolean isAnimationReady() {
        boolean result;
        AnimationManager animationManager = this.animationManager;
        if (animationManager != null) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onSurfaceChanged(GL10 g, int n, int n2) {
        AnimationManager data2;
        AnimationData data;
        GLES20.glViewport(0, 0, n, n2);
        boolean bl = isAnimationReady();
        if (bl) {
            data2 = this.animationManager;
            if (data2 != null) {
                data = data2.animationData;
                data.finished = false;
                // A new surface resumes playback in the last direction, even if the animation had
                // finished.
                data2.applyDirection(data.lastDirection);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("animationManager");
                throw null;
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        Context context = this.context;
        int engineId = this.engineId;
        int moduleId = this.moduleId;
        Intrinsics.checkNotNullParameter(context, "context");
        JsonResourceLoader loader = new JsonResourceLoader(context);
        // The config is read using engineId and moduleId. A missing config returns early and
        // leaves the renderer idle.
        ConfigBuilder configBuilder = loader.fromStringIds(engineId, moduleId, ConfigBuilder.class);
        WallpaperConfig wallpaperConfig;
        if (configBuilder != null) {
            wallpaperConfig = configBuilder.build(this.context, getModuleName());
        } else {
            wallpaperConfig = null;
        }
        if (wallpaperConfig == null) {
            return;
        }
        this.animationManager = new AnimationManager(wallpaperConfig, this);
        // A single opaque 2D quad needs no depth test, depth writes, face culling or blending.
        GLES20.glDisable(2929);
        GLES20.glDepthMask(false);
        GLES20.glDisable(2884);
        GLES20.glDisable(3042);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);

        Context vertexContext = this.context;
        int vertexRes = ResourceIds.vertex_20;
        Intrinsics.checkNotNullParameter(vertexContext, "context");
        InputStream openRawResource = vertexContext.getResources().openRawResource(vertexRes);
        Intrinsics.checkNotNullExpressionValue(openRawResource, "context.resources.openRawResource(shaderRes)");
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource));
        StringBuilder stringBuilder = new StringBuilder();
        // Stays 0 when the shader source could not be read
        int vertexShader;
        readVertexShader: {
            try (bufferedReader) {
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    // readLine strips line terminators, so a newline is appended to keep shader
                    // lines apart.
                    stringBuilder.append(line);
                    stringBuilder.append('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
                vertexShader = 0;
                break readVertexShader;
            }
            String string = stringBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(string, "stringBuilder.toString()");
            vertexShader = GLES20.glCreateShader(35633);
            if (vertexShader == 0) {
                throw new RuntimeException("Failed to create shader");
            }
            GLES20.glShaderSource(vertexShader, string);
            GLES20.glCompileShader(vertexShader);
            int[] ints = new int[1];
            GLES20.glGetShaderiv(vertexShader, 35713, ints, 0);
            // The shader is deleted before throwing, so a failed compile leaves no GL object
            // behind. The exception carries the compiler log.
            if (ints[0] == 0) {
                String infoLog = GLES20.glGetShaderInfoLog(vertexShader);
                GLES20.glDeleteShader(vertexShader);
                throw new RuntimeException(infoLog);
            }
        }

        Context fragmentContext = this.context;
        int fragmentRes = ResourceIds.fragment_20;
        Intrinsics.checkNotNullParameter(fragmentContext, "context");
        InputStream openRawResource2 = fragmentContext.getResources().openRawResource(fragmentRes);
        Intrinsics.checkNotNullExpressionValue(openRawResource2, "context.resources.openRawResource(shaderRes)");
        BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(openRawResource2));
        StringBuilder stringBuilder2 = new StringBuilder();
        // Stays 0 when the shader source could not be read
        int fragmentShader;
        readFragmentShader: {
            try (bufferedReader2) {
                while (true) {
                    String line = bufferedReader2.readLine();
                    if (line == null) {
                        break;
                    }
                    stringBuilder2.append(line);
                    stringBuilder2.append('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
                fragmentShader = 0;
                break readFragmentShader;
            }
            String string2 = stringBuilder2.toString();
            Intrinsics.checkNotNullExpressionValue(string2, "stringBuilder.toString()");
            fragmentShader = GLES20.glCreateShader(35632);
            if (fragmentShader == 0) {
                throw new RuntimeException("Failed to create shader");
            }
            GLES20.glShaderSource(fragmentShader, string2);
            GLES20.glCompileShader(fragmentShader);
            int[] ints2 = new int[1];
            GLES20.glGetShaderiv(fragmentShader, 35713, ints2, 0);
            // This is the same compile check as for the vertex shader.
            if (ints2[0] == 0) {
                String string3 = GLES20.glGetShaderInfoLog(fragmentShader);
                GLES20.glDeleteShader(fragmentShader);
                throw new RuntimeException(string3);
            }
        }

        int glCreateProgram = GLES20.glCreateProgram();
        if (glCreateProgram == 0) {
            throw new RuntimeException("Failed to create program");
        }
        GLES20.glAttachShader(glCreateProgram, vertexShader);
        GLES20.glAttachShader(glCreateProgram, fragmentShader);
        GLES20.glLinkProgram(glCreateProgram);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(glCreateProgram, 35714, linkStatus, 0);
        if (linkStatus[0] == 0) {
            String programLog = GLES20.glGetProgramInfoLog(glCreateProgram);
            // The program is deleted before throwing, and the exception carries the link log.
            GLES20.glDeleteProgram(glCreateProgram);
            throw new RuntimeException(programLog);
        }
        this.program = glCreateProgram;
        // These names must match the variables declared in the shader sources.
        this.positionLocation = GLES20.glGetAttribLocation(glCreateProgram, "inPosition");
        this.textureCoordLocation = GLES20.glGetAttribLocation(this.program, "inTextureCoord");
        this.textureLocation = GLES20.glGetUniformLocation(this.program, "vTexture");
        GLES20.glUseProgram(this.program);
        int[] buffers = this.vertexBuffers;
        GLES20.glGenBuffers(buffers.length, buffers, 0);

        int bufferId = this.vertexBuffers[0];
        FloatBuffer vertices = (FloatBuffer) this.vertexBuffer.getValue();
        Intrinsics.checkNotNullExpressionValue(vertices, "vertices");
        Intrinsics.checkNotNullParameter(vertices, "data");
        GLES20.glBindBuffer(34962, bufferId);
        // The size is in bytes: 8 floats times 4 gives 32. Static draw suits data uploaded once.
        GLES20.glBufferData(34962, vertices.capacity() * 4, vertices, 35044);
        GLES20.glBindBuffer(34962, 0);

        bufferId = this.vertexBuffers[1];
        FloatBuffer textureCoords = (FloatBuffer) this.textureCoordBuffer.getValue();
        Intrinsics.checkNotNullExpressionValue(textureCoords, "textureCoords");
        Intrinsics.checkNotNullParameter(textureCoords, "data");
        GLES20.glBindBuffer(34962, bufferId);
        GLES20.glBufferData(34962, textureCoords.capacity() * 4, textureCoords, 35044);
        GLES20.glBindBuffer(34962, 0);

        int indexBufferId = this.vertexBuffers[2];
        IntBuffer indices = (IntBuffer) this.indexBuffer.getValue();
        Intrinsics.checkNotNullExpressionValue(indices, "indices");
        Intrinsics.checkNotNullParameter(indices, "data");
        GLES20.glBindBuffer(34963, indexBufferId);
        // 6 ints times 4 gives 24 bytes.
        GLES20.glBufferData(34963, indices.capacity() * 4, indices, 35044);
        GLES20.glBindBuffer(34963, 0);

        int[] textureIdArray = this.textureIds;
        int samplerLocation = this.textureLocation;
        Intrinsics.checkNotNullParameter(textureIdArray, "textureId");
        GLES20.glGenTextures(1, textureIdArray, 0);
        // The texture sits on unit 0, which is also the value given to the sampler uniform.
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, textureIdArray[0]);
        GLES20.glUniform1i(samplerLocation, 0);

        int positionBuffer = this.vertexBuffers[0];
        int position = this.positionLocation;
        GLES20.glBindBuffer(34962, positionBuffer);
        GLES20.glEnableVertexAttribArray(position);
        // Two floats per vertex, 8 bytes apart, starting at offset 0 of the bound buffer.
        GLES20.glVertexAttribPointer(position, 2, 5126, false, 8, 0);

        int coordBuffer = this.vertexBuffers[1];
        int coord = this.textureCoordLocation;
        GLES20.glBindBuffer(34962, coordBuffer);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, 5126, false, 8, 0);

        // This is left bound because onDrawFrame draws from it with offset 0 and never binds it
        // again.
        GLES20.glBindBuffer(34963, this.vertexBuffers[2]);
        Context context3 = this.context;
        int[] textureIdsForDefault = this.textureIds;
        AnimationManager frameManager = this.animationManager;
        if (frameManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animationManager");
            throw null;
        }
        // Shows the default frame until the first onDrawFrame loads an animation frame.
        TextureHelper.loadTexture(context3, textureIdsForDefault, frameManager.config.getDefaultFrame(), getModuleName(), this.performanceMonitor);
    }

    public AnimationGLRenderer(Context context, PlaybackListener engine, int engineId, FrameTimer performanceMonitor, int moduleId) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(engine, "engine");
        this.engine = engine;
        this.engineId = engineId;
        this.performanceMonitor = performanceMonitor;
        this.moduleId = moduleId;
        ModuleNameProvider moduleNameProvider = new ModuleNameProvider(context, this);
        // The module name and the buffers are built on first use, which is in onSurfaceCreated.
        this.moduleName = LazyKt.lazy(moduleNameProvider);
        VertexBufferFactory instance = VertexBufferFactory.INSTANCE;
        this.vertexBuffer = LazyKt.lazy(instance);
        TextureCoordBufferFactory instance2 = TextureCoordBufferFactory.INSTANCE;
        this.textureCoordBuffer = LazyKt.lazy(instance2);
        IndexBufferFactory instance3 = IndexBufferFactory.INSTANCE;
        this.indexBuffer = LazyKt.lazy(instance3);
    }
}
