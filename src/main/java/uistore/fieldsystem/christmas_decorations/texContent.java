/*
 * Keeps per-slot drawing data for a fixed number of sprites in parallel arrays: position, ease
 * factor, width, height, rotation in degrees, alpha from 0 to 1, and rotation pivot. setAry fills
 * the slots in order. The setPos, setScale, setRotate, setRotatePos and setAlpha overloads update
 * one slot by index, and some place a slot relative to another slot. easing shifts every slot's x
 * by its own ease factor, and isTouch hit-tests a slot's rectangle, including rectangles with
 * negative width or height.
 */
package uistore.fieldsystem.christmas_decorations;

public class texContent
{
    /**
     * All arrays share the same index and have length size.
     */
    public final float[] posX;
    public final float[] posY;
    public final float[] posE;
    public final float[] posW;
    public final float[] posH;
    public final float[] posR;
    public final float[] posA;
    public final float[] rotX;
    public final float[] rotY;

    public final int size;

    /**
     * Next slot that setAry writes. It stops moving at the last slot, so further setAry calls
     * overwrite that slot.
     */
    private int count = 0;
    /**
     * Converts a 0-255 alpha to the 0-1 range; for example, 128 gives about 0.502.
     */
    private static final float alpha = 1/255f;
    /**
     * Multiplied by each slot's posE in setPos(x, y, i). It is not set here, so it starts at 0.
     */
    public float easeX;

    public texContent(int i)
    {
        posX = new float[i];
        posY = new float[i];
        posE = new float[i];
        posW = new float[i];
        posH = new float[i];
        posR = new float[i];
        posA = new float[i];
        rotX = new float[i];
        rotY = new float[i];
        size = i;
    }

    // x,y,easeの初期化。他の値は0.0fだがrotX,rotYが0.0fではまずい為、幅と高さの半分を流用する
    public int setAry(float x, float y, float e, float w, float h)
    {
        posX[count] = x;
        posY[count] = y;
        posE[count] = e;
        posW[count] = w;
        posH[count] = h;
        posR[count] = 0.0f;
        posA[count] = 1.0f;
        rotX[count] = w/2.0f;
        rotY[count] = h/2.0f;

        // Returns the index just written, then advances. With size 3, successive calls return 0,
        // 1, 2, 2.
        if(count == size-1) return count;
        else			    return count++;
    }

    // x,y,easeに加え回転の初期化
    public int setAry(float x, float y, float e, float w, float h, float r)
    {
        posX[count] = x;
        posY[count] = y;
        posE[count] = e;
        posW[count] = w;
        posH[count] = h;
        posR[count] = r;
        posA[count] = 1.0f;
        rotX[count] = w/2.0f;
        rotY[count] = h/2.0f;

        if(count == size-1) return count;
        else			    return count++;
    }

    // x,y,easeに加えalphaの初期化
    public int setAry(float x, float y, float e, float w, float h, float r, float a)
    {
        posX[count] = x;
        posY[count] = y;
        posE[count] = e;
        posW[count] = w;
        posH[count] = h;
        posR[count] = r;
        // Here a is taken on the 0-255 scale.
        posA[count] = alpha*a;
        rotX[count] = w/2.0f;
        rotY[count] = h/2.0f;

        if(count == size-1) return count;
        else			    return count++;
    }
    /**
     * The rotation pivot is given explicitly instead of the slot's centre.
     */
    public int setAry(float x, float y, float e, float w, float h, float r, float rx, float ry)
    {
        posX[count] = x;
        posY[count] = y;
        posE[count] = e;
        posW[count] = w;
        posH[count] = h;
        posR[count] = r;
        posA[count] = 1.0f;
        rotX[count] = rx;
        rotY[count] = ry;

        if(count == size-1) return count;
        else			    return count++;
    }
    public int setAry(float x, float y, float e, float w, float h, float r, float rx, float ry, float a)
    {
        posX[count] = x;
        posY[count] = y;
        posE[count] = e;
        posW[count] = w;
        posH[count] = h;
        posR[count] = r;
        posA[count] = alpha*a;
        rotX[count] = rx;
        rotY[count] = ry;

        if(count == size-1) return count;
        else			    return count++;
    }


    public void setPos(float x, float y, int i)
    {
        // Adds the ease offset to x; for example, posE 2 and easeX 10 give x+20. y is stored
        // unchanged.
        posX[i] = x+(posE[i]*easeX);
        posY[i] = y;
    }

    public void setPos(float startX, float startY, float endX, float endY, float r, int i)
    {
        // 回転用の変数を定義
        double x, y;

        // 回転＋設置（動かす）
        x = ((endX-startX)*Math.cos(r*Math.PI/180) - (endY-startY)*Math.sin(r*Math.PI/180));
        y = ((endX-startX)*Math.sin(r*Math.PI/180) + (endY-startY)*Math.cos(r*Math.PI/180));

        setPos((float)x + startX, (float)y + startY, i);
    }

    public void setPos(int i, int base)
    {
        // Places slot i posH[base] away from base's position, in the direction posR[base]+90
        // degrees, with y raised by rotY[i]. With posR[base]=0 this is about (posX[base],
        // posY[base]+posH[base]-rotY[i]). The ease offset is still added.
        setPos( posX[base]+(float)(Math.cos((posR[base]+90.0f)*Math.PI/180)*posH[base])
                , posY[base]+(float)(Math.sin((posR[base]+90.0f)*Math.PI/180)*posH[base]-rotY[i])
                , i);
    }


    public void setScale(float width, float height, int i)
    {
        posW[i] = width;
        posH[i] = height;
    }

    public void setScale(float startX, float startY, float width, float height, float scaleX, float scaleY, int i)
    {
        // Keeps the scaled box centred in the unscaled box; for example, width 100 and scaleX 0.5
        // give posW 50 and x = startX+25.
        posW[i] = width*scaleX;
        posH[i] = height*scaleY;
        setPos( ((width-(width*scaleX))	/2.0f)+startX
                , ((height-(height*scaleY))	/2.0f)+startY
                , i );
    }

    public void setScale(float startX, float startY, float width, float height, float scaleX, float scaleY, float allignX, float allignY, int i)
    {
        posW[i] = width*scaleX;
        posH[i] = height*scaleY;
        // An align value of 0 keeps the left or top edge fixed, 1 the right or bottom edge, and
        // 0.5 centres the box.
        setPos( ((width-(width*scaleX))	*allignX)+startX, ((height-(height*scaleY))*allignY)+startY, i );
    }


    public void setRotate(float deg, int i)
    {
        posR[i] = deg;
    }


    public void setRotatePos(float x, float y, int i)
    {
        rotX[i] = x;
        rotY[i] = y;
    }


    public void setRotatePos(int i, int base)
    {
        // Moves slot i's pivot onto base's pivot in screen terms, so that posX[i]+rotX[i] equals
        // posX[base]+rotX[base].
        rotX[i] = rotX[base] + (posX[base]-posX[i]);
        rotY[i] = rotY[base] + (posY[base]-posY[i]);
    }


    public void setAlpha(float i, int aryNum)
    {
        // i is a 0-255 alpha value.
        posA[aryNum] = alpha*i;
    }


    public void easing(float x)
    {
        for(int i=0; i<size; i++)
        {
            // Slots never filled have posE 0, so they do not move.
            posX[i] -= (posE[i]*x);
        }
    }

    public boolean isTouch(int i, int touchX, int touchY)
    {
        boolean flag = false;

        // With a negative width the box extends left of posX, covering x from posX+posW to posX; a
        // negative height works the same way in y.
        if(posW[i] < 0.0f && posH[i] > 0.0f)
        {
            if((posX[i]-(posW[i]*-1.0f) <= touchX) && (touchX <= posX[i]) &&
                    (posY[i] <= touchY) && (touchY <= (posY[i]+posH[i]))		)
            {
                flag = true;
            }
        }
        else if(posH[i] < 0.0f && posW[i] > 0.0f)
        {
            if((posX[i] <= touchX) && (touchX <= (posX[i]+posW[i])) &&
                    (posY[i]-(posH[i]*-1.0f) <= touchY) && (touchY <= posY[i])	)
            {
                flag = true;
            }
        }
        else if(posW[i] < 0.0f && posH[i] < 0.0f)
        {
            if((posX[i]-(posW[i]*-1.0f) <= touchX) && (touchX <= posX[i]) &&
                    (posY[i]-(posH[i]*-1.0f) <= touchY) && (touchY <= posY[i])		)
            {
                flag = true;
            }
        }
        else
        {
            // Covers positive sizes and any zero width or height.
            if((posX[i] <= touchX) && (touchX <= (posX[i]+posW[i])) &&
                    (posY[i] <= touchY) && (touchY <= (posY[i]+posH[i]))		)
            {
                flag = true;
            }
        }

        return flag;
    }

    /**
     * onX and onY shift the near edges, and offX and offY extend the far edges. With positive
     * sizes the box covers x from posX+onX to posX+onX+posW+offX, and likewise in y.
     */
    public boolean isTouch(int i, int onX, int onY, int offX, int offY, int touchX, int touchY)
    {
        boolean flag = false;

        if(posW[i] < 0.0f && posH[i] > 0.0f)
        {
            if((posX[i]-(posW[i]*-1.0f)+onX <= touchX) && (touchX <= (posX[i]+offX)) &&
                    (posY[i]+onY <= touchY) && (touchY <= (posY[i]+onY+posH[i]+offY))		)
            {
                flag = true;
            }
        }
        else if(posH[i] < 0.0f && posW[i] > 0.0f)
        {
            if((posX[i]+onX <= touchX) && (touchX <= (posX[i]+onX+posW[i]+offX)) &&
                    (posY[i]-(posH[i]*-1.0f)+onY <= touchY) && (touchY <= (posY[i]+offY))	)
            {
                flag = true;
            }
        }
        else if(posW[i] < 0.0f && posH[i] < 0.0f)
        {
            if((posX[i]-(posW[i]*-1.0f)+onX <= touchX) && (touchX <= (posX[i]+offX)) 	&&
                    (posY[i]-(posH[i]*-1.0f)+onY <= touchY) && (touchY <= (posY[i]+offY))		)
            {
                flag = true;
            }
        }
        else
        {
            if((posX[i]+onX <= touchX) && (touchX <= (posX[i]+onX+posW[i]+offX))	&&
                    (posY[i]+onY <= touchY) && (touchY <= (posY[i]+onY+posH[i]+offY))		)
            {
                flag = true;
            }
        }

        return flag;
    }


}
