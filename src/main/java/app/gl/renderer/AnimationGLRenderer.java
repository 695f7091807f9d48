/*
 * Plays a frame-by-frame animation by drawing one image per frame as a full-screen textured quad
 * with OpenGL ES 2.0. onSurfaceCreated builds an AnimationManager from a JSON config, compiles and
 * links the shaders, uploads the quad's vertex, texture-coordinate and index buffers and loads the
 * default frame. Each onDrawFrame then steps the frame index, loads and draws that frame, and
 * either posts the manager's next-frame task after the frame delay or ends playback. Until
 * onSurfaceCreated finds a config, animationManager stays null and every draw returns at once. An
 * optional FrameTimer collects step timings and logs a per-frame report.
 */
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
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AnimationGLRenderer extends BaseGLRenderer implements AnimationListener {
    /**
     * Optional; when null no timing is recorded or logged, and it is also passed to every texture
     * load.
     */
    public final FrameTimer performanceMonitor;
    /**
     * Receives the swipe and frame-due callbacks forwarded from AnimationListener.
     */
    public final PlaybackListener engine;
    /**
     * Built on first use by TextureCoordBufferFactory and uploaded once into bufferIds[1].
     */
    public final Lazy textureCoordBuffer;
    /**
     * Built on first use by VertexBufferFactory and uploaded once into bufferIds[0].
     */
    public final Lazy vertexBuffer;
    /**
     * Built on first use by IndexBufferFactory and uploaded once into bufferIds[2].
     */
    public final Lazy indexBuffer;
    /**
     * Turns moduleId into a string on first use; see getModuleName.
     */
    public final Lazy moduleNameLazy;

    /**
     * Made current once in onSurfaceCreated and left in use for every later draw.
     */
    public int program;

    /**
     * Attribute and sampler locations are looked up by name right after linking.
     */
    public int positionLocation;

    public int textureCoordLocation;

    public int textureLocation;

    /**
     * GL buffer names: [0] quad corners, [1] texture coordinates, [2] triangle indices.
     */
    public final int[] bufferIds = new int[3];

    /**
     * One texture name, created in onSurfaceCreated; the same name is passed to
     * TextureHelper.loadTexture for every frame.
     */
    public final int[] textureIds = new int[1];

    /**
     * String resource id whose text is the module name used for config building and texture
     * loading.
     */
    public final int moduleId;

    /**
     * Null until onSurfaceCreated reads a config; isAnimationReady tests exactly this.
     */
    public AnimationManager animationManager;

    /**
     * Resource id of the JSON config, read together with moduleId by
     * JsonResourceLoader.fromStringIds.
     */
    public final int configFileId;

    /**
     * Called on the GL thread for each frame: advance the index, draw that frame, then decide
     * whether to schedule another.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        boolean recordFrame;
        if (!isAnimationReady()) {
            return;
        }
        FrameTimer frameTimer = this.performanceMonitor;
        if (frameTimer != null) {
            recordFrame = frameTimer.shouldRecord();
        } else {
            recordFrame = false;
        }
        // Marks the start of a recorded frame; the report at the end measures frameTime from
        // startTime.
        if (recordFrame) {
            long now = System.currentTimeMillis();
            frameTimer.startTime = now;
            frameTimer.lastStamp = now;
        }
        AnimationManager frameManager = this.animationManager;
        if (frameManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animationManager");
            throw null;
        }
        // Drops any pending next-frame task before deciding below whether to post a new one, so an
        // early draw does not leave two tasks queued.
        frameManager.handler.removeCallbacks(frameManager.nextFrameTask);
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
        // Only -1 is raised to 0 at the low end; with 30 frames, any index of 30 or more becomes
        // 29.
        int lastFrameIndex = frameData.maxFramesCount - 1;
        if (frameData.currentFrameIndex > lastFrameIndex) {
            frameData.currentFrameIndex = lastFrameIndex;
        }
        String fileNameFormat = currentManager.animationData.resolveAnimation().getFileNameFormat();
        // Locale.US keeps the digits ASCII whatever the device locale, so the name built for index
        // 7 always contains the digit 7.
        String frameFileName = String.format(Locale.US, fileNameFormat, currentManager.animationData.frameData.currentFrameIndex);
        Intrinsics.checkNotNullExpressionValue(frameFileName, "format(locale, this, *args)");
        TextureHelper.loadTexture(this.context, this.textureIds, frameFileName, getModuleName(), this.performanceMonitor);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Draws two triangles from the six indices in the element buffer left bound by
        // onSurfaceCreated; offset 0 is a byte offset into that buffer.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_INT, 0);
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
        if (!animationManager.config.getLoop()) {
            FrameData frames = animationManager.animationData.frameData;
            // With 30 frames moving forward, index 29 counts as the end; moving backward, index 0
            // does.
            boolean atLastFrame = frames.incrementalIndex ? frames.currentFrameIndex >= frames.maxFramesCount - 1 : frames.currentFrameIndex == 0;
            // Otherwise the end is the stored target: with lastFrameIndex 12, reaching index 12
            // ends playback.
            if (!atLastFrame || animationManager.animationData.finished) {
                FrameData currentFrames = animationManager.animationData.frameData;
                reachedEnd = currentFrames.lastFrameIndex == currentFrames.currentFrameIndex;
            } else {
                reachedEnd = true;
            }
        } else {
            // A looping animation never reaches an end here.
            reachedEnd = false;
        }
        boolean scheduleNext;
        if (reachedEnd) {
            // Setting the direction to NONE ends playback, and no further frame task is posted.
            animationManager.applyDirection(none);
            scheduleNext = false;
        } else {
            scheduleNext = true;
        }
        if (scheduleNext) {
            AnimationData data = animationManager.animationData;
            boolean stopped;
            // Even short of the end, a finished animation or a NONE direction stops scheduling.
            if (!data.finished) {
                Direction direction = data.currentDirection;
                if (direction == null) {
                    throw null;
                }
                stopped = direction == none;
            } else {
                stopped = true;
            }
            if (!stopped) {
                AnimationData runningData = animationManager.animationData;
                runningData.running = true;
                // running stays true while frames keep being posted, and turns false on any path
                // that stops.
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
                long frameTime = Math.max(1, System.currentTimeMillis() - frameTimer.startTime);
                // Integer division: a 16 ms frame reports 62 FPS.
                long fps = 1000 / frameTime;
                StringBuilder builder = new StringBuilder();
                builder.append(fps + "FPS(" + frameTime + "ms), Frame number: " + frameTimer.frameCount);
                for (FrameTimer.Step step : frameTimer.steps) {
                    builder.append(", ");
                    // Each step's share of the frame, e.g. 4 ms of a 16 ms frame is 25%.
                    builder.append(step.name + " Step: " + step.timeElapsed + "ms(" + (step.timeElapsed * 100 / frameTime) + "%)");
                }
                // The report is built for every recorded frame but logged only when the MLW3 tag
                // allows DEBUG.
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    StringBuilder logLine = new StringBuilder();
                    logLine.append('[');
                    logLine.append("MLWPerformanceMonitor");
                    logLine.append("] ");
                    String report = builder.toString();
                    Intrinsics.checkNotNullExpressionValue(report, "builder.toString()");
                    logLine.append(report);
                    Log.d("MLW3", logLine.toString());
                }
                // Resets the step list once it has been reported.
                frameTimer.steps.clear();
            }
            // Counts every draw that gets here, recorded or not; the report prints this count.
            frameTimer.frameCount++;
        }
    }

    /**
     * Both AnimationListener callbacks are passed straight to the engine.
     */
    @Override
    public void onSwipe() {
        this.engine.onSwipe();
    }

    @Override
    public void onFrameDue() {
        this.engine.onFrameDue();
    }

    /**
     * The first call reads the string resource through ModuleNameProvider; later calls return the
     * cached value.
     */
    public final String getModuleName() {
        return (String) this.moduleNameLazy.getValue();
    }

    /**
     * True only after onSurfaceCreated has built an AnimationManager from a config.
     */
    public final boolean isAnimationReady() {
        return this.animationManager != null;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        AnimationManager manager;
        AnimationData data;
        // Covers the whole surface, so the -1..1 quad fills it at any size.
        GLES20.glViewport(0, 0, width, height);
        if (isAnimationReady()) {
            manager = this.animationManager;
            if (manager != null) {
                data = manager.animationData;
                // Clearing finished and reapplying lastDirection resumes playback in the direction
                // it last had after the surface changes.
                data.finished = false;
                manager.applyDirection(data.lastDirection);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("animationManager");
                throw null;
            }
        }
    }

    /**
     * Order matters: the manager must exist before the final default-frame load, the program must
     * be in use before the sampler uniform is set, and the element buffer stays bound for
     * glDrawElements in onDrawFrame.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        JsonResourceLoader loader = new JsonResourceLoader(context);
        // The config is read using configFileId and moduleId. A missing config returns early and
        // leaves the renderer idle.
        ConfigBuilder configBuilder = loader.fromStringIds(this.configFileId, this.moduleId, ConfigBuilder.class);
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
        // Depth, culling and blending are all off: the quad is one opaque layer, and with culling
        // off its triangles draw whatever their winding.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDepthMask(false);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);

        Context vertexContext = this.context;
        int vertexRes = ResourceIds.vertex_20;
        Intrinsics.checkNotNullParameter(vertexContext, "context");
        InputStream vertexStream = vertexContext.getResources().openRawResource(vertexRes);
        Intrinsics.checkNotNullExpressionValue(vertexStream, "context.resources.openRawResource(shaderRes)");
        BufferedReader vertexReader = new BufferedReader(new InputStreamReader(vertexStream));
        StringBuilder vertexBuilder = new StringBuilder();
        // Stays 0 when the shader source could not be read
        int vertexShader;
        readVertexShader: {
            try (vertexReader) {
                while (true) {
                    String line = vertexReader.readLine();
                    if (line == null) {
                        break;
                    }
                    // readLine drops line endings, so each line gets '\n' back; without it the
                    // GLSL would run onto one line and break any preprocessor directive.
                    vertexBuilder.append(line);
                    vertexBuilder.append('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
                vertexShader = 0;
                break readVertexShader;
            }
            String vertexSource = vertexBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(vertexSource, "stringBuilder.toString()");
            vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
            if (vertexShader == 0) {
                throw new RuntimeException("Failed to create shader");
            }
            GLES20.glShaderSource(vertexShader, vertexSource);
            GLES20.glCompileShader(vertexShader);
            int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(vertexShader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
            // A compile failure deletes the shader and throws with its info log, which stops
            // surface creation.
            if (compileStatus[0] == 0) {
                String infoLog = GLES20.glGetShaderInfoLog(vertexShader);
                GLES20.glDeleteShader(vertexShader);
                throw new RuntimeException(infoLog);
            }
        }

        // Same read and compile sequence as the vertex shader, for the fragment stage.
        Context fragmentContext = this.context;
        int fragmentRes = ResourceIds.fragment_20;
        Intrinsics.checkNotNullParameter(fragmentContext, "context");
        InputStream fragmentStream = fragmentContext.getResources().openRawResource(fragmentRes);
        Intrinsics.checkNotNullExpressionValue(fragmentStream, "context.resources.openRawResource(shaderRes)");
        BufferedReader fragmentReader = new BufferedReader(new InputStreamReader(fragmentStream));
        StringBuilder fragmentBuilder = new StringBuilder();
        // Stays 0 when the shader source could not be read
        int fragmentShader;
        readFragmentShader: {
            try (fragmentReader) {
                while (true) {
                    String line = fragmentReader.readLine();
                    if (line == null) {
                        break;
                    }
                    fragmentBuilder.append(line);
                    fragmentBuilder.append('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
                fragmentShader = 0;
                break readFragmentShader;
            }
            String fragmentSource = fragmentBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(fragmentSource, "stringBuilder.toString()");
            fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
            if (fragmentShader == 0) {
                throw new RuntimeException("Failed to create shader");
            }
            GLES20.glShaderSource(fragmentShader, fragmentSource);
            GLES20.glCompileShader(fragmentShader);
            int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(fragmentShader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
            if (compileStatus[0] == 0) {
                String infoLog = GLES20.glGetShaderInfoLog(fragmentShader);
                GLES20.glDeleteShader(fragmentShader);
                throw new RuntimeException(infoLog);
            }
        }

        int program = GLES20.glCreateProgram();
        if (program == 0) {
            throw new RuntimeException("Failed to create program");
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // A link failure deletes the program and throws with its info log.
        if (linkStatus[0] == 0) {
            String programLog = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException(programLog);
        }
        this.program = program;
        // These names must match the shader sources; a name with no active variable yields -1.
        this.positionLocation = GLES20.glGetAttribLocation(program, "inPosition");
        this.textureCoordLocation = GLES20.glGetAttribLocation(this.program, "inTextureCoord");
        this.textureLocation = GLES20.glGetUniformLocation(this.program, "vTexture");
        GLES20.glUseProgram(this.program);
        int[] buffers = this.bufferIds;
        // Creates all three buffer names in one call.
        GLES20.glGenBuffers(buffers.length, buffers, 0);

        int bufferId = this.bufferIds[0];
        FloatBuffer vertices = (FloatBuffer) this.vertexBuffer.getValue();
        Intrinsics.checkNotNullExpressionValue(vertices, "vertices");
        Intrinsics.checkNotNullParameter(vertices, "data");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId);
        // glBufferData takes bytes: capacity counts floats of 4 bytes each, so 8 floats upload 32
        // bytes.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertices.capacity() * 4, vertices, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        bufferId = this.bufferIds[1];
        FloatBuffer textureCoords = (FloatBuffer) this.textureCoordBuffer.getValue();
        Intrinsics.checkNotNullExpressionValue(textureCoords, "textureCoords");
        Intrinsics.checkNotNullParameter(textureCoords, "data");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, textureCoords.capacity() * 4, textureCoords, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        int indexBufferId = this.bufferIds[2];
        IntBuffer indices = (IntBuffer) this.indexBuffer.getValue();
        Intrinsics.checkNotNullExpressionValue(indices, "indices");
        Intrinsics.checkNotNullParameter(indices, "data");
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
        // Six ints of 4 bytes upload 24 bytes.
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indices.capacity() * 4, indices, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

        int[] textureIdArray = this.textureIds;
        int samplerLocation = this.textureLocation;
        Intrinsics.checkNotNullParameter(textureIdArray, "textureId");
        GLES20.glGenTextures(1, textureIdArray, 0);
        // Texture unit 0 is selected and the sampler set to 0, so vTexture reads whatever is bound
        // to GL_TEXTURE_2D on unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIdArray[0]);
        GLES20.glUniform1i(samplerLocation, 0);

        int positionBuffer = this.bufferIds[0];
        int position = this.positionLocation;
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, positionBuffer);
        GLES20.glEnableVertexAttribArray(position);
        // Two floats per corner, stride 8 bytes (2 × 4), from byte 0 of the bound buffer; the
        // binding is captured here, so rebinding ARRAY_BUFFER later does not change it.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, 0);

        int coordBuffer = this.bufferIds[1];
        int coord = this.textureCoordLocation;
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, coordBuffer);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 8, 0);

        // Left bound: onDrawFrame's glDrawElements reads its indices from this buffer.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.bufferIds[2]);
        AnimationManager frameManager = this.animationManager;
        if (frameManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animationManager");
            throw null;
        }
        // Loads the config's default frame as the first texture, before any animation step.
        TextureHelper.loadTexture(this.context, this.textureIds, frameManager.config.getDefaultFrame(), getModuleName(), this.performanceMonitor);
    }

    /**
     * No GL work happens here; all of it waits for onSurfaceCreated on the GL thread.
     */
    public AnimationGLRenderer(Context context, PlaybackListener engine, int configFileId, FrameTimer performanceMonitor, int moduleId) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(engine, "engine");
        this.engine = engine;
        this.configFileId = configFileId;
        this.performanceMonitor = performanceMonitor;
        this.moduleId = moduleId;
        // The provider reads this.moduleId when first invoked, which is set just above.
        ModuleNameProvider moduleNameProvider = new ModuleNameProvider(context, this);
        this.moduleNameLazy = LazyKt.lazy(moduleNameProvider);
        this.vertexBuffer = LazyKt.lazy(VertexBufferFactory.INSTANCE);
        this.textureCoordBuffer = LazyKt.lazy(TextureCoordBufferFactory.INSTANCE);
        this.indexBuffer = LazyKt.lazy(IndexBufferFactory.INSTANCE);
    }
}
