package app.graphics.core

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration

/** The libGDX application configuration that a wallpaper service may adjust before it starts. */
typealias EngineSetup = AndroidApplicationConfiguration
