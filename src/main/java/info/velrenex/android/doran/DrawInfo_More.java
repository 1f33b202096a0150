/*
 * Loads a title and a message string for each entry listed by OtherAPL, using its resource ids,
 * and holds a fixed table of integer points and a fixed rectangle for drawing code to read. Every
 * getter takes its index modulo the array length, so indexes past the end wrap around. A negative
 * index gives a negative remainder and fails, and an empty list makes the modulo divide by zero.
 */
package info.velrenex.android.doran;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

public class DrawInfo_More {

	/**
	 * Filled in the constructor with one entry per OtherAPL index, in the same order as
	 * _msg_text_icon.
	 */
	protected String[] _msg_title_icon = null;
	protected String[] _msg_text_icon = null;
	/**
	 * Spans x 0 to 320 and y 440 to 533.
	 */
	private Rect _rect_roll = new Rect(0, 440, 320, (440 + 93));

	/**
	 * コンストラクタ
	 */
	public DrawInfo_More(Image image) {
		// Strings are read once here through the image's context, so later getters do no lookups.
		Context context = image.getContext();
		// string
		_msg_title_icon = new String[OtherAPL.length()];
		for (int i = 0; i < _msg_title_icon.length; i++) {
			_msg_title_icon[i] = context.getString(OtherAPL.getTitleID(i));
		}
		_msg_text_icon = new String[OtherAPL.length()];
		for (int i = 0; i < _msg_text_icon.length; i++) {
			_msg_text_icon[i] = context.getString(OtherAPL.getMsgID(i));
		}
	}

	public String getMsg_Title_Icon(int index) {
		// For example, with 3 entries, index 5 maps to entry 2.
		return _msg_title_icon[(index % _msg_title_icon.length)];
	}

	public String getMsg_Text_Icon(int index) {
		return _msg_text_icon[(index % _msg_text_icon.length)];
	}

	/**
	 * Read only through getPointBalloon and getPointBalloonNum. The order of the points is the
	 * index order that getPointBalloon uses.
	 */
	private final Point[] _point_balloon = { new Point(11, 0), new Point(12, 0), new Point(13, 0), new Point(14, 0), new Point(15, 1), //
			new Point(16, 1), new Point(17, 1), new Point(18, 1), new Point(19, 2), new Point(20, 3), //
			new Point(21, 3), new Point(22, 4), new Point(22, 5), new Point(23, 6), new Point(24, 7), //
			new Point(24, 8), new Point(24, 9), new Point(24, 10), new Point(25, 11), new Point(25, 12), //
			new Point(25, 13), new Point(25, 14), new Point(24, 15), new Point(24, 16), new Point(24, 17), //
			new Point(24, 18), new Point(23, 19), new Point(22, 20), new Point(22, 21), new Point(21, 22), //
			new Point(20, 22), new Point(19, 23), new Point(18, 24), new Point(17, 24), new Point(16, 24), //
			new Point(15, 24), new Point(14, 25), new Point(13, 25), new Point(12, 25), new Point(11, 25), //
			new Point(10, 26), new Point(9, 26), new Point(8, 26), new Point(7, 26), new Point(6, 27), //
			new Point(5, 28), new Point(4, 28), new Point(3, 29), new Point(3, 30), new Point(2, 31), //
			new Point(1, 32), new Point(1, 33), new Point(1, 34), new Point(1, 35), new Point(0, 36), //
			new Point(0, 37), new Point(0, 38), new Point(0, 39), new Point(1, 40), new Point(1, 41), //
			new Point(1, 42), new Point(1, 43), new Point(2, 44), new Point(3, 45), new Point(3, 46), //
			new Point(4, 47), new Point(5, 47), new Point(6, 48), new Point(7, 49), new Point(8, 49), //
			new Point(9, 49), new Point(10, 49), new Point(11, 50), new Point(12, 50), new Point(13, 50), //
			new Point(14, 50), new Point(15, 49), new Point(16, 49), new Point(17, 49), new Point(18, 49), //
			new Point(19, 48), new Point(20, 47), new Point(21, 47), new Point(22, 46), new Point(22, 45), //
			new Point(23, 44), new Point(24, 43), new Point(24, 42), new Point(24, 41), new Point(24, 40), //
			new Point(25, 39), new Point(25, 38), new Point(25, 37), new Point(25, 36), new Point(24, 35), //
			new Point(24, 34), new Point(24, 33), new Point(24, 32), new Point(23, 31), new Point(22, 30), //
			new Point(22, 29), new Point(21, 28), new Point(20, 28), new Point(19, 27), new Point(18, 26), //
			new Point(17, 26), new Point(16, 26), new Point(15, 26), new Point(14, 25), new Point(13, 25), //
			new Point(12, 25), new Point(11, 25), new Point(10, 24), new Point(9, 24), new Point(8, 24), //
			new Point(7, 24), new Point(6, 23), new Point(5, 22), new Point(4, 22), new Point(3, 21), //
			new Point(3, 20), new Point(2, 19), new Point(1, 18), new Point(1, 17), new Point(1, 16), //
			new Point(1, 15), new Point(0, 14), new Point(0, 13), new Point(0, 12), new Point(0, 11), //
			new Point(1, 10), new Point(1, 9), new Point(1, 8), new Point(1, 7), new Point(2, 6), //
			new Point(3, 5), new Point(3, 4), new Point(4, 3), new Point(5, 3), new Point(6, 2), //
			new Point(7, 1), new Point(8, 1), new Point(9, 1), new Point(10, 1) };

	public Point getPointBalloon(int index) {
		// The index wraps at the table length, so a counter that keeps growing cycles through the
		// points again and again.
		return _point_balloon[(index % _point_balloon.length)];
	}

	/**
	 * Gives the table length, which is the period after which getPointBalloon repeats.
	 */
	public int getPointBalloonNum() {
		return _point_balloon.length;
	}

	/**
	 * Returns the field itself, not a copy, so a caller's changes persist for every later caller.
	 */
	public Rect getRectRoll() {
		return _rect_roll;
	}

}
