/*
 * Shows the start-up image with its loading button while loading runs; it ignores input, and
 * leaving it frees the start-up images.
 */
package info.velrenex.android.doran;

import android.graphics.Canvas;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class Screen_Init extends Screen{
	private final int ID = SCREEN_INIT;
	
	public Screen_Init()
	{
		super();
	}

	protected int getMyScreenID(){
		return ID;
	}

    protected void init()
    {

    }

	protected void doSensor(SensorEvent arg){

	}
	
	protected boolean doKeyDown(KeyEvent event){

        return true;
	}
	
    protected boolean doTouchEvent(MotionEvent event){
        return true;
    }
    
    protected void draw(Canvas canvas)
    {
        _image.getInit().draw(canvas);
        _image.getInit().drawLoading(canvas);
    }

    protected boolean execLoopEvent(){
        // Never changes its own type; the loader thread in ScreenControl moves the app to the main
        // screen.
        return true;
    }

    protected void onPause(){
    }
    
    protected void onDestroy(){
    	
    }
    
    //画面表示時処理
    protected void onStart(){
    }

    //画面終了時に初期画像を破棄
    protected void onEnd(){
    	_image.releaseInitImage();
    }
}
