/*
 * Runs the opponent-selection screen: the player taps one of three opponent panels, then one of
 * four round-count panels, with a sliding animation between the two steps. A state field (SELECT,
 * MOVE, ROUND, BACK) routes the touch, frame and draw calls. touch, move and release share a
 * pending-selection index, so a choice is confirmed only when the finger lifts over a panel.
 * execLoopEvent advances per-frame offsets that draw adds to layout points computed once in the
 * constructor. The caller polls isClear and then reads getSelect and getRound; setBack handles the
 * back button.
 */
package info.velrenex.android.card.speed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import info.velrenex.android.doran.ImageApp;
import info.velrenex.android.doran.util.Util;
import info.velrenex.android.doran.util.UtilDraw;

/**
 * @title	Game_Select
 * @description	対戦相手選択
 */
public class Game_Select implements Game {
	/**
	 * Screen states: SELECT picks an opponent, MOVE slides to the round grid, ROUND picks a round
	 * count, and BACK slides back to SELECT.
	 */
	final private int SELECT = 0;
	final private int MOVE = 1;
	final private int ROUND = 2;
	final private int BACK = 3;
	/**
	 * Number of frames each slide takes; every per-frame step is a full distance divided by this.
	 */
	final private float SPEED = 10f;

	private PointF[] _pointSelect = new PointF[3];	// 選択画像の表示座標
	private PointF[] _pointChar = new PointF[3];	// 対戦キャラの表示座標
	private PointF[] _pointRound = new PointF[4];	// Round選択画像の表示座標
	private PointF _pointCharEnd = null;			// 対戦キャラの最終表示座標
	private PointF _info = null;					// 説明文字の表示座標

	private RectF[] _rectSelect = new RectF[3];		// 選択エリア
	private RectF[] _rectRound = new RectF[4];		// round選択画像の表示エリア
	
	private int _select = -1;		// 選択中の対戦キャラ
	private int _selectRound = -1;	// 選択中のラウンド 
	private boolean _isSelect = false;		// 選択できたかどうか

	/**
	 * Per-slot frame counters; slots 0-2 animate the opponents and slots 0-3 animate the round
	 * panels' board faces.
	 */
	private int[] _count = new int[4];		// 画像変更カウント
	/**
	 * Alternates between 0 and 1 every 20 frames; drawChar adds type*2 to pick one of two sprites
	 * per opponent.
	 */
	private int[] _index = new int[4];		// 画像インデックス

	private RectF _field = null;		// 表示フィールド
	
	private int _state = SELECT;					// 選択画面の状態
	
	// 表示座標の管理
	private float _moveXSelect = 0f;
	/**
	 * The _moveX/_moveY fields are per-frame steps, and the _pointX/_pointY fields are the offsets
	 * built up so far, which are added to the fixed layout points while drawing.
	 */
	private float _moveXRound = 0f;
	private float _moveXChar = 0f;
	private float _moveYChar = 0f;
	private float _pointXSelect = 0f;
	private float _pointXRound = 0f;
	private float _pointXChar = 0f;
	private float _pointYChar = 0f;
	private Paint _paint = null;			// フォント用ペイント
	
	private ImageApp _image = null;			// 画像制御クラス
	
	/**
	 * Game_Selectクラス
	 */
	public Game_Select(ImageApp image) {
		_image = image;
		_paint = new Paint();
		_paint.setColor(Color.rgb(0xff, 0x46, 0xa7));
		_paint.setStyle(Paint.Style.STROKE);
		// Text size 18 matches the 18-pixel line step in drawSelect.
		_paint.setTextSize(18f);
		_paint.setAntiAlias(true);

		// Layout is computed once from bitmap sizes, so ImageApp must already hold its images and
		// screen size. setPointSelect also creates _field, which is passed to every
		// UtilDraw.drawBitmap call.
		setPointSelect();	// 選択画像の表示座標の設定
		setPointRound();	// ラウンド選択画像の座標設定
	}
	
	/**
	 * 選択画像の座標を設定
	 */
	private void setPointSelect() {
		Bitmap text = _image.getImg_SelectText();
		Bitmap bmp = _image.getImg_SelectNormal(0);
		Bitmap bmpC = _image.getImg_PlayerDraw(0);
		float sw = _image.getScreenWidth();
		float sh = _image.getScreenHeightAdSize();
		// Three panels under the header leave four equal vertical gaps. For example, height 800,
		// header 100 and panel 200 give (800-100-600)/4 = 25, which puts the panels at y = 125,
		// 350 and 575.
		float gh = (sh - text.getHeight() - bmp.getHeight() * 3) / 4.0f;	// 間隔(縦)
		// Centers the opponent sprite in the left half of the panel; these terms are int
		// arithmetic, so odd remainders are truncated before the result becomes a float.
		float gwC = (bmp.getWidth() / 2 - bmpC.getWidth()) / 2;		// 間隔(横:対戦キャラ用)
		float ghC = (bmp.getHeight() - bmpC.getHeight()) / 2; 		// 間隔（縦:対戦キャラ用）
		float x, y, xC, yC;

		_field = new RectF(0f, 0f, sw, sh);
		_info = new PointF((sw - text.getWidth()) / 2.0f, 0f);
		
		x = (sw - bmp.getWidth()) / 2.0f;
		y = text.getHeight() + gh;
		
		xC = x + gwC;
		yC = y + ghC;
		
		// Step that carries the panels from x to the screen's right edge in SPEED frames, sliding
		// them off screen.
		_moveXSelect = (sw - x) / SPEED;
		
		_pointSelect[0] = new PointF(x, y);
		_pointChar[0] = new PointF(xC, yC);
		_rectSelect[0] = new RectF(x, y, x + bmp.getWidth(), y + bmp.getHeight());
		y += bmp.getHeight() + gh;
		
		yC = y + ghC;
		_pointSelect[1] = new PointF(x, y);
		_pointChar[1] = new PointF(xC, yC);
		_rectSelect[1] = new RectF(x, y, x + bmp.getWidth(), y + bmp.getHeight());
		y += bmp.getHeight() + gh;
		
		yC = y + ghC;
		_pointSelect[2] = new PointF(x, y);
		_pointChar[2] = new PointF(xC, yC);
		_rectSelect[2] = new RectF(x, y, x + bmp.getWidth(), y + bmp.getHeight());
	}
	
	/**
	 * 選択するラウンドの座標設定
	 */
	private void setPointRound() {
		Bitmap text = _image.getImg_SelectText();
		Bitmap bmp = _image.getImg_RoundNormal(0);
		Bitmap bmpC = _image.getImg_PlayerDraw(0);
		float sw = _image.getScreenWidth();
		// Usable height already excludes the header once, and gh subtracts it again before
		// splitting the rest into four gaps around two panel rows and the sprite.
		float sh = _image.getScreenHeightAdSize() - text.getHeight();
		// Two columns with three equal horizontal gaps: left margin, middle and right margin.
		float gw = (sw - bmp.getWidth() * 2) / 3.0f;
		float gh = (sh - text.getHeight() - bmp.getHeight() * 2 - bmpC.getHeight()) / 4.0f;
		float x, y;
		
		x = gw;
		y = text.getHeight() + gh;
		_pointRound[0] = new PointF(x, y);
		_rectRound[0] = new RectF(x, y, x + bmp.getWidth(), y + bmp.getHeight());
		x += bmp.getWidth() + gw;
		// x now holds the second column's left edge, so this step moves the grid from fully off
		// the left edge, offset -(x + width), to 0 in SPEED frames. This matches the start offset
		// that setMovePoint sets.
		_moveXRound = (bmp.getWidth() + x) / SPEED;
		
		_pointRound[1] = new PointF(x, y);
		_rectRound[1] = new RectF(x, y, x + bmp.getWidth(), y + bmp.getHeight());
		x = gw;
		y += bmp.getHeight() + gh;
		
		_pointRound[2] = new PointF(x, y);
		_rectRound[2] = new RectF(x, y, x + bmp.getWidth(), y + bmp.getHeight());
		x += bmp.getWidth() + gw;
		
		_pointRound[3] = new PointF(x, y);
		_rectRound[3] = new RectF(x, y, x + bmp.getWidth(), y + bmp.getHeight());
		
		// Final spot of the chosen opponent, centered horizontally below the grid and sized by the
		// player sprite.
		x = (sw - bmpC.getWidth()) / 2.0f;
		y += bmp.getHeight() + gh;
		_pointCharEnd = new PointF(x, y);
	}
	
	/**
	 * 戻るボタンを設定
	 * 
	 * @return	true:前の画面へ戻る　false:表示で頑張る
	 */
	public boolean setBack() {
		boolean ret = false;
		
		// SELECT tells the caller to leave the screen, and ROUND starts the reverse slide; MOVE
		// and BACK ignore the press and return false.
		if (_state == SELECT) {
			ret = true;
		}
		else if (_state == ROUND) {
			setMovePoint2();
			_state = BACK;
		}
		
		return ret;
	}
	
	/**
	 *この画面の初期化
	 *@param enemy	最後の対戦相手
	 *@param round	最後のラウンド数
	 */
	@Override
	public void init(int enemy, int round) {
		// Resets the selection and offsets for a fresh visit; the step sizes are recomputed
		// whenever a slide starts.
		_select = -1;
		_selectRound = -1;
		_isSelect = false;
		_state = SELECT;
		_pointXSelect = 0f;
		_pointXRound = 0f;
		_pointXChar = 0f;
		_pointYChar = 0f;

		initCount();
	}

	/**
	 * カウントチェックの初期化
	 */
	private void initCount() {
		for (int i = 0; i < _count.length; i++) {
			// Random start values stagger when each sprite toggles, so they don't all flip on the
			// same frame.
			_count[i] = Util.getRandom(1000, 0);
			_index[i] = 0;
		}
	}
	
	/**
	 * 決定できたかチェック
	 */
	@Override
	public boolean isClear() {
		// One-shot read: the flag is cleared so that a confirmed round is reported once.
		boolean isSelect = _isSelect;

		_isSelect = false;
		
		return isSelect;
	}
	
	/**
	 *選択している対戦キャラナンバー
	 *@return	対戦キャラナンバー
	 */
	public int getSelect() {
		return _select;
	}
	
	/**
	 *選択しているラウンド数
	 *@return	ラウンド数
	 */
	public int getRound() {
		// Maps the tapped panel 0-3 to 1, 3, 5 or 10 rounds; with no selection (-1) it returns 0.
		int round = 0;
		
		switch (_selectRound) {
			case 0:
				round = 1;
				break;
			case 1:
				round = 3;
				break;
			case 2:
				round = 5;
				break;
			case 3:
				round = 10;
				break;
		}

		return round;
	}
	
	/**
	 *ループによるイベント
	 */
	@Override
	public void execLoopEvent() {
		// 画像変更カウント
		for (int i = 0; i < _count.length; i++) {
			_count[i]++;
			if (_count[i] % 20 == 0) {
				_index[i] = _index[i] == 0 ? 1 : 0;
			}
		}
		
		// 指定間の移動表示
		switch (_state) {
			case MOVE:		// 移動
				_pointXSelect += _moveXSelect;
				_pointXRound += _moveXRound;
				_pointXChar += _moveXChar;
				_pointYChar += _moveYChar;
				
				// After SPEED steps, the round offset has risen from its negative start to 0,
				// which ends the slide.
				if (_pointXRound >= 0f) {
					_state = ROUND;
				}
				break;
			case BACK:		// 戻る
				_pointXSelect -= _moveXSelect;
				_pointXRound -= _moveXRound;
				_pointXChar -= _moveXChar;
				_pointYChar -= _moveYChar;
				
				// The reverse slide ends when the panel offset is back at 0; clearing _select
				// removes the highlight.
				if (_pointXSelect <= 0f) {
					_state = SELECT;
					_select = -1;
				}
				break;
		}
	}

	/**
	 * 画像の描画
	 * 
	 * @param canvas	描画コンテキスト
	 */
	@Override
	public void draw(Canvas canvas) {
		float x, y;
		int i;
		
		switch (_state) {
			case SELECT:
				drawInfo(canvas, 0);
				
				for (i = 0; i < 3; i++) {
					x = _pointSelect[i].x;
					y = _pointSelect[i].y;
					// The highlight follows the pending selection while a finger is down.
					drawSelect(canvas, x, y, _select == i, i);
					
					x = _pointChar[i].x;
					y = _pointChar[i].y;
					drawChar(canvas, x, y, i, false);
				}
				break;
			case MOVE:
			case BACK:
				drawInfo(canvas, _state == MOVE ? 0 : 1);
				
				for (i = 0; i < 3; i++) {
					x = _pointSelect[i].x + _pointXSelect;
					y = _pointSelect[i].y;
					
					drawSelect(canvas, x, y, _select == i, i);
					
					// The chosen opponent is skipped here and drawn last with its own diagonal
					// offset, so it travels from its panel to _pointCharEnd on top of the round
					// panels.
					if (i != _select) {
						x = _pointChar[i].x + _pointXSelect;
						y = _pointChar[i].y;
						drawChar(canvas, x, y, i, false);
					}
				}
				
				for (i = 0; i < 4; i++) {
					x = _pointRound[i].x + _pointXRound;
					y = _pointRound[i].y;
					drawRound(canvas, x, y, false, i);
				}
				
				// _select is set here, because MOVE is entered only after release sets it and BACK
				// is entered only from ROUND.
				x = _pointChar[_select].x + _pointXChar;
				y = _pointChar[_select].y + _pointYChar;
				drawChar(canvas, x, y, _select, false);
				break;
			case ROUND:
				drawInfo(canvas, 1);
				
				for (i = 0; i < 4; i++) {
					x = _pointRound[i].x;
					y = _pointRound[i].y;
					drawRound(canvas, x, y, _selectRound == i, i);
				}
				
				drawLV(canvas, _select);
				// In ROUND, the opponent sits at its final spot with its sleeping sprites and its
				// level image.
				drawChar(canvas, _pointCharEnd.x, _pointCharEnd.y, _select, true);
				break;
		}
	}

	/**
	 * 選択画像の描画
	 * 
	 * @param canvas	描画コンテキスト
	 * @param x			描画座標(横)
	 * @param y			描画座標(縦)
	 * @param isSelect	選択中か
	 * @param type		対戦キャラの種類	
	 */
	private void drawSelect(Canvas canvas, float x, float y, boolean isSelect, int type) {
		Bitmap bmp;
		
		if (isSelect) {
			bmp = _image.getImg_SelectSelect(type);
		} else {
			bmp = _image.getImg_SelectNormal(type);
		}
		
		Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		UtilDraw.drawBitmap(canvas, bmp, src, new PointF(x, y), _field);
		
		Record record = _image.getRecord();
		
		// 勝敗記録を表示
		x = x + (bmp.getWidth() * 5 / 9);
		y = y + (bmp.getHeight() * 5 / 9);
		canvas.drawText("Win : " + record.getWin(type), x, y, _paint);
		y += 18;
		canvas.drawText("Loss: " + record.getLoss(type), x, y, _paint);
		y += 18;
		canvas.drawText("Even: " + record.getEven(type), x, y, _paint);
	}

	/**
	 * 対戦キャラの描画
	 * 
	 * @param canvas	描画コンテキスト
	 * @param x			描画座標(横)
	 * @param y			描画座標(縦)
	 * @param type		対戦キャラの種類
	 * @param isSleep	寝ているか寝てないか
	 */
	private void drawChar(Canvas canvas, float x, float y, int type, boolean isSleep) {
		Bitmap bmp;
		
		if (isSleep) {
			// Each opponent has two sprites at index frame + type*2; for example, opponent 2 on
			// frame 1 uses sprite 5.
			bmp = _image.getImg_EnemySleep(_index[type] + type * 2);
		} else {
			bmp = _image.getImg_EnemyDraw(_index[type] + type * 2);
		}
		
		Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		UtilDraw.drawBitmap(canvas, bmp, src, new PointF(x, y), _field);
	}
	
	/**
	 * レベルの描画
	 * 
	 * @param canvas	描画コンテキスト
	 * @param type		レベル
	 */
	private void drawLV(Canvas canvas, int type) {
		Bitmap bmp = _image.getImg_TextLV(type);
		Bitmap bmpC = _image.getImg_PlayerDraw(0);
		
		// Right-aligns the level image with the sprite's right edge and places it just below,
		// using the player sprite's size as the layout does.
		canvas.drawBitmap(bmp, (_pointCharEnd.x - bmp.getWidth()) + bmpC.getWidth(), _pointCharEnd.y + bmpC.getHeight(), null);
	}
	
	/**
	 * ラウンド数選択の描画
	 * 
	 * @param canvas	描画コンテキスト
	 * @param x			描画座標(横)
	 * @param y			描画座標(縦)
	 * @param isSelect	選択されているか
	 * @param type		ラウンドの種類
	 */
	private void drawRound(Canvas canvas, float x, float y, boolean isSelect, int type) {
		Bitmap bmp;
		
		if( isSelect ){
			bmp = _image.getImg_RoundSelect(type);
		} else {
			bmp = _image.getImg_RoundNormal(type);
		}
		
		Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		UtilDraw.drawBitmap(canvas, bmp, src, new PointF(x, y), _field);
		
		// The board-face overlay uses the same 0/1 frame toggle as its slot.
		bmp = _image.getImg_BoardFace(_index[type]);
		src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		UtilDraw.drawBitmap(canvas, bmp, src, new PointF(x, y), _field);
	}
	
	/**
	 * 説明文字の描画
	 * 
	 * @param canvas	描画コンテキスト
	 * @param num	画像表示番号
	 */
	private void drawInfo(Canvas canvas, int num) {
		Bitmap bmp = _image.getImg_SelectText();
		canvas.drawBitmap(bmp, _info.x, _info.y, null);
		
		// The step label is drawn over the header at the same position: 0 selects the fights text,
		// anything else the round text.
		if (num == 0)
			bmp = _image.getImg_TextFights();
		else
			bmp = _image.getImg_TextRound();
		
		canvas.drawBitmap(bmp, _info.x, _info.y, null);
	}
	
	/**
	 * 画面タッチ時のイベント
	 * 
	 * @param point	タッチ座標
	 */
	@Override
	public void touch(PointF point) {
		int i;
		
		switch (_state) {
			case SELECT:
				// A press starts a pending selection only when it lands on a panel; -1 means
				// nothing is pending.
				_select = -1;
				
				for (i = 0; i < _rectSelect.length; i++) {
					if (UtilDraw.inRect(_rectSelect[i], point)) {
						_select = i;
						break;
					}
				}
				break;
			case ROUND:
				_selectRound = -1;
				
				for (i = 0; i < _rectRound.length; i++) {
					if (UtilDraw.inRect(_rectRound[i], point)) {
						_selectRound = i;
						break;
					}
				}
				break;
		}
	}

	/**
	 * タッチ移動時のイベント
	 * 
	 * @param point	タッチ座標
	 */
	@Override
	public void move(PointF point) {
		int i;
		
		switch (_state) {
			case SELECT:
				// Dragging re-tests only while a selection is pending. Once the finger leaves
				// every panel it becomes -1 and stays so until the next press, so sliding back
				// onto a panel doesn't restore it.
				if (_select >= 0) {
					_select = -1;
					for (i = 0; i < _rectSelect.length; i++) {
						if (UtilDraw.inRect(_rectSelect[i], point)) {
							_select = i;
							break;
						}
					}
				}
				break;
			case ROUND:
				if (_selectRound >= 0) {
					_selectRound = -1;
					for (i = 0; i < _rectRound.length; i++) {
						if (UtilDraw.inRect(_rectRound[i], point)) {
							_selectRound = i;
							break;
						}
					}
				}
				break;
		}
	}
	
	/**
	 * 画面をタップし終わった時のイベント
	 * 
	 * @param point	タッチ座標
	 */
	@Override
	public void release(PointF point) {
		int i;
		
		// 選択判定チェック
		switch (_state) {
			case SELECT:
				// The panel under the release point confirms a pending choice, and lifting
				// anywhere else cancels it with -1.
				if (_select >= 0) {
					_select = -1;
					for (i = 0; i < _rectSelect.length; i++) {
						if (UtilDraw.inRect(_rectSelect[i], point)) {
							_select = i;
							_state = MOVE;
							// setMovePoint reads _select, so _select must be set before this call.
							setMovePoint();
							break;
						}
					}
				}
				break;
			case ROUND:
				if (_selectRound >= 0) {
					_selectRound = -1;
					for (i = 0; i < _rectRound.length; i++) {
						if (UtilDraw.inRect(_rectRound[i], point)) {
							// Sets the flag that isClear polls; the state stays ROUND.
							_isSelect = true;
							_selectRound = i;
							break;
						}
					}
				}
				break;
		}
	}
	
	/**
	 * 各座標移動の設定
	 */
	private void setMovePoint(){
		_pointXSelect = 0f;
		Bitmap bmp = _image.getImg_RoundNormal(0);
		// Starts the round grid fully left of the screen, so it slides in while the opponent
		// panels slide out.
		_pointXRound = -(_pointRound[1].x + bmp.getWidth());
		
		_pointXChar = 0f;
		_pointYChar = 0f;
		
		// 対戦キャラの移動位置の設定
		_moveXChar = (_pointCharEnd.x - _pointChar[_select].x) / SPEED;
		_moveYChar = (_pointCharEnd.y - _pointChar[_select].y) / SPEED;
	}
	
	/**
	 * 各座標移動の設定
	 */
	private void setMovePoint2(){
		_pointXRound = 0f;
		// BACK starts from MOVE's end positions, with the panels off the right edge and the
		// opponent at _pointCharEnd; subtracting the same steps brings them back in SPEED frames.
		_pointXSelect = _image.getScreenWidth() - _pointSelect[0].x;
		_pointXChar = _pointCharEnd.x - _pointChar[_select].x;
		_pointYChar = _pointCharEnd.y - _pointChar[_select].y;
		
		// 対戦キャラの移動位置の設定
		_moveXChar = (_pointCharEnd.x - _pointChar[_select].x) / SPEED;
		_moveYChar = (_pointCharEnd.y - _pointChar[_select].y) / SPEED;
	}
}
