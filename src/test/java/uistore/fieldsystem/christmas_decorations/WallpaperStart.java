/*
 * Runs the wallpaper 240 frames with no assertions: a full scroll at frame 60, a tilt at 120 and a
 * tap on ornament 3 at 180, printing frame 1, every 20th frame and the frame after the tap.
 */
package uistore.fieldsystem.christmas_decorations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gldevice.RecordingGL10;

/**
 * The start run (not in the default test run): the wallpaper on a 1080 x 1920 portrait home
 * screen, scrolled, tilted and tapped, printing what some frames drew.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {
	@Test
	public void start() throws Exception {
		Harness h = new Harness(1080, 1920, false);
		for(int frame = 1; frame <= 240; frame++) {
			if(frame == 60) h.engine.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
			if(frame == 120) h.tilt(-6f, 7.5f, 3f);
			if(frame == 180) h.tap(h.engine.obj.posX[h.engine.furiko03] + 20, 80);
			h.frames(1);
			if(frame % 20 == 0 || frame == 1 || frame == 181) print(frame, h);
		}
	}

	private static void print(int frame, Harness h) {
		StringBuilder drawn = new StringBuilder();
		int texture = 0;
		for(RecordingGL10.Call c : h.device.calls) {
			// glDrawElements names no texture, so the last bound name is kept and each batch
			// printed with it; its index count over six gives its sprites.
			if(c.name.equals("glBindTexture")) texture = (Integer) c.args[1];
			if(c.name.equals("glDrawElements")) drawn.append(" texture ").append(texture).append(": ").append((Integer) c.args[1] / 6).append(" sprites;");
		}
		Action.ActionEngine e = h.engine;
		System.out.printf("frame %3d:%s pan %.1f, sky x %.1f, ornament 3 angle %.2f, skating penguin x %.1f, first flake (%.1f, %.1f)%n",
				frame, drawn, e.obj.easeX, e.obj.posX[e.bg_sky], e.obj.posR[e.furiko03], e.gravX, e.obj.posX[e.particleRearN[0]], e.obj.posY[e.particleRearN[0]]);
	}
}
