/*
 * Plays a timed logo animation: init loads the nineteen frame bitmaps, and each draw picks a frame
 * from the milliseconds elapsed since the first draw, so no frame counter is kept. The screen
 * switches to SCREEN_INIT when the sequence runs out or on the first touch, and onEnd recycles the
 * frames.
 */
package info.velrenex.android.doran;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import info.velrenex.android.card.speed.R;
import info.velrenex.android.doran.util.UtilBitmap;
import info.velrenex.android.doran.util.UtilDraw;

/**
 * ロゴ画面
 *
 */
public class Screen_Logo extends Screen{
	/** 画面ID */
	private final int ID = SCREEN_LOGO;

	/** ロゴ画像ID */
	private int[] ID_logo = {
	R.drawable.logo_01 , R.drawable.logo_02 , R.drawable.logo_03 , R.drawable.logo_04 , R.drawable.logo_05 ,
	R.drawable.logo_06 , R.drawable.logo_07 , R.drawable.logo_08 , R.drawable.logo_09 , R.drawable.logo_10 ,
	R.drawable.logo_11 , R.drawable.logo_12 , R.drawable.logo_13 , R.drawable.logo_14 , R.drawable.logo_15 ,
	R.drawable.logo_16 , R.drawable.logo_17 , R.drawable.logo_18 , R.drawable.logo_19 ,		};

	/** ロゴ画像 */
	private Bitmap[] BMP_logo = new Bitmap[ID_logo.length];

	/** ロゴ表示時間 */
	private final static float LOGO_TIME = 6000f;

	/** ロゴ開始時間 */
	long _startTime = 0;

	/** 画面全体 */
	RectF _screen = null;

	/**
	 * ロゴ画像ロード
	 * @param context
	 */
	private void load(Context context){
		// BMP_logo is filled in the same order as ID_logo, so animation frame n is resource
		// ID_logo[n].
		for(int i=0;i < BMP_logo.length;i++){
			BMP_logo[i] = UtilBitmap.getBitmap(context,ID_logo[i]);
		}
	}

	@Override
	protected void init() {
		load(_image.getContext());
	}

	@Override
	protected boolean doKeyDown(KeyEvent event) {
		return true;
	}

	/**
	 * Any touch skips the rest of the logo and switches straight to the initial screen.
	 */
	@Override
	protected boolean doTouchEvent(MotionEvent event) {

		// 初期画面へ
		_screenType = SCREEN_INIT;

		return true;
	}

	@Override
	protected boolean execLoopEvent() {
		return true;
	}

	@Override
	protected void doSensor(SensorEvent sensorevent) {
	}

	@Override
	protected void draw(Canvas canvas) {

		canvas.drawARGB(255, 60, 165, 255);

		int width = _image.getScreenWidth();
		int height = _image.getScreenHeight();

		// A zero start time means nothing has been drawn yet, so the first draw starts the clock
		// and builds the full-screen bounds rectangle.
		if(_startTime == 0){
			_startTime = System.currentTimeMillis();
			_screen = new RectF(0,0,width,height);
		}

		long time = (System.currentTimeMillis() - _startTime);

		// Twenty slots over 6000 ms gives one slot per 300 ms. At 1000 ms, index = (20 / 6000) ×
		// 1000 = 3.33, truncated to 3, so BMP_logo[2] is shown. Slot 0 (the first 300 ms) draws
		// only the background, and from 6000 ms the index reaches 20 and the screen ends.
		int index = (int) (((ID_logo.length + 1) / LOGO_TIME) * time);

		if(index > 0){
			if(index <= BMP_logo.length){

				Bitmap bmp = BMP_logo[index - 1];

				// Centres the frame using its own size, so frames of different sizes all sit in
				// the middle.
				PointF point = new PointF((width - bmp.getWidth()) / 2 , (height - bmp.getHeight()) / 2);

				UtilDraw.drawBitmap(canvas,BMP_logo[index - 1],point,_screen);
			}else{
				// 全ロゴ表示後は初期画面へ
				_screenType = SCREEN_INIT;
			}
		}
	}

	@Override
	protected void onDestroy() {
	}

	@Override
	protected void onStart() {
	}

	/**
	 * The frames are recycled and the array dropped here, so draw must not run for this screen
	 * after onEnd.
	 */
	@Override
	protected void onEnd() {
		UtilBitmap.recycle(BMP_logo);
		BMP_logo = null;
	}

	@Override
	protected int getMyScreenID() {
		return ID;
	}

	@Override
	protected void onPause() {
	}
}
