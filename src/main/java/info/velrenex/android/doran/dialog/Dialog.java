/*
 * Base for on-screen dialogs: a background bitmap scaled into _rect, plus images, text and buttons
 * whose rects are given relative to the dialog and shifted to screen coordinates when added. Text
 * and buttons are keyed by id, and adding an existing id replaces that entry in place, keeping its
 * draw position. draw paints the layers in a fixed order and doTouchEvent hands touches to the
 * buttons, both only while the dialog is enabled. Subclasses must set _dialog and _rect before
 * adding anything, because getRect reads _rect and draw reads _dialog.
 */
package info.velrenex.android.doran.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;

import info.velrenex.android.doran.Button;
import info.velrenex.android.doran.util.UtilDraw;

import java.util.ArrayList;
import java.util.List;

public abstract class Dialog {

	protected Bitmap _dialog = null; // 背景
	protected RectF _rect = null; // 範囲

	protected class DialogText {
		protected boolean enable = true;
		protected int id;
		protected String text;
		protected RectF rect;
		protected Paint paint;
		protected int type;
		
		protected DialogText(int id, String text, RectF rect, Paint paint,int type) {
			this.id = id;
			this.text = text;
			this.rect = rect;
			// The paint is copied so the caller can keep changing its own Paint afterwards, as the
			// subclasses do between calls.
			this.paint = new Paint(paint);
			this.type = type;
		}
	}
	protected class DialogImage {
		protected boolean enable = true;
		protected int id;
		protected Bitmap bmp;
		protected RectF rect;
		
		protected DialogImage(int id, Bitmap bmp,RectF rect) {
			this.id = id;
			this.bmp = bmp;
			this.rect = rect;
		}
	}

	protected List<DialogText> _text = new ArrayList<DialogText>(); // テキ
																	// スト
																	// 情報
	protected List<Button> _button = new ArrayList<Button>(); // ボタン
	protected List<DialogImage> _bmp = new ArrayList<DialogImage>();
	/**
	 * Each Button gets the listener current at its creation; setEventListener only sets this field
	 * and does not touch buttons already added.
	 */
	protected ButtonEvent _event = null;
	protected boolean _isEnable = true;

	public Dialog(Bitmap img, RectF rect, ButtonEvent e) {
		_dialog = img;
		_rect = rect;

		setEventListener(e);
	}

	public Dialog(ButtonEvent e) {
		setEventListener(e);
	}

	public void setEventListener(ButtonEvent e) {
		_event = e;
	}

	public void setEnable(boolean enable) {
		this._isEnable = enable;
	}

	public boolean isEnable() {
		return this._isEnable;
	}

	public void addText(String text, RectF rect, Paint paint) {
		// The id defaults to the current count, so with two texts the new one gets id 2, or
		// replaces an entry that already has id 2.
		addText(_text.size(), text, rect, paint);
	}
	public void addText(String text, RectF rect, Paint paint,int type) {
		addText(_text.size(), text, rect, paint,type);
	}

	public void addText(int id, String text, RectF rect, Paint paint) {
		addText(id,text,rect,paint,Gravity.CENTER);
	}
	public void addText(int id, String text, RectF rect, Paint paint,int type) {
		int index = getTextIndex(id);
		DialogText dialog = new DialogText(id, text, getRect(rect), paint,type);
		// A new id is appended; an existing one is overwritten at the same index, so draw order
		// stays as first added.
		if (index < 0) {
			_text.add(dialog);
		} else {
			_text.set(index, dialog);
		}
	}
	
	public void setTextEnable(boolean enable){
		for ( int i=0; i<_text.size(); i++ ){
			_text.get(i).enable = enable;
		}
	}
	/**
	 * Changes every entry with this id, not only the first.
	 */
	public void setTextEnable(int id,boolean enable){
		for ( int i=0; i<_text.size(); i++ ){
			if ( _text.get(i).id == id ){
				_text.get(i).enable = enable;
			}
		}
	}
	public void addButton(int id, Bitmap img, RectF rect, String text,
			Paint paint) {
		addButton(id, img, rect, text, paint,Gravity.CENTER);
	}

	public void addButton(int id, Bitmap img, RectF rect, String text,
			Paint paint, int type) {
		Button button = new Button(id, _event);
		button.setBitmap(img);
		button.setPoint(getRect(rect));
		button.setTextPaint(new Paint(paint));
		button.setTextType(type);
		button.setText(text);

		int index = getButtonIndex(id);
		if (index < 0) {
			_button.add(button);
		} else {
			_button.set(index, button);
		}
	}

	public void addButton(int id, Bitmap img, RectF rect) {

		Button button = new Button(id, _event);
		button.setBitmap(img);
		button.setPoint(getRect(rect));

		int index = getButtonIndex(id);
		if (index < 0) {
			_button.add(button);
		} else {
			_button.set(index, button);
		}
	}

	/**
	 * Unknown ids are ignored.
	 */
	public void setButtonEnable(int id, boolean enable) {
		int index = getButtonIndex(id);
		if (index >= 0) {
			_button.get(index).setEnable(enable);
		}
	}

	private int getTextIndex(int id) {
		int index = -1;
		// 既にIDがあるかどうか
		for (int i = 0; i < _text.size(); i++) {
			DialogText dialog = _text.get(i);
			if (dialog.id == id) {
				index = i;
				break;
			}
		}
		return index;
	}

	private int getButtonIndex(int id) {
		int index = -1;
		for (int i = 0; i < _button.size(); i++) {
			if (_button.get(i).getID() == id) {
				index = i;
				break;
			}
		}
		return index;
	}
	public void addImage(Bitmap bmp,RectF rect){
		addImage(_bmp.size(),bmp,rect);
	}
	public void addImage(int id,Bitmap bmp,RectF rect){
		// Unlike texts and buttons, images are not looked up by id: each call appends, and
		// setImageEnable(id) only affects the first image with that id.
		_bmp.add(new DialogImage(id, bmp, getRect(rect)));
	}
	public void setImageEnable(boolean enable){
		for ( int i=0; i<_bmp.size(); i++ ){
			_bmp.get(i).enable = enable;
		}
	}
	public void setImageEnable(int id,boolean enable){
		for ( int i=0; i<_bmp.size(); i++ ){
			if ( _bmp.get(i).id == id ){
				_bmp.get(i).enable = enable;				
				break;
			}
		}
	}

	/**
	 * Converts a dialog-relative rect to screen coordinates by offsetting by _rect's top-left;
	 * e.g. with _rect at (35,155), (20,20,230,70) becomes (55,175,265,225).
	 */
	protected RectF getRect(RectF rect) {
		float width = rect.right - rect.left;
		float height = rect.bottom - rect.top;

		float x = _rect.left + rect.left;
		float y = _rect.top + rect.top;

		return new RectF(x, y, x + width, y + height);
	}

	/**
	 * Inverse of getRect: turns a screen rect back into one relative to the dialog's top-left, for
	 * drawing into a bitmap the size of the dialog.
	 */
	protected RectF getRectAb(RectF rect) {
		float width = rect.right - rect.left;
		float height = rect.bottom - rect.top;

		float x = rect.left - _rect.left;
		float y = rect.top - _rect.top;

		return new RectF(x, y, x + width, y + height);
	}

	public void draw(Canvas canvas) {
		if (canvas == null || !_isEnable) {
			return;
		}

		Paint paint = new Paint();
		paint.setFilterBitmap(true);

		// 背景の描画
		canvas.drawBitmap(_dialog, new Rect(0, 0, _dialog.getWidth(), _dialog.getHeight()), _rect, paint);
		// 描画
		{
			// Layers go background, enabled images, enabled text, then every button; buttons
			// ignore the text and image enable flags, and later layers cover earlier ones.
			for ( int i=0; i<_bmp.size(); i++ ){
				if ( _bmp.get(i).enable ){
					Bitmap bmp = _bmp.get(i).bmp;
					canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), _bmp.get(i).rect, paint);
				}				
			}
			// テキストの描画
			for (int i = 0; i < _text.size(); i++) {
				if ( _text.get(i).enable ){
					DialogText text = _text.get(i);
					UtilDraw.drawText(canvas, text.text, text.paint, text.rect,text.type);
				}				
			}
			// ボタンの描画
			for (int i = 0; i < _button.size(); i++) {
				_button.get(i).draw(canvas);
			}
		}

	}

	public void doTouchEvent(MotionEvent event) {
		if (_isEnable) {
			// ボタンのタッチイベント
			for (int i = 0; i < _button.size(); i++) {
				// Every button receives each event, in list order.
				_button.get(i).doTouchEvent(event);
			}
		}
	}
}
