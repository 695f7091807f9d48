/*
 * Asks libGDX's Android backend, through the global Gdx.graphics, to render a frame on demand.
 */
package app.wallpaper.cleanup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

public final class RenderRequester {
    /**
     * The cast throws ClassCastException unless Gdx.graphics is an AndroidGraphics.
     */
    public final void requestRender() {
        ((AndroidGraphics) Gdx.graphics).requestRendering();
    }
}
