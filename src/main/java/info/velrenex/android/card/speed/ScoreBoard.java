/*
 * Records each round's result, settles the overall winner, turns wins into points and draws a
 * board that reveals one round line at a time. init(round) must run first, because it sizes the
 * results and lays out the board, rows and result images that draw and drawIssue use. setScore
 * stores rounds until isGameEnd turns true. eventLoop advances the _count that paces the reveal,
 * and touch can jump it to the end.
 */
package info.velrenex.android.card.speed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.Gravity;

import info.velrenex.android.doran.ImageApp;
import info.velrenex.android.doran.util.UtilDraw;

public class ScoreBoard {

	private ImageApp _image = null;
	private PointF[] _pointIssue = null;
	private PointF _pointScore = null;
	private RectF[] _rectScoreText = null;
	private Paint _paint = null;

	/**
	 * Frames between revealing one round line and the next. The final result image appears two
	 * steps after the last line.
	 */
	private final int COUNT_SCORE = 40;
	/**
	 * Milliseconds that eventLoopPlayEnd waits before it returns true.
	 */
	private final int TIME_ISSUE = 5000;

	private int _round = 0;
	private int _roundNow = 0;
	private Score[] _score = null;
	private int _count = 0;
	private long _time = -1;
	private int _final = 2;

	public ScoreBoard(ImageApp image) {
		_image = image;
	}

	public int getRound() {
		return _round;
	}

	public int getRoundNow() {
		return _roundNow;
	}

	public void init(int round) {
		_round = round;
		_roundNow = 0;
		_count = 0;
		_time = -1;
		_final = 2;
		_score = new Score[round];
		setScoreInfo();
	}

	/**
	 * Must run at most round times after init, since it fills slot _roundNow. diffNum is always
	 * human minus CPU, so a 3 to 5 round stores -2.
	 */
	public void setScore(Player human, Player enemy) {
		Score score = new Score();
		if (human.getScore() > enemy.getScore()) {
			human.addWin();
			enemy.addLoss();
			score.winType = 1;
			score.diffNum = (human.getScore() - enemy.getScore());
		} else if (human.getScore() < enemy.getScore()) {
			human.addLoss();
			enemy.addWin();
			score.winType = 2;
			score.diffNum = (human.getScore() - enemy.getScore());
		} else {
			human.addDraw();
			enemy.addDraw();
			score.winType = 0;
			score.diffNum = 0;
		}
		_score[_roundNow] = score;
		_roundNow++;
		_final = getFinal();
	}

	public int getFinalIssue() {
		return _final;
	}

	/**
	 * Nets +1 per human win and -1 per CPU win. For example, Win, Loss, Win gives 1, and equal
	 * counts give 0 (draw).
	 */
	private int getFinal() {
		int ret = 0;
		int player = 0;
		for (int i = 0; i < _score.length; i++) {
			if (_score[i] != null) {
				switch (_score[i].winType) {
				case 1:
					player++;
					break;
				case 2:
					player--;
					break;
				}
			}
		}
		if (player > 0) {
			ret = 1;
		} else if (player < 0) {
			ret = 2;
		}
		return ret;
	}

	public boolean isGameEnd() {
		boolean ret = (_roundNow >= _round);
		return ret;
	}

	/**
	 * 獲得SCOREの取得
	 * 
	 * @param enemyType
	 *            : CPUの種類
	 * @return SCORE
	 */
	public long getScore(int enemyType) {
		long score = 0;
		// Only human wins score, at margin × 10 × bonus, and type 0 is lifted to bonus 1. With
		// type 2, a 3-point win is worth 3 × 10 × 20 = 600. Every slot is read, so all rounds must
		// be stored first.
		int bonus = (enemyType * 10);
		if (bonus == 0) {
			bonus = 1;
		}
		for (int i = 0; i < _score.length; i++) {
			if (_score[i].winType == 1) {
				score += (_score[i].diffNum * 10 * bonus);
			}
		}
		return score;
	}

	public boolean eventLoopPlayEnd() {
		boolean ret = false;
		long time = System.currentTimeMillis();
		// The first call only starts the timer. The first call at least TIME_ISSUE ms later
		// returns true and resets both the timer and the reveal counter.
		if (_time < 0) {
			_time = time;
		} else if ((time - _time) >= TIME_ISSUE) {
			_time = -1;
			_count = 0;
			ret = true;
		}
		return ret;
	}

	public void eventLoop() {
		_count++;
	}

	public boolean touch() {
		boolean isEnd = false;
		// With 3 rounds the threshold is (3 + 2) × 40 = 200 frames. A touch before that skips the
		// reveal to its end, and a touch after it reports that the board is done.
		if (_count >= ((_round + 2) * COUNT_SCORE)) {
			isEnd = true;
		} else {
			_count = ((_round + 2) * COUNT_SCORE);
		}
		return isEnd;
	}

	/**
	 * スコア情報を画面上に設定する
	 */
	private void setScoreInfo() {
		Bitmap bmp = _image.getImg_Score();
		float x = (_image.getScreenWidth() - bmp.getWidth()) / 2;
		float y = (_image.getScreenHeightAdSize() - bmp.getHeight()) / 2f;
		_pointScore = new PointF(x, y);
		// rect
		_rectScoreText = new RectF[_round];
		// Splits 180 pixels into equal rows from the board's top, so 3 rounds give 60-pixel rows
		// at y, y+60 and y+120.
		float gap = 180 / _round;
		for (int i = 0; i < _round; i++) {
			_rectScoreText[i] = new RectF(x, y, (bmp.getWidth() + x),
					(y + gap));
			y += gap;
		}

		// issue
		_pointIssue = new PointF[3];
		for (int i = 0; i < _pointIssue.length; i++) {
			bmp = _image.getImg_Issue(i);
			x = (_image.getScreenWidth() - bmp.getWidth()) / 2;
			y = (_image.getScreenHeightAdSize() - bmp.getHeight())
					/ 2f;
			_pointIssue[i] = new PointF(x, y);
		}
		// paint
		_paint = new Paint();
		_paint.setColor(Color.BLACK);
		_paint.setStyle(Paint.Style.STROKE);
		_paint.setTextSize(18);
		_paint.setAntiAlias(true);
	}

	public void draw(Canvas canvas) {
		Bitmap bmp = _image.getImg_Score();
		// score board
		canvas.drawBitmap(bmp, _pointScore.x, _pointScore.y, null);
		// scoreの中身
		for (int i = 0; i < _round; i++) {
			// Round lines become due at 40, 80, 120 frames and so on. The first line not yet due
			// ends the loop.
			if (_count >= ((i + 1) * COUNT_SCORE)) {
				UtilDraw.drawText(canvas, ("Round " + (i + 1) + "  :  " + _score[i].getText()),
						_paint, _rectScoreText[i], Gravity.CENTER);
			} else {
				break;
			}
		}
		if (_count >= ((_round + 2) * COUNT_SCORE)) {
			if (_final >= 0) {
				// winまたはlossの描画
				Bitmap bmp2 = _image.getImg_Issue(_final);
				// The result image is centred over the board, with its bottom on the board's top
				// edge.
				float x = _pointScore.x + ((bmp.getWidth() - bmp2.getWidth()) / 2);
				float y = _pointScore.y - bmp2.getHeight();
				canvas.drawBitmap(bmp2, x, y, null);
			}
		}
	}

	public void drawIssue(Canvas canvas) {
		// Needs at least one stored round. Its winType picks both the image and its position.
		int index = _score[_roundNow - 1].winType;
		Bitmap bmp = _image.getImg_Issue(index);
		canvas.drawBitmap(bmp, _pointIssue[index].x, _pointIssue[index].y, null);
	}

	private class Score {
		/** 0 : 引き分け、1 : Human Win、2 : CPU Win */
		private int winType = 0;
		/* human - cpu の値 */
		private int diffNum = 0;

		private String getText() {
			String ret = null;
			switch (winType) {
			case 0:
				ret = "Draw";
				break;
			case 1:
				ret = "Win";
				break;
			case 2:
				ret = "Loss";
				break;
			}
			return ret;
		}
	}
}
