/*
 * Robolectric tests that build a 1080 x 1920 engine through Harness and check the engine's helpers
 * and what it sends to RecordingGL10, which records each GL call with its arguments.
 */
package uistore.fieldsystem.christmas_decorations;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;

import gldevice.RecordingGL10;

import java.util.Arrays;

import jp.co.fieldsystem.real3d_livewallpaper_lib.MyContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CustomEngine's helpers and the drawing code, on a running engine and the GL10 stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EngineHelpersTest {
	/**
	 * Checks the scene scale and offsets after setAllResizer, for a small scene and a full-size
	 * one.
	 */
	@Test
	public void setAllResizerFitsTheSceneAndSquaresSmallViews() throws Exception {
		Action.ActionEngine e = new Harness(1080, 1920, false).engine;
		e.setAllResizer(true, 600, 800, 0.5f);
		assertEquals(-112, e.mBg_y);
		// 2.4 is the larger of 1080 / 600 = 1.8 and 1920 / 800 = 2.4, the same cover rule that
		// sizeExecute uses.
		assertEquals(1920f / 800, e.getUiPer(), 1e-5);
		assertEquals((600 - 1024) / e.getUiPer(), e.mBaseX, 1e-3);
		e.setAllResizer(true, 1080, 1920, 0.5f);
		assertEquals(0, e.mBg_y);
		assertEquals(1920f / 1024, e.getUiPer(), 1e-5);
	}

	@Test
	public void setgetRegistersContentsAndIsTouchCustomShiftsAndGrowsTheHitArea() throws Exception {
		Action.ActionEngine e = new Harness(1080, 1920, false).engine;
		MyContent star = e.setget("star");
		assertSame(star, e.get("star"));
		assertSame(e.setget("ray", star), star.get("ray"));
		star.setMoveType(0);
		star.nowX = 100;
		star.nowY = 100;
		star.setWidth(50);
		star.setHeight(20);
		// Touch points are given in pixels, so the scene point (95, 110) is multiplied by the
		// scale; it lies 5 units left of the star's 100..150 span.
		int px = Math.round(95 * e.getUiPer()), py = Math.round(110 * e.getUiPer());
		assertFalse(e.isTouch("star", px, py));
		assertTrue(e.isTouchCustom("star", px, py, -10, 0, 20, 0));
		// Turned 90 degrees about its centre, the 50 x 20 area stands 20 x 50 on the same centre.
		star.setBasePoint(25, 10);
		star.nowDegrees = 90;
		// Taking scale 1, isTouch gives dx = 125 - 100 - 25 = 0 and dy = 88 - 100 - 10 = -22, and
		// turning that by -90 degrees gives a local (3, 10), which is inside 50 x 20.
		assertTrue(e.isTouch("star", Math.round(125 * e.getUiPer()), Math.round(88 * e.getUiPer())));
		// Here dx = 102 - 125 = -23 and dy = 0, which turn to a local (25, 33); 33 is past the
		// height of 20, so the touch misses.
		assertFalse(e.isTouch("star", Math.round(102 * e.getUiPer()), py));
	}

	@Test
	public void singleMCDrawsAContentAndItsChildrenPremultiplied() throws Exception {
		Harness h = new Harness(1080, 1920, false);
		Action.ActionEngine e = h.engine;
		MyContent mc = e.setget("bauble");
		mc.nowAlpha = 128;
		mc.nowX = 10;
		mc.nowY = 20;
		mc.imageIdList.add(R.drawable.map01);
		MyContent child = e.setget("glow", mc);
		child.colorFilterR = 0;
		h.device.calls.clear();
		e.singleMC(mc, 0, 5);
		// 128 / 255 gives about 0.502, the alpha; white at that alpha, premultiplied, is the same
		// value in all four channels.
		float a = 0.003921569F * 128;
		assertArrayEquals(new Object[] {a, a, a, a}, h.device.calls("glColor4f").get(0).args);
		// The child's colour filter red of 0 zeroes its red, while green and blue keep the
		// parent's premultiplied rate.
		assertArrayEquals(new Object[] {0f, a, a, a}, h.device.calls("glColor4f").get(1).args);
		assertArrayEquals(new Object[] {15f, 20f, 0f}, h.device.calls("glTranslatef").get(0).args);
		// The bauble has an image and is drawn; the glow has none and only places its children.
		assertEquals(1, h.device.calls("glDrawArrays").size());
		assertEquals(h.device.calls("glPushMatrix").size(), h.device.calls("glPopMatrix").size());
		float[] quad = (float[]) h.device.calls("glVertexPointer").get(0).args[3];
		// Index 10 of getTextureBuffer's quad is the fourth corner's y, which is the image's
		// height in pixels.
		assertEquals(1024f, quad[10], 0f);
	}

	@Test
	public void isTouchOnColumnsCountsTheEdges() throws Exception {
		Action.ActionEngine e = new Harness(1080, 1920, false).engine;
		float[][] boxes = {{0, 10}, {0, 20}, {0, 30}, {0, 40}};
		assertTrue(e.isTouch(boxes, 1, 10, 20) && e.isTouch(boxes, 1, 40, 60));
		assertFalse(e.isTouch(boxes, 1, 41, 60) || e.isTouch(boxes, 1, 10, 19));
	}

	@Test
	public void isLockFollowsTheKeyguardAndPackageInfoFindsThisPackage() throws Exception {
		Action.ActionEngine e = new Harness(1080, 1920, false).engine;
		assertFalse(e.isLock());
		KeyguardManager km = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
		shadowOf(km).setinRestrictedInputMode(true);
		assertTrue(e.isLock());
		e.packageInfo();
		assertEquals("uistore.fieldsystem.christmas_decorations", e.packageInfo.packageName);
	}

	@Test
	public void draw2DBuildsTurnedQuadsAndWrapsTheAngle() {
		RecordingGL10 device = new RecordingGL10();
		float[] rotate = {0, 370};
		DrawSystemCustom.draw2D(device.gl, new float[] {10, 0}, new float[] {20, 0}, new float[] {4, 2}, new float[] {2, 2},
				rotate, new float[] {0.5f, 1}, new float[] {0, 0, 0.5f, 0.25f, 0, 0, 1, 1}, 7, 2);
		// 370 degrees is written back into the array as 10.
		assertEquals(10f, rotate[1], 0f);
		float[] v = (float[]) device.calls("glVertexPointer").get(0).args[3];
		// Corners 1, 4, 2 then 2, 4, 3 of the quad at (10, 20), 4 x 2.
		float[] first = Arrays.copyOf(v, 12);
		float[] expected = {10, 20, 10, 22, 14, 20, 14, 20, 10, 22, 14, 22};
		for(int i = 0; i < 12; i++) assertEquals(expected[i], first[i], 1e-4);
		float[] colors = (float[]) device.calls("glColorPointer").get(0).args[3];
		assertEquals(0.5f, colors[0], 0f);
		float[] coords = (float[]) device.calls("glTexCoordPointer").get(0).args[3];
		assertEquals(0.25f, coords[3], 0f);
		// The mode is 4, GL_TRIANGLES, and the count of 12 vertices covers two quads of six each.
		assertEquals(Arrays.asList(4, 0, 12), Arrays.asList(device.calls("glDrawArrays").get(0).args));
		assertEquals(7, device.calls("glBindTexture").get(0).args[1]);

		// About the pivot (0, 0) of a 4 x 2 quad at (10, 20), turned 90 degrees: x runs down.
		device.calls.clear();
		DrawSystemCustom.draw2D(device.gl, new float[] {10}, new float[] {20}, new float[] {4}, new float[] {2}, new float[] {90},
				new float[] {1}, new float[] {0, 0, 1, 1}, 7, 1, new float[] {0}, new float[] {0});
		v = (float[]) device.calls("glVertexPointer").get(0).args[3];
		// Turning about the pivot (0, 0) by 90 degrees maps the corner (0, 2) to (-2, 0) and the
		// corner (4, 0) to (0, 4), both offset by (10, 20).
		assertArrayEquals(new float[] {10, 20, 8, 20, 10, 24}, Arrays.copyOf(v, 6), 1e-4f);
	}

	@Test
	public void spritesFollowPositionSizeRotationAndPivot() throws Exception {
		Harness h = new Harness(1080, 1920, false);
		Action.ActionEngine e = h.engine;
		// An ornament 45 x 222 at (478, 0), turned 30 degrees about its top centre.
		h.device.calls.clear();
		e.batcher.beginBatch(e.map01Texture);
		e.batcher.drawSprite(478, 0, 45, 222, 30, 22.5f, 0, e.furiko01tx);
		e.batcher.endBatch();
		float[] v = (float[]) h.device.calls("glVertexPointer").get(0).args[3];
		double c = Math.cos(Math.toRadians(30)), s = Math.sin(Math.toRadians(30));
		// Corner (0, 0) is 22.5 left of the pivot, so it lands at 478 + 22.5 - 22.5 cos 30, -22.5
		// sin 30; by TextureRegion's formula, the u values mean the region spans pixels 208 to 253
		// of a 1024-pixel-wide texture.
		float[] expected = {(float) (500.5 - 22.5 * c), (float) (-22.5 * s), 208 / 1024f, 0,
				(float) (500.5 + 22.5 * c), (float) (22.5 * s), 253 / 1024f, 0,
				(float) (500.5 + 22.5 * c - 222 * s), (float) (22.5 * s + 222 * c), 253 / 1024f, 222 / 1024f};
		assertArrayEquals(expected, Arrays.copyOf(v, 12), 1e-3f);

		// With alpha: colour premultiplied, 255 counting as opaque.
		h.device.calls.clear();
		e.batcherAl.beginBatch(e.map02Texture);
		e.batcherAl.drawSprite(0, 0, 10, 10, 0, 1, 0.5f, 0, 0.5f, e.housetx);
		e.batcherAl.drawSprite(0, 0, 10, 10, 255, e.housetx);
		e.batcherAl.endBatch();
		v = (float[]) h.device.calls("glVertexPointer").get(0).args[3];
		// The first vertex's colour follows x and y: r 1, g 0.5 and b 0, each times alpha 0.5.
		assertArrayEquals(new float[] {0.5f, 0.25f, 0, 0.5f}, Arrays.copyOfRange(v, 2, 6), 0f);
		// The second sprite starts after 4 vertices of 8 floats, so its colour begins at 34; the
		// alpha of 255 is clamped to 1.
		assertArrayEquals(new float[] {1, 1, 1, 1}, Arrays.copyOfRange(v, 34, 38), 0f);
		// Two sprites take six indices each.
		assertEquals(12, h.device.calls("glDrawElements").get(0).args[1]);
	}
}
