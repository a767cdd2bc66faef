package jp.co.fieldsystem.livewallpaper_lib_drawlogic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The shared part of SpriteBatcher and SpriteBatcherAlpha: sprites of one texture collected
 * between beginBatch and endBatch and drawn in one call. A vertex is x, y, then r, g, b, a where
 * the batch has colours, then u, v.
 */
class SpriteBatch {
	private final GL10 gl;
	private final boolean colored;
	private final int vertexSize;
	private final float[] vertices;
	private final FloatBuffer vertexBuffer;
	private final ShortBuffer indices;
	private final int maxSprites;
	private int bufferIndex;
	private int numSprites;

	SpriteBatch(GL10 gl, int maxSprites, boolean colored) {
		this.gl = gl;
		this.maxSprites = maxSprites;
		this.colored = colored;
		vertexSize = colored ? 8 : 4;
		vertices = new float[maxSprites * 4 * vertexSize];
		vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		indices = ByteBuffer.allocateDirect(maxSprites * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		// Two triangles a sprite: corners 0-1-2 and 2-3-0.
		for(int i = 0, j = 0; i < maxSprites; i++, j += 4) {
			indices.put(new short[] {(short) j, (short) (j + 1), (short) (j + 2), (short) (j + 2), (short) (j + 3), (short) j});
		}
		indices.flip();
	}

	public void beginBatch(Texture texture) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.textureId);
		numSprites = 0;
		bufferIndex = 0;
	}

	public void endBatch() {
		int stride = vertexSize * 4;
		vertexBuffer.clear();
		vertexBuffer.put(vertices, 0, bufferIndex);
		vertexBuffer.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, stride, vertexBuffer);
		if(colored) {
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			vertexBuffer.position(2);
			gl.glColorPointer(4, GL10.GL_FLOAT, stride, vertexBuffer);
		} else {
			gl.glColor4f(1, 1, 1, 1);
		}
		vertexBuffer.position(vertexSize - 2);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, stride, vertexBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
		if(colored) gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	}

	/**
	 * Adds a w x h sprite with its top-left corner at x, y, turned by angle degrees about the point
	 * px, py from that corner; r, g, b, a (0..1, clamped) are premultiplied for
	 * glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA). Sprites past the batch's maximum are dropped.
	 */
	void add(float x, float y, float w, float h, float angle, float px, float py,
			float r, float g, float b, float a, TextureRegion region) {
		if(numSprites == maxSprites) return;
		double rad = Math.toRadians(angle);
		float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
		a = clamp(a);
		float[] corners = {0, 0, region.u1, region.v1, w, 0, region.u2, region.v1, w, h, region.u2, region.v2, 0, h, region.u1, region.v2};
		for(int c = 0; c < corners.length; c += 4) {
			float dx = corners[c] - px, dy = corners[c + 1] - py;
			vertices[bufferIndex++] = x + px + dx * cos - dy * sin;
			vertices[bufferIndex++] = y + py + dx * sin + dy * cos;
			if(colored) {
				vertices[bufferIndex++] = clamp(r) * a;
				vertices[bufferIndex++] = clamp(g) * a;
				vertices[bufferIndex++] = clamp(b) * a;
				vertices[bufferIndex++] = a;
			}
			vertices[bufferIndex++] = corners[c + 2];
			vertices[bufferIndex++] = corners[c + 3];
		}
		numSprites++;
	}

	private static float clamp(float v) {
		return Math.max(0f, Math.min(1f, v));
	}
}
