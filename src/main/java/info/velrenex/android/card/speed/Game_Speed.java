/*
 * Runs one game of Speed as a state machine held in _state: an idle round banner, dealing, a
 * countdown, play, a stalled wait, the round result, the score screen and the cleared state. Each
 * frame execLoopEvent advances the state from timers and from the two Player objects. Touch and
 * drag input goes through touch, move and release, and draw renders whatever the current state
 * shows. Both players share one CardPut field, and each is told about the other. init must run
 * before any other call, because it creates the players that every other method uses.
 */
package info.velrenex.android.card.speed;

import android.graphics.Canvas;
import android.graphics.PointF;

import info.velrenex.android.doran.ImageApp;
import info.velrenex.android.doran.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Game_Speed.java
 * スピードのゲーム管理
 *
 */
public class Game_Speed implements Game {
	// ゲーム情報.
	private final int	WAIT_TIME		= 2000;	// 待ち時間(両者カードを出せない時).
	
	private final int	STATE_NONE		= 0;	// 状態：初期値.
	private final int	STATE_START		= 1;	// 状態：ゲーム開始.
	private final int	STATE_COUNT		= 2;	// 状態：カウントダウン.
	private final int	STATE_PLAY		= 3;	// 状態：プレイ中.
	private final int	STATE_PLAYEND	= 4;	// 状態：ラウンド終了.
	private final int	STATE_PLAYSTART	= 5;	// 状態：プレイ再開待ち.
	private final int	STATE_PLAYWAIT	= 6;	// 状態：両者出せるカードなしの待ち.
	private final int	STATE_SCORE		= 7;	// 状態：スコア画面.
	private final int	STATE_CLEAR		= 8;	// 状態：ゲームクリア.
	
	// ゲーム情報.
	private Card[]			_card		= new Card[52];	// エリア：カード領域.
	/**
	 * Screen layout source; its card, field and info rectangles are handed to CardPut and to both
	 * players in setPlayerInfo.
	 */
	private PointInfo		_pointInfo	= null;			// エリア：位置関係.
	private CountDown		_down		= null;			// エリア：カウントダウン.
	private CardPut			_put		= null;			// エリア：試合中のカード.
	private ScoreBoard		_board		= null;			// エリア：スコア表示.
	private RoundGarl		_garl		= null;
	private Player			_human		= null;
	private Player			_enemy		= null;
	private ImageApp		_image		= null;
	/**
	 * Moves NONE→START→COUNT→PLAY, then PLAY→PLAYEND or PLAY→PLAYWAIT→PLAYSTART→COUNT, and
	 * PLAYEND→NONE or SCORE→CLEAR.
	 */
	private int				_state		= STATE_NONE;	// 状態.
	/**
	 * Set when both players get stuck, and compared against WAIT_TIME in execLoopEvent.
	 */
	private long			_time		= -1;			// 待ち開始時刻.
	private boolean			_isPause	= false;		// ポーズしてるか？.
	/**
	 * -1 means no face type is saved; the face type constants used here are all 0 or above.
	 */
	private int				_beforePlayer	= -1;		// 前回の状態を保持(ポーズ用).
	private int				_beforeEnemy	= -1;		// 前回の状態を保持(ポーズ用).
	
	/**
	 * コンストラクタ.
	 * 初期化を行う.
	 * @param image
	 */
	public Game_Speed(ImageApp image) {
		_image		= image;
		_pointInfo	= new PointInfo(image);
		_down		= new CountDown(image);
		_board		= new ScoreBoard(image);
		_put		= new CardPut(_pointInfo.getPutCard());
		_garl		= new RoundGarl(image);
	}
	
	/**
	 * スコア値を取得する.
	 */
	public long getScore() { return _board.getScore(_enemy.getType()); }
	
	/**
	 * 対戦相手のタイプを参照する.
	 * @return 相手のタイプ.
	 */
	public int getEnemyType() { return (_enemy == null ? -1 : _enemy.getType()); }
	
	/**
	 * 最終的な勝敗を参照する.
	 * @return 最終的な勝敗.
	 */
	public int getFinalIssue() { return (_board == null ? -1 : _board.getFinalIssue()); }
	
	/**
	 * プレイヤーのタイプを設定する.
	 * @param enemy
	 */
	private void setPlayerInfo(int enemy) {
		// Empties the shared field before new players are attached to it, so a new game starts
		// with nothing on it.
		_put.clear();
		// Only EASY, NORMAL and HARD create a new CPU opponent.
		_human	= new Player_Human();
		
		switch (enemy) {
			case Player.EASY:
				_enemy = new Player_Easy();
				break;
			case Player.NORMAL:
				_enemy = new Player_Normal();
				break;
			case Player.HARD:
				_enemy = new Player_Hard();
				break;
			default:
				break;
		}
		
		_human.setCardPut(_put);
		_enemy.setCardPut(_put);
		_human.setCardPoint(_pointInfo.getHumanCard());
		_enemy.setCardPoint(_pointInfo.getEnemyCard());
		_human.setRectInfo(_pointInfo.getHumanInfo(), _image);
		_enemy.setRectInfo(_pointInfo.getEnemyInfo(), _image);
		// Each player keeps a reference to the other.
		_human.setOtherPlayer(_enemy);
		_enemy.setOtherPlayer(_human);
	}
	
	/**
	 * カードをシャッフルして両者に配る.
	 * 種類1,3は相手、2,4は自分.
	 */
	private void setCard() {
		// Replaces the whole deck with a newly shuffled one for each deal.
		_card = shuffle();
		_human.clearCard();
		_enemy.clearCard();
		// Clubs and spades go to the enemy and diamonds and hearts to the human; a card whose type
		// matches none of the four constants goes to neither.
		for (int i = 0; i < _card.length; i++) {
			switch (_card[i].getType()) {
				case CardType.CARD_CLUB:
				case CardType.CARD_SPADE:
					_enemy.addCard(_card[i]);
					break;
				case CardType.CARD_DIAMOND:
				case CardType.CARD_HEART:
					_human.addCard(_card[i]);
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * 状態を設定する.
	 * @param state - 状態.
	 */
	private void setState(int state) {
		// Every transition first resets both faces to SLEEP and unpauses the players, and the
		// cases below then set what the new state needs.
		_human.setFaceType(Player.SLEEP);
		_enemy.setFaceType(Player.SLEEP);
		_human.setPause(false);
		_enemy.setPause(false);
		switch (state) {
			case STATE_START:
				// Deal before init, because Player.init takes its first four cards from the hand
				// filled here.
				setCard();
				_put.init();
				_human.init();
				_enemy.init();
				break;
			case STATE_COUNT:
				_human.stopFight();
				_enemy.stopFight();
				// Only the first countdown after a deal turns cards face up and snaps them into
				// place; a countdown reached from PLAYSTART skips this.
				switch (_state) {
					case STATE_START:
						_human.openCard();
						_enemy.openCard();
						_human.moveEnd();
						_enemy.moveEnd();
						break;
					default:
						break;
				}
				_down.init();
				break;
			case STATE_PLAY:
				_human.setFaceType(Player.DRAW);
				_enemy.setFaceType(Player.DRAW);
				_human.letsFight();
				_enemy.letsFight();
				break;
			case STATE_PLAYEND:
				_human.moveEnd();
				_enemy.moveEnd();
				_board.setScore(_human, _enemy);
				// A player whose deck and slots are both empty is the winner; if both still hold
				// cards, the faces stay SLEEP.
				if (!_human.haveAllCard()) {
					_human.setFaceType(Player.WIN);
					_enemy.setFaceType(Player.LOSS);
				} else if (!_enemy.haveAllCard()) {
					_human.setFaceType(Player.LOSS);
					_enemy.setFaceType(Player.WIN);
				}
				// Pausing the players cancels any drag still in progress and sends the cards back.
				_human.setPause(true);
				_enemy.setPause(true);
				break;
			case STATE_PLAYWAIT:
				_human.moveEnd();
				_enemy.moveEnd();
				break;
			case STATE_SCORE:
				if (!_human.haveAllCard()) {
					_human.setFaceType(Player.WIN);
					_enemy.setFaceType(Player.LOSS);
				} else if (!_enemy.haveAllCard()) {
					_human.setFaceType(Player.LOSS);
					_enemy.setFaceType(Player.WIN);
				}
				break;
			// NONE shows the round banner and returns early so that _state is set only once: after
			// a finished round the banner advances to the next round, and otherwise it restarts
			// from the board's round count.
			case STATE_NONE:
				switch (_state) {
					case STATE_PLAYEND:
						_garl.addRound();
						_state	= state;
						return;
					default:
						_garl.init(_board.getRound());
						_state	= state;
						return;
				}
			default:
				break;
		}
		_state = state;
	}
	
	/**
	 * カードをシャッフルする.
	 * @return カード情報の配列.
	 */
	private Card[] shuffle() {
		Card[] card	= new Card[52];
		// Each entry packs a card into one int: the low 4 bits are the suit, 1 to 4, and the high
		// 4 bits are the rank index, 0 to 12.
		List<Integer> list	= new ArrayList<Integer>(52);
		int id = 0;
		// カード情報のリストを作成する.
		// 上位4bit : カードの数字.
		// 下位4bit : カードの種類.
		for (int i = 0; i < 52; i++) {
			// id goes up by one at i = 0, 13, 26 and 39, so each block of 13 gets one suit. For
			// example i = 14 gives suit 2, rank 1, and the value 2 + (1 << 4) = 18.
			id = (i % 13 == 0 ? ++id : id);
			list.add((id & 0xf) + (((i % 13) << 4) & 0xf0));
		}
		
		int[] indexK = new int[4];
		int k		= 0;
		int index	= 0;
		int type	= 0;
		// Each pass takes one remaining entry and removes it, so the loop builds exactly as many
		// cards as were packed, each one once.
		for (int i = 0; list.size() > 0; i++) {
			index	= Util.getRandom(list.size() - 1, 0);
			int value	= list.get(index);
			int num	= ((value >> 4) & 0xf);
			type	= (value & 0xf);
			card[i]	= new Card(_image, type, num);
			card[i].setDisplay(true);
			// Kの位置を記録する.
			if (num == 12) {
				indexK[k++] = i;
			}
			list.remove(index);
		}
		return card;
	}
	
	/**
	 * ゲームの初期化を行う.
	 * @param enemy - 対戦相手.
	 * @param round - ラウンド数.
	 */
	@Override
	public void init(int enemy, int round) {
		_down.init();
		_board.init(round);
		_garl.init(round);
		// STATE_NONE is set directly rather than through setState, because the players do not
		// exist until setPlayerInfo runs below.
		_state		= STATE_NONE;
		_isPause	= false;
		_time		= -1;
		setPlayerInfo(enemy);
	}
	
	/**
	 * タッチ時の移動.
	 * @param point - タッチ位置.
	 */
	@Override
	public void touch(PointF point) {
		if (!_isPause) {
			switch (_state) {
				// A tap skips the current animation: from the banner it deals at once, and from
				// dealing it jumps straight to the countdown.
				case STATE_NONE:
					setState(STATE_START);
					break;
				case STATE_START:
					setState(STATE_COUNT);
					break;
				case STATE_PLAY:
					_human.touch(point);
					break;
				case STATE_PLAYEND:
					if (_board.isGameEnd()) {
						setState(STATE_SCORE);
					}
					else {
						setState(STATE_NONE);
					}
					break;
				case STATE_SCORE:
					// The state changes to CLEAR only when the board reports that the tap was
					// taken.
					if (_board.touch()) {
						setState(STATE_CLEAR);
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * ドラッグ時の移動.
	 * @param point - タッチ位置.
	 */
	@Override
	public void move(PointF point) {
		if (!_isPause) {
			switch (_state) {
				case STATE_PLAY:
					_human.move(point);
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * タッチ終了時の移動.
	 * @param point - タッチ位置.
	 */
	@Override
	public void release(PointF point) {
		if (!_isPause) {
			switch (_state) {
				case STATE_PLAY:
					_human.release(point);
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * 毎ループ毎のイベント.
	 */
	@Override
	public void execLoopEvent() {
		if (!_isPause) {
			switch (_state) {
				case STATE_NONE:
					if (_garl.eventLoop()) {
						setState(STATE_START);
					}
					break;
				case STATE_START:
					_human.execLoopEvent();
					_enemy.execLoopEvent();
					// The state moves on only after both players report isNone, meaning every card
					// animation has finished.
					if (_human.isNone() && _enemy.isNone()) {
						setState(STATE_COUNT);
					}
					break;
				case STATE_COUNT:
					_human.execLoopEvent();
					_enemy.execLoopEvent();
					if (_down.eventLoop()) {
						setState(STATE_PLAY);
					} else if (_down.isSpeed()) {
						_human.putCard();
						_enemy.putCard();
						_human.setFaceType(Player.DRAW);
						_enemy.setFaceType(Player.DRAW);
					}
					break;
				case STATE_PLAY:
					_human.execLoopEvent();
					_enemy.execLoopEvent();
					// A round ends as soon as either player has no face-up cards left.
					if (!_human.haveCard() || !_enemy.haveCard()) {
						setState(STATE_PLAYEND);
					} else if (!_human.canPut() && !_enemy.canPut()) {
						_time = System.currentTimeMillis();
						setState(STATE_PLAYWAIT);
					}
					break;
				case STATE_PLAYEND:
					if (_board.eventLoopPlayEnd()) {
						if (_board.isGameEnd()) {
							setState(STATE_SCORE);
						}
						else {
							setState(STATE_NONE);
						}
					}
					break;
				case STATE_PLAYSTART:
					_human.execLoopEvent();
					_enemy.execLoopEvent();
					if (_human.isNone() && _enemy.isNone()) {
						setState(STATE_COUNT);
					}
					break;
				case STATE_PLAYWAIT:
					// The wait is timed by wall clock, so it lasts just over 2000 ms after _time
					// was set.
					if (System.currentTimeMillis() - _time > WAIT_TIME) {
						setState(STATE_PLAYSTART);
						_time = -1;
					}
					break;
				case STATE_SCORE:
					_board.eventLoop();
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * 現状態の描画を行う.
	 * @param canvas - キャンバス.
	 */
	@Override
	public void draw(Canvas canvas) {
		// Draw order sets layering: in PLAY the field is drawn first, so the human's dragged card
		// appears above it.
		switch (_state) {
			case STATE_NONE:
				_human.drawInfo(canvas, _image);
				_enemy.drawInfo(canvas, _image);
				_garl.draw(canvas);
				_human.drawCloseCard(canvas, _image);
				_enemy.drawCloseCard(canvas, _image);
				break;
			case STATE_START:
				_human.draw(canvas, _image);
				_enemy.draw(canvas, _image);
				_put.draw(canvas);
				_human.drawCloseCard(canvas, _image);
				_enemy.drawCloseCard(canvas, _image);
				break;
			case STATE_COUNT:
				_human.draw(canvas, _image);
				_enemy.draw(canvas, _image);
				_put.draw(canvas);
				_down.draw(canvas);
				break;
			case STATE_PLAY:
				_put.draw(canvas);
				_enemy.draw(canvas, _image);
				_human.draw(canvas, _image);
				break;
			case STATE_PLAYWAIT:
			case STATE_PLAYSTART:
				_enemy.draw(canvas, _image);
				_human.draw(canvas, _image);
				_put.draw(canvas);
				break;
			case STATE_PLAYEND:
				_enemy.draw(canvas, _image);
				_human.draw(canvas, _image);
				_put.draw(canvas);
				_board.drawIssue(canvas);
				break;
			case STATE_CLEAR:
			case STATE_SCORE:
				_enemy.draw(canvas, _image);
				_human.draw(canvas, _image);
				_put.draw(canvas);
				_board.draw(canvas);
				break;
			default:
				break;
		}
	}
	
	@Override
	public boolean isClear() {
		return (_state == STATE_CLEAR);
	}
	
	/**
	 * ポーズの設定を行う.
	 * @param isPause - ポーズか.
	 */
	public void setPause(boolean isPause) {
		_isPause = isPause;
		_down.setPause(isPause);
		_garl.setPause(isPause);
		_human.setPause(isPause);
		_enemy.setPause(isPause);
		// Resuming restores the saved faces, then resets _time to now so the PLAYWAIT delay starts
		// its full 2000 ms again.
		if (!isPause) {
			if (_beforePlayer >= 0) {
				_human.setFaceType(_beforePlayer);
				_beforePlayer = -1;
			}
			if (_beforeEnemy >= 0) {
				_enemy.setFaceType(_beforeEnemy);
				_beforeEnemy = -1;
			}
			_time = System.currentTimeMillis();
		} else {
			// Faces are saved before being set to SLEEP so that resuming can restore them.
			_beforePlayer = _human.getFaceType();
			_beforeEnemy = _enemy.getFaceType();
			_human.setFaceType(Player.SLEEP);
			_enemy.setFaceType(Player.SLEEP);
		}
	}
}
