/*
 * Maps coordinates laid out for a source screen size onto a destination size, fitting and centring
 * them. The constructor fixes one scale factor and an x/y offset. getRect applies both,
 * getRectRelative, getInt and getFloat only scale, and getPoint only shifts.
 */
package info.velrenex.android.doran.util;

import android.graphics.PointF;
import android.graphics.RectF;

public class Resize
{
	private float _rate  = 1f;
	private float _pointX= 0f;
	private float _pointY= 0f;
	
	/**************************
	 * コンストラクタ
	 * @param srcW	元画像の幅
	 * @param srcH	元画像の高さ
	 * @param dstW	新画像の幅
	 * @param dstH	新画像の高さ
	 ***********************/
	public Resize(int srcW, int srcH, int dstW, int dstH)
	{
		float pointX= 0f;
		float pointY= 0f;
		float rate  = 1f;
		
		if(srcW != dstW || srcH != dstH)
		{
			// A source that fits in both dimensions keeps rate 1 and is only centred, with integer
			// halving: 320 into 481 gives offset 80. Otherwise the smaller ratio wins, so rate
			// ends below 1 and the other axis is centred. For example, 800x480 into 600x400 gives
			// ratios 0.75 and 0.83, so rate is 0.75 and pointY is (400-360)/2 = 20.
			if(srcW <= dstW && srcH <= dstH)
			{
				pointX = (dstW - srcW)/2;
				pointY = (dstH - srcH)/2;
			}
			else
			{
				float rateW = (float)dstW/srcW;
				float rateH = (float)dstH/srcH;
				if(rateW < rateH)
				{
					rate = rateW;
					pointY = (dstH - srcH*rate)/2f;
				}
				else
				{
					rate = rateH;
					pointX = (dstW - srcW*rate)/2f;
				}
			}
		}
		
		_pointX = pointX;
		_pointY = pointY;
		_rate = rate;
	}
	
	/**************************
	 * 広告サイズの縮小率を取得する。元の広告画像サイズ(48dp)を取得後、これをかけることで表示したい広告サイズを取得できる。
	 **************************/
	public float getAdSize(){return 48f*_rate;}

	/**************************
	 * 元画像のサイズを新画像サイズに合わせる。
	 **************************/
	public RectF getRect(RectF rect){return new RectF(rect.left*_rate+_pointX, rect.top*_rate+_pointY, rect.right*_rate+_pointX, rect.bottom*_rate+_pointY);}

	/**************************
	 * 元画像から新画像へサイズを変更するとき、Rectだけ移動しかったとき、サイズのみ変更する。
	 **************************/
	public RectF getRectRelative(RectF rect){return new RectF(rect.left*_rate, rect.top*_rate, rect.right*_rate, rect.bottom*_rate);}

	/**************************
	 * 元画像を新画像サイズに合わせる。
	 **************************/
	public PointF getPoint(PointF point){return new PointF(point.x+_pointX, point.y+_pointY);}
	
	/**************************
	 * int型のxミリをyミリに変換
	 **************************/
	public int getInt(int x)
	{
		return (int)getFloat(x);
	}
	
	/**************************
	 * float型のxミリをyミリに変換
	 **************************/
	public float getFloat(float x)
	{
		return x*_rate;
	}
}
