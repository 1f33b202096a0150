/*
 * Shows the title screen drawn by _image.getInit() and switches to SCREEN_SELECT when its start
 * button is tapped. draw passes _push to drawStart so the button can show its pressed state.
 */
package info.velrenex.android.doran;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * メイン画面
 *
 */
public class Screen_Main extends Screen_Init{
	/** 画面ID */
	private final int ID = SCREEN_MAIN;

	/** 押下判定 */
	private boolean _push = false;

	@Override
	protected boolean doKeyDown(KeyEvent event) {
		// Only the menu key is consumed; every other key returns false.
		boolean ret = false;

		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_MENU:
			ret = true;
			break;
		}
		return ret;
	}

	@Override
	protected boolean doTouchEvent(MotionEvent event) {
		synchronized (_image) {
			switch (event.getAction()) {
			// A press counts only if it starts on the button. Sliding off clears it, and ACTION_UP
			// switches screens only if it is still set.
			case MotionEvent.ACTION_DOWN:
				_push = _image.getInit().isPushButton(event.getX() , event.getY());
				break;

			case MotionEvent.ACTION_MOVE:
				if(!_image.getInit().isPushButton(event.getX() , event.getY())){
					_push = false;
				}
				break;

			case MotionEvent.ACTION_UP:
				if(_push){
					// 画面選択へ
					_screenType = SCREEN_SELECT;
				}

				_push = false;
				break;

			case MotionEvent.ACTION_CANCEL:
				_push = false;
				break;
			}
		}

		return true;
	}

	@Override
	protected void draw(Canvas canvas) {

		if(_image != null){
			_image.getInit().draw(canvas);

			_image.getInit().drawStart(canvas,_push);
		}
	}

	@Override
	protected int getMyScreenID() {
		return ID;
	}
}
