/*
 * Builds a dialog with two stacked buttons, Retry and End, reporting RETRY_RETRY and RETRY_END to
 * the listener; no text is added.
 */
package info.velrenex.android.doran.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import info.velrenex.android.card.speed.R;
import info.velrenex.android.doran.Image;

public class RetryDialog extends Dialog {
	public static final int RETRY_RETRY = 1;
	public static final int RETRY_END = 2;

	private RectF _rect_Dialog = new RectF(35, 120, 285, 330);

	private RectF _rect_Button1 = new RectF(20, 40, 230, 90);
	private RectF _rect_Button2 = new RectF(20, 120, 230, 170);

	private int _quitTextSize = 20;
	private int _buttonTextSize = 26;

	public RetryDialog(Image img, ButtonEvent e) {
		super(e);
		// Scaling runs before _rect is assigned, so _rect holds the scaled dialog rect that
		// addButton then offsets the button rects by.
		resize(img);

		_dialog = img.getImg_Dialog();
		_rect = _rect_Dialog;

		createQuitDialog(img);
	}

	private void resize(Image img) {
		_rect_Dialog = img.getRect(_rect_Dialog);
		_rect_Button1 = img.getRectRelative(_rect_Button1);
		_rect_Button2 = img.getRectRelative(_rect_Button2);

		_quitTextSize = img.getInt(_quitTextSize);
		_buttonTextSize = img.getInt(_buttonTextSize);
	}

	/**
	 * Public, so calling it again creates new Button objects that replace the existing ones by id
	 * rather than adding more.
	 */
	public void createQuitDialog(Image image) {

		Paint paint = new Paint();
		paint.setColor(Color.YELLOW);
		paint.setTextSize(_quitTextSize);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		Paint paint2 = new Paint();
		paint2.setColor(Color.WHITE);
		paint2.setTextSize(_buttonTextSize);
		paint2.setStyle(Paint.Style.FILL);
		paint2.setAntiAlias(true);

		// Both buttons share paint2; addButton copies it, so each keeps its own Paint.
		super.addButton(RETRY_RETRY, image.getImg_Button(), _rect_Button1,
				image.getContext().getString(R.string.score_retry), paint2);
		super.addButton(RETRY_END, image.getImg_Button(), _rect_Button2,
				image.getContext().getString(R.string.score_end), paint2);
	}
}
