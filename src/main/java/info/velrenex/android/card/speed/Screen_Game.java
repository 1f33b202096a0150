/*
 * Game screen that hands input, drawing and lifecycle calls to a GameControl built in init over
 * the shared image set.
 */
package info.velrenex.android.card.speed;

import android.graphics.Canvas;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import info.velrenex.android.doran.Screen;

/**
 * ゲーム画面
 */
public class Screen_Game extends Screen {

	private final int ID = SCREEN_GAME;
	private GameControl _control = null;

	protected void init() {
		_control = new GameControl(_image);
	}

	protected void doSensor(SensorEvent event) {
	}

	protected boolean doKeyDown(KeyEvent event) {
		return _control.doKeyDown(event);
	}

	protected boolean doTouchEvent(MotionEvent event) {
		return _control.doTouchEvent(event);
	}

	protected void draw(Canvas canvas) {
		if (_control != null) {
			_control.draw(canvas);
		}
	}

	/**
	 * Once the control reports a target screen of 0 or above, that becomes _screenType and no
	 * further step runs. Returning true keeps the loop going.
	 */
	protected boolean execLoopEvent() {
		int endState = _control.getScreenType();
		if (endState >= 0) {
			_screenType = endState;
		} else {
			_control.execLoopEvent();
		}
		return true;
	}

	protected void onPause() {
		_control.onPause();
	}

	protected void onDestroy() {
	}

	protected void onStart() {
		_control.onStart();
	}

	protected void onEnd() {
		_control.onEnd();
	}

	protected int getMyScreenID() {
		return ID;
	}
}
