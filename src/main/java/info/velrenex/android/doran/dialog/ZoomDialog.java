/*
 * Dialog that grows from its center with rising opacity before appearing at full size.
 * createDialog pre-renders the background, enabled images and enabled text into _zoomDialog at
 * dialog size; draw then scales that bitmap by _count/_max, and only at the full step paints it at
 * _rect with the buttons on top. The caller drives the animation through the zoom-count methods,
 * and release recycles the bitmap.
 */
package info.velrenex.android.doran.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import info.velrenex.android.doran.util.UtilBitmap;
import info.velrenex.android.doran.util.UtilDraw;

public class ZoomDialog extends Dialog {

	protected Bitmap _zoomDialog = null;
	private int _count = 0;
	private int _max = 0;

	public ZoomDialog(ButtonEvent event) {
		super(event);
	}

	public boolean createDialog() {
		if (_rect == null || _dialog == null) {
			return false;
		}

		_zoomDialog = Bitmap.createBitmap((int) (_rect.right - _rect.left),
				(int) (_rect.bottom - _rect.top), _dialog.getConfig());

		Paint paint = new Paint();
		paint.setFilterBitmap(true);

		Canvas canvas = new Canvas(_zoomDialog);

		// 背景の描画
		canvas.drawBitmap(_dialog, new Rect(0, 0, _dialog.getWidth(),
				_dialog.getHeight()), new RectF(0, 0, _zoomDialog.getWidth(),
				_zoomDialog.getHeight()), paint);
		// 描画
		{
			for (int i = 0; i < _bmp.size(); i++) {
				if (_bmp.get(i).enable) {
					Bitmap bmp = _bmp.get(i).bmp;
					// getRectAb shifts the stored screen rects back to dialog-relative ones,
					// because this canvas's origin is the dialog's top-left.
					canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(),
							bmp.getHeight()), getRectAb(_bmp.get(i).rect),
							paint);
				}
			}

			// テキストの描画
			for (int i = 0; i < _text.size(); i++) {
				if (_text.get(i).enable) {
					DialogText text = _text.get(i);
					UtilDraw.drawText(canvas, text.text, text.paint,
							getRectAb(text.rect), text.type);
				}
			}
		}

		return true;
	}

	public void release() {
		UtilBitmap.recycle(_zoomDialog);
	}

	public void setZoomCount(int count) {
		this._count = count;
	}

	public void addZoomCount() {
		this._count++;
	}

	public void decZoomCount() {
		this._count--;
	}

	public void setZoomCountMax(int count) {
		this._max = count;
	}

	public boolean isZoomCountMax() {
		return this._count >= _max;
	}

	public boolean isZoomCountZero() {
		return this._count <= 0;
	}

	@Override
	public void draw(Canvas canvas) {
		if (_zoomDialog == null) {
			return;
		}

		// Until _count reaches _max the bitmap is scaled and faded; buttons are drawn only at full
		// size, so they take no part in the zoom.
		if (this._count < _max) {

			Rect srcRect = new Rect(0, 0, _zoomDialog.getWidth(),
					_zoomDialog.getHeight());

			// Integer division happens before multiplying, e.g. a 250-wide bitmap with _max 4
			// gives 62 per step, so _count 2 yields 124, and alpha is 63 per step; _max must be
			// nonzero on this branch.
			float width = _zoomDialog.getWidth() / _max * _count;
			float height = _zoomDialog.getHeight() / _max * _count;

			// Centers the shrunken rect on the full dialog's center.
			float x = _rect.left + _zoomDialog.getWidth() / 2 - width / 2;
			float y = _rect.top + _zoomDialog.getHeight() / 2 - height / 2;

			RectF destRect = new RectF(x, y, x + width, y + height);

			Paint paint = new Paint();
			paint.setFilterBitmap(true);
			paint.setAlpha(255 / _max * _count);

			canvas.drawBitmap(_zoomDialog, srcRect, destRect, paint);
		} else {

			Paint paint = new Paint();
			paint.setFilterBitmap(true);

			canvas.drawBitmap(
					_zoomDialog,
					new Rect(0, 0, _zoomDialog.getWidth(),
							_zoomDialog.getHeight()), _rect, paint);

			// ボタンの描画
			for (int i = 0; i < _button.size(); i++) {
				_button.get(i).draw(canvas);
			}
		}
	}
}
