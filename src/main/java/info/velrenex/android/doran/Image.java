/*
 * Keeps the game's drawable resource IDs, decodes them into Android bitmaps, hands them out by
 * index and recycles them. The constructor records the IDs, sizes empty bitmap arrays, builds a
 * Resize that maps a fixed reference size onto the real screen, and creates an ImageInit bound to
 * this instance. loadImage must run before the indexed getters return bitmaps; until then they
 * return null, and the smile getters fail because their arrays are still null. release recycles
 * the loaded bitmaps and then releases the ImageInit images.
 */
package info.velrenex.android.doran;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import info.velrenex.android.card.speed.R;
import info.velrenex.android.doran.util.Resize;
import info.velrenex.android.doran.util.Util;
import info.velrenex.android.doran.util.UtilBitmap;

/**
* インスタンス名：画像<br>
* 機能概要  　　：画像の初期化・読み込み・解放を管理する<br>
* 備　考　　　　：<br>
*/
public class Image
{
	/* 基準のサイズ */
	private static final int WIDTH	= APL.WIDTH;
	/**
	 * The reference height is APL.HEIGHT plus 48; Resize scales coordinates from this WIDTH ×
	 * HEIGHT area to the screen size.
	 */
	private static final int HEIGHT	= APL.HEIGHT + 48;

	/* 矢印の位置 */
	public static final int ARROW_UP	= 0;
	/**
	 * These values index _id_arrow and _img_arrow, whose entries are in the same up, down, left,
	 * right order.
	 */
	public static final int ARROW_DOWN	= 1;
	public static final int ARROW_LEFT	= 2;
	public static final int ARROW_RIGHT	= 3;

	/* 背景画像の種類 */
	public static final int BACK_PLAIN	= 0;//無地
	/**
	 * These values are positions in _id_backGround and are meant for getImg_BackGround.
	 */
	public static final int BACK_CARD	= 1;//カード
	public static final int BACK_GRASS	= 2;//草原
	public static final int BACK_TRUMP	= 3;//トランプ
	public static final int BACK_SELECT	= 4;

	/* 顔画像の種類 */
	public static final int FACE_SMILE	= 0;
	/**
	 * Each value is a position in _id_face; entries 0 and 1 also head the two smile frame
	 * sequences.
	 */
	public static final int FACE_SMILE2	= 1;
	public static final int FACE_ANGRY	= 2;
	public static final int FACE_DELETION	= 3;
	public static final int FACE_ROUND	= 4;
	public static final int FACE_SAD	= 5;
	public static final int FACE_SLEEP	= 6;
	public static final int FACE_SLEEP2	= 7;
	public static final int FACE_SLEEP3	= 8;
	public static final int FACE_SUPRISE	= 9;

	private final int _id_icon;
	private final int[] _id_backGround;
	private final int[] _id_balloon;
	private final int[] _id_strap;
	private final int[] _id_trump;
	private final int[] _id_menu;
	protected final int[] _id_marble;
	private final int[] _id_face;
	private final int[] _id_smail;
	private final int[] _id_smail2;
	private final int[] _id_arrow;
	private int _id_dialog;
	private int _id_button;

	private Bitmap _img_icon;
	private Bitmap[] _img_balloon;
	private Bitmap[] _img_strap;
	private Bitmap _img_trump;
	private Bitmap[] _img_menu;
	private Bitmap _img_paper;

	protected Bitmap[] _img_marble;
	protected Bitmap[] _img_face;
	protected Bitmap[] _img_smail;
	protected Bitmap[] _img_smail2;
	protected Bitmap _img_stage;
	private Bitmap _img_dialog;
	private Bitmap _img_button;

	private Bitmap[] _img_otherIcon;
	private Bitmap[] _img_cardIcon;

	private Bitmap[] _img_arrow;

	protected Context _context;
	protected int _width;
	protected int _height;

	protected ImageInit _init;
	protected Resize _resize;

	/**********/
	/* 初期化 */
	/**********/
	public Image(Context context, int screenWidth, int screenHeight)
	{
		/* 背景画像 */
		_id_icon		= R.drawable.main;
		_id_backGround	= new int[]{R.drawable.back_plain,
									R.drawable.back_card,
									R.drawable.back_grass,
									R.drawable.back_trump,
									R.drawable.back_select};

		/* 風船 */
		_id_balloon		= new int[]{R.drawable.more_balloon1,
									R.drawable.more_balloon2,
									R.drawable.more_balloon3};
		_id_strap		= new int[]{R.drawable.more_strap1,
									R.drawable.more_strap2,
									R.drawable.more_strap3,
									R.drawable.more_strap2};

		_id_trump		= new int[]{R.drawable.more_trump,
									R.drawable.more_trump_jp};

		/* メニュー画像 */
		_id_menu		= new int[]{R.drawable.select_item_play,
									R.drawable.select_item_ranking,
									R.drawable.select_item_howto,
									R.drawable.select_item_card,
									R.drawable.select_item_more};

		_id_marble		= new int[]{R.drawable.marble01,
									R.drawable.marble02,
									R.drawable.marble03,
									R.drawable.marble04,
									R.drawable.marble05};
		_id_face		= new int[]{R.drawable.face_smail,
									R.drawable.face_smail2,
									R.drawable.face_angry,
									R.drawable.face_deletion,
									R.drawable.face_round,
									R.drawable.face_sad,
									R.drawable.face_sleep,
									R.drawable.face_sleep2,
									R.drawable.face_sleep3,
									R.drawable.face_suprise};
		// Six frames: the plain smile face from _id_face[0] followed by five more drawables;
		// loadImage multiplies this by four rotations.
		_id_smail		= new int[]{_id_face[0],
									R.drawable.face_smail_15,
									R.drawable.face_smail_30,
									R.drawable.face_smail_45,
									R.drawable.face_smail_60,
									R.drawable.face_smail_75};
		_id_smail2		= new int[]{_id_face[1],
									R.drawable.face_smail2_15,
									R.drawable.face_smail2_30,
									R.drawable.face_smail2_45,
									R.drawable.face_smail2_60,
									R.drawable.face_smail2_75};

		_id_arrow		= new int[]{R.drawable.arrow_up,
									R.drawable.arrow_down,
									R.drawable.arrow_left,
									R.drawable.arrow_right};

		/* セレクト画像 */
		_id_dialog		= R.drawable.dialog;
		_id_button		= R.drawable.button_normal;

		/********************/
		/* 画像データの設定 */
		/********************/
		/* メニュー画像 */
		_img_icon		= null;
		// These arrays stay full of nulls until loadImage, so a getter called earlier returns null
		// rather than failing.
		_img_balloon	= new Bitmap[_id_balloon.length];
		_img_strap		= new Bitmap[_id_strap.length];
		_img_trump		= null;
		_img_menu		= new Bitmap[_id_menu.length];
		_img_paper		= null;
		_img_marble		= new Bitmap[_id_marble.length];
		_img_face		= new Bitmap[_id_face.length];
		// Left null until loadImage, so getImg_MarbleSmail and getImg_MarbleSmail2 throw
		// NullPointerException if called first.
		_img_smail		= null;
		_img_smail2		= null;
		_img_stage		= null;

		/* セレクト画面 */
		_img_dialog		= null;
		_img_button		= null;
		// Sized from the OtherAPL counts at construction; loadImage fills these arrays in place
		// and never resizes them.
		_img_otherIcon	= new Bitmap[OtherAPL.length()];
		_img_cardIcon	= new Bitmap[OtherAPL.lengthCard()];
		_img_arrow		= new Bitmap[_id_arrow.length];

		/* リサイズ */
		_context		= null;
		_width			= 0;
		_height			= 0;
		_init			= null;
		_resize			= null;

		_context		= context;
		_width			= screenWidth;
		_height			= screenHeight;
		_resize			= new Resize(WIDTH, HEIGHT, screenWidth, screenHeight);
		// ImageInit is created last, so every field above is already set when it receives this
		// instance.
		_init			= new ImageInit(this);

		return;
	}

	/****************/
	/* 画像加工系   */
	/****************/
	public Context getContext()
	 {
		 return _context;
	 }
	public int getScreenWidth() { return _width; }
	public int getScreenHeight() { return _height; }
	/**
	 * Usable height below the ad area, for example a height of 800 with an ad size of 50 gives
	 * 750.0.
	 */
	public float getScreenHeightAdSize() { return (_height - _resize.getAdSize()); }
	 public RectF getScreenSize()
	 {
		 return new RectF(0.0f, 0.0f, _width, (_height - _resize.getAdSize()));
	 }
	 public float getAdSize()
	 {
		 return _resize.getAdSize();
	 }
	 public ImageInit getInit()
	 {
		 return _init;
	 }
	public Bitmap getBitmap(int id)
	{
		return UtilBitmap.getBitmap(_context, id);
	}
	public Bitmap getBackGround(int id)
	{
		// Scales to the full screen height, not to the height left after the ad area.
		return UtilBitmap.resizeBitmap(getBitmap(id), _width, _height);
	}
	public Bitmap[] getBitmap(int[] id)
	{
		// One decode per ID, in order; an empty ID array gives an empty result.
		Bitmap[] bmp = new Bitmap[id.length];
		for (int i = 0; i < id.length; i++)
		{
			bmp[i] = UtilBitmap.getBitmap(_context, id[i]);
		}
		return bmp;
	}
	public Bitmap[][] getBitmap(int[][] id)
	{
		// Builds a ragged array whose rows keep the lengths of the matching ID rows.
		Bitmap[][] bmp = new Bitmap[id.length][];
		for (int i = 0; i < id.length; i++)
		{
			bmp[i] = new Bitmap[id[i].length];
			for (int j = 0; j < id[i].length; j++)
			{
				bmp[i][j] = UtilBitmap.getBitmap(_context, id[i][j]);
			}
		}
		return bmp;
	}
	public Bitmap resizeBitmap(int id, int newWidth, int newHeight)
	{
		return UtilBitmap.resizeBitmap(UtilBitmap.getBitmap(_context, id), newWidth, newHeight);
	}
	public Bitmap resizeBitmap(Bitmap bmp, int newWidth, int newHeight)
	{
		return UtilBitmap.resizeBitmap(bmp, newWidth, newHeight);
	}
	public RectF getRect(RectF rect)
	{
		return _resize.getRect(rect);
	}
	public RectF getRectRelative(RectF rect)
	{
		return _resize.getRectRelative(rect);
	}
	public PointF getPoint(PointF point)
	{
		return _resize.getPoint(point);
	}
	public int getInt(int num)
	{
		return _resize.getInt(num);
	}
	public float getFloat(float num)
	{
		return _resize.getFloat(num);
	}
	/*****************************/
	/* ロードしてある画像の取得  */
	/*****************************/
	/* アイコン画像 */
	public Bitmap getImg_Icon() { return _img_icon; }
	/* 背景画像 */
	public Bitmap getImg_BackGround(int num)
	{
		// Decodes and scales a new bitmap on every call instead of using a cached one, so each
		// call allocates a full-screen bitmap. The index wraps: 7 with five backgrounds gives
		// index 2, BACK_GRASS.
		return (num >= 0) ? getBackGround(_id_backGround[num % getNumImg_BackGround()]) : null;
	}
	public int getNumImg_BackGround()
	{
		return _id_backGround.length;
	}
	/* 風船画像 */
	public Bitmap getImg_Balloon(int id)
	{
		// A negative id gives null; other ids wrap, so id 4 with three balloons gives the second
		// balloon.
		return (id >= 0) ? _img_balloon[id % getNumImg_Balloon()] : null;
	}
	public int getNumImg_Balloon()
	{
		return _img_balloon.length;
	}
	public Bitmap getImg_BalloonStrap(int id)
	{
		return (id >= 0) ? _img_strap[id % getNumImg_BalloonStrap()] : null;
	}
	public int getNumImg_BalloonStrap()
	{
		return _img_strap.length;
	}
	/* メニュー画像 */
	public Bitmap getImg_Menu(int id)
	{
		// Uses the array length directly; this is the same wrap as the other indexed getters.
		return (id >= 0) ? _img_menu[id % _img_menu.length] : null;
	}
	public Bitmap getImg_Paper()
	{
		return _img_paper;
	}
	/* マーブル画像 */
	public Bitmap getImg_Marble(int id)
	{
		return (id >= 0) ? _img_marble[id % getNumImg_Marble()] : null;
	}
	public int getNumImg_Marble()
	{
		return _img_marble.length;
	}
	public Bitmap getImg_MarbleFace(int id)
	{
		return (id >= 0) ? _img_face[id % getNumImg_MarbleFace()] : null;
	}
	public int getNumImg_MarbleFace()
	{
		return _img_face.length;
	}
	public Bitmap getImg_MarbleSmail(int id, boolean right)
	{
		// _img_smail holds 24 frames, six per rotation, in the order 0, 90, 180 and 270 degrees.
		// With right set, id % 24 is used as is. Otherwise the sequence is read backwards: id 0
		// maps to 23, the last 270-degree frame, and id 5 maps to 18.
		return (id < 0) ? null : _img_smail[(right) ? (id % _img_smail.length) : (_img_smail.length - (id % _img_smail.length) - 1)];
	}
	public Bitmap getImg_MarbleSmail2(int id, boolean right)
	{
		return (id < 0) ? null : _img_smail2[(right) ? (id % _img_smail2.length) : (_img_smail2.length - (id % _img_smail2.length) - 1)];
	}
	public Bitmap getImg_Stage()
	{
		return _img_stage;
	}
	/* セレクト画面画像 */
	public Bitmap getImg_Dialog()
	{
		return _img_dialog;
	}
	public Bitmap getImg_Button()
	{
		return _img_button;
	}
	public Bitmap getImg_OtherIcon(int id)
	{
		return (id >= 0) ? _img_otherIcon[id % getNumImg_OtherIcon()] : null;
	}
	public Bitmap getImg_Arrow(int id)
	{
		// Expects one of the ARROW_ constants; other nonnegative values wrap onto them.
		return (id >= 0) ? _img_arrow[id % _img_arrow.length] : null;
	}
	public int getNumImg_OtherIcon()
	{
		return _img_otherIcon.length;
	}
	/* その他画像 */
	public Bitmap getImg_Trump()
	{
		return _img_trump;
	}
	public Bitmap getImg_CardIcon(int id)
	{
		// If OtherAPL.lengthCard() is 0 the array is empty, and the modulo throws
		// ArithmeticException for any nonnegative id.
		return (id >= 0) ? _img_cardIcon[id % getNumImg_CardIcon()] : null;
	}
	public int getNumImg_CardIcon()
	{
		return _img_cardIcon.length;
	}
	/**********/
	/* 読み込み */
	/**********/
	public void loadImage()
	{
		/* アイコン画像 */
		_img_icon		= getBitmap(_id_icon);
		/* メニュー画像 */
		_img_balloon	= getBitmap(_id_balloon);
		_img_strap		= getBitmap(_id_strap);
		_img_menu		= getBitmap(_id_menu);

		/* マーブル画像 */
		_img_marble		= getBitmap(_id_marble);
		_img_face		= getBitmap(_id_face);

		/* 笑い画像 */
		_img_smail		= new Bitmap[(_id_smail.length * 4)];
		_img_smail2		= new Bitmap[(_id_smail2.length * 4)];
		/* 0・90・180・270度の回転画像 */
		for (int i = 0, num = 0; i < 360; i += 90)
		{
			for (int j = 0; j < _id_smail.length; j++)
			{
				/* Bitmap読み込み */
				_img_smail[num] = getBitmap(_id_smail[j]);
				_img_smail2[num] = getBitmap(_id_smail2[j]);

				if (i != 0)
				{
					/* Bitmap回転 */
					_img_smail[num]	= UtilBitmap.getBitmapRotate(_img_smail[num], i);
					_img_smail2[num]= UtilBitmap.getBitmapRotate(_img_smail2[num], i);
				}
				num++;
			}
		}

		/* セレクト画面画像 */
		_img_dialog		= getBitmap(_id_dialog);
		_img_button		= getBitmap(_id_button);
		for (int i = 0; i < _img_otherIcon.length; i++)
		{
			// Resource IDs come from OtherAPL by position, one for each slot sized in the
			// constructor.
			_img_otherIcon[i] = getBitmap(OtherAPL.getIconID(i));
		}
		for (int i = 0; i < _img_cardIcon.length; i++)
		{
			_img_cardIcon[i] = getBitmap(OtherAPL.getCardIconID(i));
		}
		/* トランプ画像 */
		if ( Util.isJapanease() )
		{
			_img_trump	= getBitmap(_id_trump[1]);
		}
		else
		{
			_img_trump	= getBitmap(_id_trump[0]);
		}
		_img_arrow		= getBitmap(_id_arrow);

		return;
	}
	/* 初期化時画像解放用 */
	public void releaseInitImage()
	{
		// Delegates to the ImageInit created in the constructor; this class keeps no separate
		// record of those images.
		_init.release();
		return;
	}
	/* その他画像解放用 */
	public void release()
	{
		// Bitmaps are recycled but the fields keep their references, so loadImage must run again
		// before these images are drawn.
		UtilBitmap.recycle(_img_icon);
		UtilBitmap.recycle(_img_balloon);
		UtilBitmap.recycle(_img_strap);

		UtilBitmap.recycle(_img_menu);
		UtilBitmap.recycle(_img_paper);
		UtilBitmap.recycle(_img_marble);
		UtilBitmap.recycle(_img_face);
		UtilBitmap.recycle(_img_smail);
		UtilBitmap.recycle(_img_smail2);
		UtilBitmap.recycle(_img_stage);

		UtilBitmap.recycle(_img_dialog);
		UtilBitmap.recycle(_img_button);
		UtilBitmap.recycle(_img_otherIcon);
		UtilBitmap.recycle(_img_cardIcon);

		UtilBitmap.recycle(_img_trump);
		UtilBitmap.recycle(_img_arrow);

		// The ImageInit images are released after this class's own bitmaps, so a single release
		// call frees both sets.
		releaseInitImage();

		return;
	}

}
