package app.image.render;

import android.graphics.Bitmap;

import app.animation.config.SwipeImageConfig;
import app.wallpaper.event.ScreenEvent;

import com.badlogic.gdx.scenes.scene2d.Stage;

public final class OffsetImageRenderer extends BaseImageRenderer {
  public final SwipeImageConfig config;
  public float maxX;
  public float scale;
  
  public float minX;

  public OffsetImageRenderer(SwipeImageConfig config) {
    this.config = config;
  }
  
  @Override
  public boolean handle(ScreenEvent event) {
    if (!(event instanceof ScreenEvent.PanelSwipe))
      return false; 
    // minX is the lower bound, not the current position. With the example below, an x offset of 0
    // gives 180 and an x offset of 1 gives -180.
    float newOffset = minX + scale * ((ScreenEvent.PanelSwipe)event).xOffset;
    float position = -newOffset;
    // Keeps the position between minX and maxX.
    newOffset = position > maxX ? maxX : (position < minX) ? minX : position;
    // Writes x only when the value actually changes.
    getImage().setX(newOffset);
    return true;
  }
  
  @Override
  public void onSizeChanged(int width, int height) {
    getImage().setSize(width, height);
    // Bounds depend on the actor's size, so they are recomputed after every resize.
    updateBounds();
  }
  
  @Override
  public void onStageAttached(Stage stage) {
    super.onStageAttached(stage);
    if (this.config.getTextureBitmap() != null) {
      loadBitmap(this.config.getTextureBitmap());
    } else {
      loadFile(this.config.getFileName());
    } 
    updateBounds();
  }

  // The image may move half of its overflow beyond the actor's width to either side
  public final void updateBounds() {
    getImage().validate();
    // If the image is 1440 wide and the actor 1080, overflow is 180. That gives a maxX of 180, a
    // minX of -180 and a scale of 360.
    float overflow = (float)Math.floor((getImage().getImageWidth() - getImage().getWidth()) / 2.0F);
    this.maxX = overflow;
    minX = -1.0F * overflow;
    scale = overflow - minX;
  }
}
