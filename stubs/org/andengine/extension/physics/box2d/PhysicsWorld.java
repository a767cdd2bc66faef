package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Stand-in for AndEngine's Box2D extension (no registry serves it): a libGDX Box2D world that is
 * stepped by the time each update is given. Bodies are in metres, 32 scene pixels a metre.
 */
public class PhysicsWorld {
	/** What runs with each update; this app queues nothing and connects no shapes to bodies. */
	protected interface IUpdateHandler {
		void onUpdate(float pSecondsElapsed);
	}

	static {
		Box2D.init();
	}

	protected final World mWorld;
	protected final IUpdateHandler mRunnableHandler = pSecondsElapsed -> { };
	protected final IUpdateHandler mPhysicsConnectorManager = pSecondsElapsed -> { };
	protected final int mVelocityIterations;
	protected final int mPositionIterations;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this(pGravity, pAllowSleep, 8, 3);
	}

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	public void setGravity(final Vector2 pGravity) {
		mWorld.setGravity(pGravity);
	}

	public Body createBody(final BodyDef pDef) {
		return mWorld.createBody(pDef);
	}

	public void onUpdate(final float pSecondsElapsed) {
		mRunnableHandler.onUpdate(pSecondsElapsed);
		mWorld.step(pSecondsElapsed, mVelocityIterations, mPositionIterations);
		mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
