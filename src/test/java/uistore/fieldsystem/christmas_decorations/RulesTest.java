/*
 * Checks the rules the wallpaper rests on, each object built directly and fixed numbers traced
 * through it: texContent's slots, hit boxes, pan easing and scaling; shortContent's chained and
 * looping segments; MyAnim's easing curves; and the capped step of MaxStepPhysicsWorld.
 */
package uistore.fieldsystem.christmas_decorations;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import jp.co.fieldsystem.real3d_livewallpaper_lib.MyAnim;

import org.andengine.extension.physics.box2d.MaxStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: hit boxes and easing, animation segments, the physics step. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void setAryFillsSlotsInOrderAndTheLastSlotTakesTheOverflow() {
		// Three slots: calls take slots 0, 1 and 2 in turn and any later call reuses slot 2, as
		// posX[2] == 4 from the fourth call shows.
		texContent t = new texContent(3);
		assertEquals(0, t.setAry(1, 1, 1, 64, 32));
		assertEquals(1, t.setAry(2, 2, 1, 10, 10, 0, 51));
		assertEquals(2, t.setAry(3, 3, 1, 10, 10));
		assertEquals(2, t.setAry(4, 4, 1, 10, 10));
		assertEquals(4f, t.posX[2], 0f);
		assertEquals(32f, t.rotX[0], 0f);
		// The trailing 51 of the seven-argument call becomes posA 0.2, that is 51 / 255.
		assertEquals(0.2f, t.posA[1], 1e-6);
	}

	@Test
	public void hitBoxesOpenTheWayWidthAndHeightPointAndCountTheirEdges() {
		texContent t = new texContent(4);
		// A negative width or height spans left or up, so box 1 covers x 60..100 and box 2 y
		// 80..100; both edges count as inside.
		t.setAry(100, 100, 1, 40, 20);
		t.setAry(100, 100, 1, -40, 20);
		t.setAry(100, 100, 1, 40, -20);
		t.setAry(100, 100, 1, -40, -20);
		int[][] inside = {{140, 120}, {60, 120}, {140, 80}, {60, 80}};
		int[][] outside = {{141, 120}, {101, 120}, {140, 101}, {60, 101}};
		for(int i = 0; i < 4; i++) {
			assertTrue("box " + i, t.isTouch(i, inside[i][0], inside[i][1]));
			assertFalse("box " + i, t.isTouch(i, outside[i][0], outside[i][1]));
		}
		// onX/onY move the box, offX/offY grow it at its end: 40 x 20 at (100, 100) gives 50..140, 50..120.
		assertTrue(t.isTouch(0, -50, -50, 50, 50, 50, 50) && t.isTouch(0, -50, -50, 50, 50, 140, 120));
		assertFalse(t.isTouch(0, -50, -50, 50, 50, 49, 50) || t.isTouch(0, -50, -50, 50, 50, 141, 120));
		// onY -70 with offY 120 gives y 30..170 and offX 100 gives x 100..240, so (240, 30) is a
		// corner and y 171 is past the bottom.
		assertTrue(t.isTouch(0, 0, -70, 100, 120, 240, 30));
		assertFalse(t.isTouch(0, 0, -70, 100, 120, 240, 171));
	}

	@Test
	public void easingAndPlacingAgreeOnEachLayersShare() {
		texContent t = new texContent(2);
		// Both start at x 10 and the third argument is the layer's share of the pan: sky ends at
		// 10 + 0.3 * -100 = -20, house at 10 - 100 = -90.
		int sky = t.setAry(10, 0, 0.3f, 100, 100);
		int house = t.setAry(10, 0, 1, 100, 100);
		// The pan moves from 0 to -100: easing moves what stays, setPos places what is re-placed.
		t.easeX = -100;
		t.easing(100);
		t.setPos(10, 5, house);
		assertEquals(-20f, t.posX[sky], 1e-4);
		assertEquals(-90f, t.posX[house], 1e-4);
		assertEquals(5f, t.posY[house], 0f);
		// Halving 100 x 50 keeps the centre: width 50, x 20 + 25 = 45 before the pan, y 0 + 12.5.
		t.setScale(20, 0, 100, 50, 0.5f, 0.5f, house);
		assertEquals(50f, t.posW[house], 0f);
		assertEquals(45f - 100, t.posX[house], 1e-4);
		assertEquals(12.5f, t.posY[house], 0f);
	}

	@Test
	public void segmentsRunInTurnAndEndOnTheirLastValues() {
		shortContent sc = new shortContent();
		sc.nowX = 10;
		// animAllTime is the sum of the segments, 300 + 500.
		sc.addAnim(300);
		sc.addAnim(500);
		sc.getAnim(0).toMove(40, 0);
		sc.getAnim(1).toMove(40, 100);
		sc.getAnim(1).toAlpha(0);
		assertEquals(800, sc.animAllTime);
		sc.startAnim(false, 1000);
		// 150 of segment 0's 300 ms: x halfway from 10 to 40.
		sc.animExcute(1150);
		assertEquals(25f, sc.nowX, 1e-4);
		sc.animExcute(1550);
		// Segment 1 at 250 of 500 ms: y halfway to 100, x where segment 0 left it.
		assertEquals(40f, sc.nowX, 1e-4);
		assertEquals(50f, sc.nowY, 1e-4);
		assertEquals(128, sc.nowAlpha);
		sc.animExcute(5000);
		// Past the end the animation stops and holds its last values, so a later call changes
		// nothing.
		assertFalse(sc.animStartFlag);
		assertEquals(100f, sc.nowY, 0f);
		assertEquals(0, sc.nowAlpha);
		sc.animExcute(6000);
		assertEquals(100f, sc.nowY, 0f);
	}

	@Test
	public void anEndlessAnimationStartsAgainFromItsFirstValues() {
		shortContent sc = new shortContent();
		sc.addAnim(400);
		sc.getAnim(0).toRotate(360);
		sc.startAnim(true, 0);
		// At 500 ms the 400 ms loop has run 100 ms again: a quarter of 360 is 90.
		sc.animExcute(500);
		assertTrue(sc.animStartFlag);
		assertEquals(90f, sc.nowDegrees, 1e-3);
		// The next loop keeps counting from 400, not from the frame that found the end.
		sc.animExcute(550);
		assertEquals(135f, sc.nowDegrees, 1e-3);
		sc.removeAnim();
		sc.animExcute(700);
		assertEquals(135f, sc.nowDegrees, 0f);
	}

	@Test
	public void easesSpeedUpSlowDownOrBoth() {
		MyAnim anim = new MyAnim(100);
		// Ease type 1 gives t² of the way at half time, 25 of 100; type 2 gives 1 - 0.5², 75; type
		// 3 reaches 2 * 0.25² of 200, 25, at a quarter and half at half time.
		anim.toMove(100, 100, 1);
		anim.toRotate(100, 2);
		anim.toScale(3, 5);
		anim.toAlpha(200, 3);
		assertEquals(25f, anim.getX(0, 50), 1e-4);
		assertEquals(75f, anim.getDegrees(0, 50), 1e-4);
		assertEquals(25, anim.getAlpha(0, 25));
		assertEquals(100, anim.getAlpha(0, 50));
		assertEquals(2f, anim.getScaleX(1, 50), 1e-4);
		// After the duration a value holds its end; with no move set, getX returns the start it is
		// given.
		assertEquals(100f, anim.getY(0, 150), 0f);
		assertEquals(7f, new MyAnim(100).getX(7, 50), 0f);
	}

	@Test
	public void maxStepWorldStepsAtMostOneStepAnUpdate() {
		// 300 steps a second caps a step at 1/300 s: a whole second adds only 10 / 300 to the
		// speed, while 0.001 s is under one step and adds 10 * 0.001.
		MaxStepPhysicsWorld world = new MaxStepPhysicsWorld(300, new Vector2(0, 10), false);
		Body body = PhysicsFactory.createCircleBody(world, 0, 0, 3, 0, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0, 0, false));
		world.onUpdate(1f);
		assertEquals(10f / 300, body.getLinearVelocity().y, 1e-5);
		world.onUpdate(0.001f);
		assertEquals(10f / 300 + 0.01f, body.getLinearVelocity().y, 1e-5);

		// A rate of 0 lifts the cap: 0.1 s under gravity 10 gives speed 1.
		MaxStepPhysicsWorld uncapped = new MaxStepPhysicsWorld(0, new Vector2(0, 10), false);
		Body free = PhysicsFactory.createCircleBody(uncapped, 0, 0, 3, 0, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0, 0, false));
		uncapped.onUpdate(0.1f);
		assertEquals(1f, free.getLinearVelocity().y, 1e-4);
	}
}
