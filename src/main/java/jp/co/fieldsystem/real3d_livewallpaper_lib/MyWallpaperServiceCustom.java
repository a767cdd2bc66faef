package jp.co.fieldsystem.real3d_livewallpaper_lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.nio.FloatBuffer;
import java.util.LinkedHashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.fieldsystem.livewallpaper_lib_drawlogic.Texture;

/**
 * A live wallpaper drawn with OpenGL ES 1. Each engine puts a GLSurfaceView on its surface and is
 * its renderer; the scene is a w x h area of scene units scaled to cover the screen and panned
 * with the home screen.
 */
public abstract class MyWallpaperServiceCustom extends WallpaperService {

	public abstract class MyEngine extends Engine implements GLSurfaceView.Renderer, SensorEventListener,
			SharedPreferences.OnSharedPreferenceChangeListener {
		public Context myContext;
		public GL10 gl;
		public final ContentImages myContentImages = new ContentImages();
		/** Texture coordinates of a whole image, in the order of ContentImages' vertex buffers. */
		public final FloatBuffer textureBuffer = GraphicUtil.makeTexCoordsBuffer(new float[] {0, 0, 0, 1, 1, 0, 1, 1});

		private final MyContent root = new MyContent();
		private final SparseArray<SensorEvent> sensorEvents = new SparseArray<SensorEvent>();
		private EngineGLSurfaceView glView;
		private SharedPreferences prefs;
		private boolean started;
		private boolean trial;
		private int bgColor = Color.BLACK;
		private int width = 1;
		private int height = 1;
		private float viewW = 1;
		private float viewH = 1;
		private float viewType;
		private float uiPer = 1;
		private float shiftY;
		private float offsetX;
		private Float firstOffsetX;
		private float previewX;
		private int easing = 1;
		private float easeX;
		private float easeNow;
		private long lastTime;

		public MyEngine(Context context) {
			myContext = context;
		}

		public abstract void startAction(GL10 gl);

		public abstract void reStartAction(int width, int height);

		public abstract void roopAction(long nowTime, long oneTime, float xOffset, float firstXOffset);

		public abstract void custom2DAction(GL10 gl, long nowTime, long oneTime, float xOffset, float sizeWidth, float easeX);

		public abstract void touchAction(int action, int x, int y);

		public abstract String prefName();

		public abstract void prefChangeAction(String key);

		public abstract boolean isSensorUsing();

		public abstract int[] useSensor();

		/** Called each time the wallpaper becomes visible, once setTrial() was called. */
		public abstract void trialFunc();

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
			prefs = getSharedPreferences(prefName(), 0);
			prefs.registerOnSharedPreferenceChangeListener(this);
			glView = new EngineGLSurfaceView(myContext);
			glView.setPreserveEGLContextOnPause(true);
			glView.setRenderer(this);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			glView.surfaceCreated(holder);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			glView.surfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			glView.surfaceDestroyed(holder);
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
			if(visible) {
				glView.onResume();
				if(isSensorUsing()) {
					for(int type : useSensor()) {
						Sensor sensor = sm.getDefaultSensor(type);
						if(sensor != null) sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
					}
				}
				if(trial) trialFunc();
			} else {
				glView.onPause();
				sm.unregisterListener(this);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			offsetX = xOffset;
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			touchAction(event.getAction(), (int) event.getX(), (int) event.getY());
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			prefChangeAction(key);
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			sensorEvents.put(event.sensor.getType(), event);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
			prefs.unregisterOnSharedPreferenceChangeListener(this);
			glView.destroy();
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			this.gl = gl;
			// The sprite and animation tables only grow, so the scene is built once.
			if(!started) {
				started = true;
				startAction(gl);
			}
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			this.gl = gl;
			this.width = width;
			this.height = height;
			gl.glViewport(0, 0, width, height);
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			// One unit a pixel, y down from the top-left corner.
			gl.glOrthof(0, width, height, 0, -1, 1);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			reStartAction(width, height);
		}

		@Override
		public void onDrawFrame(GL10 gl) {
			long nowTime = SystemClock.uptimeMillis();
			long oneTime = lastTime == 0 ? 0 : nowTime - lastTime;
			lastTime = nowTime;
			float offset = isPreview() ? previewX : offsetX;
			if(firstOffsetX == null) firstOffsetX = offset;

			// The pan: the part of the scene that is off the screen, moved through as the home screen
			// scrolls from 0 to 1, approached by 1/easing of the way each frame.
			float target = -offset * (viewW - width / uiPer);
			float lastEaseX = easeX;
			easeX += (target - easeX) / easing;
			easeNow = lastEaseX - easeX;

			gl.glClearColor(Color.red(bgColor) / 255f, Color.green(bgColor) / 255f, Color.blue(bgColor) / 255f, Color.alpha(bgColor) / 255f);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			gl.glTranslatef(0, shiftY, 0);
			roopAction(nowTime, oneTime, offset, firstOffsetX);
			custom2DAction(gl, nowTime, oneTime, offset, viewW * uiPer, easeX);
		}

		/** The latest event of a sensor of useSensor(), or null before the first. */
		public SensorEvent getSensor(int type) {
			return sensorEvents.get(type);
		}

		public int getOrientation() {
			return getResources().getConfiguration().orientation;
		}

		/** The scene: w x h scene units; type places it where it overflows the screen (0.5 centres). */
		public void setViewSize(float w, float h, float type) {
			viewW = w;
			viewH = h;
			viewType = type;
		}

		/** Fits the scene of setViewSize to the surface: it covers the screen, the overflow split by type. */
		public void sizeExecute() {
			uiPer = Math.max(width / viewW, height / viewH);
			// Across, the overflow is what the pan scrolls through.
			shiftY = -(viewH * uiPer - height) * viewType;
		}

		/** Pixels per scene unit. */
		public float getUiPer() {
			return uiPer;
		}

		/** Each frame the pan closes 1/easing of its way to the home screen's offset; 1 follows at once. */
		public void setAllEasing(int easing) {
			this.easing = Math.max(1, easing);
		}

		/** Last frame's pan less this frame's, in scene units. */
		public float getEaseNow() {
			return easeNow;
		}

		/** The home-screen offset (0..1) shown in preview. */
		public void setPreviewX(float x) {
			previewX = x;
		}

		/** The colour the screen is cleared to each frame; flag keeps its alpha, else it is opaque. */
		public void setBgColor(int argb, boolean flag) {
			bgColor = flag ? argb : argb | 0xff000000;
		}

		public void setTrial() {
			trial = true;
		}

		/** A touch's x in pixels as a scene x on the screen. */
		public int getMoveTypeX(int x) {
			return Math.round(x / uiPer);
		}

		/** A touch's y in pixels as a scene y. */
		public int getMoveTypeY(int y) {
			return Math.round((y - shiftY) / uiPer);
		}

		public void set(String key) {
			root.set(key);
		}

		public MyContent get(String key) {
			return root.get(key);
		}

		public void unsetAll() {
			root.contents = null;
		}

		/** Whether a touch in pixels falls on the content under key, turned and scaled as drawn. */
		public boolean isTouch(String key, int x, int y) {
			MyContent mc = get(key);
			float dx = x / uiPer - easeX * mc.getMoveTypeX() - mc.nowX - mc.getBasePointX();
			float dy = (y - shiftY) / uiPer - mc.nowY - mc.getBasePointY();
			double r = Math.toRadians(-mc.nowDegrees);
			float sx = dx / mc.nowScaleX, sy = dy / mc.nowScaleY;
			double lx = sx * Math.cos(r) - sy * Math.sin(r) + mc.getBasePointX();
			double ly = sx * Math.sin(r) + sy * Math.cos(r) + mc.getBasePointY();
			return 0 <= lx && lx <= mc.getWidth() && 0 <= ly && ly <= mc.getHeight();
		}

		/**
		 * Draws child contents in the parent's frame, their alpha and colour filter multiplied by the
		 * parent's rates (0..1).
		 */
		public void setSubContent(long count, LinkedHashMap<String, MyContent> subs, float a, float r, float g, float b) {
			for(MyContent mc : subs.values()) {
				mc.animExcute(count);
				mc.imageExcute(count);
				float ca = a * mc.nowAlpha / 255f;
				float cr = r * mc.colorFilterR / 255f;
				float cg = g * mc.colorFilterG / 255f;
				float cb = b * mc.colorFilterB / 255f;
				gl.glPushMatrix();
				gl.glColor4f(cr * ca, cg * ca, cb * ca, ca);
				gl.glTranslatef(mc.nowX + mc.getBasePointX(), mc.nowY + mc.getBasePointY(), 0);
				gl.glScalef(mc.nowScaleX, mc.nowScaleY, 0);
				gl.glRotatef(mc.nowDegrees, 0, 0, 1);
				gl.glTranslatef(-mc.getBasePointX(), -mc.getBasePointY(), 0);
				if(mc.nowImage != null) {
					int id = mc.imageIdList.get(mc.nowImage);
					gl.glBindTexture(GL10.GL_TEXTURE_2D, myContentImages.getOpenGLID(id));
					gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mc.getCustomBuffer() != null ? mc.getCustomBuffer() : myContentImages.getTextureBuffer(id));
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
					gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
				}
				if(mc.contents != null) setSubContent(count, mc.contents, ca, cr, cg, cb);
				gl.glPopMatrix();
			}
		}

		/** The images of contents by drawable id: loaded on first use through the engine's gl. */
		public class ContentImages {
			private final SparseArray<Texture> textures = new SparseArray<Texture>();
			private final SparseArray<FloatBuffer> buffers = new SparseArray<FloatBuffer>();

			public int getOpenGLID(int id) {
				return texture(id).textureId;
			}

			/** The image's quad at its size in pixels, as a triangle strip of x, y, z. */
			public FloatBuffer getTextureBuffer(int id) {
				FloatBuffer fb = buffers.get(id);
				if(fb == null) {
					Texture t = texture(id);
					fb = GraphicUtil.makeVerticesBuffer(new float[] {0, 0, 0, 0, t.height, 0, t.width, 0, 0, t.width, t.height, 0});
					buffers.put(id, fb);
				}
				return fb;
			}

			private Texture texture(int id) {
				Texture t = textures.get(id);
				if(t == null) {
					Resources res = myContext.getResources();
					t = new Texture(gl, res, id);
					textures.put(id, t);
				}
				return t;
			}
		}

		/** A GLSurfaceView on the engine's surface instead of a window's. */
		private class EngineGLSurfaceView extends GLSurfaceView {
			EngineGLSurfaceView(Context context) {
				super(context);
			}

			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			void destroy() {
				onDetachedFromWindow();
			}
		}
	}
}
