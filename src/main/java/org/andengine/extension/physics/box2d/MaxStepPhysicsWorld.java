/*
 * Advances the Box2D world by at most one fixed step length per update, so a long frame slows the
 * simulation instead of making it take one large step.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class MaxStepPhysicsWorld extends PhysicsWorld {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final int STEPSPERSECOND_DEFAULT = 60;

	// ===========================================================
	// Fields
	// ===========================================================

	private final float mStepLength;

	// ===========================================================
	// Constructors
	// ===========================================================

	public MaxStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);

		// The step length in seconds is the inverse of the step rate: the default of 60 steps per
		// second gives about 0.01667 s.
		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	public MaxStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);

		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// Queued runnables run before the step, so any body changes they make take effect in this
		// frame's simulation.
		this.mRunnableHandler.onUpdate(pSecondsElapsed);

		// This uses the smaller of the elapsed time and the step length. At 60 steps per second, a
		// 0.05 s frame steps only 0.01667 s and a 0.01 s frame steps 0.01 s.
		final float stepDuration = (pSecondsElapsed >= this.mStepLength) ? this.mStepLength : pSecondsElapsed;

		this.mWorld.step(stepDuration, this.mVelocityIterations, this.mPositionIterations);

		// Connectors get the full elapsed time, not the clamped step duration.
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
