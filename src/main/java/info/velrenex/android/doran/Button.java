/*
 * Touchable button drawn from an optional bitmap and optional text, which reports press, release
 * and cancel to its ButtonEvent listener, tagged with its id. A position must be set before
 * touches or drawing. Because setPoint(x, y) sizes the area from the bitmap, setBitmap must come
 * first.
 */
package info.velrenex.android.doran;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;

import info.velrenex.android.doran.dialog.ButtonEvent;
import info.velrenex.android.doran.util.UtilDraw;

public class Button {

	private int _id;
	private RectF _rect = null;
	private Bitmap _bmp;
	private String _text;
	private Paint _paint, _textPaint;
	private float _indent = 5;
	private int _type = Gravity.CENTER;
	private boolean _isPush = false;
	private ButtonEvent _event = null;
	private boolean _isEnable = true;

	public Button(ButtonEvent event) {
		_event = event;
	}

	public Button(int id, ButtonEvent event) {
		_id = id;
		_event = event;
	}

	public void setID(int id) {
		_id = id;
	}

	public int getID() {
		return _id;
	}

	public void setEnable(boolean enable) {
		_isEnable = enable;
	}

	public boolean isEnable() {
		return _isEnable;
	}

	public void setBitmap(Bitmap bmp) {
		_bmp = bmp;
	}

	public void setPoint(float x, float y) {
		_rect = new RectF(x, y, (x + _bmp.getWidth()), (y + _bmp.getHeight()));
	}

	public void setPoint(RectF rect) {
		_rect = new RectF(rect.left, rect.top, rect.right, rect.bottom);
	}

	/**
	 * Returns a copy, so callers and getRectPush may change it freely.
	 */
	public RectF getRect() {
		return new RectF(_rect.left, _rect.top, _rect.right, _rect.bottom);
	}

	public void setText(String text) {
		_text = text;
	}

	public void setTextPaint(Paint paint) {
		_textPaint = paint;
	}

	public void setTextType(int type) {
		_type = type;
	}

	public void setPush(boolean push) {
		_isPush = push;
	}

	public boolean isPush() {
		return _isPush;
	}

	/**
	 * ボタンイベント種別 0 : 押下, 1 : 離した, 2 : キャンセル
	 */
	public void doTouchEvent(MotionEvent event) {
		// A disabled button ignores touches and is not drawn either.
		if (_isEnable) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (UtilDraw.inRect(_rect, x, y)) {
					_isPush = true;
					_event.action(_id, ButtonEvent.ACTION_PUSH);
				}
				break;
			case MotionEvent.ACTION_UP:
				// Only a press that began inside reports on release: inside gives SELECT, outside
				// gives CANCEL.
				if (_isPush) {
					if (UtilDraw.inRect(_rect, x, y)) {
						_event.action(_id, ButtonEvent.ACTION_SELECT);
					} else {
						_event.action(_id, ButtonEvent.ACTION_CANCEL);
					}
				}
				_isPush = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Dragging out cancels at once and clears the press, so the later release reports
				// nothing.
				if (_isPush) {
					if (!UtilDraw.inRect(_rect, x, y)) {
						_isPush = false;
						_event.action(_id, ButtonEvent.ACTION_CANCEL);
					}
				}
				break;
			}
		}
	}

	public void draw(Canvas canvas) {
		if (_isEnable) {
			if (_bmp != null) {
				Rect rect = new Rect(0, 0, _bmp.getWidth(), _bmp.getHeight());
				// The whole bitmap is scaled into the current area, which may be shifted.
				canvas.drawBitmap(_bmp, rect, getRectPush(), _paint);
			}
			if (_text != null) {
				UtilDraw.drawText(canvas, _text, _textPaint, getRectPush(), _type);
			}
		}
	}

	/**
	 * While pressed, the area shifts 5 pixels right and down, so (10, 10, 60, 30) becomes (15, 15,
	 * 65, 35).
	 */
	private RectF getRectPush() {
		RectF rect = getRect();
		if (_isPush) {
			rect.left += _indent;
			rect.top += _indent;
			rect.right += _indent;
			rect.bottom += _indent;
		}
		return rect;
	}
}
