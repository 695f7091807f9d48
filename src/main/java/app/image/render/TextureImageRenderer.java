/*
 * Shows one fixed image. After the base class adds the image actor to the stage, it loads the
 * config's bitmap if one is set, and otherwise the named file.
 */
package app.image.render;

import android.graphics.Bitmap;

import app.animation.config.StaticImageConfig;

import com.badlogic.gdx.scenes.scene2d.Stage;

public final class TextureImageRenderer extends BaseImageRenderer {
	public final StaticImageConfig config;

	public TextureImageRenderer(StaticImageConfig config) {
		this.config = config;
	}

	@Override
	public void onStageAttached(Stage stage) {
		super.onStageAttached(stage);
		Bitmap bitmap = this.config.getTextureBitmap();
		if (bitmap != null) {
			loadBitmap(bitmap);
		}
		if (bitmap == null)
			loadFile(this.config.getFileName());
	}
}
