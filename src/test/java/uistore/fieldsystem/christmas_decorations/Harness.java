package uistore.fieldsystem.christmas_decorations;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import gldevice.RecordingGL10;

import jp.co.fieldsystem.billing_v2.BillingManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the system's part for the wallpaper: binds Action, gives its engine a surface through the
 * renderer callbacks with the GL10 stand-in, makes it visible and draws frames 16 ms apart.
 */
class Harness {
	final Action service = Robolectric.setupService(Action.class);
	final Action.ActionEngine engine = (Action.ActionEngine) service.onCreateEngine();
	final RecordingGL10 device = new RecordingGL10();
	final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);

	/** The wallpaper as the system starts it; owned: what the store answers is bought (a test's own call). */
	Harness(int width, int height, boolean preview, String... owned) throws Exception {
		// A new process: no purchase is known before the store or the saved record says so.
		CustomAction.license_key01 = CustomAction.license_key02 = CustomAction.subscriptionFlg = CustomAction.freeVerFlg = false;
		// The host's engine wrapper, which the system makes when it attaches the engine.
		Class<?> wrapper = Class.forName(WallpaperService.class.getName() + "$IWallpaperEngineWrapper");
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object host = ((sun.misc.Unsafe) unsafeField.get(null)).allocateInstance(wrapper);
		ReflectionHelpers.setField(host, "mIsPreview", preview);
		ReflectionHelpers.setField(engine, "mIWallpaperEngine", host);
		for(int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION}) {
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
		}

		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(device.gl, null);
		for(String item : owned) ((BillingManager) ReflectionHelpers.getField(engine, "billingManager")).ownForTest(item);
		engine.onSurfaceChanged(device.gl, width, height);
		idle();
		engine.onVisibilityChanged(true);
	}

	/** Lets the main thread run what was posted to it, such as the billing answers. */
	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void frames(int n) {
		for(int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			device.calls.clear();
			engine.onDrawFrame(device.gl);
		}
	}

	/** Sprites each batch drew in the last frame, in drawing order. */
	List<Integer> sprites() {
		List<Integer> counts = new ArrayList<Integer>();
		for(RecordingGL10.Call c : device.calls("glDrawElements")) counts.add((Integer) c.args[1] / 6);
		return counts;
	}

	void tilt(float x, float y, float z) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, y, z}).build());
	}

	/** A tap at a scene point, in the pixels that the engine's scale and pan put it at. */
	void tap(float sceneX, float sceneY) {
		int x = Math.round(sceneX * engine.getUiPer());
		int y = Math.round(sceneY * engine.getUiPer());
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
		engine.onTouchEvent(down);
		down.recycle();
	}
}
