package uistore.fieldsystem.christmas_decorations;

/**
 * A damped swing. Its state is an array {angle, weight, speed, pull, damping}: each step the pull
 * (negative) draws the angle back towards 0, the more slowly the heavier the weight, and the speed
 * is kept times damping, so damping 1 swings for ever and below 1 settles.
 */
public class furiko_animation {
	public float furiko(float[] p) {
		p[2] = (p[2] + p[3] * p[0] / p[1]) * p[4];
		p[0] += p[2];
		return p[0];
	}

	/** A push in direction dir (1 or -1): power 1 gives a weight of 100 one degree a step. */
	public void touchFurikoAnim(float[] p, int dir, float power) {
		p[2] += dir * power * 100f / p[1];
	}
}
