/*
 * Runs a five-second countdown on wall-clock time. Each frame, eventLoop sets the index: the first
 * unpaused call stores the start time and sets 4, and then 3, 2, 1 and 0 follow at each full
 * second. After five seconds it returns true and resets the index to -1. draw shows the image for
 * the current index, isSpeed fires once when the index reaches 0, and setPause freezes the count
 * so that it restarts from the beginning.
 */
package info.velrenex.android.card.speed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import info.velrenex.android.doran.ImageApp;

//--------------------------------------------------------------
//	カウントダウン
//--------------------------------------------------------------
public class CountDown {
	private final int COUNT_DOWN = 1000;
	
	private PointF _point0 = null;
	private PointF _point = null;
	
	private ImageApp _image = null;
	
	private long _time = 0;
	private boolean _isSpeed2 = false;
	private boolean _isPause = false;
	
	private int _index = -1;
	
//	---------------------------------------------------------------
	public CountDown(ImageApp image){
		_image = image;
		
	//スクリーンの横幅
		float width = image.getScreenWidth();
	//更新画面の縦幅
		float height = image.getScreenHeightAdSize();
	
	//ポインタの設定
		Bitmap bmp = image.getImg_CountDown(0);
		// Centred on the screen: a width of 480 with a 100-wide image gives x = 190. Image 0 gets
		// its own position; images 1-3 share the position computed from image 1.
		float x = (width - bmp.getWidth())/2;
		float y = (height - bmp.getHeight())/2;
		_point0 = new PointF(x, y);
		
		bmp = image.getImg_CountDown(1);
		x = (width - bmp.getWidth())/2;
		y = (height - bmp.getHeight())/2;
		_point = new PointF(x, y);
	}

	
//	---------------------------------------------------------------
	public void init(){
		_isSpeed2 = false;
		_isPause = false;
		
		_index = -1;
	}
//	---------------------------------------------------------------
	public void setPause(boolean isPause){
		_isPause = isPause;
		_index = -1;
		_time = System.currentTimeMillis();
	}
//	---------------------------------------------------------------
	/**
	 * [処理] イベントループ
	 */
	public boolean eventLoop(){
		boolean isEnd = false;
		if(_isPause){
			//Pause中
		}else{
			//スピードスタート
			long time = System.currentTimeMillis();
			if(_index < 0){
				_time = time;
				_index = 4;
			}else{
				time -= _time;
			
				//カウントアップ
				if(time >= COUNT_DOWN * 5){
					isEnd = true;
					_index = -1;
				}else if(time >= COUNT_DOWN * 4){
					_index = 0;
				}else if(time >= COUNT_DOWN * 3){
					_index = 1;
				}else if(time >= COUNT_DOWN * 2){
					_index = 2;
				}else if(time >= COUNT_DOWN ){
					_index = 3;
				}
			}
		}
		return isEnd;
	}
//	---------------------------------------------------------------
	/**
	 * [処理] 2倍速度の有効化設定
	 * @return true:有効化   false:有効にしない
	 */
	public boolean isSpeed(){
		boolean isSpeed = false;
		// The latch is cleared only by init, so this returns true once until init runs again.
		if((_index == 0) && (!_isSpeed2)){
			_isSpeed2 = true;
			isSpeed = true;
		}
		return isSpeed;
	}
//	---------------------------------------------------------------
	/**
	 * [処理] 表示
	 */
	public void draw(Canvas canvas){
		PointF point = null;
		switch(_index){
		case 0:
			point = _point0;
			break;
		case 1:
		case 2:
		case 3:
			point = _point;
			break;
		// Index 4 (the first second) and -1 draw nothing.
		default:
			return;
		}
		
		Bitmap bmp = _image.getImg_CountDown(_index);
		canvas.drawBitmap(bmp, point.x, point.y, null);
	}
//-------------------------------------------------------------------
}
