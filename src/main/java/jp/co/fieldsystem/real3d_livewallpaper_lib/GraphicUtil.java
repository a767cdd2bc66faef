package jp.co.fieldsystem.real3d_livewallpaper_lib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Work arrays and direct buffers for OpenGL. The arrays are shared and grow when asked for more,
 * so a caller may get a longer one than it asked for.
 */
public class GraphicUtil {
	private static float[] vertices = new float[0];
	private static float[] coords = new float[0];
	private static float[] colors = new float[0];

	public static float[] getVertices(int n) {
		if(vertices.length < n) vertices = new float[n];
		return vertices;
	}

	public static float[] getCoords(int n) {
		if(coords.length < n) coords = new float[n];
		return coords;
	}

	public static float[] getColors(int n) {
		if(colors.length < n) colors = new float[n];
		return colors;
	}

	public static FloatBuffer makeVerticesBuffer(float[] array) {
		return makeFloatBuffer(array);
	}

	public static FloatBuffer makeTexCoordsBuffer(float[] array) {
		return makeFloatBuffer(array);
	}

	public static FloatBuffer makeColorsBuffer(float[] array) {
		return makeFloatBuffer(array);
	}

	// OpenGL reads a direct buffer in the platform's byte order.
	private static FloatBuffer makeFloatBuffer(float[] array) {
		FloatBuffer fb = ByteBuffer.allocateDirect(array.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(array).position(0);
		return fb;
	}
}
