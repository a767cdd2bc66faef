/*
 * Drives Action's engine through Harness as the system would and checks each job by its effects:
 * sprites per batch from the recorded GL calls, positions in the engine's scene object, purchase
 * flags and saved records, started services and broadcasts, and the snow globe's physics bodies.
 * Each test builds its own Harness, which clears CustomAction's purchase flags first; product ids
 * passed to it are answered as bought once the main thread idles.
 */
package uistore.fieldsystem.christmas_decorations;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import jp.co.fieldsystem.analytics.MyFreeVerWebView;
import jp.co.fieldsystem.analytics.MyHTTPCheckIntentService;
import jp.co.fieldsystem.billing.BillingPreferencesEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The wallpaper's jobs, through Action as the system drives it. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	/**
	 * Sprites per batch in the free version, in drawing order: backgrounds, map01, map02.
	 */
	private static final List<Integer> FREE = Arrays.asList(2, 9, 219);

	@Test
	public void startsAsTheFreeVersionAndDrawsEachAtlasInOneBatch() throws Exception {
		Harness h = new Harness(1080, 1920, false);
		h.frames(1);
		// bg: sky and ground; map01: crystals, ornaments, bear; map02: 100 + 100 flakes and the rest, no tree or globe.
		assertEquals(FREE, h.sprites());
		// The recording GL hands out texture names from 1 in order of generation, so the batches
		// bind the three textures in that order.
		assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(texture(h, 0), texture(h, 1), texture(h, 2)));
		assertTrue(CustomAction.freeVerFlg);
		assertFalse(CustomAction.license_key01 || CustomAction.license_key02);
		BillingPreferencesEdit saved = new BillingPreferencesEdit(RuntimeEnvironment.getApplication());
		assertFalse(saved.readProductIdStatus("license_key01") || saved.readProductIdStatus("license_key02"));
	}

	/**
	 * Takes the n-th bind as the n-th batch's texture, which holds only with one bind per batch.
	 */
	private static int texture(Harness h, int batch) {
		List<gldevice.RecordingGL10.Call> binds = h.device.calls("glBindTexture");
		return (Integer) binds.get(batch).args[1];
	}

	@Test
	public void sceneAnimatesOverFrames() throws Exception {
		Harness h = new Harness(1080, 1920, false);
		Action.ActionEngine e = h.engine;
		h.frames(1);
		float flakeY = e.obj.posY[e.particleFrontN[0]], reindeer = e.tonakai_rotate[0], penguin = e.gravX;
		h.frames(10);
		assertNotEquals(flakeY, e.obj.posY[e.particleFrontN[0]], 0f);
		assertNotEquals(reindeer, e.tonakai_rotate[0], 0f);
		assertEquals(penguin + 10, e.gravX, 1e-3);
		assertTrue(e.tree_lightSc[0].animStartFlag && e.crystal01Sc.animStartFlag);
	}

	@Test
	public void scrollingPansEachLayerByItsParallaxWithEasing() throws Exception {
		Harness h = new Harness(1080, 1920, false);
		Action.ActionEngine e = h.engine;
		h.frames(1);
		// An offset of 1 asks for the far right end of the scroll.
		e.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
		h.frames(1);
		// 1080 px show 576 of the 1024 scene units; the pan closes 1/60 of the way each frame.
		assertEquals(-448f / 60, e.obj.easeX, 1e-3);
		// After 900 frames the gap left is (59/60)^900 of 448, far below the tolerance.
		h.frames(900);
		assertEquals(-448f, e.obj.easeX, 1e-2);
		// Each layer sits at its base x plus its share of the pan: sky 0.3, house 1, ornament 1
		// 0.5; a flake's share is its own posE, and the skating penguin takes gravX plus the full
		// pan.
		assertEquals(-96 + 0.3f * -448, e.obj.posX[e.bg_sky], 0.05);
		assertEquals(154 - 448, e.obj.posX[e.house], 0.05);
		assertEquals(-144 + 622 + 0.5f * -448, e.obj.posX[e.furiko01], 0.05);
		int flake = e.particleRearN[0];
		assertEquals(e.particleRearX[0] + e.obj.posE[flake] * -448, e.obj.posX[flake], 0.05);
		assertEquals(e.gravX - 448, e.obj.posX[e.skate_penguin], 0.05);

		// In preview the same scroll pans only half the way, -224.
		Harness preview = new Harness(1080, 1920, true);
		preview.engine.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
		preview.frames(900);
		assertEquals(-224f, preview.engine.obj.easeX, 1e-2);
	}

	@Test
	public void tiltMovesFlakesPenguinAndGlobeGravityInPortraitAndLandscape() throws Exception {
		Harness h = new Harness(1080, 1920, false);
		Action.ActionEngine e = h.engine;
		h.frames(1);
		h.tilt(-6f, 7.5f, 3f);
		float flakeX = e.particleRearX[0], boost = e.gravBoostX;
		h.frames(1);
		// Sensor x -6 pushes the flakes 0.6 further on top of their own speed and raises
		// gravBoostX by 0.06 in one frame.
		assertEquals(flakeX + 0.6f + e.particleRearSpeedX[0], e.particleRearX[0], 1e-3);
		assertEquals(boost + 0.06f, e.gravBoostX, 1e-4);
		// Portrait globe gravity is half the tilt, 6 and 7.5 giving 3 and 3.75; a negative z flips
		// the sign of x.
		assertEquals(new Vector2(3f, 3.75f), gravity(e));
		h.tilt(-6f, 7.5f, -3f);
		h.frames(1);
		assertEquals(new Vector2(-3f, 3.75f), gravity(e));

		// Landscape swaps the axes: sensor y 3 and x 9 give gravity 1.5 and 4.5, with the x sign
		// following the sensor's x.
		RuntimeEnvironment.setQualifiers("+land");
		Harness land = new Harness(1920, 1080, false);
		land.tilt(9f, 3f, 1f);
		land.frames(1);
		assertEquals(new Vector2(1.5f, 4.5f), gravity(land.engine));
		land.tilt(-9f, 3f, 1f);
		land.frames(1);
		assertEquals(new Vector2(-1.5f, 4.5f), gravity(land.engine));
		assertEquals(0f, land.engine.lowEase, 0f);
	}

	private static Vector2 gravity(Action.ActionEngine e) {
		return ((World) ReflectionHelpers.getField(e.mPhysicsWorld, "mWorld")).getGravity();
	}

	@Test
	public void eachTapTargetStartsItsAnimationAndATapElsewhereNothing() throws Exception {
		Harness h = new Harness(1080, 1920, false);
		Action.ActionEngine e = h.engine;
		h.frames(1);
		// Each row pairs a sprite slot with a value its tap must change: a swing angle, an
		// animation's length or started flag, or a snow body's speed.
		Object[][] targets = {
				{e.furiko01, (Supplier<Object>) () -> e.furiko01_rotate[2]},
				{e.furiko02, (Supplier<Object>) () -> e.furiko02_rotate[2]},
				{e.furiko03, (Supplier<Object>) () -> e.furiko03_rotate[2]},
				{e.furiko04, (Supplier<Object>) () -> e.furiko04_rotate[2]},
				{e.furiko05, (Supplier<Object>) () -> e.furiko05_rotate[2]},
				{e.crystal02, (Supplier<Object>) () -> e.crystal02Sc.animAllTime},
				{e.crystal03, (Supplier<Object>) () -> e.crystal03Sc.animAllTime},
				{e.kuma_body, (Supplier<Object>) () -> e.kuma_bodySc.animStartFlag},
				{e.tonakai_body, (Supplier<Object>) () -> e.tonakai_frontleftlegSc.animStartFlag && e.tonakai_backrightlegSc.animStartFlag},
				{e.tree_cat, (Supplier<Object>) () -> e.tree_cat_rotate[2]},
				{e.skate_penguin, (Supplier<Object>) () -> e.skate_penguinSc.animStartFlag},
				{e.penguin_body, (Supplier<Object>) () -> e.penguin_bodySc.animStartFlag && e.penguin_handSc.animStartFlag},
				{e.snowdome_cake, (Supplier<Object>) () -> e.snowdome_snowbackBody[0].getLinearVelocity().len()},
		};
		StringBuilder before = new StringBuilder();
		for(Object[] t : targets) before.append(((Supplier<?>) t[1]).get()).append(' ');
		before.append(e.rabbit_handSc.animStartFlag);
		// Scene point (40, 100) lies on no target, so every value in the snapshot must stay as it
		// was.
		h.tap(40, 100);
		StringBuilder after = new StringBuilder();
		for(Object[] t : targets) after.append(((Supplier<?>) t[1]).get()).append(' ');
		after.append(e.rabbit_handSc.animStartFlag);
		assertEquals(before.toString(), after.toString());

		for(Object[] t : targets) {
			int i = (Integer) t[0];
			Object was = ((Supplier<?>) t[1]).get();
			// Each target is tapped at its box centre; earlier taps are not undone, so each value
			// is read just before its own tap.
			h.tap(e.obj.posX[i] + e.obj.posW[i] / 2, e.obj.posY[i] + e.obj.posH[i] / 2);
			assertNotEquals("target " + i, was, ((Supplier<?>) t[1]).get());
		}
		h.tap(420, 800);
		assertTrue(e.rabbit_handSc.animStartFlag);
	}

	@Test
	public void crystalTapSpinsAFullTurnThatSlows() throws Exception {
		Harness h = new Harness(1080, 1920, false);
		Action.ActionEngine e = h.engine;
		h.frames(1);
		h.tap(e.obj.posX[e.crystal01] + 60, e.obj.posY[e.crystal01] + 60);
		long time = e.crystal01Sc.animAllTime;
		assertTrue(time >= 1000 && time < 4000);
		h.frames((int) (time / 2 / 16));
		// At 16 ms a frame, half the time would be 180 degrees for a steady spin; over 250 means
		// it started fast and slows, and one frame before the end it is nearly a full turn.
		assertTrue(Math.abs(e.crystal01Sc.nowDegrees) > 250);
		h.frames((int) ((time - 1) / 16 - time / 2 / 16));
		assertTrue(Math.abs(e.crystal01Sc.nowDegrees) > 359);
	}

	@Test
	public void particlePreferenceSetsTheFlakesAndChecksHideBoughtDecorations() throws Exception {
		Harness h = new Harness(1080, 1920, false, "license_key01", "license_key02");
		Action.ActionEngine e = h.engine;
		// At the most, 200 a layer, each flake has a slot of its own.
		assertEquals(200, Arrays.stream(e.particleFrontN).distinct().count());
		e.mPref.edit().putInt("particle", 50).commit();
		h.frames(1);
		// With 50 flakes a layer, slot 50 is parked at y -4000, out of sight.
		assertEquals(-4000f, e.obj.posY[e.particleFrontN[50]], 0f);
		// 50 + 50 flakes; the tree with its cat and 20 lights, and the globe with 80 flakes and what is in it.
		assertEquals(Arrays.asList(2, 10, 119 + 22 + 166), h.sprites());
		// Unchecking both items and re-running onSurfaceChanged drops the tree and globe: map01
		// back to 9, map02 to 119.
		e.mPref.edit().putBoolean("license_key01_check", false).putBoolean("license_key02_check", false).commit();
		e.onSurfaceChanged(h.device.gl, 1080, 1920);
		h.frames(1);
		assertEquals(Arrays.asList(2, 9, 119), h.sprites());
	}

	@Test
	public void anOwnedItemIsSavedAndShownAfterRestart() throws Exception {
		Harness h = new Harness(1080, 1920, false, "license_key01");
		// Bought and saved at once, while freeVerFlg stays true until the next surface change.
		assertTrue(CustomAction.license_key01 && CustomAction.freeVerFlg);
		assertTrue(new BillingPreferencesEdit(RuntimeEnvironment.getApplication()).readProductIdStatus("license_key01"));

		// A restart of the process loses the flag; the saved record gives it back.
		CustomAction.license_key01 = false;
		h.engine.onSurfaceChanged(h.device.gl, 1080, 1920);
		h.frames(1);
		assertTrue(CustomAction.license_key01);
		assertFalse(CustomAction.freeVerFlg);
		// With the flag back the free version is off: the tree adds one map01 sprite and 22 in
		// map02 to the default 200 flakes a layer.
		assertEquals(Arrays.asList(2, 10, 219 + 22), h.sprites());
	}

	@Test
	public void freeVersionShowsTheBannerAfterAHundredVisibleFrames() throws Exception {
		Harness h = new Harness(1080, 1920, false);
		Application app = RuntimeEnvironment.getApplication();
		// No check is started through 101 frames; the 102nd starts MyHTTPCheckIntentService.
		h.frames(101);
		assertNull(shadowOf(app).getNextStartedService());
		h.frames(1);
		Intent check = shadowOf(app).getNextStartedService();
		assertEquals(MyHTTPCheckIntentService.class.getName(), check.getComponent().getClassName());

		// The service sends the STATUS_CODE broadcast; idling delivers it on the main thread,
		// after which the test expects the banner page for this package in English.
		Robolectric.buildIntentService(MyHTTPCheckIntentService.class, check).create().handleIntent();
		h.idle();
		WebView wv = ((MyFreeVerWebView) app).wv;
		String pkg = app.getPackageName();
		assertEquals("https://banner.wallpaper-shop.example/index.php?packagename=" + pkg + "&lang=en", shadowOf(wv).getLastLoadedUrl());

		// Each bridge call sends one broadcast named after the package, in call order, and
		// BillingOpen carries its item id as extra itemkey.
		CustomAction.CustomEngine.JsObj js = (CustomAction.CustomEngine.JsObj) shadowOf(wv).getJavascriptInterface("JsObject");
		js.ActivityClose();
		js.SettingOpen();
		js.BillingOpen("license_key02");
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent billing = sent.get(sent.size() - 1);
		assertEquals(Arrays.asList(pkg + ".BANNER_CLOSE", pkg + ".SETTING_OPEN", pkg + ".BILLING_OPEN"),
				Arrays.asList(sent.get(sent.size() - 3).getAction(), sent.get(sent.size() - 2).getAction(), billing.getAction()));
		assertEquals("license_key02", billing.getStringExtra("itemkey"));
	}

	@Test
	public void destroyStopsBillingAnalyticsReceiverSensorsAndSettings() throws Exception {
		Harness h = new Harness(1080, 1920, false);
		Action.ActionEngine e = h.engine;
		h.frames(1);
		e.onDestroy();
		assertNull(ReflectionHelpers.getField(e, "billingManager"));
		assertFalse(((jp.co.fieldsystem.analytics.MyAnalytics) e.analytics).running);
		assertFalse(shadowOf(h.sensors).hasListener(e));
		for(Object r : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			assertNotSame(e.ReceiverSC, ReflectionHelpers.getField(r, "broadcastReceiver"));
		}
		// settingFlg stays false through a preference change, so the engine no longer listens to
		// preferences after destroy.
		e.settingFlg = false;
		e.mPref.edit().putInt("particle", 20).commit();
		assertFalse(e.settingFlg);
	}

	@Test
	public void snowStaysInTheGlobeAsItTiltsAndAfterTheCakeIsTapped() throws Exception {
		Harness h = new Harness(1080, 1920, false, "license_key02");
		Action.ActionEngine e = h.engine;
		// The purchase arrives only when the main thread idles after Harness's onSurfaceChanged,
		// so a second one builds the scene with the globe.
		e.onSurfaceChanged(h.device.gl, 1080, 1920);
		// Tipped left, right, then upright: the snow's mean x falls below 330, rises past 365, then y past 680.
		float[][] tilts = {{9.8f, 0, 1, 0, -330}, {-9.8f, 0, 1, 0, 365}, {0, 9.8f, 1, 1, 680}};
		// Each row is sensor x, y, z, the axis to average (0 for x, 1 for y) and a signed bound:
		// times the bound's sign, "mean below 330" reads -mean > -330.
		for(float[] t : tilts) {
			h.tilt(t[0], t[1], t[2]);
			h.frames(400);
			assertInsideGlobe(e);
			float mean = 0;
			// Positions are box2d units of 32 scene units; dividing the scaled sum by 40 gives the
			// mean the bounds are set in.
			for(Body b : e.snowdome_snowbackBody) mean += (t[3] == 0 ? b.getPosition().x : b.getPosition().y) * 32 / 40;
			assertTrue(mean * Math.signum(t[4]) > t[4]);
		}
		float before = e.snowdome_snowbackBody[0].getPosition().x;
		// Scene point (360, 650) taps the cake inside the globe, which stirs the snow within one
		// frame.
		h.tap(360, 650);
		h.frames(1);
		assertNotEquals(before, e.snowdome_snowbackBody[0].getPosition().x, 0f);
		h.frames(2100);
		assertInsideGlobe(e);
		// Gravity is down: the snow has settled in the bottom of the globe.
		for(Body b : e.snowdome_snowfrontBody) assertTrue(b.getPosition().y * 32 > 690);
	}

	private static void assertInsideGlobe(Action.ActionEngine e) {
		for(Body[] bodies : new Body[][] {e.snowdome_snowbackBody, e.snowdome_snowfrontBody}) {
			for(Body b : bodies) {
				// Every body must lie within 105 scene units of the globe's centre, (352, 640).
				float dx = b.getPosition().x * 32 - 352, dy = b.getPosition().y * 32 - 640;
				assertTrue("flake at " + b.getPosition(), Math.sqrt(dx * dx + dy * dy) <= 105);
			}
		}
	}

	@Test
	public void aTappedOrnamentSettlesWhileTheReindeerBobsOn() throws Exception {
		Harness h = new Harness(1080, 1920, false);
		Action.ActionEngine e = h.engine;
		h.frames(1);
		h.tap(e.obj.posX[e.furiko01] + 20, 100);
		h.frames(30);
		// 30 frames after the tap it swings past 8 degrees; 5000 frames later it has nearly
		// stopped, while the reindeer still bobs past 19.
		assertTrue(swing(h, e.furiko01_rotate) > 8);
		h.frames(5000);
		assertTrue(swing(h, e.furiko01_rotate) < 0.5f);
		assertTrue(swing(h, e.tonakai_rotate) > 19);
	}

	/** The largest angle of the swing over the next 150 frames. */
	private static float swing(Harness h, float[] p) {
		float max = 0;
		for(int i = 0; i < 150; i++) {
			h.frames(1);
			// Only p[0] is sampled, its sign dropped so a swing to either side counts.
			max = Math.max(max, Math.abs(p[0]));
		}
		return max;
	}
}
