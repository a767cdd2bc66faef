package jp.co.fieldsystem.livewallpaper_lib_drawlogic;

import javax.microedition.khronos.opengles.GL10;

/**
 * Sprites of one texture with an alpha (and a colour) each, drawn in one call. Colours and alpha
 * are 0..1; larger values, such as 255 for opaque, count as 1.
 */
public class SpriteBatcherAlpha extends SpriteBatch {
	public SpriteBatcherAlpha(GL10 gl, int maxSprites) {
		super(gl, maxSprites, true);
	}

	public void drawSprite(float x, float y, float w, float h, float alpha, TextureRegion region) {
		drawSprite(x, y, w, h, 0, w / 2, h / 2, alpha, region);
	}

	/** Turned by angle degrees about its top-left corner plus (px, py). */
	public void drawSprite(float x, float y, float w, float h, float angle, float px, float py, float alpha, TextureRegion region) {
		add(x, y, w, h, angle, px, py, 1, 1, 1, alpha, region);
	}

	/** Turned by angle degrees about its centre, tinted r, g, b. */
	public void drawSprite(float x, float y, float w, float h, float angle, float r, float g, float b, float alpha, TextureRegion region) {
		add(x, y, w, h, angle, w / 2, h / 2, r, g, b, alpha, region);
	}
}
