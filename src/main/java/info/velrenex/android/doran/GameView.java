/*
 * Surface view that runs the game loop on its own thread and forwards input and lifecycle calls to
 * a ScreenControl. The thread starts when the surface is created and is stopped and joined when it
 * is destroyed, and surfaceChanged creates the ScreenControl once, with the surface size. Each
 * pass either waits while paused or runs one control step and then draws. The loop ends when the
 * flag is cleared or a step returns false, and fields shared with the UI thread are volatile.
 */
package info.velrenex.android.doran;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
	private Thread _loop;

	private volatile ScreenControl _control = null;

	private volatile boolean _wait = false;
	private SurfaceHolder _holder = null;
	private volatile boolean _loopflag = false;

	public GameView(Context context) {
		super(context);
		setFocusable(true);
		_holder = getHolder();
		_holder.setFormat(PixelFormat.TRANSPARENT);
		_holder.addCallback(this);
	}

	public void run() {

		while (_loopflag) {
			// Paused passes wait up to a second at a time on this thread's own monitor. That
			// monitor is the _loop object that onResume notifies, so resuming wakes it at once.
			if (_wait) {
				try {
					synchronized (Thread.currentThread()) {
						Thread.currentThread().wait(1000);
					}
				} catch (InterruptedException e) {
				}
			} else if (_control != null) {
				// A false step ends the thread without drawing.
				if (_control.execLoopEvent()) {
					doDraw();
				} else {
					break;
				}
			}
		}

	}

	protected void doDraw() {
		Canvas canvas = _holder.lockCanvas();
		// lockCanvas returns null when the surface cannot be drawn, and the frame is then skipped.
		if (canvas != null) {
			_control.draw(canvas);
			_holder.unlockCanvasAndPost(canvas);
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// === Activity ================================================================================================= //
	public void doSensor(SensorEvent event) {
		_control.doSensor(event);
	}

	protected void onResume() {
		_wait = false;
		if (_loop != null) {
			try {
				synchronized (_loop) {
					_loop.notifyAll();
				}
			} catch (Exception e) {
			}
		}
	}

	protected void onPause() {
		if (_control != null) {
			_control.onPause();
		}
		_wait = true;
	}

	protected void onDestroy() {
		if (_control != null) {
			_control.onDestroy();
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// === KEY & TOUCH event ======================================================================================== //
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = _control.doKeyDown(event);
		// When the control does not consume Back, it stops the loop and finishes the activity.
		if (!ret) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				synchronized (_loop) {
					_loopflag = false;
				}
				((Activity) getContext()).finish();
				ret = true;
			}
		}
		return ret;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return _control.doTouchEvent(event);
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// === SURFACE METHOD =========================================================================================== //
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Later size changes keep the first control and its size.
		if (_control == null) {
			_control = new ScreenControl(getContext(), width, height);
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		startThread();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		stopThread();
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// === LOOP method ============================================================================================== //
	private void startThread() {
		if (_loop == null) {
			_loopflag = true;
			_loop = new Thread(this);
			_loop.start();
		}
	}

	private void stopThread() {
		if (_loop != null) {
			synchronized (_loop) {
				_loopflag = false;
			}
			// The interrupt breaks a paused wait. join lets the loop finish before _loop is
			// cleared, so startThread can create a fresh thread later.
			_loop.interrupt();
			try {
				_loop.join();
			} catch (InterruptedException e) {
			}
			_loop = null;
		}
	}

}
