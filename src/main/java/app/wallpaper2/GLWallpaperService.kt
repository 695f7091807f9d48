/*
 * Base wallpaper service that draws each engine through a GLSurfaceView driven by
 * AnimationGLRenderer and turns touches and launcher taps into animation changes. onCreateEngine
 * hands each new GLWallpaperEngine the subclass's render config, module resource and listener. The
 * engine rebuilds its surface view and renderer on every onSurfaceCreated, resumes or pauses the
 * GL thread with visibility, and draws a frame only when onFrameDue requests one. Touch and tap
 * handlers set flags and directions on the renderer's animationManager and do nothing until the
 * renderer reports isAnimationReady.
 */
package app.wallpaper2

import android.app.ActivityManager
import android.app.WallpaperManager
import android.content.Context
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import app.gl.renderer.AnimationGLRenderer
import app.wallpaper.animation.Direction
import app.core.loader.LoadListener
import app.texture.FrameTimer
import kotlin.math.abs

abstract class GLWallpaperService(
    private val renderConfigId: Int,
    private val moduleId: Int,
    private val wallpaperListener: LoadListener?,
) : WallpaperService() {

    /**
     * Resolved from the string resource moduleId on first use.
     */
    val moduleName: String by lazy {
        this@GLWallpaperService.getString(moduleId)
    }

    override fun onCreate() {
        super.onCreate()
        // Log.isLoggable is false for DEBUG unless the tag's level is raised on the device, so
        // these messages are skipped by default.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, logMSG("GLWallpaperService", "onCreate moduleName = $moduleName"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, logMSG("GLWallpaperService", "onDestroy moduleName = $moduleName"))
        }
    }

    override fun onCreateEngine(): Engine {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, logMSG("GLWallpaperService", "onCreateEngine moduleName = $moduleName"))
        }
        // Each call builds a fresh engine, so a preview and the home-screen wallpaper can run
        // separate renderers at once.
        return GLWallpaperEngine(applicationContext, renderConfigId, moduleId, wallpaperListener)
    }

    inner class GLWallpaperEngine(
        private val context: Context,
        private val renderConfigId: Int,
        private val moduleId: Int,
        private val wallpaperListener: LoadListener?,
    ) : Engine(), PlaybackListener {

        init {
            // Raw touches reach onTouchEvent; launcher taps arrive through onCommand as COMMAND_TAP.
            setTouchEventsEnabled(true)
        }

        /**
         * Taken from the engine's identity hash and used here only to tell engines apart in logs.
         */
        val engineId: String by lazy {
            this@GLWallpaperEngine.hashCode().toString()
        }

        /**
         * Assigned only in onSurfaceCreated; onCommand and onTouchEvent read it, and reading it
         * before the first surface throws UninitializedPropertyAccessException.
         */
        lateinit var renderer: AnimationGLRenderer

        private var glView: EngineSurfaceView? = null

        override fun onVisibilityChanged(isVisible: Boolean) {
            super.onVisibilityChanged(isVisible)
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, logMSG("GLWallpaperEngine", "onVisibilityChanged visible = $isVisible engineId = $engineId"))
            }
            // Pausing stops the GL thread while hidden; because the EGL context is kept on pause
            // where the device allows, resuming need not rebuild GL state.
            if (isVisible) {
                glView?.onResume()
            } else {
                glView?.onPause()
            }
        }

        /**
         * The view renders only when dirty, so this request is what schedules each frame.
         */
        override fun onFrameDue() {
            glView?.requestRender()
        }

        /**
         * With no listener, swipes go unreported.
         */
        override fun onSwipe() {
            wallpaperListener?.onWallpaperSwiped()
        }

        override fun onCreate(holder: SurfaceHolder?) {
            super.onCreate(holder)
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG,
                    logMSG("GLWallpaperEngine", "onCreate isPreview = ${this.isPreview} moduleName = $moduleName engineId = $engineId"))
            }
        }

        override fun onCommand(
            action: String?,
            x: Int,
            y: Int,
            z: Int,
            extras: Bundle?,
            resultRequested: Boolean,
        ): Bundle {
            // Taps are ignored until the animation is ready. A tap during a running animation sets
            // finished; when idle and config.onTouch.animate is on, it clears finished and replays
            // lastDirection.
            if (renderer.isAnimationReady) {
                if (action == WallpaperManager.COMMAND_TAP) {
                    renderer.animationManager.apply {
                        if (animationData.running) {
                            animationData.finished = true
                        } else if (config.onTouch.animate) {
                            animationData.finished = false
                            applyDirection(animationData.lastDirection)
                        }
                    }
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        Log.d(TAG, logMSG("GL20WallpaperRenderer", "onCommand $action"))
                    }
                }
            }
            // An empty Bundle is returned whether or not the tap was handled.
            return Bundle()
        }

        override fun onDestroy() {
            super.onDestroy()
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, logMSG("GLWallpaperEngine", "onDestroy engineId = $engineId"))
            }
        }

        override fun onSurfaceCreated(surfaceHolder: SurfaceHolder) {
            super.onSurfaceCreated(surfaceHolder)
            // Detaching the view left from an earlier surface ends its GL thread before a new view
            // and renderer replace it.
            glView?.detachFromWindow()
            glView = EngineSurfaceView(context)
            val supportsOpenGLES2 =
                (this@GLWallpaperService.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).deviceConfigurationInfo.reqGlEsVersion >= 0x20000
            if (!supportsOpenGLES2) throw RuntimeException("Needs GLESv2 or higher")
            // GLSurfaceView requires the client version before setRenderer and throws if it comes
            // later.
            glView?.setEGLContextClientVersion(2)
            // A FrameTimer is created only when the performance tag is loggable at DEBUG;
            // otherwise null is passed.
            renderer = AnimationGLRenderer(
                context,
                this,
                renderConfigId,
                if (Log.isLoggable(TAG_PERFORMANCE, Log.DEBUG)) FrameTimer() else null,
                moduleId
            )
            glView?.preserveEGLContextOnPause = true
            glView?.setRenderer(renderer)
            // renderMode is forwarded to the GL thread that setRenderer starts, so it must come
            // after setRenderer.
            glView?.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, logMSG("GLWallpaperEngine", "onSurfaceCreated engineId = $engineId"))
            }
            // Only the home-screen engine reports apply and remove, so previews never signal the
            // listener.
            if (!this.isPreview) {
                wallpaperListener?.onWallpaperApplied(moduleName)
            }
        }

        override fun onSurfaceDestroyed(surfaceHolder: SurfaceHolder?) {
            super.onSurfaceDestroyed(surfaceHolder)
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, logMSG("GLWallpaperEngine", "onSurfaceDestroyed engineId = $engineId"))
            }
            // Surfaces can be destroyed and recreated while the engine lives, so the listener can
            // receive several apply and remove pairs from one engine.
            if (!this.isPreview) {
                wallpaperListener?.onWallpaperRemoved(moduleName)
            }
            // The view stays in glView after detaching; the next onSurfaceCreated detaches it
            // again before replacing it.
            glView?.onPause()
            glView?.detachFromWindow()
        }

        /**
         * 手势处理
         *
         * 1. 按下 记录起始位置
         * 2. 抬起 滑动距离足够时按方向执行动画
         * 3. 手势滚动（fingerTracking配置）
         */
        override fun onTouchEvent(event: MotionEvent) {
            super.onTouchEvent(event)
            if (!renderer.isAnimationReady) return
            val motion = event.action
            renderer.animationManager.apply {
                when (motion) {
                    MotionEvent.ACTION_DOWN -> {
                        animationData.touchData.run {
                            // Both anchors start at the press point: initialTouchX fixes the swipe
                            // side for the whole gesture, while initialOffsetX moves each time
                            // finger tracking re-anchors.
                            initialTouchX = event.x
                            initialOffsetX = event.x
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // finished is cleared on every lift, even when the swipe is too short to
                        // start an animation.
                        animationData.finished = false
                        val xPosition = event.x
                        val initialTouchX = animationData.touchData.initialTouchX

                        // A lift exactly at the start point counts as rightward.
                        val swipeAllowed: Boolean = if (initialTouchX > xPosition) {
                            config.isLeftSwipeAllowed
                        } else {
                            config.isRightSwipeAllowed
                        }

                        // Example: down at 500 and up at 150 is a leftward swipe of 350 px, past
                        // the 300 px threshold, so it plays if left swipes are allowed; up at 300
                        // gives 200 px and nothing plays.
                        if (abs(xPosition - initialTouchX) > 300f &&
                            swipeAllowed
                        ) {
                            // Plays currentDirection, not a direction taken from the swipe, then
                            // calls onSwipe on the animation manager's listener.
                            applyDirection(animationData.currentDirection)
                            listener.onSwipe()
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val xPosition = event.x
                        if (config.swipe.fingerTracking) {
                            animationData.touchData.run {
                                // Each move adds its distance from the current anchor, not from
                                // the previous event. Example with offsetSmoothness 15 and anchor
                                // 400: moving to 390 adds 10 and stays under the threshold; moving
                                // to 380 adds 20 more and, at 20 px from the anchor, sends the
                                // summed delta.
                                val diffX = initialOffsetX - xPosition
                                deltaOffsetX += diffX
                                if (abs(xPosition - initialOffsetX) >
                                    config.swipe.offsetSmoothness) {
                                    animationData.finished = true
                                    initialOffsetX = xPosition
                                        // The side of the original touch picks the direction, but
                                        // an animation already heading the other way keeps its
                                        // current direction for the offset update.
                                        if (initialTouchX > xPosition) {
                                            if (config.isLeftSwipeAllowed) {
                                                when (animationData.currentDirection) {
                                                    Direction.RIGHT -> onOffsetChanged(
                                                        Direction.RIGHT,
                                                        deltaOffsetX
                                                    )
                                                    else -> onOffsetChanged(
                                                        Direction.LEFT,
                                                        deltaOffsetX
                                                    )
                                                }
                                            }
                                        } else {
                                            if (config.isRightSwipeAllowed) {
                                                when (animationData.currentDirection) {
                                                    Direction.LEFT -> onOffsetChanged(
                                                        Direction.LEFT,
                                                        deltaOffsetX
                                                    )
                                                    else -> onOffsetChanged(
                                                        Direction.RIGHT,
                                                        deltaOffsetX
                                                    )
                                                }
                                            }
                                        }
                                    // After each offset update, the accumulator restarts at 1, not
                                    // 0.
                                    deltaOffsetX = 1f
                                }
                            }
                        }
                    }
                }
            }
        }

        inner class EngineSurfaceView(context: Context) : GLSurfaceView(context) {
            /**
             * GLSurfaceView draws onto whatever getHolder returns, so returning the engine's
             * surfaceHolder makes it render onto the wallpaper surface instead of into a window.
             */
            override fun getHolder(): SurfaceHolder = surfaceHolder
            /**
             * Exposes the protected detach hook so the engine can end the view's GL thread, since
             * the view is never attached to a window.
             */
            fun detachFromWindow() = super.onDetachedFromWindow()
        }

    }

    companion object {
        private const val TAG = "MLW3"
        private const val TAG_PERFORMANCE = "MLWPerformanceMonitor"

        /**
         * Builds "[className] method"; for example, logMSG("GLWallpaperEngine", "onDestroy") gives
         * "[GLWallpaperEngine] onDestroy".
         */
        fun logMSG(className: String, method: String) = buildString {
            append("[")
            append(className)
            append("] ")
            append("$method")
        }
    }

}
