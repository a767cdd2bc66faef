package jp.co.fieldsystem.livewallpaper_lib_drawlogic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/** A drawable uploaded as an OpenGL texture, at its own size in pixels. */
public class Texture {
	public final int textureId;
	public final int width;
	public final int height;

	public Texture(GL10 gl, Resources res, int drawableId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Texture regions are given in the image's own pixels, whatever the screen density.
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(res, drawableId, options);
		width = bitmap.getWidth();
		height = bitmap.getHeight();

		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		textureId = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		bitmap.recycle();
	}
}
