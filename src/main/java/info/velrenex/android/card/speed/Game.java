/*
 * Screen contract: setup with two values, touch down, move and release, one loop step per frame, a
 * completion check, and drawing.
 */
package info.velrenex.android.card.speed;

import android.graphics.Canvas;
import android.graphics.PointF;

public interface Game {
	void init(int type1, int type2);
	
	void touch(PointF point);
	void move(PointF point);
	void release(PointF point);

	void execLoopEvent();
	
	boolean isClear();
	
	void draw(Canvas canvas);
}
