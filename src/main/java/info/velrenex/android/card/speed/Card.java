/*
 * Models one playing card: its suit and number packed into one int, an on-screen rectangle sized
 * to its bitmap, display, selection and face-up flags, and a frame-by-frame slide toward a target
 * point. A target is set with setAfterPoint, or with markPoint followed by setMove. After that,
 * move is called each frame until it returns true, or moveEnd snaps the card to the target at
 * once. setPoint must run before any method that reads the rectangle, because the rectangle is
 * only created there.
 */
package info.velrenex.android.card.speed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import info.velrenex.android.doran.ImageApp;
import info.velrenex.android.doran.util.UtilDraw;

//--------------------------------------------------------------
//	トランプデータの基本構造
//--------------------------------------------------------------
public class Card{
//	---------------------------------------------------------------
	//フラグ
	private int _flag;

//	---------------------------------------------------------------
	//レクト
	private RectF _rect;
	
	//移動
	private PointF _move;
	private PointF _after;
	
	//表示フラグ
	private boolean _isDisplay = false;
	//選択可能・否
	private boolean _isSelectable = false;
	//選択中・否
	private boolean _isSelect = false;
	//表面を表示する
	private boolean _isFront = false;
	//タイプ
	private int _type;
	
	//イメージ
	private ImageApp _image = null;
	private Bitmap _bmp = null;

//	---------------------------------------------------------------
	public Card(ImageApp image, int type, int num){
		_image = image;
		
		//カードの種類
		setType(type);

		//カードの番号
		setNumber(num);
		
		//カードのイメージ
		_bmp = _image.getImg_Card(type, num);

	}
	
//	---------------------------------------------------------------
	//フラグのセットと取得
	public int getFlag(){
		return _flag;
	}

	public void setFlag(int flag){
		_flag = flag;
	}

//	---------------------------------------------------------------
	/**
	 * [処理] 座標の設定
	 */
	public void setPoint(PointF pos){
		// Width and height come from the card's own bitmap, so the rectangle matches what draw
		// paints.
		_rect = new RectF(pos.x, pos.y, pos.x + _bmp.getWidth(), pos.y + _bmp.getHeight());
	}
	
	public void setPoint(float x, float y){
		_rect = new RectF(x, y, x + _bmp.getWidth(), y + _bmp.getHeight());
	}

	public boolean isPoint(PointF point){
		// Compares only the top-left corner, using exact float equality.
		return ((_rect.left == point.x) && (_rect.top == point.y));
	}

	public boolean isPoint(Card card){
		return ((_rect.left == card._rect.left) && (_rect.top == card._rect.top));
	}
	/**
	 * [処理] 座標の変換
	 */
	public RectF getRectF(){
		return _rect;
	}

//	---------------------------------------------------------------
	/**
	 * [処理] 表示フラグのセット
	 */
	public void setDisplay(boolean isDisplay){
		_isDisplay = isDisplay;
		// Hiding a card also clears its selected and selectable flags, so a hidden card never
		// answers true from isTuch.
		if(!_isDisplay){
			setSelect(false);
			setSelectable(false);
		}
	}
	
	public boolean isDisplay(){
		return _isDisplay;
	}

//	---------------------------------------------------------------
	/**
	 * [処理] セレクトフラグのセット
	 */
	public void setSelect(boolean isSelect){
		_isSelect = isSelect;
	}
	
	public boolean isSelect(){
		return _isSelect;
	}

//	---------------------------------------------------------------
	/**
	 * [処理] セレクト状態のセット
	 */
	public void setSelectable(boolean isSelectable){
		_isSelectable = isSelectable;
	}
	public boolean isSelectable(){
		return _isSelectable;
	}

//	---------------------------------------------------------------
	/**
	 * [処理] 表面、裏面のセット
	 */
	public void setFront(boolean isFront){
		_isFront = isFront;
	}
	public boolean isFront(){
		return _isFront;
	}
//	---------------------------------------------------------------

	public int getType(){
		// The suit sits in bits 0-3 and the number in bits 4-7; suit 3 with number 5 is stored as
		// 0x53.
		return (_type & 0x0000000f);
	}
	
	public int getNumber(){
		return (_type & 0x000000f0) >> 4;
	}
	
	private void setType(int type){
		// The suit is ORed in unmasked, so it must lie in 0..15 to leave the number bits
		// untouched; the number is masked, so 16 is stored as 0.
		_type = (_type & 0x000000f0) | type;
	}
	
	private void setNumber(int num){
		_type = (_type & 0x0000000f) | ((num << 4) & 0x000000f0);
	}

//	---------------------------------------------------------------
	public void setAfterPoint(PointF point, float step){
		_after = point;
		setMove(step);
	}
	
//	---------------------------------------------------------------------------
	/**
	 * 移動開始点の設定
	 */
	public void markPoint(){
		_after = new PointF(_rect.left, _rect.top);
	}
//	---------------------------------------------------------------------------
	/**
	 * 移動点の設定
	 */
	public void setMove(float step){
		// Without a target the step is zero, which move treats as already arrived.
		if(_after == null){
			_move = new PointF(0, 0);
		}else{
			float sx = _after.x - _rect.left;
			float sy = _after.y - _rect.top;
			// The per-frame step is the remaining distance divided by step: from left 100 to
			// target 200 with step 10, move.x is 10.
			_move = new PointF(sx/step, sy/step);
		}
	}

	/**
	 * [処理] イメージをタッチしたかの判定
	 * @param PointF ポイント
	 * @return true:タッチ false:タッチしていない
	 */
	public boolean isTuch(PointF point){
		if(_isSelectable){
	  		return UtilDraw.inRect(_rect, point);
		}else{
			return false;
		}
		
		
	}

//	---------------------------------------------------------------
	/**
	 * [処理] 移動する
	 */
	public boolean move(){
		boolean ret = false;
			//移動
		if((_move != null) && (_after != null) && ((_move.x != 0) || (_move.y != 0))){
			addRect(_move);
			
		 	// Arrival is judged first on the horizontal axis, by the sign of the step; the
		 	// vertical axis is checked only if the horizontal check says not yet. In the example
		 	// above, the tenth call brings left to 200 and returns true.
		 	if(_move.x > 0){
		 		ret = (_rect.left >= _after.x) ? true : false;
			}else if(_move.x < 0){
				ret = (_rect.left < _after.x) ? true : false;
			}
		 	if(!ret){
		 		if(_move.y > 0){
		 			ret = (_rect.top >= _after.y) ? true : false;
		 		}else{
		 			ret = (_rect.top < _after.y) ? true : false;
		 		}
		 	}
		 	
		 	if(ret){
		 		// Snapping to the target removes any overshoot from fractional steps, and clearing
		 		// both fields makes later calls return true at once.
		 		setRect(_after);
		 		_move = null;
		 		_after = null;
		 	}
		}else{
			ret = true;
		}
		return ret;
	}
	
	
	public void moveEnd(){
		if(_after != null){
	 		setRect(_after);
	 		_move = null;
	 		_after = null;
		}
	}
//	---------------------------------------------------------------
	/**
	 * [処理] 移動設定
	 */
	public boolean isMove(){
		// True when no movement is pending, that is, before a target is set or after arrival.
		return (_move == null) || (_after == null);
	}
	
//	---------------------------------------------------------------
	/**
	 * [処理] 座標の設定
	 */
	private void setRect(PointF point){
		// Moves the rectangle to the point while keeping its size.
		float width = _rect.right - _rect.left;
		float height = _rect.bottom - _rect.top;
		_rect.left = point.x;
		_rect.right = point.x + width;
		_rect.top = point.y;
		_rect.bottom = point.y + height;
	}
	/**
	 * [処理] 座標の移動
	 */
	
	private void addRect(PointF point){
		_rect.left += point.x;
		_rect.right += point.x;
		_rect.top += point.y;
		_rect.bottom += point.y;
	}
	
//	---------------------------------------------------------------
	/**
	 * [処理] 表示
	 */
	public boolean draw(Canvas canvas){
		return draw(canvas, 0, 0);
	}
	/**
	 * [処理] 表示
	 */
	public boolean draw(Canvas canvas, float gapX, float gapY){
		// A hidden card draws nothing and returns false.
		if(!_isDisplay){
			return false;
		}
		
		Bitmap bmp = _bmp;
		
		if(!_isFront){
			// A card that is not face-up uses the shared image from getImg_Card_Front instead of
			// its own bitmap.
			bmp = _image.getImg_Card_Front();
		}
		float posX = _rect.left+gapX;
		float posY = _rect.top+gapY;
		
		canvas.drawBitmap(bmp, posX, posY, null);
		
		return true;
	}
//-------------------------------------------------------------------
}
