/*
 * Builds a centred dialog that promotes other apps, with one title, message and icon for each
 * entry of OtherAPL and a single PLAY button, then shows one entry at a time. The constructor
 * scales the design-size constants through the Image, centres the dialog rectangle on the screen,
 * and registers every entry's parts with the ZoomDialog base. createDialog(int) later hides all
 * texts and images, enables only the chosen entry's three parts, and then builds the dialog.
 */
package info.velrenex.android.doran.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.view.Gravity;

import info.velrenex.android.card.speed.R;
import info.velrenex.android.doran.Image;
import info.velrenex.android.doran.OtherAPL;
import info.velrenex.android.doran.util.UtilDraw;

public class ZoomOtherAppDialog extends ZoomDialog
{
	public static final int PLAY = 1;

	/**
	 * Sizes below are in design units; resize replaces each one with the value from image.getInt
	 * or image.getRectRelative before any of them is used.
	 */
	private int _width_dialog = 260;
	private int _height_dialog = 400;
	private int _font_title = 20;
	private int _font_msg = 18;
	private int _font_button = 24;

	private RectF _rect_title = new RectF( 5f, 20f, 250f,  70f);
	private RectF _rect_icon  = new RectF(88f, 80f, 171f, 163f);
	private RectF _rect_msg   = new RectF(20f,173f, 240f, 313f);
	private RectF _rect_button= new RectF(25f,323f, 235f, 373f);

	public ZoomOtherAppDialog(Image image, ButtonEvent event)
	{
		super(event);

		//Resize
		resize(image);

		//Dialog
		_dialog = image.getImg_Dialog();

		//Rect
		float x = (image.getScreenWidth () - _width_dialog)/2;
		float y = (image.getScreenHeight() - _height_dialog)/2;
		_rect = new RectF(x, y, x+_width_dialog, y+_height_dialog);
		
		//Create parts
		createDialog(image);
	}

	public boolean createDialog(int app)
	{
		super.setTextEnable(false);
		super.setImageEnable(false);
		
		// Title ids are app+1 and message ids are (app+1)<<16, so app 0 gives 1 and 65536, and the
		// two id ranges stay apart while there are fewer than 65536 entries. Without the +1, app 0
		// would give 0 for both the title and the message.
		super.setTextEnable(app+1, true);
		super.setTextEnable((app+1)<<16, true);
		super.setImageEnable(app, true);
		
		return createDialog();
	}
	
	private void resize(Image image)
	{
		_width_dialog = image.getInt(_width_dialog);
		_height_dialog = image.getInt(_height_dialog);
		_font_title = image.getInt(_font_title);
		_font_msg   = image.getInt(_font_msg);
		_font_button= image.getInt(_font_button);
		
		_rect_title = image.getRectRelative(_rect_title);
		_rect_icon = image.getRectRelative(_rect_icon);
		_rect_msg = image.getRectRelative(_rect_msg);
		_rect_button = image.getRectRelative(_rect_button);
	}

	private void createDialog(Image image)
	{
		//TITLE
		Paint paintTitle = new Paint();
		paintTitle.setColor(Color.YELLOW);
		paintTitle.setTextSize(_font_title);
		paintTitle.setStyle(Style.FILL);
		paintTitle.setAntiAlias(true);

		//TEXT
		Paint paintMsg = new Paint();
		paintMsg.setColor(Color.WHITE);
		paintMsg.setTextSize(_font_msg);
		paintMsg.setStyle(Style.FILL);
		paintMsg.setAntiAlias(true);

		for(int i=0; i<OtherAPL.length(); i++)
		{
			addText(i+1,       image.getContext().getString(OtherAPL.getTitleID(i)), _rect_title, paintTitle, Gravity.CENTER);
			addText((i+1)<<16, image.getContext().getString(OtherAPL.getMsgID  (i)), _rect_msg  , paintMsg  , UtilDraw.MULTI);
			addImage(i, image.getImg_OtherIcon(i), _rect_icon);
		}
		
		//Paint
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(_font_button);
		paint.setStyle(Style.FILL);
		paint.setAntiAlias(true);
		
		addButton(PLAY, image.getImg_Button(), _rect_button, image.getContext().getString(R.string.more_play), paint);
	}
}
