/*
 * Fans every WallpaperRenderer call out to a list of child renderers in the order they were added,
 * and combines their boolean results. update and handle report true if any child does, while
 * isFinished reports true only if all children do. RendererFactory fills the list through
 * addRenderer.
 */
package app.wallpaper.render;

import app.wallpaper.event.ScreenEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeRenderer implements WallpaperRenderer {
    /**
     * Public and mutable; children are never removed, and a renderer added twice receives each
     * call twice.
     */
    public final ArrayList<WallpaperRenderer> renderers = new ArrayList<WallpaperRenderer>();
    
    // Every child receives the event; true if at least one of them handled it
    @Override
    public boolean handle(final ScreenEvent screenEvent) {
        final ArrayList<WallpaperRenderer> renderers = this.renderers;
        int count;
        if (renderers.isEmpty()) {
            count = 0;
        }
        else {
            final Iterator<WallpaperRenderer> iterator = renderers.iterator();
            count = 0;
            while (iterator.hasNext()) {
                // The child's handle runs before the && test, so every child sees the event even
                // after an earlier one returned true; the count only decides the result. The
                // overflow check throws once more than Integer.MAX_VALUE children answer true.
                if (iterator.next().handle(screenEvent) && ++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        return count > 0;
    }
    
    @Override
    public boolean isFinished() {
        // Stops at the first unfinished child; an empty list counts as finished.
        for (final WallpaperRenderer wallpaperRenderer : this.renderers) {
            if (!wallpaperRenderer.isFinished()) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public void dispose() {
        // Disposes children in insertion order but leaves them in the list.
        final Iterator<WallpaperRenderer> iterator = this.renderers.iterator();
        while (iterator.hasNext()) {
            iterator.next().dispose();
        }
    }
    
    @Override
    public void pause() {
        final Iterator<WallpaperRenderer> iterator = this.renderers.iterator();
        while (iterator.hasNext()) {
            iterator.next().pause();
        }
    }
    
    @Override
    public void resume() {
        for (final WallpaperRenderer wallpaperRenderer : this.renderers) {
            wallpaperRenderer.resume();
        }
    }
    
    @Override
    public void onSizeChanged(final int width, final int height) {
        for (final WallpaperRenderer wallpaperRenderer : this.renderers) {
            wallpaperRenderer.onSizeChanged(width, height);
        }
    }
    
    @Override
    public void onStageAttached(final Stage stage) {
        final Iterator<WallpaperRenderer> iterator = this.renderers.iterator();
        while (iterator.hasNext()) {
            iterator.next().onStageAttached(stage);
        }
    }
    
    @Override
    public void onConfigChanged() {
        final Iterator<WallpaperRenderer> iterator = this.renderers.iterator();
        while (iterator.hasNext()) {
            iterator.next().onConfigChanged();
        }
    }
    
    // Every child is updated; true if at least one of them still needs rendering
    @Override
    public boolean update(final long delta) {
        final ArrayList<WallpaperRenderer> renderers = this.renderers;
        int count;
        if (renderers.isEmpty()) {
            count = 0;
        }
        else {
            final Iterator<WallpaperRenderer> iterator = renderers.iterator();
            count = 0;
            while (iterator.hasNext()) {
                // As in handle, no child's update is skipped: a child returning false does not
                // stop later children from advancing.
                if (iterator.next().update(delta) && ++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        return count > 0;
    }
    
    public final void addRenderer(final WallpaperRenderer wallpaperRenderer) {
        // There is no null check, so a null entry throws NullPointerException on the next
        // forwarded call.
        this.renderers.add(wallpaperRenderer);
    }
}
