/*
 * Plays a stage-start animation: the image from getImgStage is centred horizontally and slid from
 * just above the stage area to just below it, one step per call of drawStageStart. The caller
 * calls it once per frame until it returns true. The counter then resets itself, and init also
 * resets it, so the next call restarts from the top.
 */
package info.velrenex.android.card.speed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import info.velrenex.android.doran.ImageApp;
import info.velrenex.android.doran.util.UtilDraw;

public class Board {
	
	private int _font = 20;
	private RectF _stage = null;
	private ImageApp _image = null;
	
//	---------------------------------------------------------------
	//ステージ
	private final int START_COUNT_MAX = 100;
	private int _count_start = 0;

	
//---------------------------------------------------------------------------
	public Board(ImageApp image, Record record){
		_image = image;
		_font = image.getInt(_font);
		
		//スクリーンの横幅
		float width = _image.getScreenWidth();
		//更新画面の縦幅
		float height = _image.getScreenHeightAdSize();
		
		// The stage area spans the full screen width and the ad-adjusted height, with its origin
		// at the top-left.
		_stage = new RectF(0, 0, width, height);

	}
	
//	---------------------------------------------------------------------------
	/**
	 * [処理] 各状態の初期化処理
	 */
	public void init() {
		_count_start = 0;
		
	}
	
//---------------------------------------------------------------------------
	public boolean drawStageStart(Canvas canvas){
		boolean isEnd = false;
		Bitmap bmp = _image.getImgStage();
		
		drawTextBmpTop(canvas, bmp, _count_start, START_COUNT_MAX);
		
		++_count_start;
		// Frames are drawn for counts 0 through 100, so the call that draws count 100 is the one
		// that returns true.
		if(_count_start > START_COUNT_MAX){
			isEnd = true;
			_count_start = 0;
		}

		return isEnd;
	}
	
//---------------------------------------------------------------------------
	private PointF drawTextBmpTop(Canvas canvas, Bitmap bmp, int count, int max){
		float bmp_width = bmp.getWidth();
		float bmp_height = bmp.getHeight();
		
		// y = -h + (H + 2h) * count / max; with H = 800 and h = 100, count 0 gives -100 (fully
		// above), 50 gives 400, and 100 gives 900 (fully below).
		PointF p = new PointF(_stage.left + (_stage.right - _stage.left - bmp_width)/2, 
				-bmp_height + (_stage.bottom - _stage.top + bmp_height * 2) * count/max);

		
		UtilDraw.drawBitmap(canvas, bmp, p, _stage);
		
		return p;
	}
	
	public void onEnd(){
	}
}
