/*
 * Slides a round-start banner from right to left across the area above the ad. eventLoop moves the
 * offset one step per frame, and draw paints three bitmaps at one shared point. init resets
 * everything for a match, and addRound moves to the next round and restarts the slide. While
 * paused, eventLoop leaves the state unchanged.
 */
package info.velrenex.android.card.speed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import info.velrenex.android.doran.ImageApp;
import info.velrenex.android.doran.util.Util;
import info.velrenex.android.doran.util.UtilDraw;

/**
 * ラウンドの開始前を演出するクラス
 */
public class RoundGarl {
	private final int START_SPEED = 100;	// 移動にかかるフレーム数
	
	private int _count = 0;				// カウント
	private int _countIndex = 0;		// 文字画像のインデックス
	private int _round = 0;				// ラウンド数
	private int _roundNow = 0;			// 現在のラウンド番号
	
	private float _startX = 0;			// 開始X座標
	private float _startMoveX = 0;		// 開始X座標の移動量
	private float _startEndX = 0;		// 開始X座標の終着点
	
	private PointF _start = null;		// 開始の座標
	private RectF _field = null;		// 表示領域
	
	private ImageApp _image = null;	// 画像ファイル
	
	private boolean _isPause = false;
	
	/**
	 * コンストラクタ
	 */
	public RoundGarl(ImageApp image){
		_image = image;
		_field = new RectF(0, 0, image.getScreenWidth(), image.getScreenHeightAdSize());
		Bitmap bmp = image.getImg_StartRound();
		// The x value places the image one bitmap width right of the screen edge. The y value
		// centres it vertically within the height left beside the ad.
		_start = new PointF(image.getScreenWidth() + bmp.getWidth(), (image.getScreenHeightAdSize() - bmp.getHeight()) / 2f);
		_startEndX = image.getScreenWidth() + bmp.getWidth() * 2;
		// Float division is used here. For a 480 screen and a 200 bitmap, the end is 880 and each
		// step is 8.8, so after 100 frames x is 680 minus 880, which is minus 200, fully off the
		// left edge.
		_startMoveX = _startEndX / START_SPEED;
	}
	
	public void setPause(boolean isPause){
		_isPause = isPause;
	}
	
	/**
	 * 初期化処理
	 */
	public void init(int round){
		_count = 0;
		_isPause = false;
		_round = round;
		_roundNow = 0;
		_countIndex = Util.getRandom(1, 0);
		_startX = 0;
	}
	public void addRound(){
		_roundNow++;
		_count = 0;
		_countIndex = Util.getRandom(1, 0);
		_startX = 0;
	}
	
	/**
	 * リフレッシュ処理
	 * @return 終了ならtrue
	 */
	public boolean eventLoop(){
		boolean isEnd = false;
		if(_isPause){
			// 何もしない
		}else{
			_startX += _startMoveX;				// X座標をずらす
			_count++;
			// Every tenth counted frame toggles the character frame between 0 and 1, so the text
			// alternates between two images.
			if(_count % 10 == 0){
				_countIndex = _countIndex == 0 ? 1 : 0;
			}
			// The offset resets to 0 here, so if the caller keeps calling, the slide starts over.
			if(_startX >= _startEndX){
				isEnd = true;
				_startX = 0;
			}
		}
		return isEnd;
	}
	
	/**
	 * 描画処理
	 */
	public void draw(Canvas canvas){
		float x = _start.x - _startX;
		float y = _start.y;
		
		// 背景描画
		Bitmap bmp = _image.getImg_StartRound();
		Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		// All three bitmaps share this point, so they are drawn on top of each other.
		final PointF point = new PointF(x, y);
		UtilDraw.drawBitmap(canvas, bmp, rect, point, _field);

		// ステージよみこみ
		int index = _roundNow + 1;
		// The stage image comes from the next round number, wrapping to 0 at the last round. With
		// 3 rounds, rounds 0 and 1 show stages 1 and 2, and round 2 shows stage 0.
		if(index >= _round){
			index = 0;
		}
		bmp = _image.getImg_StartStage(index);
		rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		UtilDraw.drawBitmap(canvas, bmp, rect, point, _field);
		
		// 文字書き込み
		bmp = _image.getImg_StartChar(_countIndex);
		rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		UtilDraw.drawBitmap(canvas, bmp, rect, point, _field);
	}
}
