/*
 * Lays out and draws the start-up screen: a title bitmap chosen by language, an icon, a line of
 * subtitle text and one button that shows a loading or start label. The constructor takes the four
 * bitmaps and both font sizes from Image, then getSize fixes every rectangle and getText reads the
 * strings, so positions are known before draw, drawLoading or drawStart run. isPushButton
 * hit-tests the same button rectangle the button drawing uses, and release recycles the bitmaps
 * and clears their references.
 */
package info.velrenex.android.doran;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.Gravity;

import info.velrenex.android.card.speed.R;
import info.velrenex.android.doran.util.Util;
import info.velrenex.android.doran.util.UtilBitmap;
import info.velrenex.android.doran.util.UtilDraw;

public class ImageInit{

	private final int _id_titleJP = R.drawable.logo_title_jp;
	private final int _id_titleEN = R.drawable.logo_title;
	private final int _id_icon = R.drawable.main;
	
	private final int _id_buttonLoad = R.drawable.button_disable;
	private final int _id_buttonStart = R.drawable.button_normal;
	
	/** タイトル位置 */
	private RectF _size_title = null;
	/** アイコン位置 */
	private RectF _size_icon = null;
	/** タイトルサブ位置 */
	private RectF _size_title_sub = null;
	/** ボタン位置 */
	private RectF _size_button = null;

	/** タイトル画像 */
	private Bitmap _img_title = null;
	/** タイトルアイコン画像 */
	private Bitmap _img_icon = null;
	/** ローディングボタン画像 */
	private Bitmap _img_loading = null;
	/** スタートボタン画像 */
	private Bitmap _img_start = null;
	
	/** 画像間隔設定値 */
	private int[] _gap = {4, 1, 1, 2, 4};
	
	/** フォントサイズmain */
	private int _font_title_sub = 32;
	/** フォントサイズbutton */
	private int _font_button = 32;
	/** タイトル文字列 */
	private String _title_sub = null;
	/** ローディング文字列 */
	private String _loading = null;
	/** スタート文字列 */
	private String _start = null;
	

	public ImageInit(Image pImage){
		_img_title = pImage.getBitmap(Util.isJapanease() ? _id_titleJP : _id_titleEN);
		_img_icon = pImage.getBitmap(_id_icon);
		_img_loading = pImage.getBitmap(_id_buttonLoad);
		_img_start = pImage.getBitmap(_id_buttonStart);

		// The defaults of 32 go through pImage.getInt and are replaced by its result, so getSize
		// and both paints use the returned value.
		_font_title_sub = pImage.getInt(_font_title_sub);
		_font_button = pImage.getInt(_font_button);

		getSize(pImage);
		getText(pImage.getContext());
	}

	/* 位置取得 */
	private void getSize(Image pImage)
	{
		float temp = 0f;
		for(int n = 0; n < _gap.length; ++n)
		{
			temp += _gap[n];
		}
		float w = pImage.getScreenWidth();
		float h = pImage.getScreenHeight()-pImage.getAdSize();
		// One gap unit is the screen height minus the ad, the three bitmap heights and the
		// subtitle height, divided by the 12 weight units; e.g. 750 px with 200+150+100+32 leaves
		// 268, so one unit is about 22.3 px, and content taller than the screen makes it negative.
		float gap = (h-(_img_title.getHeight()+_img_icon.getHeight()+_img_loading.getHeight()+_font_title_sub)) / temp;

		float gW = (w-_img_title.getWidth())/2;
		// Each top is the previous bottom plus its weighted gap; with the numbers above the title
		// starts at 89.3 and the icon at 89.3+200+22.3=311.7.
		float gH = _gap[0] * gap;
		_size_title = new RectF(gW, gH, gW + _img_title.getWidth(), gH + _img_title.getHeight());

		gW = (w-_img_icon.getWidth())/2;
		gH += _img_title.getHeight() + (_gap[1] * gap);
		_size_icon = new RectF(gW, gH, gW + _img_icon.getWidth(), gH + _img_icon.getHeight());

		gW = 0;
		gH += _img_icon.getHeight() + (_gap[2] * gap);
		_size_title_sub = new RectF(gW, gH, gW + w, gH + _font_title_sub);

		gW = (w-_img_loading.getWidth())/2;	//ボタンのwは同じとする
		gH += _font_title_sub + (_gap[3] * gap);
		// Only the loading bitmap sizes the button rectangle; the start bitmap is drawn from the
		// same origin.
		_size_button = new RectF(gW, gH, gW + _img_loading.getWidth(), gH + _img_loading.getHeight());
	}

	/* 文字列取得 */
	private void getText(Context pContext)
	{
		_title_sub = pContext.getString(R.string.main_title_sub);
		_loading = pContext.getString(R.string.main_loading);
		_start = pContext.getString(R.string.main_start);
	}

	public boolean isPushButton(float x, float y)
	{
		// Tests the unshifted rectangle, so the 5 px press offset in drawStart does not move the
		// hit area.
		return UtilDraw.inRect(_size_button, x, y);
	}

	public void draw(Canvas pCanvas)
	{
		pCanvas.drawColor(Color.rgb(20, 20, 20));

		UtilDraw.drawBitmap(pCanvas, _img_title, _size_title.left, _size_title.top);
		UtilDraw.drawBitmap(pCanvas, _img_icon, _size_icon.left, _size_icon.top);

		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(_font_title_sub);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		UtilDraw.drawText(pCanvas, _title_sub, paint, _size_title_sub, Gravity.CENTER);
	}
	
	public void drawLoading(Canvas pCanvas)
	{
		drawButton(pCanvas, _img_loading, new PointF(0, 0), _loading);
	}
	
	public void drawStart(Canvas pCanvas, boolean push)
	{
		PointF after = new PointF(0, 0);
		if(push)
		{
			// While pressed, the start button and its label are drawn 5 px right and down.
			after.x = 5;
			after.y = 5;
		}
		drawButton(pCanvas, _img_start, after, _start);
	}

	/**
	 * ボタンを描画
	 * @param pCanvas
	 * @param bmp
	 * @param after
	 * @param buttonName
	 */
	private void drawButton(Canvas pCanvas, Bitmap bmp, PointF after, String buttonName)
	{
		int fontColor = Color.YELLOW;

		float x = _size_button.left + after.x;
		float y = _size_button.top + after.y;
		UtilDraw.drawBitmap(pCanvas, bmp, x, y);

		Paint paint = new Paint();
		paint.setColor(fontColor);
		paint.setTextSize(_font_button);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		// The label box follows the drawn bitmap, offset included, so the text stays centred on
		// the button.
		UtilDraw.drawText(pCanvas, buttonName, paint, new RectF(x, y, bmp.getWidth() + x, bmp.getHeight() + y), Gravity.CENTER);
	}

	public void release()
	{
		UtilBitmap.recycle(_img_title);
		_img_title = null;
		UtilBitmap.recycle(_img_icon);
		_img_icon = null;

		UtilBitmap.recycle(_img_loading);
		_img_loading = null;
		UtilBitmap.recycle(_img_start);
		_img_start = null;
	}
}
