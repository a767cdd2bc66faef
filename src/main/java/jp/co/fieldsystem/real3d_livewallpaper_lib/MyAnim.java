package jp.co.fieldsystem.real3d_livewallpaper_lib;

/**
 * One segment of an animation: its length in ms and the values it moves to. A value with no
 * target stays at its start. Ease 0 is linear, 1 speeds up, 2 slows down and 3 does both.
 */
public class MyAnim {
	private static final int X = 0, Y = 1, SCALE_X = 2, SCALE_Y = 3, DEGREES = 4, ALPHA = 5;

	private final long time;
	private final boolean[] targetSet = new boolean[6];
	private final float[] target = new float[6];
	private final int[] ease = new int[6];

	public MyAnim(long time) {
		this.time = time;
	}

	public long getAnimTime() {
		return time;
	}

	public void toMove(float x, float y) {
		toMove(x, y, 0);
	}

	public void toMove(float x, float y, int ease) {
		to(X, x, ease);
		to(Y, y, ease);
	}

	public void toRotate(float degrees) {
		toRotate(degrees, 0);
	}

	public void toRotate(float degrees, int ease) {
		to(DEGREES, degrees, ease);
	}

	public void toScale(float x, float y) {
		to(SCALE_X, x, 0);
		to(SCALE_Y, y, 0);
	}

	public void toAlpha(int alpha) {
		toAlpha(alpha, 0);
	}

	public void toAlpha(int alpha, int ease) {
		to(ALPHA, alpha, ease);
	}

	public float getX(float start, long t) {
		return value(X, start, t);
	}

	public float getY(float start, long t) {
		return value(Y, start, t);
	}

	public float getScaleX(float start, long t) {
		return value(SCALE_X, start, t);
	}

	public float getScaleY(float start, long t) {
		return value(SCALE_Y, start, t);
	}

	public float getDegrees(float start, long t) {
		return value(DEGREES, start, t);
	}

	public int getAlpha(int start, long t) {
		return Math.round(value(ALPHA, start, t));
	}

	private void to(int param, float value, int ease) {
		targetSet[param] = true;
		target[param] = value;
		this.ease[param] = ease;
	}

	/** The value t ms into the segment: the start at 0, the target at the end and after it. */
	private float value(int param, float start, long t) {
		if(!targetSet[param]) return start;
		float r = time <= 0 ? 1f : Math.max(0f, Math.min(1f, (float) t / time));
		switch(ease[param]) {
			case 1: r = r * r; break;
			case 2: r = 1 - (1 - r) * (1 - r); break;
			case 3: r = r < 0.5f ? 2 * r * r : 1 - 2 * (1 - r) * (1 - r); break;
		}
		return start + (target[param] - start) * r;
	}
}
