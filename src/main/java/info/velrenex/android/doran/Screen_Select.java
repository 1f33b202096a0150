/*
 * Shows the menu of item icons through a SelectScreen and maps a released item, via
 * Screen_Select_Info, to another screen or to an external ranking or help page. When opening a
 * page fails, a disconnect dialog is built and _state becomes STATE_DISCONNECT. That state routes
 * touches and the back key to the dialog, freezes the menu loop and overlays the dialog on draw.
 * onStart loads background 1, and onEnd recycles it and drops the dialog.
 */
package info.velrenex.android.doran;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import info.velrenex.android.doran.dialog.ButtonEvent;
import info.velrenex.android.doran.dialog.Dialog;
import info.velrenex.android.doran.dialog.DisconnectDialog;
import info.velrenex.android.doran.util.Util;
import info.velrenex.android.doran.util.UtilDraw;

/**
 * 画面選択画面
 *
 */
public class Screen_Select extends Screen{
	/** 画面ID */
	private final int ID = SCREEN_SELECT;

	/** 状態 通常時 */
	private final int STATE_NONE = 0;

	/** 状態 接続確認ダイアログ */
	private final int STATE_DISCONNECT = 1;

	/** 画面情報 */
	private Screen_Select_Info _info = null;

	/** 画面選択 */
	private SelectScreen _select;

	/** 背景画像 */
	private Bitmap _back = null;

	/** 画面状態 */
	private int _state = STATE_NONE;

	/** 接続確認ダイアログ */
	private Dialog _disconnect = null;

	@Override
	protected void init() {
		// _info is built first because createSelectScreen sizes every item from its icons and the
		// callback reads its event ids.
		_info = new Screen_Select_Info(_image);

		// 画面選択生成
		createSelectScreen();
	}

	/**
	 * 画面選択生成
	 */
	private void createSelectScreen(){
		// 画面選択生成
		_select = new SelectScreen(_image.getScreenWidth(), (int)(_image.getScreenHeight() - _image.getAdSize()) , new ButtonEvent(){

			@Override
			public void action(int id, int which) {
				switch(which){
				// リリースタイミング
				case ButtonEvent.ACTION_SELECT:
					// 次の画面
					int next = _info.getPushButtonID(id);

					// Negative ids are the external pages GOTO_RANK and GOTO_HELP. Any other value
					// is a screen id put in _screenType; item 0, for example, gives
					// Screen.SCREEN_GAME.
					if(next == Screen_Select_Info.GOTO_RANK){
						// ランキングページへジャンプする
						boolean ret = Util.goToUserPage(_image.getContext());

						// 失敗した場合は接続確認ダイアログ表示
						if(!ret){
							// A false return from the page launcher builds a fresh dialog on each
							// failure. Touches and draw then go to _disconnect until it is closed.
							_disconnect = createDisconnectDialog();

							_state = STATE_DISCONNECT;
						// 成功した場合
						}else{
							_state = STATE_NONE;
						}

					}else if(next == Screen_Select_Info.GOTO_HELP){
						// ヘルプページへジャンプする
						boolean ret = Util.goToHelpPage(_image.getContext());

						if(!ret){
							_disconnect = createDisconnectDialog();

							_state = STATE_DISCONNECT;
						}else{
							_state = STATE_NONE;
						}
					}else{
						_state = STATE_NONE;

						_screenType = next;
					}
					break;

				default:
					break;
				}

			}});

		// 表示メニュー生成
		SelectScreen.SelectMenu[] menu = new SelectScreen.SelectMenu[_info.getButtonNum()];

		// アイテム画像生成
		for(int i=0;i < menu.length;i++){
			Bitmap bmp = _info.getImg_Item(i);
			// Each item takes its size from its icon, which draw later paints at the item's draw
			// point.
			menu[i] = _select.new SelectMenu(i , bmp.getWidth() , bmp.getHeight());
		}

		// 生成
		_select.init(menu,0);
	}

	/**
	 * 接続確認ダイアログ生成
	 */
	private Dialog createDisconnectDialog(){
		return new DisconnectDialog(_image , new ButtonEvent(){
			@Override
			public void action(int id, int which) {
				switch(which){
				// リリースタイミング
				case ButtonEvent.ACTION_SELECT:
					switch(id){
					// Only the CLOSE button returns to the menu; other ids leave the dialog open.
					case DisconnectDialog.CLOSE:
						_state = STATE_NONE;
						break;

					default:
						break;
					}
					break;

				default:
					break;
				}
			}

		});
	}

	@Override
	protected void doSensor(SensorEvent sensorevent) {
	}

	@Override
	protected boolean doKeyDown(KeyEvent event) {
		boolean ret = false;

		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_MENU:
			ret = true;
			break;

		case KeyEvent.KEYCODE_BACK:

			switch(_state){
			// Back only closes the disconnect dialog. In STATE_NONE it returns false, leaving the
			// key unhandled here.
			case STATE_DISCONNECT:
				_state = STATE_NONE;
				ret = true;
				break;
			}
			break;
		}
		return ret;
	}

	@Override
	protected boolean doTouchEvent(MotionEvent event) {

		switch(_state){
		case STATE_NONE:
			_select.doTouchEvent(event);
			break;

		case STATE_DISCONNECT:
			_disconnect.doTouchEvent(event);
			break;
		}

		return true;
	}

	@Override
	protected void draw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		UtilDraw.drawBitmap(canvas, _back);

		SelectScreen.SelectMenu[] menu = _select.getSelectMenu();
		RectF screen = _image.getScreenSize();

		for(int i=0;i < menu.length;i++){
			// Off-screen items are skipped, and icons are looked up by item index modulo the icon
			// count.
			if(menu[i].inScreen()){
				Bitmap bmp = _info.getImg_Item(i);
				UtilDraw.drawBitmap(canvas, bmp, menu[i].getDrawPoint(), screen);
			}
		}

		// 接続確認中の描画
		if(_state == STATE_DISCONNECT){
			_disconnect.draw(canvas);
		}
	}

	@Override
	protected boolean execLoopEvent() {
		// The menu advances only while no dialog is open, so it stands still behind the dialog.
		switch(_state){
		case STATE_NONE:
			_select.execLoopEvent();
			break;
		}
		return true;
	}

	@Override
	protected void onEnd() {
		_back.recycle();
		_back = null;

		// Resetting the state and dropping the dialog makes a return visit start at the plain
		// menu.
		_state = STATE_NONE;

		_disconnect = null;
	}

	@Override
	protected void onStart() {
		_back = _image.getImg_BackGround(1);
		_state = STATE_NONE;
	}

	@Override
	protected void onDestroy() {
	}

	@Override
	protected int getMyScreenID() {
		return ID;
	}

	@Override
	protected void onPause() {
	}
}
