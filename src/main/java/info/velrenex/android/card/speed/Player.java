/*
 * Holds one side of a Speed game: a face-down deck in _card, four face-up slots in _open, and the
 * CardPut field shared with the opponent. A small state in _state (NONE, MOVE, STOP) tracks
 * animation. Methods that start a move set MOVE, and execLoopEvent steps moveCard each frame until
 * the cards arrive. touch, move and release let the user drag a slot card onto the field; a card
 * the field takes is replaced from the deck, and one it refuses slides back. Subclasses supply the
 * type, name, portrait, layout rectangles, fight start and stop, and the field pile for forced
 * plays. setRectInfo must run before addCard, and setCardPoint must run before init.
 */
package info.velrenex.android.card.speed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Gravity;

import info.velrenex.android.doran.ImageApp;
import info.velrenex.android.doran.util.UtilDraw;

import java.util.ArrayList;
import java.util.List;

public abstract class Player {
	public static final int HARD		= 2;
	public static final int NORMAL		= 1;
	public static final int EASY		= 0;
	public static final int LOSS		= 2;
	public static final int DRAW		= 0;
	public static final int WIN			= 1;
	public static final int SLEEP		= 3;
	public static final int MOVE		= 10;
	protected static final int STATE_NONE	= 0;
	protected static final int STATE_MOVE	= 1;
	protected static final int STATE_STOP	= 2;
	/**
	 * Deck in draw order; index 0 is the next card drawn.
	 */
	protected List<Card>	_card	= new ArrayList<Card>();
	/**
	 * Face-up slots; a null entry is an empty slot.
	 */
	protected Card[]	_open		= new Card[4];
	protected int		_score		= 0;
	protected Player	_other		= null;
	protected RectF		_rectInfo	= null;		// エリア：プレイヤー情報領域.
	protected RectF		_rectScore	= null;		// エリア：スコア領域.
	protected RectF		_rectText	= null;		// エリア：スコアTextエリア(Win).
	protected RectF		_rectText2	= null;		// エリア：スコアTextエリア(Loss).
	protected RectF		_rectText3	= null;		// エリア：スコアTextエリア(Draw).
	protected RectF		_rectChar	= null;		// エリア：キャラクタアイコンエリア.
	protected RectF		_rectLast	= null;		// エリア：残りカードエリア.
	protected RectF		_rectClose	= null;		// エリア：残りカード.
	protected int		_type	= SLEEP;
	protected int		_count = 0;
	protected int		_index = 0;
	protected CardPut	_put	= null;			// エリア：試合中のカード.
	protected PointF[]	_point	= new PointF[4];
	/**
	 * Index of the slot being dragged, or -1 when none is.
	 */
	protected int		_selectIndex = -1;
	private float		_gapX	= -1;
	private float		_gapY	= -1;
	private Paint		_paint	= new Paint();
	/**
	 * Field pile index returned by CardPut for the card now moving there, or -1 when none is
	 * moving.
	 */
	protected int		_putIndex	= -1;
	protected int		_state	= -1;
	protected boolean	_isPause	= false;
	private int			_win	= 0;
	private int			_loss	= 0;
	private int			_draw	= 0;
	
	public void addWin() { _win++; }
	
	public void addLoss() { _loss++; }
	
	public void addDraw() { _draw++; }
	
	public void setFaceType(int type) {
		_type	= type;
	}
	
	public int getFaceType() { return _type; }
	
	public void clearCard() { _card.clear(); }
	
	public void addCard(Card card) {
		_card.add(card);
		// Places the card on the deck's face-down spot; this needs _rectClose, which setRectInfo
		// sets.
		card.setPoint(new PointF(_rectClose.left, _rectClose.top));
	}
	
	public void setOtherPlayer(Player player) { _other = player; }
	
	public void setCardPut(CardPut put) { _put = put; }
	
	// カード位置情報.
	public void setCardPoint(PointF[] point) { _point = point; }
	
	/**
	 * ポーズの設定を行う.
	 * @param isPause - ポーズか.
	 */
	public void setPause(boolean isPause) {
		_isPause = isPause;
		// Pausing mid-drag drops the selection and sends every slot card back to its home point.
		if (isPause && _selectIndex >= 0) {
			_state	= STATE_MOVE;
			_selectIndex	= -1;
			_putIndex		= -1;
			releaseMoveCard();
		}
	}
	
	protected abstract int getType();
	
	protected abstract String getName();
	
	protected abstract Bitmap getCharBitmap(ImageApp image);
	
	protected abstract int getPutIndex();
	
	public abstract void setRectInfo(RectF info, ImageApp image);
	
	protected abstract void letsFight();
	
	protected abstract void stopFight();
	
	/**
	 * スコアを取得する.
	 * @return スコア.
	 */
	public int getScore() {
		// Counts cards gone from this player's 52 minus those still held. For example, 10 in the
		// deck and 3 open gives 52 - 10 - 3 = 39.
		int score = 52 - _card.size();
		for (int i = 0; i < _open.length; i++) {
			if (_open[i] != null) {
				score--;
			}
		}
		return score;
	}
	
	/**
	 * 処理なしになっているか.
	 * @return trueの時なし.
	 */
	public boolean isNone() {
		return (_state == STATE_NONE);
	}
	
	/**
	 * ループイベントを実行する.
	 * フレーム単位のイベント.
	 * 対戦のイベントでないので注意.
	 * 作業のためのフレーム単位という意味.
	 */
	public void execLoopEvent() {
		if (!_isPause) {
			switch (_state) {
				case STATE_MOVE:
					// When moveCard finishes, the player returns to NONE, and the game checks this
					// through isNone.
					if (moveCard()) {
						_state	= STATE_NONE;
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * 画面タッチ時の処理.
	 * @param point - タッチ位置.
	 */
	public void touch(PointF point) {
		if (!_isPause) {
			switch (_state) {
				case STATE_MOVE:
					// No break here: an animation in progress is snapped to its end, and then the
					// same tap selects a card.
					moveEnd();
				case STATE_NONE:
				default:
					// カードの選択を行う.
					_selectIndex	= -1;
					_state			= STATE_NONE;
					for (int i = 0; i < _open.length; i++) {
						if (_open[i] != null && _open[i].isTuch(point)) {
							_selectIndex	= i;
							// The offset from the card's corner keeps the card from jumping under
							// the finger. A touch at (120,80) on a card at (100,60) gives a gap of
							// (20,20).
							_gapX	= point.x - _open[i].getRectF().left;
							_gapY	= point.y - _open[i].getRectF().top;
							break;
						}
					}
					break;
				case STATE_STOP:
					break;
			}
		}
	}
	
	/**
	 * 画面ドラッグ中の移動.
	 * @param point - 画面位置.
	 */
	public void move(PointF point) {
		if (!_isPause && _selectIndex >= 0) {
			// カードを移動する.
			Card card = _open[_selectIndex];
			if (card == null) {
				_selectIndex	= -1;
			} else {
				card.setPoint(point.x - _gapX, point.y - _gapY);
			}
		}
	}
	
	/**
	 * 画面タッチ終了時のタッチ移動.
	 * @param point
	 */
	public void release(PointF point) {
		if (_selectIndex >= 0) {
			Card card = _open[_selectIndex];
			if (card == null) {
				_selectIndex	= -1;
			} else {
				card.setPoint(point.x - _gapX, point.y - _gapY);
				_state	= STATE_MOVE;
				// The field checks the play and returns a pile index, or -1 when the card is not
				// allowed there.
				_putIndex = _put.putCard(card);
				if (_putIndex != -1) {
					// An accepted card leaves its slot, and putMoveCard refills the empty slot
					// from the deck.
					_open[_selectIndex]	= null;
					putMoveCard();
				} else {
					releaseMoveCard();
				}
			}
		}
	}
	
	/**
	 * 移動を終了する.
	 * 元の位置に戻す.
	 */
	public void moveEnd() {
		releaseMoveCard();
		_put.moveEnd();
		for (int i = 0; i < _open.length; i++) {
			if (_open[i] != null) {
				_open[i].moveEnd();
			}
		}
		_state = STATE_NONE;
	}
	
	/**
	 * 山札のカードを空いた場に移動する.
	 */
	public void putMoveCard() {
		// Fills empty slots from the front of the deck until there are no gaps or no cards left.
		for (int i = 0; i < _open.length && _card.size() > 0; i++) {
			if (_open[i] == null) {
				_open[i] = _card.get(0);
				_open[i].setAfterPoint(new PointF(_point[i].x, _point[i].y), MOVE);
				_open[i].setFront(true);
				_open[i].setSelectable(true);
				_card.remove(0);
				_state	= STATE_MOVE;
			}
		}
	}
	
	/**
	 * 選択を解除して戻す.
	 */
	private void releaseMoveCard() {
		for (int i = 0; i < _open.length; i++) {
			if (_open[i] != null) {
				_open[i].setAfterPoint(new PointF(_point[i].x, _point[i].y), MOVE);
				_state	= STATE_MOVE;
			}
		}
	}
	
	/**
	 * 移動イベントを実行する.
	 * このイベントは毎ループ実行されるものであるため、
	 * フラグの設定など、他の状態管理は行わないこと.
	 * この処理はフレーム単位で複数回呼ばれるため、
	 * 1個ずつの移動を行う書き方でよい.
	 * @return	trueの時　処理を終了しなければいけない.
	 */
	private boolean moveCard() {
		boolean isStop = true;
		
		// With no card moving to the field, the move ends only once every slot card reports that
		// it has arrived.
		if (_putIndex == -1) {
			for (int i = 0; i < _open.length; i++) {
				if (_open[i] != null && !_open[i].move()) {
					isStop = false;
					break;
				}
			}
		} else {
			// While a card is still moving to the field, this frame never ends the move; after
			// _putIndex clears, the next frame checks the slot cards.
			isStop = false;
			if (_put.moveCard(_putIndex)) {
				_putIndex	= -1;
			}
		}
		if (isStop) {
			_state = STATE_NONE;
		}
		return isStop;
	}
	
	/**
	 * カードを出すことができるかチェックする.
	 * @return カードが出せる.
	 */
	public boolean canPut() {
		boolean ret = false;
		// A player who is still animating counts as able to put, so the game never declares a
		// stall mid-move.
		if (_state != STATE_NONE) {
			ret = true;
		} else {
			ret = _put.checkCard(_open);
		}
		return ret;
	}
	
	/**
	 * 場にカードを持っているかチェックする.
	 * @return trueの時持っている.
	 */
	public boolean haveCard() {
		boolean ret = false;
		for (int i = 0; i < _open.length; i++) {
			if (_open[i] != null) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	public boolean haveAllCard() {
		boolean ret = haveCard();
		if (!ret) {
			// True if either a slot or the deck still holds a card.
			ret = (_card.size() > 0 ? true : false);
		}
		return ret;
	}
	
	/**
	 * 場のカードを開ける.
	 */
	public void openCard() {
		for (int i = 0; i < _open.length; i++) {
			if (_open[i] != null) {
				_open[i].setFront(true);
			}
		}
	}
	
	public void putCard() {
		if (_state == STATE_NONE) {
			Card card = null;
			// With an empty deck, the first occupied slot is played instead, so a forced play
			// still happens while any card is left.
			if (_card.size() <= 0) {
				for (int i = 0; i < _open.length; i++) {
					if (_open[i] != null) {
						card = _open[i];
						_open[i] = null;
						break;
					}
				}
			} else {
				card	= _card.get(0);
				_card.remove(0);
			}
			if (card != null) {
				// The subclass picks the field pile, and putCardNoCheck places the card there
				// without checking the rules.
				_putIndex = getPutIndex();
				_put.putCardNoCheck(card, _putIndex);
				_state	= STATE_MOVE;
			}
		}
	}
	
	/**
	 * カードを描画する.
	 * @param canvas - 描画canvas.
	 * @param image - イメージクラス.
	 */
	public void draw(Canvas canvas, ImageApp image) {
		drawInfo(canvas, image);
		for (int i = 0; i < _open.length; i++) {
			// The selected card and the card moving to the field are skipped here and drawn
			// afterwards, so they appear on top.
			if (_open[i] != null && _selectIndex != i && _putIndex != i) {
				_open[i].draw(canvas);
			}
		}
		if (_selectIndex >= 0 && _open[_selectIndex] != null) {
			_open[_selectIndex].draw(canvas);
		}
		if (_putIndex >= 0 && _open[_putIndex] != null) {
			_open[_putIndex].draw(canvas);
		}
		drawLastCard(canvas, image);
	}
	
	/**
	 * プレイヤーの情報を描画する.
	 * @param canvas	- 描画Canvas.
	 * @param image		- イメージクラス.
	 */
	public void drawInfo(Canvas canvas, ImageApp image) {
		_paint.setStyle(Paint.Style.STROKE);
		_paint.setAntiAlias(true);
		
		Bitmap bmp	= image.getImg_Window();
		float x = _rectInfo.left;
		float y	= _rectInfo.top;
		canvas.drawBitmap(bmp, x, y, null);
		if (_card.size() > 0) {
			_paint.setColor(Color.WHITE);
			_paint.setTextSize(36);
			_paint.setTypeface(Typeface.DEFAULT_BOLD);
			bmp	= image.getImg_Card_Front();
			x = _rectClose.left;
			y	= _rectClose.top;
			canvas.drawBitmap(bmp, x, y, null);
		}
		_paint.setColor(Color.BLACK);
		_paint.setTextSize(16);
		_paint.setTypeface(Typeface.DEFAULT);
		
		bmp	= image.getImg_WindowScore();
		x = _rectScore.left;
		y	= _rectScore.top;
		canvas.drawBitmap(bmp, x, y, null);
		
		UtilDraw.drawText(canvas, "Win:" + String.valueOf(_win), _paint, _rectText, Gravity.CENTER);
		UtilDraw.drawText(canvas, "Loss:" + String.valueOf(_loss), _paint, _rectText2, Gravity.CENTER);
		UtilDraw.drawText(canvas, "Draw:" + String.valueOf(_draw), _paint, _rectText3, Gravity.CENTER);

		bmp	= getCharBitmap(image);
		x = _rectChar.left;
		y	= _rectChar.top;
		canvas.drawBitmap(bmp, x, y, null);
		
		// _index flips between 0 and 1 every 20 calls, at counts 20, 40, 60 and so on.
		_count++;
		if (_count % 20 == 0) {
			_index = (_index == 0 ? 1 : 0);
		}
	}
	
	public void drawLastCard(Canvas canvas, ImageApp image) {
		if (_card.size() > 0) {
			// 残り枚数を縁取り付きで描画する.
			_paint.setColor(Color.WHITE);
			_paint.setTextSize(36);
			_paint.setTypeface(Typeface.DEFAULT_BOLD);
			UtilDraw.drawText(canvas, String.valueOf(_card.size()), _paint, _rectLast, Gravity.CENTER);
			_paint.setColor(Color.BLACK);
			_paint.setTextSize(32);
			UtilDraw.drawText(canvas, String.valueOf(_card.size()), _paint, _rectLast, Gravity.CENTER);
		}
	}
	
	/**
	 * 初期のカード配置.
	 */
	public void init() {
		// Takes the first _point.length deck cards into the slots, so the deck must hold at least
		// that many.
		for (int i = 0; i < _point.length; i++) {
			Card card = _card.get(0);
			_open[i] = card;
			_open[i].setAfterPoint(new PointF(_point[i].x, _point[i].y), MOVE);
			_open[i].setSelectable(true);
			_card.remove(0);
		}
		_state	= STATE_MOVE;
	}
	
	public void drawCloseCard(Canvas canvas, ImageApp image) {
		Bitmap bmp	= image.getImg_Card_Front();
		float x = _rectClose.left;
		float y	= _rectClose.top;
		canvas.drawBitmap(bmp, x, y, null);
	}
}
