/*
 * Turns a WallpaperConfig into one CompositeRenderer that holds a child renderer for each non-null
 * config section. The order of the checks fixes the child order, and the composite forwards
 * events, updates and lifecycle calls in that order. The zoom animation child, when present,
 * therefore always comes first and the angle image child last.
 */
package app.wallpaper.factory;

import app.animation.config.WallpaperConfig;
import app.image.render.AngleImageRenderer;
import app.image.render.OffsetImageRenderer;
import app.image.render.TextureImageRenderer;
import app.image.render.TimeImageRenderer;
import app.render.shader.RippleRenderer;
import app.render.shader.ShapeRenderer;
import app.wallpaper.render.CompositeRenderer;
import app.wallpaper.render.PerspectiveRenderer;
import app.wallpaper.render.WallpaperRenderer;
import app.wallpaper.render.ZoomAnimationRenderer;

public final class RendererFactory {
    /**
     * The config itself must be non-null, since its getters are called directly. If every section
     * is null, as with the no-argument WallpaperConfig, the composite is empty: its update and
     * handle then return false, and isFinished returns true.
     */
    public static final WallpaperRenderer createRenderer(final WallpaperConfig wallpaperConfig) {
        final CompositeRenderer compositeRenderer = new CompositeRenderer();
        if (wallpaperConfig.getZoomAnimation() != null) {
            compositeRenderer.addRenderer(new ZoomAnimationRenderer(wallpaperConfig.getZoomAnimation()));
        }
        if (wallpaperConfig.getStaticImage() != null) {
            compositeRenderer.addRenderer(new TextureImageRenderer(wallpaperConfig.getStaticImage()));
        }
        if (wallpaperConfig.getTimeImage() != null) {
            compositeRenderer.addRenderer(new TimeImageRenderer(wallpaperConfig.getTimeImage()));
        }
        if (wallpaperConfig.getSwipeImage() != null) {
            compositeRenderer.addRenderer(new OffsetImageRenderer(wallpaperConfig.getSwipeImage()));
        }
        if (wallpaperConfig.getPerspectiveMovement() != null) {
            compositeRenderer.addRenderer(new PerspectiveRenderer(wallpaperConfig.getPerspectiveMovement()));
        }
        if (wallpaperConfig.getStandaloneShader() != null) {
            compositeRenderer.addRenderer(new ShapeRenderer(wallpaperConfig.getStandaloneShader()));
        }
        if (wallpaperConfig.getRipple() != null) {
            compositeRenderer.addRenderer(new RippleRenderer(wallpaperConfig.getRipple()));
        }
        if (wallpaperConfig.getAngleImage() != null) {
            compositeRenderer.addRenderer(new AngleImageRenderer(wallpaperConfig.getAngleImage()));
        }
        return compositeRenderer;
    }
}
