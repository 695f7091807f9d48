package app.image.render;

import android.graphics.Bitmap;

import app.animation.config.StaticImageConfig;

import com.badlogic.gdx.scenes.scene2d.Stage;

public final class TextureImageRenderer extends BaseImageRenderer {
	public final StaticImageConfig config;

	public TextureImageRenderer(StaticImageConfig paramStaticImageConfig) {
		this.config = paramStaticImageConfig;
	}

	@Override
	public void onStageAttached(Stage paramStage) {
		super.onStageAttached(paramStage);
		// The in-memory bitmap takes precedence. The config's file is loaded only when there is no
		// bitmap, so exactly one load runs.
		Bitmap localBitmap = this.config.getTextureBitmap();
		if (localBitmap != null) {
			loadBitmap(localBitmap);
		}
		if (localBitmap == null)
			loadFile(this.config.getFileName());
	}
}
