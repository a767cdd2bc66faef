package jp.co.fieldsystem.livewallpaper_lib_drawlogic;

import javax.microedition.khronos.opengles.GL10;

/** Opaque sprites of one texture, drawn in one call; x, y is a sprite's top-left corner. */
public class SpriteBatcher extends SpriteBatch {
	public SpriteBatcher(GL10 gl, int maxSprites) {
		super(gl, maxSprites, false);
	}

	public void drawSprite(float x, float y, float w, float h, TextureRegion region) {
		drawSprite(x, y, w, h, 0, region);
	}

	/** Turned by angle degrees about its centre. */
	public void drawSprite(float x, float y, float w, float h, float angle, TextureRegion region) {
		drawSprite(x, y, w, h, angle, w / 2, h / 2, region);
	}

	/** Turned by angle degrees about its top-left corner plus (px, py). */
	public void drawSprite(float x, float y, float w, float h, float angle, float px, float py, TextureRegion region) {
		add(x, y, w, h, angle, px, py, 1, 1, 1, 1, region);
	}
}
