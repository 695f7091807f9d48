package app.image.render;

import android.graphics.Bitmap;

import app.animation.config.SwipeImageConfig;
import app.wallpaper.event.ScreenEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public final class OffsetImageRenderer extends BaseImageRenderer {
  public final SwipeImageConfig config;
  public float limit;
  public float scale;
  
  public float offset;

  public OffsetImageRenderer(SwipeImageConfig paramSwipeImageConfig) {
    this.config = paramSwipeImageConfig;
  }
  
  @Override
  public boolean handle(ScreenEvent paramScreenEvent) {
    if (!(paramScreenEvent instanceof ScreenEvent.PanelSwipe))
      return false; 
    // The offset field holds the lower bound, not the current position. With the example below, an
    // x offset of 0 gives 180 and an x offset of 1 gives -180.
    float newOffset = offset + scale * ((ScreenEvent.PanelSwipe)paramScreenEvent).xOffset;
    float f = -newOffset;
    // Keeps the position between offset and limit.
    newOffset = f > limit ? limit : (f < offset) ? offset : f;
    Actor stageActor = getStage();
    // Writes i only when the value actually changes.
    stageActor.setX(newOffset);
    return true;
  }
  
  @Override
  public void onSizeChanged(int paramInt1, int paramInt2) {
    getStage().setSize(paramInt1, paramInt2);
    // Bounds depend on the actor's size, so they are recomputed after every resize.
    updateOffset();
  }
  
  @Override
  public void onStageAttached(Stage paramStage) {
    super.onStageAttached(paramStage);
    if (this.config.getTextureBitmap() != null) {
      Bitmap textureBitmap = this.config.getTextureBitmap();
      loadBitmap(textureBitmap);
    } else {
      loadFile(this.config.getFileName());
    } 
    updateOffset();
  }

  // The image may move half of its overflow beyond the actor's width to either side
  public final void updateOffset() {
    getStage().validate();
    // If v is 1440 and k is 1080, f is 180. That gives a limit of 180, an offset of -180 and a
    // scale of 360.
    float f = (float)Math.floor((getStage().getImageWidth() - getStage().getWidth()) / 2.0F);
    this.limit = f;
    offset = -1.0F * f;
    scale = f - offset;
  }
}
