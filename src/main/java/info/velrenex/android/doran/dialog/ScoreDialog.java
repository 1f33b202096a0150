/*
 * Builds the end-of-game score dialog: a caption, a slot for the score number, and three buttons
 * for register, retry and end. The constructor lays out everything except the score; addScore
 * fills that slot and decides whether registering is allowed. Texts use the fixed ids TEXT_SCORE
 * and TEXT_DATA, so repeated addScore calls replace the number rather than stacking.
 */
package info.velrenex.android.doran.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import info.velrenex.android.card.speed.R;
import info.velrenex.android.doran.Image;

public class ScoreDialog extends Dialog {
	public static final int SCORE_REGIST = 1;
	public static final int SCORE_RETRY = 2;
	public static final int SCORE_END = 3;

	/**
	 * Explicit text ids; TEXT_DATA first appears when addScore runs, after the constructor has
	 * already stored TEXT_SCORE.
	 */
	private final int TEXT_SCORE = 0;
	private final int TEXT_DATA = 1;

	private RectF _rect_scoreDialog = new RectF(35, 50, 285, 400);

	private RectF _rect_scoreText = new RectF(20, 20, 230, 50);
	private RectF _rect_score = new RectF(20, 50, 230, 100);
	private RectF _rect_scoreButton1 = new RectF(20, 130, 230, 180);
	private RectF _rect_scoreButton2 = new RectF(20, 200, 230, 250);
	private RectF _rect_scoreButton3 = new RectF(20, 270, 230, 320);

	private int _scoreTextSize = 20;
	private int _scoreSize = 40;
	private int _buttonTextSize = 26;

	public ScoreDialog(Image img, ButtonEvent e) {
		super(e);

		resize(img);

		_dialog = img.getImg_Dialog();
		_rect = _rect_scoreDialog;

		createScoreDialog(img);
	}

	private void resize(Image img) {
		_rect_scoreDialog = img.getRect(_rect_scoreDialog);
		_rect_scoreText = img.getRectRelative(_rect_scoreText);
		_rect_score = img.getRectRelative(_rect_score);
		_rect_scoreButton1 = img.getRectRelative(_rect_scoreButton1);
		_rect_scoreButton2 = img.getRectRelative(_rect_scoreButton2);
		_rect_scoreButton3 = img.getRectRelative(_rect_scoreButton3);

		_scoreTextSize = img.getInt(_scoreTextSize);
		_scoreSize = img.getInt(_scoreSize);
		_buttonTextSize = img.getInt(_buttonTextSize);
	}

	private void createScoreDialog(Image image) {

		Paint paint = new Paint();
		paint.setColor(Color.YELLOW);
		paint.setTextSize(_scoreTextSize);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		super.addText(TEXT_SCORE, image.getContext().getString(R.string.score),
				_rect_scoreText, paint);

		Paint paint2 = new Paint();
		paint2.setColor(Color.RED);
		paint2.setTextSize(_buttonTextSize);
		paint2.setStyle(Paint.Style.FILL);
		paint2.setAntiAlias(true);

		super.addButton(SCORE_REGIST, image.getImg_Button(), _rect_scoreButton1,
				image.getContext().getString(R.string.score_regist), paint2);

		// Changing paint2 after the first addButton only affects later buttons, because addButton
		// copies the paint; Register stays red while Retry and End are white.
		paint2.setColor(Color.WHITE);
		super.addButton(SCORE_RETRY, image.getImg_Button(), _rect_scoreButton2,
				image.getContext().getString(R.string.score_retry2), paint2);
		super.addButton(SCORE_END, image.getImg_Button(), _rect_scoreButton3,
				image.getContext().getString(R.string.score_end), paint2);
	}

	public void addScore(long score) {

		Paint paint = new Paint();
		paint.setColor(Color.YELLOW);
		paint.setTextSize(_scoreSize);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		// スコアが0の場合は登録ボタンを押せないようにする
		super.setButtonEnable(SCORE_REGIST, score != 0);
		// Text id TEXT_DATA is overwritten on each call, e.g. addScore(120) then addScore(0)
		// leaves "0" displayed.
		super.addText(TEXT_DATA, String.valueOf(score), _rect_score, paint);
	}
}
