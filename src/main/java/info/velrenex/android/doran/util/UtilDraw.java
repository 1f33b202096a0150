/*
 * Draws bitmaps, lines and text onto an Android Canvas, tests points and rectangles for overlap,
 * reads the display size and builds a banner ad overlay. The bitmap overloads all lead into one
 * method that clips the destination to a field rectangle and trims the source region to match.
 * drawText reads placement from a bit mask of the constants below, or hands off to a word-wrapping
 * routine that splits text into lines sized to the rectangle width.
 */
package info.velrenex.android.doran.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import info.velrenex.android.doran.APL;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jp.co.nobot.libAdMaker.libAdMaker;

import mediba.ad.sdk.android.MasAdProxyListener;
import mediba.ad.sdk.android.MasAdView;

public class UtilDraw {
	/**
	 * The low nibble holds horizontal placement and the high nibble vertical placement, combined
	 * with |, e.g. VARTICAL_CENTER | HORIZON_RIGHT = 0x13. MULTI (0) selects wrapped multi-line
	 * text instead.
	 */
	public static final int MULTI				= 0x0;
	/** 位置定数(縦方向) */
	public static final int VARTICAL_CENTER     = 0x10;
    public static final int VARTICAL_BOTTOM     = 0x20;
    public static final int VARTICAL_TOP        = 0x30;
    
    /** 位置定数(横方向) */
    public static final int HORIZON_CENTER     = 0x1;
    public static final int HORIZON_LEFT       = 0x2;
    public static final int HORIZON_RIGHT      = 0x3;

	//***********************************************************************************
	// 画像描画系
	//***********************************************************************************

	/**
	 * フィールド全体に画像を貼り付け
	 * @param canvas
	 * @param bmp
	 */
    public static void drawBitmap(Canvas canvas, Bitmap bmp){
        // Stretches the whole bitmap over the full canvas, so the aspect ratio follows the canvas;
        // filtering smooths the scaling.
        Rect rect = new Rect(0,0,bmp.getWidth(),bmp.getHeight());
        RectF rectF = new RectF(0,0,canvas.getWidth(),canvas.getHeight());

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bmp,rect,rectF,paint);
    }

	/**
	 * 画像の貼り付けと座標を指定
	 * @param canvas
	 * @param bmp
	 * @param x
	 * @param y
	 */
	public static void drawBitmap(Canvas canvas, Bitmap bmp, float x, float y){
		Rect rect = new Rect(0,0,bmp.getWidth(),bmp.getHeight());
		// The destination matches the bitmap size, so the bitmap is drawn unscaled with its
		// top-left at (x, y).
		RectF rectF = new RectF(x,y,bmp.getWidth()+x,bmp.getHeight()+y);

		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		canvas.drawBitmap(bmp,rect,rectF,paint);
	}
	public static void drawLine(Canvas canvas, float startX, float startY, float stopX, float stopY, Paint paint){
		// Coordinates are truncated toward zero before the pixel adjustment in the int overload.
		drawLine(canvas,(int)startX,(int)startY,(int)stopX,(int)stopY,paint);
	}
	public static void drawLine(Canvas canvas,int startX,int startY,int stopX,int stopY,Paint paint){

		int sX = startX;
		int sY = startY;
		int eX = stopX;
		int eY = stopY;
		// Only vertical or horizontal lines are moved. A vertical line shifts one pixel right when
		// the parity of startX differs from the parity of the canvas height, e.g. height 480 and x
		// 3 draws at x 4. Horizontal lines compare startY with the canvas width in the same way.
		// Diagonal lines are drawn as given.
		if(startX == stopX){
			if(canvas.getHeight()%2==0 && startX%2!=0 || canvas.getHeight()%2!=0 && startX%2==0){
				sX++;
				eX++;
			}
		}else if(startY == stopY){
			if(canvas.getWidth()%2==0 && startY%2!=0 || canvas.getWidth()%2!=0 && startY%2==0){
				sY++;
				eY++;
			}
		}
		canvas.drawLine(sX,sY,eX,eY,paint);
	}

	public static void drawBitmap(Canvas canvas, Bitmap bmp, PointF point, RectF field){
		drawBitmap(canvas,bmp,point,field,null);

	}
	public static void drawBitmap(Canvas canvas, Bitmap bmp, RectF point, RectF field){
		drawBitmap(canvas,bmp,point,field,null);
	}

	public static void drawBitmap(Canvas canvas, Bitmap bmp, Rect rect, RectF point, RectF field,Paint paint){
		// A null bitmap is ignored. The other arguments must not be null.
		if(bmp == null) return;
		// Copies the source rectangle so that the trimming below leaves the caller's Rect
		// unchanged.
		rect = new Rect(rect);
		float width		= point.right - point.left;
		float height	= point.bottom - point.top;
		int bmpWidth = rect.right - rect.left;
		int bmpHeight = rect.bottom - rect.top;
		// Nothing is drawn when the destination lies wholly outside the field. A destination that
		// only touches an edge still passes.
		if(point.left + width < field.left || point.left > field.right || point.top + height < field.top || point.top > field.bottom){
			return;
		}
		RectF rectF = new RectF(point.left,point.top,point.right,point.bottom);
		//はみ出し補正
		if(rectF.top < field.top){
			rectF.top = field.top;
			rect.top = rect.bottom - (int)(bmpHeight * (rectF.bottom - rectF.top)/height);
		}else if(rectF.bottom > field.bottom){
			rectF.bottom = field.bottom;
			rect.bottom = rect.top + (int)(bmpHeight * (rectF.bottom - rectF.top)/height);
		}
		if(rectF.left < field.left){
			rectF.left = field.left;
			rect.left = rect.right - (int)(bmpWidth * (rectF.right - rectF.left)/width);
		}else if(rectF.right > field.right){
			rectF.right = field.right;
			rect.right = rect.left + (int)(bmpWidth * (rectF.right - rectF.left)/width);
		}

		// With no paint given, a filtering Paint is built so that scaled bitmaps are smoothed.
		if(paint == null){
			paint = new Paint();
			paint.setFilterBitmap(true);
		}
		canvas.drawBitmap(bmp,rect,rectF,paint);
	}
	public static void drawBitmap(Canvas canvas, Bitmap bmp, Rect rect, PointF point, RectF field){
		if(bmp == null) return;
		// The destination takes the size of the source region, so that region is drawn unscaled at
		// point.
		float width = rect.right - rect.left;
		float height = rect.bottom - rect.top;
		RectF rectF = new RectF(point.x,point.y,point.x+width,point.y+height);
		drawBitmap(canvas,bmp,rect,rectF,field,null);
	}

	public static void drawBitmap(Canvas canvas, Bitmap bmp, PointF point, RectF field, Paint paint){
		if(bmp == null) return;
		// The whole bitmap is drawn unscaled at point and clipped to the field.
		RectF rectF = new RectF(point.x,point.y,point.x+bmp.getWidth(),point.y+bmp.getHeight());
		drawBitmap(canvas,bmp,rectF,field,paint);
	}
	public static void drawBitmap(Canvas canvas, Bitmap bmp, RectF point, RectF field, Paint paint){
		if(bmp == null) return;
		// Uses the full bitmap as the source, scaled into the point rectangle.
		Rect rect = new Rect(0,0,bmp.getWidth(),bmp.getHeight());
		drawBitmap(canvas,bmp,rect,point,field,paint);
	}

	//***********************************************************************************
	// 領域内かどうか
	//***********************************************************************************

	/**
	 * 指定座標が領域内ならtrue
	 * @param rect
	 * @param point
	 * @return
	 */
	public static boolean inRect(RectF rect,PointF point){
		if(point == null) return false;
		return inRect(rect,point.x,point.y);
	}
	public static boolean inRect(RectF rect,float x,float y){
		if(rect == null) return false;
		// Edges count as inside. A null rectangle or point gives false.
		return (rect.left <= x && x <= rect.right && rect.top <= y && y <= rect.bottom);
	}
	public static boolean inRect(float left,float top,float right,float bottom,float x,float y){
		return (left <= x && x <= right && top <= y && y <= bottom);
	}
	/**
	 * rect1とrect2が領域内で接触していればtrue<br>
	 * @param rect1
	 * @param rect2
	 * @return
	 */
	public static boolean inRect(RectF rect1,RectF rect2){
		if(rect1 == null || rect2 == null) return false;
		// Overlap test on inclusive edges, so rectangles that share only a border count as
		// touching.
		return (rect1.bottom >= rect2.top && rect1.top <= rect2.bottom && rect1.right >= rect2.left && rect1.left <= rect2.right);
	}
	public static boolean inRect(RectF rect1,float x,float y,float width,float height){
		if(rect1 == null) return false;
		// Same overlap test, with the second rectangle given by its origin and size.
		return (rect1.bottom >= y && rect1.top <= y + height && rect1.right >= x && rect1.left <= x + width);
	}
	public static Point getDisplaySize(Activity activity){
		Point ret = new Point();
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		// Width and height are in pixels, taken from the default display's metrics.
		display.getMetrics(metrics);
		ret.x = metrics.widthPixels;
		ret.y = metrics.heightPixels;
		return ret;
	}


	//***********************************************************************************
	// 文字列の描画系
	//***********************************************************************************
	/**
	 * 指定した領域内に文字列を表示する
	 * @param canvas 描画Canvas
	 * @param text 表示対象のテキスト
	 * @param paint
	 * @param rect
	 * @param type 文字の位置
	 */
	public static void drawText(Canvas canvas, String text, Paint paint, RectF rect,int type){
		if(type == MULTI){
			drawMultiText(canvas,text,paint,rect);
		}else{
			float tX,tY;
			//横幅
			float len = paint.measureText(text);

			Paint.FontMetrics fm = paint.getFontMetrics();
			// If a nibble matches no constant, the text starts at rect.left with its baseline on
			// rect.top.
			tX = rect.left;
			tY = rect.top;
			//指定位置に貼り付け(横方向)
			switch(type & 0x0f){
			case HORIZON_CENTER: tX = (rect.left + rect.right - len)/2;    break;//センタリング
			case HORIZON_LEFT: tX = rect.left;    break;//左揃え
			case HORIZON_RIGHT: tX = rect.right - len;    break;//右揃え
			}
			/*
			     * 中央はtopとbottomの足したものの半分
			     */
			//指定位置に貼り付け(縦方向)
			switch(type & 0xf0){
			// Places the midpoint of the font's top-to-bottom extent on the rectangle's midpoint.
			// fm.top is negative, so subtracting it moves the baseline down.
			case VARTICAL_CENTER: tY = rect.top + (rect.bottom - rect.top)/2 - (fm.top + (fm.bottom - fm.top)/2);break;	//センタリング
			case VARTICAL_BOTTOM: tY = rect.bottom - fm.bottom;    break;	//下揃え
			case VARTICAL_TOP: tY = rect.top - fm.top; break;		//上揃え
			}
			canvas.drawText(text,tX,tY,paint);
		}
	}

	private static void drawMultiText(Canvas canvas, String text, Paint paint, RectF rect){
		float width = rect.right - rect.left;
		float height = rect.bottom - rect.top;

		List<StringBuffer> buf = getTextLine(text,paint,width);		//テキストを表示領域内に収まるようラインごとに区切る
		Paint.FontMetrics fm = paint.getFontMetrics();
		float x = rect.left;
		// Lines sit textSize + 8 apart, and the n-line block is centred vertically. Subtracting
		// fm.top puts the first line's top at the block's top. Lines are left-aligned, and lines
		// that spill past the rectangle are still drawn.
		float y =rect.top + -fm.top + (height - (paint.getTextSize() + 8f) * buf.size())/2;

		for(int i = 0;i < buf.size();i++){
			canvas.drawText(buf.get(i).toString(),x,y,paint);
			y += paint.getTextSize() + 8f;
		}

	}

	private static List<StringBuffer> getTextLine(String text,Paint paint, float width){
		List<StringBuffer> list = new ArrayList<StringBuffer>();
		StringBuffer buf = new StringBuffer();
		float length = 0f;
		// When Util.isJapanease() returns true, text wraps character by character: a new line
		// starts once the running width exceeds width, and "\n" forces a break. The list always
		// starts with one buffer, so empty text gives one empty line.
		if(Util.isJapanease()){
			list.add(buf);
			for(int i=0;i<text.length();i++) {
				String t = text.substring(i, i+1);
				if(t.equals("\n")){
					length = 0f;
					buf = new StringBuffer();
					list.add(buf);
					continue;
				}
				float len = paint.measureText(t);
				length += len;
				if(length > width){
					length = len;
					buf = new StringBuffer();
					list.add(buf);
				}
				buf.append(t);
			}
		}else{
			list.add(buf);
			// Otherwise text wraps at spaces. Padding each newline with spaces makes the tokenizer
			// return it as its own token. Each word is measured and stored with a leading space,
			// so every line begins with a space.
			StringTokenizer token = new StringTokenizer(text.replace("\n"," \n ")," ");
			while(token.hasMoreTokens()) {
				String t = token.nextToken();
				if(t.equals("\n")){
					 length = 0f;
					buf = new StringBuffer();
					list.add(buf);
					continue;
				}
				float len = paint.measureText(" "+t);
				length += len;
				if(length > width){
					//一文字ずつ切る必要あり
					if(len > width){
						for(int i=0;i<t.length();i++) {
							String s = t.substring(i, i+1);
							float lenText = paint.measureText(s);
							length += lenText;
							if(length > width){
								length = lenText;
								buf = new StringBuffer();
								list.add(buf);
							}
							buf.append(s);
						}
						continue;
					}else{
						length = len;
						buf = new StringBuffer();
						list.add(buf);
					}
				}
				buf.append(" "+t);
			}
		}
		return list;
	}
	public static void drawText_Top(Canvas canvas, String text, Paint paint, PointF point){
		Paint.FontMetrics fm = paint.getFontMetrics();
		// point.y is the top of the text; fm.top is negative, so the baseline falls below it.
		float y = point.y - fm.top;
		canvas.drawText(text,point.x,y,paint);
	}
	public static void drawText_Bottom(Canvas canvas, String text, Paint paint, PointF point){
		Paint.FontMetrics fm = paint.getFontMetrics();
		// point.y is the bottom of the text, including descenders.
		float y = point.y - fm.bottom;
		canvas.drawText(text,point.x,y,paint);
	}
	public static void drawText_Middle(Canvas canvas, String text, Paint paint, PointF point){
		Paint.FontMetrics fm = paint.getFontMetrics();
		// point.y is the vertical middle of the font's extent.
		float y = point.y - (fm.top + fm.bottom)/2;
		canvas.drawText(text,point.x,y,paint);
	}

	/**
	 * adMaker、medibaを含めたView
	 * @param activity
	 * @return
	 */
	public static View createAdView(Activity activity) {
		// Stacks a mediba view and an adMaker view in one RelativeLayout. The mediba view is shown
		// when it receives an ad. adMaker is given the APL site, zone and URL and started only
		// when mediba fails to refresh.
		final libAdMaker maker		= new libAdMaker(activity);
		final MasAdView mad 		= new MasAdView(activity);
		RelativeLayout relativelayout  	= new RelativeLayout(activity);
		LinearLayout linearlayout = new LinearLayout(activity);
		mad.setAdListener(new MasAdProxyListener("View"){

			@Override
			public void onReceiveRefreshedAd(MasAdView masadview) {

			}

			@Override
			public void onFailedToReceiveRefreshedAd(MasAdView masadview) {
				maker.siteId = APL.ADMAKER_ID_SITE;
				maker.zoneId = APL.ADMAKER_ID_ZONE;
				maker.setUrl(APL.ADMAKER_URL);
				maker.start();
			}

			@Override
			public void onFailedToReceiveAd(MasAdView mad) {

			}

			@Override
			public void onReceiveAd(MasAdView mad) {
				mad.setVisibility(View.VISIBLE);
			}
		});
		// Both ad views start invisible, and only onReceiveAd makes the mediba view visible.
		mad.setVisibility(View.INVISIBLE);
		mad.setBackgroundColor(Color.TRANSPARENT);
		maker.setVisibility(View.INVISIBLE);
		maker.setBackgroundColor(Color.TRANSPARENT);
		relativelayout.addView(mad);
		relativelayout.addView(maker);
		linearlayout.setGravity(Gravity.BOTTOM);
		linearlayout.addView(relativelayout);
		// Attaches the container at once as a full-screen overlay, with its content held at the
		// bottom. Each call adds another overlay.
		activity.addContentView(linearlayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// The returned container is hidden, so the caller must make it visible before either ad
		// can show.
		relativelayout.setVisibility(View.INVISIBLE);
		return relativelayout;
	}
}
