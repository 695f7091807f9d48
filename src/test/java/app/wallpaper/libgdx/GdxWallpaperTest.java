/*
 * Drives themed libgdx wallpaper services through GdxDriver under Robolectric. Each one must load
 * its config, build the expected renderers and make GL calls when a frame is drawn.
 */
package app.wallpaper.libgdx;

import com.motorola.livewallpaper3.wallpapers.*;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppTestRunner;
import testing.GdxDriver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class GdxWallpaperTest {
    @Test
    public void themedServiceLoadsItsConfigBuildsItsRenderersAndDraws() throws Exception {
        GdxDriver driver = new GdxDriver(BendingLightWallpaperService.class);
        // The static image path shows the adapter loaded the bending_light theme's config.
        assertEquals("bending_light/background.png", driver.adapter().wallpaperConfig.getStaticImage().getFileName());
        // List equality compares position by position, so the renderer order is checked too.
        assertEquals(Arrays.asList("ZoomAnimationRenderer", "TextureImageRenderer"), driver.rendererNames());
        // The frame's map is keyed by GL call name; only the presence of glDrawElements is
        // checked, not how many times it was called.
        Map<String, Integer> frame = driver.frame();
        assertTrue(frame.containsKey("glDrawElements"));
        driver.close();
    }

    @Test
    public void everyThemedServiceBuildsFromItsOwnConfig() throws Exception {
        // Each row pairs a service class with the number of renderers it should build.
        Object[][] services = {
            {BendingLightWallpaperService.class, 2}, {CrescentAccentWallpaperService.class, 1}, {DeepLotusWallpaperService.class, 1},
            {DigitalRevolutionWallpaperService.class, 1}, {FlowerWallpaperService.class, 2}, {GeometryWallpaperService.class, 1},
            {IridescentBloomWallpaperService.class, 1}, {LavenderSilkWallpaperService.class, 2}, {PeonyRevealWallpaperService.class, 2},
            {SpectralSurfWallpaperService.class, 2}, {TonalFlexWallpaperService.class, 1}, {VibrantWaveWallpaperService.class, 2},
            {WatercolorWallpaperService.class, 1}};
        for (Object[] s : services) {
            @SuppressWarnings("unchecked")
            GdxDriver driver = new GdxDriver((Class<? extends GdxWallpaperService>) s[0]);
            // The class name is the assertion message, so a failure names the service that broke.
            assertEquals(s[0].toString(), s[1], driver.rendererNames().size());
            // glUseProgram in the frame shows that a shader program was bound while drawing.
            assertTrue(s[0].toString(), driver.frame().containsKey("glUseProgram"));
            driver.close();
        }
    }
}
