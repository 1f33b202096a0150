/*
 * Builds a dialog showing a centered yellow pause caption and a single button whose id, RESTART,
 * reaches the listener when it is used.
 */
package info.velrenex.android.doran.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import info.velrenex.android.card.speed.R;
import info.velrenex.android.doran.Image;

public class PauseDialog extends Dialog {

	public static final int RESTART = 1;

	private RectF _rect_pauseDialog = new RectF(35, 155, 285, 325);

	private RectF _rect_pauseText = new RectF(20, 20, 230, 70);
	private RectF _rect_pauseButton = new RectF(20, 100, 230, 150);

	private int _pauseTextSize = 24;
	private int _buttonTextSize = 26;

	public PauseDialog(Image img, ButtonEvent e) {
		super(e);
		// resize must come first: it replaces the base-layout rects and sizes with scaled ones,
		// and _rect must be set before createPauseDialog because addText and addButton offset by
		// it.
		resize(img);

		_dialog = img.getImg_Dialog();
		_rect = _rect_pauseDialog;
		createPauseDialog(img);

	}

	private void resize(Image img) {
		_rect_pauseDialog = img.getRect(_rect_pauseDialog);
		_rect_pauseText = img.getRectRelative(_rect_pauseText);
		_rect_pauseButton = img.getRectRelative(_rect_pauseButton);

		_pauseTextSize = img.getInt(_pauseTextSize);
		_buttonTextSize = img.getInt(_buttonTextSize);
	}

	private void createPauseDialog(Image image) {

		Paint paint = new Paint();
		paint.setColor(Color.YELLOW);
		paint.setTextSize(_pauseTextSize);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		// The four-argument addText gives this text the current text count as its id and
		// Gravity.CENTER as its layout type.
		super.addText(image.getContext().getString(R.string.pause),
				_rect_pauseText, paint);

		Paint paint2 = new Paint();
		paint2.setColor(Color.WHITE);
		paint2.setTextSize(_buttonTextSize);
		paint2.setStyle(Paint.Style.FILL);
		paint2.setAntiAlias(true);

		super.addButton(RESTART, image.getImg_Button(), _rect_pauseButton,
				image.getContext().getString(R.string.restart), paint2);
	}
}
