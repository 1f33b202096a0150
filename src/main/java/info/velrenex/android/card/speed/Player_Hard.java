/*
 * Runs a computer opponent for the card-speed game: each frame execLoopEvent steps a state machine
 * that, after a delay, picks a face-up card and a pile, slides the card there and on arrival
 * either commits it or sends it home. getCardIndex ranks moves: first piles the opponent can also
 * play on, then cards the opponent cannot answer, then the longest chain simulated by CheckCard.
 * The chosen move is kept in _move across frames. _time, set by letsFight and cleared by
 * stopFight, paces the searches.
 */
package info.velrenex.android.card.speed;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import info.velrenex.android.doran.ImageApp;
import info.velrenex.android.doran.util.UtilDraw;

/**
 * @class		Player_Hard
 * @brief		「カードスピード」コンピューター３
 */
public class Player_Hard extends Player {

	/** カード探すタイミング */
	protected long _seekTime = 500;

	/** カードの移動スピード */
	protected int _speedMove = 6;

	//--------------------------------------------------------------
	// 非公開変数
	//--------------------------------------------------------------
	/** タイミング取得 */
	private long _time = -1;

	/** カード移動 */
	private CardMove _move = null;

	/** 場に出すカード */
	protected CheckCard _putCard = new CheckCard();

	/**
	 * @brief	ループイベント実行
	 */
	@Override
	public void execLoopEvent() {

		//----- 時間を取得
		long time = System.currentTimeMillis();

		// STATE_NONE searches for a move, STATE_MOVE watches the card in flight, and any other
		// state only animates. The non-NONE branches stamp _time on every frame, so the search
		// delay counts from the last frame spent outside STATE_NONE, not from the previous search.
		switch(_state) {
		//--- カードが出た
		case STATE_NONE:
			//----- 選択解除
			_selectIndex = -1;

			//----- 置くカードを選択
			if (_time >= 0 && time - _time >= getTime()) {
				//----- カード移動を取得
				CardMove move = getCardIndex();
				// A null move means no own card can go on either pile. _time is still stamped
				// below, so the next attempt waits a full getTime() interval.
				if (move != null) {
					//----- カード移動設定
					setCard(move);

					//----- 移動中のカードを選択
					_selectIndex = _move._index;

					//----- カードが出るまで待つ
					_state = STATE_MOVE;
				}

				//----- 時間設定
				_time = time;
			}
			break;

		//--- カードが出せるかをチェック
		case STATE_MOVE:
			//----- アニメーション
			super.execLoopEvent();

			// _move is set to null once the card lands or is sent back, and after that this branch
			// only runs the animation.
			if (_move != null) {
				//----- 自分の位置
				RectF rect = _put.getRect(_move._putIndex);
				// Arrival means the card's rectangle lies inside the target pile's rectangle.
				// Legality is tested again here, and on every frame of the flight below, because
				// canPutCard reads the pile as it is now.
				if (UtilDraw.inRect(rect, _open[_move._index].getRectF())) {
					//----- カードを出せるかチェック
					if (canPutCard()) {
						//----- カードを置く場所
						_putIndex = _move._putIndex;

						//----- カードを場に出す
						_put.putCardNoCheck(_open[_move._index], _move._putIndex);
						// _selectIndex was set to _move._index when the move began, so this
						// empties the slot whose card was just placed.
						_open[_selectIndex] = null;

						//----- カードを移動情報更新
						putMoveCard();
					}
					else {
						//----- 元の位置までカードを戻す
						backCard();
					}

					//----- カード移動情報クリア
					_move = null;
				}
				else if (!canPutCard()) {
					//----- 元の位置までカードを戻す
					backCard();

					//----- カード移動情報クリア
					_move = null;
				}
			}

			//----- 時間設定
			_time = time;
			break;

		//--- アニメーション
		default:
			//----- アニメーション
			super.execLoopEvent();

			//----- 時間設定
			_time = time;
			break;
		}
	}

	/**
	 * @brief	カードを元の位置に戻す
	 */
	private void backCard() {

		//----- カードのインデックス取得 -----
		int index = _move._index;

		//----- カード表を取得
		Card open = _open[index];

		//----- カード位置設定
		open.setAfterPoint(new PointF(_point[index].x, _point[index].y), MOVE);
	}

	/**
	 * @brief	カードを置けるか
	 */
	private boolean canPutCard() {

		//----- カード取得 -----
		Card put = _put.getCard2(_move._putIndex);
		Card open = _open[_move._index];

		//----- 先にカードが出ているか
		if (put == null) {
			// getCard2 is tried first; getCard is used only when it returns null.
			put = _put.getCard(_move._putIndex);
		}

		//----- カードを置けるかチェック
		return _put.isPut(put, open);
	}

	/**
	 * @brief	カードを設定
	 */
	private void setCard(CardMove move) {
		//----- 保存
		_move = move;

		//----- カードを設定
		Card put = _put.getCard(move._putIndex);
		Card open = _open[move._index];

		//----- カードを移動
		RectF rect = put.getRectF();
		// The card heads for the top-left corner of the pile's current card at getSpeedMove().
		// That pile card must be non-null, since its rectangle is read.
		open.setAfterPoint(new PointF(rect.left, rect.top), getSpeedMove());
	}

	/**
	 * @brief	カード移動を取得
	 */
	protected CardMove getCardIndex() {
		//----- 戻り値
		CardMove ret = null;

		//----- 一応ホントにおける状態なのかチェック
		boolean putOk[] = new boolean[2];
		// If no own face-up card fits either pile, the method returns null without further search.
		putOk[0] = checkCard(_open, _put.getCard(0));
		putOk[1] = checkCard(_open, _put.getCard(1));

		//----- 確認
		boolean getput = false;
		for (int i = 0; i < putOk.length; i++) {
			if (putOk[i]) {
				getput = true;
				break;
			}
		}

		//----- カードを出せそう
		if (getput) {
			//----- 相手がカードを出せるかチェック
			boolean putEnemy[] = new boolean[2];
			putEnemy[0] = checkCard(_other._open, _put.getCard(0));
			putEnemy[1] = checkCard(_other._open, _put.getCard(1));

			CardMove moveCheck[] = new CardMove[2];
			boolean getMove = false;

			//----- 相手も出せる場を優先
			for (int i = 0; ret == null && i < putEnemy.length; i++) {
				// A pile the opponent cannot use only stores a candidate. On a pile the opponent
				// can use, the first card passing checkCard(i) is taken at once. Example: the
				// opponent fits pile 1 but not pile 0, so pile 0's candidate is stored and pile
				// 1's card, if found, wins.
				if (!putEnemy[i]) {
					moveCheck[i] = checkCard(i);
					if (moveCheck[i] != null) {
						getMove = true;
					}
				}
				else {
					moveCheck[i] = null;
					ret = checkCard(i);
				}
			}

			//----- 相手が出せない場のカードを出す
			if (getMove) {
				for (int i = 0; ret == null && i < moveCheck.length; i++) {
					if (moveCheck[i] != null) {
						ret = moveCheck[i];
						break;
					}
				}
			}

			//----- 本当はカードを出せなそう
			if (ret == null) {

				//----- 一番多く場にだせるカードを探す -----
				int index0 = _putCard.getIndex(0);
				// getIndex overwrites the shared _numCheck on every call, so each count must be
				// read right after its own call.
				int num0 = _putCard._numCheck;

				int index1 = _putCard.getIndex(1);
				int num1 = _putCard._numCheck;

				// When both piles have a chain, the larger simulated count wins and ties go to
				// pile 1. Otherwise the pile that has a chain is used, and ret stays null when
				// neither does.
				if (index0 >= 0 && index1 >= 0) {
					//----- どのカードがもっと出せるカードか
					if (num0 > num1) {
						ret = new CardMove(index0, 0);
					}
					else {
						ret = new CardMove(index1, 1);
					}
				}
				else if (index0 >= 0) {
					ret = new CardMove(index0, 0);
				}
				else if (index1 >= 0) {
					ret = new CardMove(index1, 1);
				}
			}
		}

		//----- これを返す
		return ret;
	}

	/**
	 * @brief	カードが出せるかを探す
	 */
	private CardMove checkCard(int putIndex) {

		//----- 戻り値
		CardMove ret = null;

		//----- カードを探す
		for (int i = 0; i < _open.length; i++) {
			// A card qualifies when it fits the pile and no opponent face-up card could then be
			// played on it. The first such slot from 0 is returned, or null.
			if (_put.isPut(_open[i], _put.getCard(putIndex)) && !checkCard(_other._open, _open[i])) {
				ret = new CardMove(i, putIndex);
				break;
			}
		}

		//----- これを返す
		return ret;
	}

	/**
	 * @brief	カードをだせるかをチェックする
	 */
	private boolean checkCard(Card[] open, Card put) {
		//----- 戻り値
		boolean ret = false;

		//----- カードを出せるかチェック
		for (int i = 0; i < open.length; i++) {
			if (_put.isPut(open[i], put)) {
				ret = true;
				break;
			}
		}

		//----- これを返す
		return ret;
	}

	/**
	 * @brief	カードを探すタイミング
	 */
	protected long getTime() {
		// Player_Normal overrides this to change the delay. Here 500 allows at most one search
		// attempt per half second in STATE_NONE.
		return _seekTime;
	}

	/**
	 * @brief	カードの移動スピードを取得
	 */
	protected int getSpeedMove() {
		return _speedMove;
	}

	/**---------------------------------------------
	 * @class		位置情報
	 * @note		なし
	 *----------------------------------------------*/
	@Override
	public void setRectInfo(RectF rect,ImageApp imageApp) {

		//----- 自分の位置
		_rectInfo = rect;

		//----- 画像取得
		Bitmap img = imageApp.getImg_Window();
		Bitmap card = imageApp.getImg_Card_Front();
		Bitmap player = imageApp.getImg_PlayerDraw(0);
		Bitmap score = imageApp.getImg_WindowScore();

		// The window image splits into three equal columns: score, character, deck. getWidth() is
		// an int, so the division truncates; a 301-pixel window gives 100-pixel columns.
		float width = img.getWidth() / 3;
		float height = img.getHeight();
		float x = 0;
		float y = 0;

		//----- スコア
		x = rect.left + (width - score.getWidth()) / 2f;
		// Each part is centred in its column: a column width of 100 and a score width of 80 give x
		// = rect.left + 10.
		y = rect.top + (height - score.getHeight()) / 2f;
		_rectScore = new RectF(x, y, x + score.getWidth(), y + score.getHeight());
		// Three stacked text rows, each a third of the score height rounded down.
		_rectText = new RectF(x, y, x + score.getWidth(), y + score.getHeight()/3);
		y += score.getHeight()/3;
		_rectText2 = new RectF(x, y, x + score.getWidth(), y + score.getHeight()/3);
		y += score.getHeight()/3;
		_rectText3 = new RectF(x, y, x + score.getWidth(), y + score.getHeight()/3);

		//----- キャラクター
		x = rect.left + width + (width - player.getWidth()) / 2f;
		y = rect.top + (height - player.getHeight()) / 2f;
		_rectChar = new RectF(x, y, x + player.getWidth(), y + player.getHeight());

		//----- カード
		x = rect.left + width*2 + (width - card.getWidth()) / 2f;
		y = rect.top + (height - card.getHeight()) / 2f;
		_rectClose = new RectF(x, y, x + card.getWidth(), y + card.getHeight());
		_rectLast = new RectF(x, y, x + card.getWidth(), y + card.getHeight());
	}

	/**---------------------------------------------
	 * @class		ビットマップを取得
	 * @return		ビットマップ
	 *----------------------------------------------*/
	@Override
	protected Bitmap getCharBitmap(ImageApp imageApp) {

		//----- 戻り値
		Bitmap bmp = null;

		//----- キャラクター
		switch(_type) {
		// Each state loads the enemy image at _index plus getIndexGap(): with a gap of 4, _index 1
		// loads image 5. A _type matching no case returns null.
		case DRAW:
			//----- ドラン待ち状態のグラフィック -----
			bmp = imageApp.getImg_EnemyDraw(_index + getIndexGap());
			break;

		case WIN:
			//----- ドラン後の勝ち状態のグラフィック -----
			bmp = imageApp.getImg_EnemyWin(_index + getIndexGap());
			break;

		case LOSS:
			//----- ドラン後の負け状態のグラフィック -----
			bmp = imageApp.getImg_EnemyLoss(_index + getIndexGap());
			break;

		case SLEEP:
			//----- 放置中状態のグラフィック -----
			bmp = imageApp.getImg_EnemySleep(_index + getIndexGap());
			break;
		}

		return bmp;
	}

	/**---------------------------------------------
	 * @class		ビットマップインデックスをずらす
	 * @return		インデックスをずらす
	 *----------------------------------------------*/
	protected int getIndexGap() {
		return 4;
	}

	/**--------------------------------------------
	 * @class		プレイヤーの名前
	 * @return		プレイヤーの名前
	 *---------------------------------------------*/
	@Override
	protected String getName() {
		return "Hard";
	}

	/**--------------------------------------------
	 * @class		プレイヤーのタイプ
	 * @return		プレイヤーのタイプ
	 *---------------------------------------------*/
	@Override
	protected int getType() {
		return HARD;
	}

	/**--------------------------------------------
	 * @class		カードを出す位置
	 * @return		カードを出す位置
	 *---------------------------------------------*/
	@Override
	protected int getPutIndex() {
		return 0;
	}

	/**--------------------------------------------
	 * @class		バトル開始
	 * @return		なし
	 *---------------------------------------------*/
	@Override
	protected void letsFight() {
		//----- 時間を設定
		_time = System.currentTimeMillis();
	}

	/**--------------------------------------------
	 * @class		バトル終了
	 * @return		なし
	 *---------------------------------------------*/
	@Override
	protected void stopFight() {
		//----- 時間を設定
		_time = -1;
	}

	//==============================================
	// protected クラス
	//==============================================
	/**---------------------------------------------
	 * @class		カード移動
	 * @return		なし
	 *----------------------------------------------*/
	protected class CardMove {

		/** 選択インデックス */
		protected int _index = -1;

		/** カード場 */
		protected int _putIndex = -1;

		/**
		 * @brief	カード移動コンストラクタ
		 */
		protected CardMove(int index, int putIndex) {
			//----- 保存
			_index = index;
			_putIndex = putIndex;
		}
	}

	/**---------------------------------------------
	 * @class		カードチェック
	 * @return		なし
	 *----------------------------------------------*/
	private class CheckCard {

		/** 限界数 */
		private final int SEARCH = 4;

		/** 自分のカード */
		private Card[] _cardCheck = new Card[SEARCH];

		/** 置かれるカード */
		private Card _putCheck = null;

		/** 一番多く置けるカードの回数 */
		private int _numCheck = 0;

		/**
		 * @brief	一番多く出せるカードのインデックスを取得
		 */
		private int getIndex(int put) {

			//----- 戻り値
			int ret = -1;

			//----- 一番多く出せるカードを取得
			_numCheck = -1;

			//----- カードの再チェック
			for (int i = 0; i < _cardCheck.length; i++) {

				//----- カードをロード
				init(put);

				//----- 試し走行
				if (_cardCheck[i] != null) {

					//----- カウント
					int count = 0;

					//----- カードを消していく
					int index = -1;
					// The first step searches from slot i, so each start slot gets a trial. Later
					// steps restart at slot 0, because any remaining card may fit the new top.
					int search = i;
					// Up to SEARCH plays are simulated on the copies in _cardCheck and _putCheck
					// only; _open and the real pile are left unchanged.
					for (int j = 0; j < SEARCH; j++) {

						//----- カードが探す
						int check = checkCard(search);
						if (check < 0) {
							break;
						}

						//----- 最初のカードを取得
						if (index < 0) {
							index = check;
						}

						//----- カードをセット
						_putCheck = _cardCheck[check];

						//----- 次のカードをセット
						if (_card.size() > count) {
							// The emptied slot is refilled from _card in order, and count rises
							// only on a refill. Once _card runs out, slots become null. Example:
							// three plays with three or more cards in _card give count 3.
							_cardCheck[check] = _card.get(count);
							count++;
						}
						else {
							_cardCheck[check] = null;
						}

						//----- 最初だけ
						search = 0;
					}

					//----- カードが出せたか
					if (index >= 0 && _numCheck < count) {
						//----- 一番多く出せるカードを取得
						ret = index;
						// _numCheck starts at -1, so the first successful chain wins even with
						// count 0. Later chains need a strictly larger count, so ties keep the
						// lower start slot.
						_numCheck = count;
					}
				}
			}

			//----- これを返す
			return ret;
		}

		/**
		 * @brief	カードを探す
		 */
		private int checkCard(int start) {

			//----- 戻り値
			int index = -1;

			//----- カードを探す
			for (int i = start; i < _cardCheck.length; i++) {

				//----- カードが出せるかチェック
				if (_cardCheck[i] != null && _put.isPut(_cardCheck[i], _putCheck)) {
					index = i;
					break;
				}
			}

			//----- これを返す
			return index;
		}

		/**
		 * @brief	カードをセットする
		 */
		private void init(int put) {
			//----- カードをロード
			for (int i = 0; i < _open.length; i++) {
				// Copies _open into the four-slot _cardCheck, so _open must not be longer than
				// SEARCH. This runs before every start slot, so each simulation begins from the
				// real hand and pile top.
				_cardCheck[i] = _open[i];
			}

			//----- カードをセット
			_putCheck = _put.getCard(put);
		}
	}
}
