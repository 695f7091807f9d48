package app.wallpaper.libgdx;

import com.motorola.livewallpaper3.wallpapers.BendingLightWallpaperService;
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
        assertEquals("bending_light/background.png", driver.adapter().wallpaperConfig.getStaticImage().getFileName());
        assertEquals(Arrays.asList("ZoomAnimationRenderer", "TextureImageRenderer"), driver.rendererNames());
        Map<String, Integer> frame = driver.frame();
        System.out.println(frame);
        assertTrue(frame.containsKey("glDrawElements"));
        driver.close();
    }
}
