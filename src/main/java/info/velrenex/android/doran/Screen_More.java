/*
 * Runs a screen where one balloon per OtherAPL entry floats over a background while a marble
 * sprite now and then rolls past. In STATE_MENU, touches and the loop go to the SelectScreen.
 * Selecting a balloon stores _selectID, builds the zoom dialog and enters STATE_SELECT, where the
 * balloon shrinks toward _movePoint and the dialog zooms to full before STATE_DIALOG. Confirming
 * opens the chosen app's market page; that or the back key enters STATE_BACK, which runs the
 * counts down to STATE_MENU. Balloon and Marble read _state, _select and _info, so init must run
 * before the first draw.
 */
package info.velrenex.android.doran;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import info.velrenex.android.doran.dialog.ButtonEvent;
import info.velrenex.android.doran.dialog.ZoomOtherAppDialog;
import info.velrenex.android.doran.util.Util;
import info.velrenex.android.doran.util.UtilDraw;

/**
 * The four STATE_ constants are the only values _state takes. SELECT_COUNT_MAX is both the
 * balloon's shrink length in frames and the dialog's zoom maximum.
 */
public class Screen_More extends Screen{
	/** 画面ID */
	private final int ID = SCREEN_MORE;

	/** おまけ情報 */
	private DrawInfo_More _info;

	/** マーブル */
	private Marble _marble = new Marble();

	/** バルーン */
	private Balloon _balloon = null;

	/** 画面選択(メイン) */
	private SelectScreen _select;

	/** 確認ダイアログ */
	private ZoomOtherAppDialog _dialog = null;

	/** 状態:画面 */
	private final int STATE_MENU = 0;
	/** 状態:選択状態 */
	private final int STATE_SELECT = 1;
	/** 状態:戻っている状態 */
	private final int STATE_BACK = 2;
	/** 状態:ダイアログ状態 */
	private final int STATE_DIALOG = 3;

	/** 状態 */
	private int _state = STATE_MENU;

	/** 選択ID(現在選択中のメニューID) */
	private int _selectID = 0;

	/** 選択カウント最大値(画面拡大する「ズーム」カウント) */
	private final int SELECT_COUNT_MAX = 30;

	/** ダイアログ表示カウント(選択後、何度目から画面拡大処理を開始するか) */
	private final int COUNT_DIALOG_SHOW = 5;

	/** 背景画像 */
	private Bitmap _back = null;

	/**
	 * バルーン画像動作
	 *
	 */
	private class Balloon{
		/** バルーン移動先の位置 */
		private PointF _movePoint = new PointF(143f,410f);

		/** バルーン表示領域高さ */
		private float _moveHeight = 70f;

		/** バルーン選択時の処理カウント */
		private int _select_count = 0;

		/** バルーン画像 */
		private BalloonInfo[] _balloon = new BalloonInfo[OtherAPL.length()];

		/**
		 * コンストラクタ
		 * @param image
		 */
		public Balloon(Image image){

			// The target point is centred for a balloon scaled so that balloon plus strap is
			// _moveHeight (70) tall. It sits 140 pixels (twice _moveHeight) above the ad area,
			// with sizes taken from image 0.
			Bitmap balloon = _image.getImg_Balloon(0);
			Bitmap strap = _image.getImg_BalloonStrap(0);

			// With a 100-pixel balloon and a 40-pixel strap, resize = 70 / 140 = 0.5.
			float resize = _moveHeight / (balloon.getHeight() + strap.getHeight());

			_movePoint = new PointF((_image.getScreenWidth() - (balloon.getWidth() * resize)) / 2
					, image.getScreenHeight() - image.getAdSize() - (_moveHeight * 2));
		}

		/**
		 * 描画
		 * @param canvas
		 */
		private void draw(Canvas canvas){

			// BalloonInfo objects are created on first draw, when their field initialisers can
			// read _info and the image counts. _balloon has one slot per OtherAPL entry, like the
			// menu, and off-screen items keep their slot but are not drawn.
			SelectScreen.SelectMenu[] menu = _select.getSelectMenu();

			for(int i=0;i < menu.length;i++){

				if(_balloon[i] == null){
					_balloon[i] = new BalloonInfo();
				}

				if(menu[i].inScreen()){
					_balloon[i].draw(canvas, menu[i]);
				}
			}
		}

		/**
		 * 1つのバルーン画像動作
		 *
		 */
		private class BalloonInfo{
			/** バルーン位置管理カウンタ */
			private int _balloonPoint = Util.getRandom(_info.getPointBalloonNum(),0);

			/** 紐切り替えカウンタ */
			private int _strapCount = 0;
			/** 紐切り替え */
			private int _strapIndex = Util.getRandom(_image.getNumImg_BalloonStrap(),0);

			/**
			 * 描画
			 * @param canvas
			 * @param menu
			 */
			private void draw(Canvas canvas,SelectScreen.SelectMenu menu){

				// 描画ポイント
				PointF point = menu.getDrawPoint();

				// 画像
				Bitmap balloon = _image.getImg_Balloon(menu.getIndex());

				// バルーン：描画位置と大きさ
				float balloon_x = point.x;
				float balloon_y = point.y;
				float balloon_w = balloon.getWidth();
				float balloon_h = balloon.getHeight();

				// アイコン：描画位置と大きさ
				Bitmap other_icon = _image.getImg_OtherIcon(menu.getIndex());
				float icon_x = point.x + (balloon.getWidth() - other_icon.getWidth()) / 2;
				float icon_y = point.y + (balloon.getHeight() - other_icon.getHeight()) / 2;
				float icon_w = other_icon.getWidth();
				float icon_h = other_icon.getHeight();

				// 紐：描画位置と大きさ
				Bitmap strap = _image.getImg_BalloonStrap(_strapIndex);
				float strap_x = point.x;
				float strap_y = point.y + balloon.getHeight();
				float strap_w = strap.getWidth();
				float strap_h = strap.getHeight();

				// In STATE_MENU each unpressed balloon steps one point per frame along _info's
				// balloon path, and the strap image changes every 15th frame. In any other state
				// the selected balloon is scaled and moved toward _movePoint. In STATE_DIALOG the
				// others are drawn with alpha 100; a null paint draws them opaque. In STATE_SELECT
				// and STATE_BACK unselected balloons stay where they are.
				Paint paint = null;

				// ランダムに揺れる
				if(_state == STATE_MENU){
					// 選択されていない場合
					if(!menu.isPress()){
						// 動作
						_balloonPoint++;
						_strapCount++;

						if(_strapCount % 15 == 0){
							_strapIndex++;
						}

						// 移動先座標算出
						Point p = _info.getPointBalloon(_balloonPoint);

						// 移動先座標設定
						menu.setMovePoint(p);
					}
				// 選択された演出
				}else if(menu.isSelect()){

					// 縮小率計算
					float resize = _moveHeight / (balloon.getHeight() + strap.getHeight());

					// 元の大きさに対する割合(1.0fが元の大きさ、0.0fが最も縮小された大きさ)
					float rate = 0f;

					// 選択中 又は 戻っている最中
					if(_state == STATE_SELECT || _state == STATE_BACK){
						// 選択カウント計算
						rate = (SELECT_COUNT_MAX - _select_count) / (float)SELECT_COUNT_MAX;

						// rate runs from 1 at count 0 to 0 at count 30; for example, count 6 gives
						// 24 / 30 = 0.8. It is clamped to 0 above 30 and stays 0 in STATE_DIALOG,
						// so the selected balloon remains fully shrunk there.
						if(_select_count > SELECT_COUNT_MAX){
							rate = 0f;
						}
					}

					// バルーン大きさ算出
					balloon_w = (balloon_w * resize) + ((balloon_w - (balloon_w * resize)) * rate);
					// Like the width above, each size blends full and scaled size by rate: width
					// 100, resize 0.5 and rate 0.8 give 50 + 50 × 0.8 = 90.
					balloon_h = (balloon_h * resize) + ((balloon_h - (balloon_h * resize)) * rate);

					// アイコン大きさ算出
					icon_w = (icon_w * resize) + ((icon_w - (icon_w * resize)) * rate);
					icon_h = (icon_h * resize) + ((icon_h - (icon_h * resize)) * rate);

					// 紐大きさ算出
					strap_w = (strap_w * resize) + ((strap_w - (strap_w * resize)) * rate);
					strap_h = (strap_h * resize) + ((strap_h - (strap_h * resize)) * rate);

					// 現在位置から移動点への直線の係数
					float ax = (_movePoint.y - balloon_y) / (balloon_x - _movePoint.x);
					// ax and b define the line through the balloon's current point and _movePoint
					// as y = -(ax·x + b). Substituting either end's x returns its y, so the
					// balloon slides along that line as x moves from its start (rate 1) to
					// _movePoint.x (rate 0).
					float b = ((_movePoint.x * balloon_y) - (_movePoint.y * balloon_x)) / (balloon_x - _movePoint.x);

					// バルーン座標算出
					balloon_x = _movePoint.x + ((balloon_x - _movePoint.x) * rate);
					balloon_y = -((ax * balloon_x) + b);

					// アイコン座標算出
					icon_x = balloon_x + (balloon_w - icon_w) / 2f;
					// With icon_x, this re-centres the icon in the scaled balloon, and the strap
					// below hangs from the scaled balloon's bottom edge, so the parts stay aligned
					// at any scale.
					icon_y = balloon_y + (balloon_h - icon_h) / 2f;

					// 紐座標算出
					strap_x = balloon_x;
					strap_y = balloon_y + balloon_h;

				// ダイアログ表示時の背景描画半透明処理
				}else if(_state == STATE_DIALOG){
					paint = new Paint();
					paint.setAlpha(100);
				}

				// 画面領域
				RectF screen_rect = _image.getScreenSize();

				// アイコン描画
				RectF rect = new RectF(icon_x , icon_y , icon_x + icon_w , icon_y + icon_h);
				// Parts are drawn icon, balloon, strap, each with the screen rectangle as bounds
				// and the shared paint.
				UtilDraw.drawBitmap(canvas, other_icon, rect , screen_rect , paint);

				// バルーン描画
				rect = new RectF(balloon_x , balloon_y , balloon_x + balloon_w , balloon_y + balloon_h);
				UtilDraw.drawBitmap(canvas, balloon, rect , screen_rect , paint);

				// 紐描画
				rect = new RectF(strap_x , strap_y , strap_x + strap_w , strap_y + strap_h);
				UtilDraw.drawBitmap(canvas, strap, rect , screen_rect , paint);
			}
		}
	}

	/**
	 * マーブル動作
	 *
	 */
	private class Marble{
		/** マーブル画像 */
		private Bitmap marble;

		/** 出現抑制カウンタ */
		private int count = -1;

		/** 表示位置 */
		private PointF point;

		/** 移動領域 */
		private RectF field;

		/** 画像角度指定 */
		private int angleIndex;

		/** 表情 */
		private int faceIndex;

		/**
		 * 描画
		 * @param canvas
		 */
		private void draw(Canvas canvas){
			// While count is negative the marble waits: each frame in which Util.getRandom(10, 0)
			// returns 0 re-initialises it and adds one. From -1 a single hit starts a pass, but
			// after a pass (-30) thirty hits are needed. From 0 upward it draws and, unless a
			// dialog is open, moves. In STATE_DIALOG it neither moves nor counts, and only the
			// face layer is dimmed.
			boolean isEnable = true;

			// ダイアログ表示時は動作しない
			if(_state == STATE_DIALOG){
				isEnable = false;
			}

			// 出現抑制が終了していればイベント起動可能
			if(count >= 0){
				// 画像初期化
				if(marble == null){
					init();
				}

				Paint paint = null;

				// ダイアログ表示時の背景描画半透明処理
				if(!isEnable){
					paint = new Paint();
					paint.setAlpha(100);
				}

				// 背景描画
				UtilDraw.drawBitmap(canvas, marble, point, field);
				// 表情描画
				UtilDraw.drawBitmap(canvas, faceIndex % 2 == 0 ? _image.getImg_MarbleSmail(angleIndex , false) : _image.getImg_MarbleSmail2(angleIndex , false), point, field , paint);


				// ダイアログ表示時は動作しない
				if(isEnable){
					// 動作
					point.x -= marble.getWidth() / 12;
					// The move above is a twelfth of the marble width in whole pixels (5 for a
					// 60-pixel marble); the angle image also advances every frame.
					angleIndex++;

					// 10回に1回切り替え
					if((Util.getRandom(10, 0) == 0)){
						faceIndex++;
					}

					// 画面外に出たら終了
					if(point.x + marble.getWidth() < 0){
						// Once the right edge passes x = 0 the pass ends, and count drops to -30
						// to start the wait.
						count = -30;
					}
				}
			}else if(isEnable){
				// 10回に1回抽選
				if((Util.getRandom(10, 0) == 0)){
					init();
					count++;
				}
			}
		}

		/**
		 * 初期値生成
		 */
		private void init(){
			// 背景画像ランダム生成
			marble = _image.getImg_Marble(Util.getRandom(_image.getNumImg_Marble() - 1,0));

			// 角度画像ランダム生成
			angleIndex = Util.getRandom(23, 0);

			// 表情ランダム切り替え
			faceIndex = Util.getRandom(1,0);

			// 大きさ算出
			float x = _image.getScreenWidth();
			// x is the full screen width, so the marble enters from the right edge. Its y is
			// random, with the roll rectangle's top as the lower argument. field bounds drawing
			// from the roll rectangle's left and top to the screen's right and bottom.
			float y = _image.getScreenHeight();

			// 初期値
			point = new PointF(x , Util.getRandom((marble.getHeight() / 2) + y , _info.getRectRoll().top));
			field = new RectF(_info.getRectRoll().left , _info.getRectRoll().top , x , y);
		}
	}

	/**
	 * _info must exist before any BalloonInfo or marble init reads it, and the dialog with its
	 * zoom maximum must exist before the select callback can hand it a choice.
	 */
	@Override
	protected void init() {

		// 描画情報
		_info = new DrawInfo_More(_image);

		// ダイアログ生成
		_dialog = new ZoomOtherAppDialog(_image , new ButtonEvent() {

			@Override
			public void action(int id, int which) {

				switch(which){
				// リリースタイミング
				case ButtonEvent.ACTION_SELECT:
					// Confirming opens the market page for the app picked in the select callback,
					// then plays the shrink-back animation through STATE_BACK instead of jumping
					// to STATE_MENU.
					Util.goToMarket(_image.getContext(), OtherAPL.getPackage(_selectID));

					_state = STATE_BACK;
					break;

				default:
					break;
				}
			}

		});

		// 状態設定
		_dialog.setZoomCountMax(SELECT_COUNT_MAX);

		// バルーン
		_balloon = new Balloon(_image);

		// 画面選択(メイン)生成
		createSelectScreen();
	}

	/**
	 * 画面選択(メイン)生成
	 */
	private void createSelectScreen(){
		// 画面選択(メイン)生成
		_select = new SelectScreen(_image.getScreenWidth(), (int)(_image.getScreenHeight() - _image.getAdSize()), new ButtonEvent(){

			@Override
			public void action(int id, int which) {

				switch(which){
				// リリースタイミング
				case ButtonEvent.ACTION_SELECT:
					// A release on a balloon records its id, builds the dialog content for it and
					// starts the zoom sequence driven by execLoopEvent.
					_selectID = id;

					_dialog.createDialog(id);

					_state = STATE_SELECT;
					break;

				default:
					break;
				}
			}
		});

		// 表示メニュー生成
		SelectScreen.SelectMenu[] menu = new SelectScreen.SelectMenu[OtherAPL.length()];

		// バルーン本体画像
		Bitmap balloon = _image.getImg_Balloon(0);

		// バルーン紐画像
		Bitmap strap = _image.getImg_BalloonStrap(0);

		// 大きさ生成
		float w = balloon.getWidth();
		float h = balloon.getHeight() + strap.getHeight();

		// メニュー生成
		for(int i=0;i < menu.length;i++){
			// One item per OtherAPL entry, each w wide and h tall, so its size covers balloon and
			// strap together.
			menu[i] = _select.new SelectMenu(i , w , h);
		}

		// 生成
		_select.init(menu,0);
	}

	@Override
	protected boolean doKeyDown(KeyEvent event) {
		boolean ret = false;

		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_MENU:
			ret = true;
			break;

		// Back in STATE_MENU leaves for SCREEN_SELECT, and in STATE_SELECT or STATE_DIALOG it
		// reverses the zoom through STATE_BACK. During STATE_BACK it changes nothing but is still
		// consumed.
		case KeyEvent.KEYCODE_BACK:

			switch(_state){
			case STATE_MENU:
				// 画面選択へ
				_screenType = SCREEN_SELECT;
				break;

			case STATE_SELECT:

			case STATE_DIALOG:
				// 戻っている最中に変更
				_state = STATE_BACK;
				break;
			}

			ret = true;
			break;
		}
		return ret;
	}

	@Override
	protected boolean doTouchEvent(MotionEvent event) {
		// Touches reach only the menu or the open dialog; during the STATE_SELECT and STATE_BACK
		// animations they are swallowed.
		switch(_state){
		// 画面状態
		case STATE_MENU:
			_select.doTouchEvent(event);
			break;

		// ダイアログ表示状態
		case STATE_DIALOG:
			_dialog.doTouchEvent(event);
			break;
		}
		return true;
	}

	/**
	 * Layers go back to front: background, marble, balloons, then the dialog in every state except
	 * STATE_MENU, so the dialog grows and shrinks over the balloons.
	 */
	@Override
	protected void draw(Canvas canvas) {
		// 背景クリア
		canvas.drawColor(Color.BLACK);

		// 背景描画
		drawBackGround(canvas);

		// マーブル描画
		_marble.draw(canvas);

		// バルーン描画
		_balloon.draw(canvas);

		// 画面状態以外の時(選択状態 戻っている状態 ダイアログ状態)
		if(_state != STATE_MENU){
			// ダイアログ描画
			_dialog.draw(canvas);
		}
	}

	/**
	 * 背景描画
	 * @param canvas
	 */
	private void drawBackGround(Canvas canvas){

		Paint paint = null;
		if(_state == STATE_DIALOG){
			paint = new Paint();
			paint.setAlpha(100);
		}

		// 背景描画
		RectF all = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
		// The whole canvas is both destination and bounds; _back must already be loaded by
		// onStart.
		UtilDraw.drawBitmap(canvas, _back, all, all, paint);
	}

	@Override
	protected boolean execLoopEvent() {

		switch(_state){
		// 画面状態
		case STATE_MENU:
			// 選択中ループ
			_select.execLoopEvent();
			break;

		// 選択状態
		case STATE_SELECT:

			// 選択カウントUP
			_balloon._select_count++;

			// The first COUNT_DIALOG_SHOW (5) frames only shrink the balloon. After that, each
			// frame adds one zoom step until the maximum, then the dialog takes touches.
			if(_balloon._select_count >= COUNT_DIALOG_SHOW){
				// ズームカウント最大なら次へ進む
				if(_dialog.isZoomCountMax()){
					// ダイアログ表示に切り替え
					_state = STATE_DIALOG;

				}else{
					// 画面拡大処理
					_dialog.addZoomCount();
				}
			}
			break;

		// 戻っている状態
		case STATE_BACK:
			// 選択カウントDOWN
			_balloon._select_count--;

			// ズームカウントが0になった場合
			if(_dialog.isZoomCountZero()){
				// 選択画面に切り替え
				_state = STATE_MENU;
				// _select_count ran ahead of the zoom count by the COUNT_DIALOG_SHOW delay and is
				// still positive when the zoom hits zero, so it is reset here before the dialog is
				// released and the menu recentred.
				_balloon._select_count = 0;

				// ダイアログ開放
				if(_dialog != null){
					_dialog.release();
				}

				// 中央に戻す
				_select.setCenter();
			}else{
				// ズームカウントdown
				_dialog.decZoomCount();
			}
			break;
		}

		return true;
	}

	@Override
	protected void doSensor(SensorEvent sensorevent) {
	}

	@Override
	protected void onEnd() {
		// onStart reloads the background recycled here, so each visit pairs one load with one
		// recycle.
		_back.recycle();
		_back = null;
	}

	@Override
	protected void onStart() {
		_back = _image.getImg_BackGround(0);
	}

	@Override
	protected void onDestroy() {
		// ダイアログ開放
		if(_dialog != null){
			// The dialog is released here as well as at the end of each STATE_BACK.
			_dialog.release();
		}
	}

	@Override
	protected int getMyScreenID() {
		return ID;
	}

	@Override
	protected void onPause() {
	}
}
