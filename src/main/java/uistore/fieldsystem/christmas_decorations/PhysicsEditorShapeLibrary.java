/*
 * Reads Box2D body shapes from an XML asset and builds bodies from them in an AndEngine
 * PhysicsWorld. open parses the asset and indexes each body element by its name attribute;
 * createBody then looks a name up and builds the body with one polygon fixture per fixture
 * element. Call open before createBody, since a name that open has not read leaves the element
 * null and fails on its first attribute read. Pixel values, from the file and from the caller, are
 * divided by the same ratio to get Box2D meters.
 */
package uistore.fieldsystem.christmas_decorations;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Box2D bodies read from an asset: {@code <body name type="StaticBody">} elements of {@code <fixture density
 * friction restitution polygon="x,y x,y ...">}, points in scene pixels from the body's origin.
 */
public class PhysicsEditorShapeLibrary {
	/**
	 * Dividing by this ratio turns scene pixels into Box2D meters, both for the body's position
	 * and for each polygon point.
	 */
	private static final float PIXEL_TO_METER_RATIO = PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;
	/**
	 * Filled by open and kept across calls; a name that appears twice keeps the element read last.
	 */
	private final HashMap<String, Element> bodies = new HashMap<String, Element>();

	public void open(Context context, String asset) {
		// The stream is closed on every path, and any I/O or parse failure is rethrown unchecked
		// with the asset's name.
		try(InputStream in = context.getAssets().open(asset)) {
			NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("body");
			for(int i = 0; i < list.getLength(); i++) {
				Element body = (Element) list.item(i);
				bodies.put(body.getAttribute("name"), body);
			}
		} catch(Exception e) {
			throw new IllegalStateException("cannot read shapes from " + asset, e);
		}
	}

	/** Builds the body called name with its origin at x, y (scene pixels) in world. */
	public Body createBody(String name, float x, float y, PhysicsWorld world) {
		Element element = bodies.get(name);
		BodyDef def = new BodyDef();
		// The attribute must be an exact BodyType constant name such as StaticBody; any other text
		// makes valueOf throw.
		def.type = BodyDef.BodyType.valueOf(element.getAttribute("type"));
		def.position.set(x / PIXEL_TO_METER_RATIO, y / PIXEL_TO_METER_RATIO);
		Body body = world.createBody(def);

		NodeList fixtures = element.getElementsByTagName("fixture");
		for(int i = 0; i < fixtures.getLength(); i++) {
			Element f = (Element) fixtures.item(i);
			// Points are separated by whitespace and split at the comma: "0,0 10,0 10,10" gives
			// {0, 0, 10, 0, 10, 10} before the division.
			String[] points = f.getAttribute("polygon").trim().split("\\s+");
			float[] vertices = new float[points.length * 2];
			for(int p = 0; p < points.length; p++) {
				String[] xy = points[p].split(",");
				vertices[p * 2] = Float.parseFloat(xy[0]) / PIXEL_TO_METER_RATIO;
				vertices[p * 2 + 1] = Float.parseFloat(xy[1]) / PIXEL_TO_METER_RATIO;
			}
			PolygonShape shape = new PolygonShape();
			shape.set(vertices);
			FixtureDef fd = new FixtureDef();
			fd.shape = shape;
			fd.density = Float.parseFloat(f.getAttribute("density"));
			fd.friction = Float.parseFloat(f.getAttribute("friction"));
			fd.restitution = Float.parseFloat(f.getAttribute("restitution"));
			body.createFixture(fd);
			// The fixture keeps its own copy of the shape, so the native shape is freed here, once
			// per fixture.
			shape.dispose();
		}
		return body;
	}
}
