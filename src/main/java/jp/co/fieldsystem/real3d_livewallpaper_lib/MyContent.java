package jp.co.fieldsystem.real3d_livewallpaper_lib;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import uistore.fieldsystem.christmas_decorations.shortContent;

/**
 * A content of the engine's registry: the animated values of shortContent, a size, a base point
 * that scaling and rotation turn about, a colour filter (0..255), the images it shows and the
 * child contents drawn relative to it.
 */
public class MyContent extends shortContent {
	public LinkedHashMap<String, MyContent> contents;
	public final ArrayList<Integer> imageIdList = new ArrayList<Integer>();
	public Integer nowImage;
	/** ms each image is shown for when there are several; 0 keeps the first. */
	public long imageTime;
	public int colorFilterR = 255;
	public int colorFilterG = 255;
	public int colorFilterB = 255;
	public FloatBuffer customBuffer;
	private int moveType = 1;
	private float basePointX;
	private float basePointY;

	/** Adds a child content under key, unless there is one already. */
	public void set(String key) {
		if(contents == null) contents = new LinkedHashMap<String, MyContent>();
		if(!contents.containsKey(key)) contents.put(key, new MyContent());
	}

	public MyContent get(String key) {
		return contents == null ? null : contents.get(key);
	}

	/** 1: the content pans with the home screen; 0: it stays where it is. */
	public void setMoveType(int type) {
		moveType = type;
	}

	public int getMoveTypeX() {
		return moveType;
	}

	public void setBasePoint(float x, float y) {
		basePointX = x;
		basePointY = y;
	}

	public float getBasePointX() {
		return basePointX;
	}

	public float getBasePointY() {
		return basePointY;
	}

	public FloatBuffer getCustomBuffer() {
		return customBuffer;
	}

	/** Picks the image shown at time ms: none without images, else cycling every imageTime ms. */
	public void imageExcute(long time) {
		if(imageIdList.isEmpty()) {
			nowImage = null;
		} else {
			nowImage = imageTime > 0 ? (int) (time / imageTime % imageIdList.size()) : 0;
		}
	}
}
