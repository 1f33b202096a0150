/*
 * Builds a zooming dialog that presents one entry from OtherAPL's card list at a time: title,
 * icon, message and a Play button. Every entry is added up front with ids derived from its card
 * index, and createDialog(no) hides all but the chosen one and then renders the visible layers
 * into the zoom bitmap.
 */
package info.velrenex.android.doran.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;

import info.velrenex.android.card.speed.R;
import info.velrenex.android.doran.Image;
import info.velrenex.android.doran.OtherAPL;
import info.velrenex.android.doran.util.UtilDraw;

public class ZoomCardAppDialog extends ZoomDialog {
	public static final int PLAY = 0x01;

	private int _width_dialog = 260;
	private int _height_dialog = 400;

	private int _font_title = 20;
	private int _font_msg = 18;
	private int _font_button = 24;

	private RectF _rect_title = new RectF(5, 20, 250, 70);
	private RectF _rect_icon = new RectF(88, 80, 171, 163);
	private RectF _rect_msg = new RectF(20, 173, 240, 313);
	private RectF _rect_button = new RectF(25, 323, 235, 373);

	public ZoomCardAppDialog(Image img, ButtonEvent e) {
		super(e);

		resize(img);

		_dialog = img.getImg_Dialog();

		// Centers the dialog on screen; e.g. a 480-wide screen and a 260-wide dialog give x = 110.
		float x = (img.getScreenWidth() - _width_dialog) / 2;
		float y = (img.getScreenHeight() - _height_dialog) / 2;

		_rect = new RectF(x, y, x + _width_dialog, y + _height_dialog);

		createDialog(img);
	}

	/**
	 * Picking a card here is needed before the zoom draw shows anything, since ZoomDialog.draw
	 * returns while the zoom bitmap is null; returns false if _rect or _dialog is missing.
	 */
	public boolean createDialog(int no) {

		super.setTextEnable(false);
		super.setImageEnable(false);

		// Title ids are no+1 and message ids (no+1)<<16, matching createDialog(Image); e.g. card 2
		// uses 3 and 196608, while images use the index no itself.
		super.setTextEnable(no + 1, true);
		super.setTextEnable(((no + 1) << 16), true);
		super.setImageEnable(no, true);

		return createDialog();
	}

	private void resize(Image img) {

		_width_dialog = img.getInt(_width_dialog);
		_height_dialog = img.getInt(_height_dialog);

		_font_title = img.getInt(_font_title);
		_font_msg = img.getInt(_font_msg);
		_font_button = img.getInt(_font_button);

		_rect_title = img.getRectRelative(_rect_title);
		_rect_icon = img.getRectRelative(_rect_icon);
		_rect_msg = img.getRectRelative(_rect_msg);
		_rect_button = img.getRectRelative(_rect_button);
	}

	private void createDialog(Image image) {

		Paint paintTitle = new Paint();
		paintTitle.setColor(Color.YELLOW);
		paintTitle.setTextSize(_font_title);
		paintTitle.setStyle(Paint.Style.FILL);
		paintTitle.setAntiAlias(true);

		Paint paintMsg = new Paint();
		paintMsg.setColor(Color.WHITE);
		paintMsg.setTextSize(_font_msg);
		paintMsg.setStyle(Paint.Style.FILL);
		paintMsg.setAntiAlias(true);

		// Title ids run 1..n and message ids are (i+1)<<16, which stay distinct from the title ids
		// while n is below 65536.
		for (int i = 0; i < OtherAPL.lengthCard(); i++) {
			super.addText(i + 1, image.getContext().getString(OtherAPL.getCardTitleID(i)), _rect_title, paintTitle, Gravity.CENTER);
			super.addText(((i + 1) << 16), image.getContext().getString(OtherAPL.getCardMsgID(i)), _rect_msg,
					paintMsg, UtilDraw.MULTI);
			super.addImage(i, image.getImg_CardIcon(i), _rect_icon);
		}

		Paint paint2 = new Paint();
		paint2.setColor(Color.WHITE);
		paint2.setTextSize(_font_button);
		paint2.setStyle(Paint.Style.FILL);
		paint2.setAntiAlias(true);

		super.addButton(PLAY, image.getImg_Button(), _rect_button, image.getContext().getString(R.string.more_play),
				paint2);
	}
}
