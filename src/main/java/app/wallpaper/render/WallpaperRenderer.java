/*
 * Contract for one wallpaper layer: screen events, lifecycle and size callbacks, and an update
 * tick reporting whether the layer still needs rendering.
 */
package app.wallpaper.render;

import app.wallpaper.event.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;

public interface WallpaperRenderer extends EventListener {
    boolean isFinished();
    
    void dispose();
    
    void pause();
    
    void resume();
    
    void onSizeChanged(final int width, final int height);
    
    void onStageAttached(final Stage stage);
    
    void onConfigChanged();
    
    boolean update(final long delta);
}
