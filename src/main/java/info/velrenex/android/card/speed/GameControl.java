/*
 * Routes key, touch, loop and draw calls for the card game screen according to _state. onStart
 * loads the backgrounds and builds fresh selection and game objects in SELECT, so it must run
 * before any events, loop or draw. When the selection reports clear, the game is set up with its
 * choices and PLAY begins. When the game clears, its score goes to the score dialog in SCORE.
 * Dialog buttons either return to SELECT or set _screenType, which the owner polls through
 * getScreenType to leave; both exits record the result through saveData.
 */
package info.velrenex.android.card.speed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import info.velrenex.android.doran.ImageApp;
import info.velrenex.android.doran.Screen;
import info.velrenex.android.doran.dialog.ButtonEvent;
import info.velrenex.android.doran.dialog.Dialog;
import info.velrenex.android.doran.dialog.DisconnectDialog;
import info.velrenex.android.doran.dialog.PauseDialog;
import info.velrenex.android.doran.dialog.RetryDialog;
import info.velrenex.android.doran.dialog.ScoreDialog;
import info.velrenex.android.doran.util.Util;
import info.velrenex.android.doran.util.UtilBitmap;

public class GameControl {

	private ImageApp _image = null;

	private Board _board = null;
	private Game_Speed _game = null;
	private Game_Select _select = null;
	
	public static final int SELECT = 1;
	public static final int PLAY = 2;
	public static final int PAUSE = 3;
	public static final int QUIT = 4;	//中断したとき
	public static final int SCORE = 6;	//クリアしたとき
	
	public static final int DISCONNECT = 7;
	
	private int _state = SELECT;

	
	private DialogInfo _dialog = null;
//---------------------------------------------------------------
// 画面表示を行うためのデータ
	private int _screenType = -1;
//---------------------------------------------------------------
// イメージ関係のデータ
	private Bitmap[] _back = new Bitmap[2];

	public GameControl(ImageApp image){
		_image = image;
		_board = new Board(image, image.getRecord());
		_dialog = new DialogInfo(image);
	}

//---------------------------------------------------------------
	/**
	 * [処理] 初期化
	 */
	private void init(){
		// Fresh selection and game objects are built on every init, so nothing carries over
		// between starts.
		_select = new Game_Select(_image);
		_select.init(0, 0);
		_game = new Game_Speed(_image);
		_board.init();
		
		_state = SELECT;
		_screenType = -1;
	}
	
	
//----------------------------------------------------------------------
	/**
	 * キーイベント
	 * @param event
	 * @return true
	 */
    protected boolean doKeyDown(KeyEvent event) {
    	switch(event.getKeyCode()){
		case KeyEvent.KEYCODE_MENU:
			//メニューの表示
			if(GameControl.PLAY == _state){
				_state = PAUSE;
				_game.setPause(true);
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			switch(_state){
			// Back steps from the disconnect dialog to the score dialog, leaves from the score
			// dialog after saving, resumes from pause or the quit dialog, opens the quit dialog
			// from play, and leaves selection only when setBack returns true.
			case DISCONNECT:
				_state = SCORE;
				break;
			case SCORE:
				_screenType = Screen.SCREEN_TRUMP;
				saveData();
				break;
			case QUIT:
			case PAUSE:
				_state = PLAY;
				_game.setPause(false);
				break;
			case PLAY:
				_state = QUIT;
				_game.setPause(true);
				break;
			case SELECT:
				if(_select.setBack()){
					_screenType = Screen.SCREEN_SELECT;
				}
				break;
			}
			break;
    	}
    	return true;
    }

//----------------------------------------------------------------------
	/**
	 * [処理] タッチイベント処理
	 * @param event	タッチデータ
	 * @return true
	 */
	protected boolean doTouchEvent(MotionEvent event) {
		PointF point = new PointF(event.getX(), event.getY());
		
		switch(_state){
		case SELECT:
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				_select.touch(point);
				break;
			case MotionEvent.ACTION_MOVE:
				_select.move(point);
				break;
			case MotionEvent.ACTION_UP:
				_select.release(point);
				break;
			}
			break;
		case PLAY:
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				_game.touch(point);
				break;
			case MotionEvent.ACTION_MOVE:
				_game.move(point);
				break;
			case MotionEvent.ACTION_UP:
				_game.release(point);
				break;
			}
			break;
		default:
			// In PAUSE, QUIT, SCORE and DISCONNECT, touches go to the dialog that matches the
			// state.
			if(_dialog != null){
				_dialog.doTouchEvent(event);
			}
			break;
		}
		return true;
	}
	
//---------------------------------------------------------------
	/**
	 * [処理] クリア処理
	 */
	private void execClear(){
		// The score is handed to the score dialog before the state switches; execLoopEvent sets
		// SCORE again afterwards.
		_dialog._score.addScore(_game.getScore());

		_state = SCORE;
	}

//----------------------------------------------------------------------
	/**
	 * 画面のアップデート
	 * @param canvas	画面
	 */
	protected void draw(Canvas canvas){
		//背景の表示
		canvas.drawBitmap((_state == SELECT) ? _back[1]: _back[0], 0, 0, null);
		//各画面の表示
		switch(_state){
		case SELECT:
			_select.draw(canvas);
			break;
		case QUIT:
		// The game stays drawn behind its dialogs; in DISCONNECT only the background and the
		// dialog appear.
		case SCORE:
		case PAUSE:
		case PLAY:
			_game.draw(canvas);
			break;
		}
		
		if(_state != SELECT){
			_dialog.draw(canvas);
		}

	}

//----------------------------------------------------------------------
	public void execLoopEvent(){
		// PAUSE, QUIT and DISCONNECT advance nothing; SCORE keeps running the game loop while its
		// dialog is shown.
		switch(_state){
		case SELECT:
			_select.execLoopEvent();
			if(_select.isClear()){
				// The game is set up from the selection's choice and round.
				_game.init(_select.getSelect(), _select.getRound());
				_board.init();
				_state = PLAY;
			}
			break;
		case PLAY:
			_game.execLoopEvent();
			if(_game.isClear()){
				//クリアー
				execClear();
				_state = SCORE;
			}
			break;
		case SCORE:
			_game.execLoopEvent();
			break;
		}
	}
	
//-------------------------------------------------------------------------------
	public int getScreenType(){
		return _screenType;
	}
	
//-------------------------------------------------------------------------------
	public void onPause(){
		//ポーズ中で無ければポーズ状態にする
		if(PLAY == _state){
			_state = PAUSE;
			_game.setPause(true);
		}
	}
//-------------------------------------------------------------------------------
	public void onStart(){
			//背景イメージの初期化
		_back[0] = _image.getImg_BackGround(2);
 		_back[1] = _image.getImg_BackGround(4);
		//各種データーの初期化
		init();
	}
//-------------------------------------------------------------------------------
	public void onEnd(){
		
		// The backgrounds are released here and reloaded in onStart.
		UtilBitmap.recycle(_back);
		
		_board.onEnd();
	}

//-------------------------------------------------------------------------------
	private void saveData(){
		int enemy = _game.getEnemyType();
		// Nothing is recorded unless the enemy type is non-negative; issue 1 adds a win, 2 a loss
		// and 0 a draw, and any other value records nothing.
		if(enemy >= 0){
			Record record = _image.getRecord();
			switch(_game.getFinalIssue()){
			case 1:		//勝ち
				record.addWin(enemy);
				break;
			case 2:		//負け
				record.addLoss(enemy);
				break;
			case 0:		//引き分け
				record.addEven(enemy);
				break;
			}
		}
	}
//-------------------------------------------------------------------------------
	private class DialogInfo{
		
		private Dialog _pause = null;
		private Dialog _retry = null;
		private ScoreDialog _score = null;
		
		private Dialog _disconnect = null;
//-------------------------------------------------------------------------------
		public DialogInfo(ImageApp image){
			
			_pause = image.createPauseDialog(new ButtonEvent(){
					@Override
					public void action(int id, int actionType) {
						// Only RESTART acts: it resumes play.
						if(actionType == ButtonEvent.ACTION_SELECT){
							switch(id){
							case PauseDialog.RESTART:		//ゲームに戻る
								_state = GameControl.PLAY;
								_game.setPause(false);
								break;
							}
						}
					}});
			_retry = _image.createRetryDialog(new ButtonEvent(){
				@Override
				public void action(int id, int actionType) {
					if(actionType == ButtonEvent.ACTION_SELECT){
						switch(id){
						// Retry returns to a reset selection screen and end asks the owner to
						// leave; both record the result.
						case RetryDialog.RETRY_RETRY:		//ゲームに戻る
							_state = GameControl.SELECT;
							_select.init(0, 0);
							saveData();
							break;
						case RetryDialog.RETRY_END:		//メニューに戻る
							_screenType = Screen.SCREEN_TRUMP;
							saveData();
							break;
						}
					}
				}
			});
			
			//記録表示
			_score = (ScoreDialog)image.createScoreDialog(new ButtonEvent(){
				@Override
				public void action(int id, int actionType) {
					if(actionType == ButtonEvent.ACTION_SELECT){
						switch(id){
						case ScoreDialog.SCORE_REGIST:		//記録提出
							{
								long score = _game.getScore();
							
								// If the score page cannot be opened, the state moves to
								// DISCONNECT; otherwise the submit button is turned off.
								if(!Util.goToScorePage(_image.getContext(), score)){
									_state = DISCONNECT;
								}else{
									_score.setButtonEnable(ScoreDialog.SCORE_REGIST, false);
									break;
								}
							}
							break;
						case ScoreDialog.SCORE_RETRY:		//ゲームに戻る
							_state = GameControl.SELECT;
							_select.init(0, 0);
							saveData();
							break;
						case ScoreDialog.SCORE_END:		//メニューに戻る
							_screenType = Screen.SCREEN_TRUMP;
							saveData();
							break;
						}
					}
				}
			});
			
			//電波状態
			_disconnect = image.createDisconnectDialog(new ButtonEvent(){
				@Override
				public void action(int id, int actionType) {
					if(actionType == ButtonEvent.ACTION_SELECT){
						switch(id){
						case DisconnectDialog.CLOSE:		//ゲームに戻る
							// Closing the disconnect dialog goes back to a reset selection screen
							// and records the result.
							_state = GameControl.SELECT;
							_select.init(0, 0);
							saveData();
							break;
						}
					}
				}
			});
		}
		
//-------------------------------------------------------------------------------
		public void doTouchEvent(MotionEvent event){

			// Touches reach only the dialog for the current state; doTouchEvent never sends SELECT
			// or PLAY touches here.
			switch(_state){
			case PAUSE:
				_pause.doTouchEvent(event);
				break;
			case QUIT:
				_retry.doTouchEvent(event);
				break;
			case SCORE:
				_score.doTouchEvent(event);
				break;
			case DISCONNECT:
				_disconnect.doTouchEvent(event);
				break;
			}
		}

//-------------------------------------------------------------------------------
		protected void draw(Canvas canvas){
			
			switch(_state){
			case PAUSE:
				_pause.draw(canvas);
				break;
			case QUIT:
				_retry.draw(canvas);
				break;
			case SCORE:
				_score.draw(canvas);
				break;
			case DISCONNECT:
				_disconnect.draw(canvas);
				break;
			}
		}
		
//-------------------------------------------------------------------------------
	}
}
