/*
 * Pooled vectors keep their old values, so obtain overwrites both coordinates.
 */
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

/** Stand-in for AndEngine's Box2D extension: reused vectors, through libGDX's pool. */
public class Vector2Pool {
	private static final Pool<Vector2> POOL = new Pool<Vector2>() {
		@Override
		protected Vector2 newObject() {
			return new Vector2();
		}
	};

	public static Vector2 obtain(final float pX, final float pY) {
		return POOL.obtain().set(pX, pY);
	}

	public static void recycle(final Vector2 pVector2) {
		POOL.free(pVector2);
	}
}
