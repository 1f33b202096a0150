/*
 * Owns one instance of each screen, indexed by screen ID, and forwards input, sensor, pause, draw
 * and loop calls to the current one, mostly under a lock on itself. Each execLoopEvent reads the
 * current screen's type, switches to the screen with that ID, calling onEnd and onStart when it
 * changes, then runs that screen's tick. Screens from SCREEN_MAIN onward are initialised on a
 * background thread once the init screen is first current; that thread loads the images and then
 * makes the main screen current.
 */
package info.velrenex.android.doran;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.hardware.SensorEvent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import info.velrenex.android.card.speed.Screen_Game;
import info.velrenex.android.doran.util.UtilDraw;

public class ScreenControl{
	private Screen _screen = null;
	
	/**
	 * Order must match the IDs in bits 24 to 27 of the Screen constants, since execLoopEvent
	 * indexes this array with getScreenID.
	 */
	private Screen[] _screens = {
			new Screen_Logo()				//SCREEN_LOGO	
			,new Screen_Init()				//SCREEN_INIT
			,new Screen_Main()				//SCREEN_MAIN
			,new Screen_Select()			//SCREEN_SELECT
			,new Screen_More()				//SCREEN_MORE
			,new Screen_Trump()				//SCREEN_TRUMP
			,new Screen_Game()				//SCREEN_GAME
	};

	private Thread _init;
	private boolean _loopflag = false;

	private ImageApp _image = null;

	private Handler _handler = new Handler();
	
	private View _adView = null;

	public ScreenControl(Context pContext, int pWidth, int pHeight){
		// 画像生成
		_image = new ImageApp(pContext, pWidth, pHeight);
		_adView = UtilDraw.createAdView((Activity)pContext);

		// 画面初期化
		_screen = _screens[0];

		// SCREEN_MAIN has ID 2, so only the logo and init screens are initialised here.
		for(int n = 0; n < _screen.getScreenID(Screen.SCREEN_MAIN); ++n){
			_screens[n].init(_image);
		}
	}

	protected void onPause(){
		if(_screen != null){
			synchronized (this){
				_screen.onPause();
			}
		}
	}

	/**
	 * センサー値を取得し、処理
	 * @param arg0
	 */
	protected void doSensor(SensorEvent arg0){
		if(_screen != null){
			synchronized (this){
				_screen.doSensor(arg0);
			}
		}
	}
	
	protected boolean doKeyDown(KeyEvent event){
		if(_screen == null)
		{
			return true;
		}
		synchronized (this){
			return _screen.doKeyDown(event);
		}
	}

	protected boolean doTouchEvent(MotionEvent event){
		if(_screen == null)
		{
			return true;
		}
		synchronized (this){
			return _screen.doTouchEvent(event);
		}
	}

    protected void draw(Canvas canvas)
    {
		if(_screen != null){
    		_screen.draw(canvas);
		}
    }

    protected boolean execLoopEvent()
    {
		if(_screen == null){
			return true;
		}
		synchronized (this){
			int id = _screen.getScreenID();

			// _loopflag makes the loader thread start only on the first tick spent on the init
			// screen.
			if(!_loopflag && _screen.getMyScreenID() == Screen.SCREEN_INIT){
				init();
			}
			// The target screen takes over the requested type, low bits included.
			_screens[id].setScreenType(_screen.getScreenType());

			// 画面遷移
			if(!_screens[id].equals(_screen))
			{
				_screen.onEnd();
				_screens[id].onStart();
			}
			_screen = _screens[id];
			
			if((_screen.getMyScreenID() != Screen.SCREEN_LOGO)){
				setVisible(true);
			}
			
			return _screen.execLoopEvent();
		}
    }

    /**
     * 初期化処理
     */
	private void init(){
		_loopflag = true;
		_init = new Thread(new Runnable(){
			public void run() {
				synchronized (ScreenControl.this) {
					_image.loadImage();
					
					// Runs while holding the controller's lock, so input and loop calls wait until
					// loading finishes.
					for(int n = _screen.getScreenID(Screen.SCREEN_MAIN); n < _screens.length; ++n){
						_screens[n].init(_image);
					}
					
					int id = _screen.getScreenID(Screen.SCREEN_MAIN);
					_screens[id].setScreenType(Screen.SCREEN_MAIN);
					_screen = _screens[id];
				}
			}
		});
		_init.start();
	}
	
	protected void onDestroy(){
		for(int n = 0; n < _screens.length; ++n){
			_screens[n].release();
		}
		_image.release();
	}

	private void setVisible(final boolean isVisible){
		if(_adView == null){
			return;
		}
		if((isVisible && _adView.getVisibility() == View.VISIBLE) 
				|| (!isVisible && _adView.getVisibility() == View.INVISIBLE)){
			return;
		}
		_handler.post(new Runnable() {
			public void run() {
				synchronized (_adView) {
					_adView.setVisibility((isVisible ? View.VISIBLE : View.INVISIBLE));
				}						
			}
		});
	}
}
