/*
 * Draws a batch of kazu textured, rotated rectangles with one glDrawArrays call. Each rectangle's
 * four corners are computed from its position, size and angle, then split into two triangles of
 * six vertices. Each vertex gets a colour scaled by the sprite's alpha and a texture coordinate
 * taken from that sprite's rectangle in cord. The two overloads differ only in the rotation pivot:
 * the first turns each rectangle about its centre, the second about an offset given per sprite.
 * Both write the normalised angles back into the caller's rotate array, and both leave the vertex
 * and colour client arrays enabled on return.
 */
package uistore.fieldsystem.christmas_decorations;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import jp.co.fieldsystem.real3d_livewallpaper_lib.GraphicUtil;

public class DrawSystemCustom {
	
	/**
	 * Each of pos_x, pos_y, scale_x, scale_y, rotate and a needs at least kazu entries, and cord
	 * needs kazu*4. At angle 0 the first corner lands exactly on (pos_x, pos_y).
	 */
	public static void draw2D(GL10 gl,float[] pos_x,float[] pos_y,float[] scale_x,float[] scale_y,float[] rotate,float[] a,float[] cord,int texture,int kazu){
		// Each sprite uses 12 floats for position (6 vertices × x,y) and 12 for texture
		// coordinates, plus 24 colour floats (6 × RGBA).
		float[] vertex = GraphicUtil.getVertices(kazu*12);
		float[] coord = GraphicUtil.getCoords(kazu*12);
		//色情報(Red Green Blue α)
		float[] color = GraphicUtil.getColors(kazu*24);
		
		int count_v = 0,count_c = 0,count_t = 0;
		
		double radian,length;
		double apex1_x,apex1_y,apex2_x,apex2_y,apex3_x,apex3_y,apex4_x,apex4_y;
		
		for(int i=0;i < kazu;i++){
			// One correction is applied, so angles are only brought into range when they lie
			// within 360 of it. The cos and sin calls below accept any angle either way.
			if(rotate[i] > 360) rotate[i] -= 360;
			if(rotate[i] < 0)   rotate[i] += 360;
			
			// length is half the diagonal, and radian points from the centre to the first corner
			// after rotation. For example, with sx=4, sy=2 and an angle of 0: length=√5 and the
			// direction is (-2/√5, -1/√5), so apex1 = pos + (2,1) + (-2,-1) = pos.
			length = Math.sqrt(scale_x[i] * scale_x[i] / 4 + scale_y[i] * scale_y[i] / 4);
			radian = Math.atan2(scale_y[i] / 2, scale_x[i] / 2) + (180 + rotate[i]) * (Math.PI / 180);
			
			apex1_x = pos_x[i] + scale_x[i] / 2 + Math.cos(radian) * length;
			apex1_y = pos_y[i] + scale_y[i] / 2 + Math.sin(radian) * length;
			
			// The remaining corners follow the edges: along the rotated x axis by scale_x, then
			// the perpendicular by scale_y, then back by scale_x.
			radian = rotate[i] * (Math.PI / 180);
			apex2_x = apex1_x + Math.cos(radian) * scale_x[i];
			apex2_y = apex1_y + Math.sin(radian) * scale_x[i];
			
			radian = (90 + rotate[i]) * (Math.PI / 180);
			apex3_x = apex2_x + Math.cos(radian) * scale_y[i];
			apex3_y = apex2_y + Math.sin(radian) * scale_y[i];
			
			radian = (180 + rotate[i]) * (Math.PI / 180);
			apex4_x = apex3_x + Math.cos(radian) * scale_x[i];
			apex4_y = apex3_y + Math.sin(radian) * scale_x[i];
			
			//頂点情報(x,y)
			vertex[count_v++] = (float)apex1_x;
			vertex[count_v++] = (float)apex1_y;
			vertex[count_v++] = (float)apex4_x;
			vertex[count_v++] = (float)apex4_y;
			vertex[count_v++] = (float)apex2_x;
			vertex[count_v++] = (float)apex2_y;
			
			// The second triangle (apex2, apex4, apex3) shares the apex2–apex4 diagonal with the
			// first (apex1, apex4, apex2), so together they cover the quad.
			vertex[count_v++] = (float)apex2_x;
			vertex[count_v++] = (float)apex2_y;
			vertex[count_v++] = (float)apex4_x;
			vertex[count_v++] = (float)apex4_y;
			vertex[count_v++] = (float)apex3_x;
			vertex[count_v++] = (float)apex3_y;
			
			//色情報(Red Green Blue α)
			for(int j = 0;j < 6;j++){
				// Scaling RGB by alpha gives a premultiplied white, so a=0.5 gives (0.5, 0.5, 0.5,
				// 0.5), which then modulates the texture.
				color[count_c++] = 1.0f * a[i];		//Red
				color[count_c++] = 1.0f * a[i];		//Green
				color[count_c++] = 1.0f * a[i];		//Blue
				color[count_c++] = a[i];		//α
			}
		}
		// Each group of four floats is (start_x, start_y, width, height). apex1 maps to the start,
		// apex2 to start+width, apex4 to start+height and apex3 to both. So cord {0, 0, 0.5, 0.25}
		// uses the top-left eighth of the texture.
		for(int i = 0;i < kazu * 4;i += 4){
			float start_x = cord[i];
			float start_y = cord[i + 1];
			float width = cord[i + 2];
			float height = cord[i + 3];
			coord[count_t++] = start_x;
			coord[count_t++] = start_y;
			coord[count_t++] = start_x;
			coord[count_t++] = start_y + height;
			coord[count_t++] = start_x + width;
			coord[count_t++] = start_y;
			coord[count_t++] = start_x + width;
			coord[count_t++] = start_y;
			coord[count_t++] = start_x;
			coord[count_t++] = start_y + height;
			coord[count_t++] = start_x + width;
			coord[count_t++] = start_y + height;
		}
		FloatBuffer fb_v = GraphicUtil.makeVerticesBuffer(vertex);			//頂点情報の読込み
		FloatBuffer fb_c = GraphicUtil.makeTexCoordsBuffer(coord);	//テクスチャ座標
		FloatBuffer fb_color = GraphicUtil.makeColorsBuffer(color);			//色情報
		
		//テクスチャセット
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		
		//頂点情報のセットとイネーブル
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, fb_v);	//頂点情報のポインタ指定
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		//カラー情報のセットとイネーブル
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, fb_color);	//カラー情報のポインタ指定
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		
		//テクスチャ情報のセットとイネーブル
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, fb_c);	//テクスチャ座標のポインタ指定
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Wrap modes apply to the currently bound texture, so they must come after glBindTexture.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		
		//画像の描画
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, kazu * 6);	//表示
		
		// Only the texture-coordinate array is disabled here, while vertex and colour arrays stay
		// enabled for later drawing.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
	
	/**
	 * rotate_x and rotate_y give the pivot as an offset from (pos_x, pos_y), and each array needs
	 * at least kazu entries.
	 */
	public static void draw2D(GL10 gl,float[] pos_x,float[] pos_y,float[] scale_x,float[] scale_y,float[] rotate,float[] a,float[] cord,int texture,int kazu,float[] rotate_x,float[] rotate_y){
		float[] vertex = GraphicUtil.getVertices(kazu*12);
		float[] coord = GraphicUtil.getCoords(kazu*12);
		//色情報(Red Green Blue α)
		float[] color = GraphicUtil.getColors(kazu*24);
		
		int count_v = 0,count_c = 0,count_t = 0;
		
		double radian,length;
		double apex1_x,apex1_y,apex2_x,apex2_y,apex3_x,apex3_y,apex4_x,apex4_y;
		
		for(int i=0;i < kazu;i++){
			if(rotate[i] > 360) rotate[i] -= 360;
			if(rotate[i] < 0)   rotate[i] += 360;
			
			// The pivot is pos + (rotate_x, rotate_y), and this step walks back from it to the
			// first corner. An offset of (0, 0) gives length 0, so apex1 = pos and the rectangle
			// turns about its first corner.
			length = Math.sqrt(rotate_x[i] * rotate_x[i] + rotate_y[i] * rotate_y[i]);
			radian = Math.atan2(rotate_y[i], rotate_x[i]) + (180 + rotate[i]) * (Math.PI / 180);
			
			apex1_x = pos_x[i] + rotate_x[i] + Math.cos(radian) * length;
			apex1_y = pos_y[i] + rotate_y[i] + Math.sin(radian) * length;
			
			radian = rotate[i] * (Math.PI / 180);
			apex2_x = apex1_x + Math.cos(radian) * scale_x[i];
			apex2_y = apex1_y + Math.sin(radian) * scale_x[i];
			
			radian = (90 + rotate[i]) * (Math.PI / 180);
			apex3_x = apex2_x + Math.cos(radian) * scale_y[i];
			apex3_y = apex2_y + Math.sin(radian) * scale_y[i];
			
			radian = (180 + rotate[i]) * (Math.PI / 180);
			apex4_x = apex3_x + Math.cos(radian) * scale_x[i];
			apex4_y = apex3_y + Math.sin(radian) * scale_x[i];
			
			//頂点情報(x,y)
			vertex[count_v++] = (float)apex1_x;
			vertex[count_v++] = (float)apex1_y;
			vertex[count_v++] = (float)apex4_x;
			vertex[count_v++] = (float)apex4_y;
			vertex[count_v++] = (float)apex2_x;
			vertex[count_v++] = (float)apex2_y;
			
			vertex[count_v++] = (float)apex2_x;
			vertex[count_v++] = (float)apex2_y;
			vertex[count_v++] = (float)apex4_x;
			vertex[count_v++] = (float)apex4_y;
			vertex[count_v++] = (float)apex3_x;
			vertex[count_v++] = (float)apex3_y;
			
			//色情報(Red Green Blue α)
			for(int j = 0;j < 6;j++){
				color[count_c++] = 1.0f * a[i];		//Red
				color[count_c++] = 1.0f * a[i];		//Green
				color[count_c++] = 1.0f * a[i];		//Blue
				color[count_c++] = a[i];		//α
			}
		}
		// Texture rectangles map onto the corners exactly as in the first overload.
		for(int i = 0;i < kazu * 4;i += 4){
			float start_x = cord[i];
			float start_y = cord[i + 1];
			float width = cord[i + 2];
			float height = cord[i + 3];
			coord[count_t++] = start_x;
			coord[count_t++] = start_y;
			coord[count_t++] = start_x;
			coord[count_t++] = start_y + height;
			coord[count_t++] = start_x + width;
			coord[count_t++] = start_y;
			coord[count_t++] = start_x + width;
			coord[count_t++] = start_y;
			coord[count_t++] = start_x;
			coord[count_t++] = start_y + height;
			coord[count_t++] = start_x + width;
			coord[count_t++] = start_y + height;
		}
		FloatBuffer fb_v = GraphicUtil.makeVerticesBuffer(vertex);			//頂点情報の読込み
		FloatBuffer fb_c = GraphicUtil.makeTexCoordsBuffer(coord);	//テクスチャ座標
		FloatBuffer fb_color = GraphicUtil.makeColorsBuffer(color);			//色情報
		
		//テクスチャセット
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		
		//頂点情報のセットとイネーブル
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, fb_v);	//頂点情報のポインタ指定
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		//カラー情報のセットとイネーブル
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, fb_color);	//カラー情報のポインタ指定
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, fb_c);	//テクスチャ座標のポインタ指定
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// These settings must come after glBindTexture, since wrap modes apply to the bound
		// texture.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		
		//画像の描画
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, kazu * 6);	//表示
		
		// As in the first overload, the vertex and colour arrays remain enabled after drawing.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
	
}
