/*
 * Rounds PointF coordinates and float values by truncating them to two decimals, so that small
 * float errors don't build up in sums.
 */
package info.velrenex.android.doran.util;

import android.graphics.PointF;

public class UtilPoint {
	public static PointF getPoint(PointF point){
		// Truncates toward zero via an int cast, e.g. 1.239 → 123 → 1.23.
		return new PointF((int)(point.x * 100)/100f,(int)(point.y*100)/100f);
	}
	public static PointF addPoint(PointF point,PointF add){
		// Changes the passed point in place and returns that same object.
		point.x = (int)((point.x + add.x) * 100)/100f;
		point.y = (int)((point.y + add.y) * 100)/100f;
		return point;
	}
	public static PointF subPoint(PointF point,PointF add){
		point.x = (int)((point.x - add.x) * 100)/100f;
		point.y = (int)((point.y - add.y) * 100)/100f;
		return point;
	}
	/**
	 * 整数部分で比較
	 * @param point1
	 * @param point2
	 * @return
	 */
    public static boolean equals(PointF point1,PointF point2){
    	// Integer division keeps only the whole part, e.g. 3.95 → 39/10 = 3.
    	float x1 = (int)(point1.x*10)/10;
    	float y1 = (int)(point1.y*10)/10;
    	float x2 = (int)(point2.x*10)/10;
    	float y2 = (int)(point2.y*10)/10;
    	return (x1 == x2 && y1 == y2);
    }
    public static boolean equals(float x,float y){
    	// Integer division by 100 compares whole parts only, e.g. 2.9 and 2.1 are equal.
    	return (int)(x*100)/100 == (int)(y*100)/100;
    }
    public static float add(float a,float b){
    	return (int)(a*100)/100f + (int)(b*100)/100f;
    }
    public static float sub(float a,float b){
    	return (int)(a*100)/100f - (int)(b*100)/100f;
    }
}
