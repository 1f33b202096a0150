/*
 * Base for one screen of the app: ScreenControl calls init once with the shared ImageApp, then
 * routes input, sensor, drawing, ticks and lifecycle events to the abstract hooks. A screen type
 * carries the screen ID in bits 24 to 27, and a screen asks for a change of screen by calling
 * setScreenType with another screen's constant.
 */
package info.velrenex.android.doran;

import android.graphics.Canvas;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

public abstract class Screen{
	/** Logo画面 */
    public static final int SCREEN_LOGO = 0x00000000;

	/** 初期画面 */
    public static final int SCREEN_INIT = 0x01000000;

	/** メイン画面 */
    public static final int SCREEN_MAIN = 0x02000000;

	/** ゲーム選択画面 */
    public static final int SCREEN_SELECT = 0x03000000;

	/** More画面 */
    public static final int SCREEN_MORE = 0x04000000;
    
	/** トランプ画面 */
    public static final int SCREEN_TRUMP = 0x05000000;

	/** ゲーム画面 */
    public static final int SCREEN_GAME = 0x06000000;

    /**
     * Read by ScreenControl on each tick to pick the screen that runs next; starts as the logo
     * screen.
     */
    protected int _screenType = SCREEN_LOGO;

	protected ImageApp _image = null;

	/**
	 * コンストラクタ
	 */
	public Screen(){

	}

	/**
	 * 初期化
	 * @param pImage
	 */
	public void init(ImageApp pImage)
    {
		// The image is stored before the subclass init runs, so that init can already use _image.
		_image = pImage;

		init();
    }

	/**
	 * 破棄
	 */
	public void release()
	{
		onDestroy();
	}

	/**
	 * 画面IDを返す
	 */
	public final int getScreenID(){
		return getScreenID(getScreenType());
	}

	/**
	 * 現在の画面か
	 */
	public final boolean isScreenID(int screenType){
		return (getScreenID(getScreenType()) == getScreenID(screenType));
	}
	
	/**
	 * 画面種別を返す
	 */
	public final int getScreenType(){
		return _screenType;
	}
	
	/**
	 * 画面種別をセット
	 * @param screenType
	 */
	public final void setScreenType(int screenType){
		_screenType = screenType;
	}

	/**
	 * 画面IDを返す
	 */
	public final int getScreenID(int ScreenType){
		// Keeps bits 24 to 27 only, so 0x02000005 gives 2, the same ID as SCREEN_MAIN; the low 24
		// bits never affect isScreenID.
		return (ScreenType >> 24) & 0x0F;
	}
	
	/**
	 * 自画面タイプを取得
	 * @return
	 */
	protected abstract int getMyScreenID();

	/**
	 * 初期化
	 */
	protected abstract void init();

	/**
	 * 破棄
	 */
	protected abstract void onDestroy();

	/**
	 * センサー値を取得し、処理
	 * @param arg0
	 */
	protected abstract void doSensor(SensorEvent arg0);
	
	/**
	 * 画面をキーで操作
	 * @param event
	 */
	protected abstract boolean doKeyDown(KeyEvent event);

	/**
	 * 画面をタッチで操作
	 * @param event
	 */
    protected abstract boolean doTouchEvent(MotionEvent event);

    
	/**
	 * 画面描画
	 */
	protected abstract void draw(Canvas canvas);

    /**
     * ループ処理
     */
    protected abstract boolean execLoopEvent();

    /**
     * ポーズ処理
     */
    protected abstract void onPause();

    /**
     * 画面表示時処理
     */
    protected abstract void onStart();

    /**
     * 画面終了時処理
     */
    protected abstract void onEnd();
}
