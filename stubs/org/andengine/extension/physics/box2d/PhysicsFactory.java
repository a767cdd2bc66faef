/*
 * Builds Box2D fixtures and circle bodies by dividing scene pixels by 32, so a 16-pixel radius
 * becomes 0.5 metres.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/** Stand-in for AndEngine's Box2D extension: bodies from scene pixels, 32 pixels a metre. */
public class PhysicsFactory {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32f;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor) {
		final FixtureDef def = new FixtureDef();
		def.density = pDensity;
		def.restitution = pElasticity;
		def.friction = pFriction;
		def.isSensor = pSensor;
		return def;
	}

	/** A circle of pRadius pixels centred on pX, pY, turned pAngle degrees. */
	public static Body createCircleBody(final PhysicsWorld pWorld, final float pX, final float pY, final float pRadius,
			final float pAngle, final BodyDef.BodyType pType, final FixtureDef pFixtureDef) {
		final BodyDef def = new BodyDef();
		def.type = pType;
		def.position.set(pX / PIXEL_TO_METER_RATIO_DEFAULT, pY / PIXEL_TO_METER_RATIO_DEFAULT);
		def.angle = (float) Math.toRadians(pAngle);
		final Body body = pWorld.createBody(def);

		final CircleShape shape = new CircleShape();
		shape.setRadius(pRadius / PIXEL_TO_METER_RATIO_DEFAULT);
		pFixtureDef.shape = shape;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = null;
		shape.dispose();
		return body;
	}
}
