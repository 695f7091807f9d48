package app.image.render;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.wallpaper.event.ScreenEvent;
import app.wallpaper.render.WallpaperRenderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.glutils.ETC1TextureData;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.graphics.glutils.KTXTextureData;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Shows one Image actor and holds the texture it draws. Both load methods call dispose() on the
 * previous texture before replacing it.
 */
public abstract class BaseImageRenderer implements WallpaperRenderer {
	/**
	 * Lazily creates the renderer's single Image actor.
	 */
	public final Lazy imageLazy = LazyKt.lazy(() -> new Image());

	public Texture texture;

	public final void loadBitmap(Bitmap bitmap) {
		if (texture != null) {
			texture.dispose();
		}
		// Allocate an empty RGBA texture of the bitmap's size, then upload the bitmap into it
		texture = new Texture(new PixmapTextureData(
				new Pixmap(bitmap.getWidth(), bitmap.getHeight(), Pixmap.Format.RGBA8888), null, false, true));
		// Binds the new texture so texImage2D writes the bitmap into it. Binding 0 afterwards
		// keeps later GL calls from changing this texture.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureObjectHandle());
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		getImage().setDrawable(new TextureRegionDrawable(texture));
	}

	public final void loadFile(String path) {
		if (texture != null)
			texture.dispose();
		FileHandle file = Gdx.files.internal(path);
		// The file extension decides how the texture data is read
		TextureData data;
		// .ktx and .zktx go to KTXTextureData. Any extension not matched here is decoded through a
		// Pixmap.
		if (file.name().endsWith(".cim")) {
			data = new FileTextureData(file, PixmapIO.readCIM(file), null, false);
		} else if (file.name().endsWith(".etc1")) {
			data = new ETC1TextureData(file, false);
		} else if (!file.name().endsWith(".ktx") && !file.name().endsWith(".zktx")) {
			data = new FileTextureData(file, new Pixmap(file), null, false);
		} else {
			data = new KTXTextureData(file, false);
		}
		texture = new Texture(data);
		getImage().setDrawable(new TextureRegionDrawable(texture));
	}

	public final Image getImage() {
		return (Image)this.imageLazy.getValue();
	}

	@Override
	public boolean handle(ScreenEvent event) {
		// Always false, whatever the event.
		return false;
	}

	@Override
	public boolean isFinished() {
		// Always reports finished.
		return true;
	}

	@Override
	public void onConfigChanged() {
	}

	@Override
	public void dispose() {
		// Calls dispose() on any leftover texture, but the field keeps the reference until the next
		// load replaces it.
		if (texture != null) {
			texture.dispose();
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void onSizeChanged(int width, int height) {
		getImage().setSize(width, height);
	}

	@Override
	public void onStageAttached(Stage stage) {
		getImage().setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Scaling.fill keeps the aspect ratio and covers the whole actor, so parts of the image
		// may fall outside it.
		getImage().setScaling(Scaling.fill);
		// Add the image actor to the stage root unless it is already there
		stage.getRoot().addActor(getImage());
	}

	@Override
	public boolean update(long delta) {
		return false;
	}
}
