/*
 * Builds a fixed dialog with a yellow multi-line disconnect message and one button whose id,
 * CLOSE, is reported to the listener. The constructor scales the base layout through img, then
 * sets _rect before createPauseDialog adds items, since Dialog.getRect offsets every child rect by
 * _rect.
 */
package info.velrenex.android.doran.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import info.velrenex.android.card.speed.R;
import info.velrenex.android.doran.Image;
import info.velrenex.android.doran.util.UtilDraw;

public class DisconnectDialog extends Dialog {

	public static final int CLOSE = 1;

	private RectF _rect_Dialog = new RectF(35, 155, 285, 325);

	private RectF _rect_Text = new RectF(20, 20, 230, 70);
	private RectF _rect_Button = new RectF(20, 100, 230, 150);

	private int _pauseTextSize = 24;
	private int _buttonTextSize = 26;

	public DisconnectDialog(Image img, ButtonEvent e) {
		super(e);
		resize(img);

		_dialog = img.getImg_Dialog();
		_rect = _rect_Dialog;
		
		createPauseDialog(img);
	}

	/**
	 * The dialog rect goes through img.getRect while the child rects go through
	 * img.getRectRelative, and the text sizes through getInt, before any of them are used.
	 */
	private void resize(Image img) {
		_rect_Dialog = img.getRect(_rect_Dialog);
		_rect_Text = img.getRectRelative(_rect_Text);
		_rect_Button = img.getRectRelative(_rect_Button);

		_pauseTextSize = img.getInt(_pauseTextSize);
		_buttonTextSize = img.getInt(_buttonTextSize);
	}

	private void createPauseDialog(Image image) {

		Paint paint = new Paint();
		paint.setColor(Color.YELLOW);
		paint.setTextSize(_pauseTextSize);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		super.addText(image.getContext().getString(R.string.disconnect), _rect_Text, paint,UtilDraw.MULTI);

		Paint paint2 = new Paint();
		paint2.setColor(Color.WHITE);
		paint2.setTextSize(_buttonTextSize);
		paint2.setStyle(Paint.Style.FILL);
		paint2.setAntiAlias(true);

		super.addButton(CLOSE, image.getImg_Button(), _rect_Button,
				image.getContext().getString(R.string.close), paint2);
	}
}
