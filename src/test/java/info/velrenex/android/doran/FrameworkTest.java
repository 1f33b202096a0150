/*
 * Tests the shared screen framework piece by piece: SelectScreen's fling-and-snap strip and grid,
 * touch handling in Button and dialogs, ZoomDialog's count, screen ids and the screen switch, and
 * the bitmap, point and resize utilities. Each button or menu event is recorded in _events as
 * "id:which" by the ButtonEvent lambda, so a whole press sequence is checked with one list
 * comparison. Touches are MotionEvents stamped with the current uptime and passed straight to
 * doTouchEvent, with no view involved.
 */
package info.velrenex.android.doran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import info.velrenex.android.doran.dialog.ButtonEvent;
import info.velrenex.android.doran.dialog.DisconnectDialog;
import info.velrenex.android.doran.dialog.ZoomDialog;
import info.velrenex.android.doran.util.Resize;
import info.velrenex.android.doran.util.Util;
import info.velrenex.android.doran.util.UtilBitmap;
import info.velrenex.android.doran.util.UtilDraw;
import info.velrenex.android.doran.util.UtilPoint;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The rules that the screens around the game rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostSurface.class)
public class FrameworkTest {
	private final List<String> _events = new ArrayList<>();
	private final ButtonEvent _record = (id, which) -> _events.add(id + ":" + which);

	/**
	 * The down time and the event time are both now, and metaState is 0.
	 */
	private static MotionEvent event(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	/** Five 200 wide items on a 320 wide strip, as the menu has them; returns the x of the centred item's left side. */
	private static SelectScreen menu(ButtonEvent event) {
		// On a 320 wide screen, a 200 wide item is centred when drawn at x = (320 - 200) / 2 = 60.
		SelectScreen select = new SelectScreen(320, 480, event);
		select.init(5, 200, 200, true);
		return select;
	}

	/**
	 * 200 loop steps let the scroll and the snap finish. The method returns the index of the item
	 * drawn at x 60, or -1 if none is there.
	 */
	private static int centred(SelectScreen select) {
		for (int n = 0; n < 200; n++) {
			select.execLoopEvent();
		}
		for (SelectScreen.SelectMenu item : select.getSelectMenu()) {
			if (item.getDrawPoint().x == 60) {
				return item.getIndex();
			}
		}
		return -1;
	}

	private static void fling(SelectScreen select, float fromX, float toX) {
		select.doTouchEvent(event(MotionEvent.ACTION_DOWN, fromX, 20));
		select.doTouchEvent(event(MotionEvent.ACTION_MOVE, toX, 20));
		select.doTouchEvent(event(MotionEvent.ACTION_UP, toX, 20));
	}

	@Test
	public void selectScreenFlingsSnapsToAnItemAndStaysWithinTheFirstAndLast() {
		SelectScreen select = menu(_record);
		assertEquals(0, centred(select));
		// A 20 px drag snaps back to the same item, while a 100 px drag moves on by one. Flings
		// never pass the last item or the first, and no button event fires while flinging.
		fling(select, 300, 280);
		assertEquals("a tiny drag snaps back", 0, centred(select));
		fling(select, 300, 200);
		assertEquals(1, centred(select));
		fling(select, 300, 0);
		fling(select, 300, 0);
		fling(select, 300, 0);
		assertEquals("the last item stops the fling", 4, centred(select));
		fling(select, 0, 300);
		fling(select, 0, 300);
		fling(select, 0, 300);
		assertEquals("the first item stops it back", 0, centred(select));
		assertTrue(_events.isEmpty());

		// A tap at the centre reports item 0 pressed (0) and then released (1).
		select.doTouchEvent(event(MotionEvent.ACTION_DOWN, 160, 240));
		select.doTouchEvent(event(MotionEvent.ACTION_UP, 160, 240));
		assertEquals(List.of("0:0", "0:1"), _events);
	}

	@Test
	public void aGridScrollsToItsLastColumnAndShowsItsLastRow() {
		int grid = SelectScreen.SCROLL_WIDTH | SelectScreen.SCROLL_HEIGHT;
		SelectScreen wide = new SelectScreen(320, 480, _record, grid);
		wide.init(5, 100, 100, false);
		wide.doTouchEvent(event(MotionEvent.ACTION_DOWN, 300, 20));
		wide.doTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 20));
		// After a 200 px drag to the left, the first item is drawn at 12.5 - 200.
		assertEquals("a row less than twice the screen wide scrolls", 12.5f - 200, wide.getSelectMenu()[0].getDrawPoint().x, 0);

		SelectScreen rows = new SelectScreen(320, 300, _record, grid);
		// Seven 50×100 items on a 300 tall screen take two rows, and the last row must end within
		// the screen.
		rows.init(7, 50, 100, false);
		assertTrue("the last row, of two, is on the screen", rows.getSelectMenu()[6].getDrawPoint().y + 100 <= 300);
	}

	@Test
	public void buttonsPressReleaseInsideAndCancelOutside() {
		Button button = new Button(7, _record);
		button.setPoint(new RectF(10, 10, 110, 60));
		button.doTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 30));
		// Down and up inside gives 0 then 1, and an up outside gives 2. A move outside cancels
		// with 2, and the later up inside adds nothing. A down outside, or any touch while
		// disabled, gives no event.
		button.doTouchEvent(event(MotionEvent.ACTION_UP, 50, 30));
		button.doTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 30));
		button.doTouchEvent(event(MotionEvent.ACTION_UP, 200, 30));
		button.doTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 30));
		button.doTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 90));
		button.doTouchEvent(event(MotionEvent.ACTION_UP, 50, 30));
		button.doTouchEvent(event(MotionEvent.ACTION_DOWN, 200, 30));
		button.doTouchEvent(event(MotionEvent.ACTION_UP, 50, 30));
		button.setEnable(false);
		button.doTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 30));
		button.doTouchEvent(event(MotionEvent.ACTION_UP, 50, 30));
		assertEquals(List.of("7:0", "7:1", "7:0", "7:2", "7:0", "7:2"), _events);
	}

	@Test
	public void dialogsPassTouchesToTheirButtonsAndZoomUpToTheirMaxAndBack() {
		ImageApp image = new ImageApp(RuntimeEnvironment.getApplication(), 320, 528);
		image.loadImage();
		DisconnectDialog dialog = new DisconnectDialog(image, _record);
		// The disconnect dialog's button at (160, 280) reports id 1. Once the dialog is disabled,
		// a new press is ignored.
		dialog.doTouchEvent(event(MotionEvent.ACTION_DOWN, 160, 280));
		dialog.doTouchEvent(event(MotionEvent.ACTION_UP, 160, 280));
		dialog.setEnable(false);
		dialog.doTouchEvent(event(MotionEvent.ACTION_DOWN, 160, 280));
		assertEquals(List.of("1:0", "1:1"), _events);

		ZoomDialog zoom = new ZoomDialog(_record);
		// The count runs from 0 to the set max of 3. Max and zero are each true only at their end,
		// and neither is true at 2.
		zoom.setZoomCountMax(3);
		assertTrue(zoom.isZoomCountZero());
		zoom.addZoomCount();
		zoom.addZoomCount();
		assertFalse(zoom.isZoomCountMax() || zoom.isZoomCountZero());
		zoom.addZoomCount();
		assertTrue(zoom.isZoomCountMax());
		zoom.decZoomCount();
		zoom.decZoomCount();
		assertFalse(zoom.isZoomCountZero());
		zoom.decZoomCount();
		assertTrue(zoom.isZoomCountZero());
	}

	@Test
	public void screenIdsAndTheSwitchEndTheOldScreenAndStartTheNew() {
		Screen screen = new Screen_Init();
		assertEquals(6, screen.getScreenID(Screen.SCREEN_GAME));
		assertEquals(1, screen.getScreenID(Screen.SCREEN_INIT));
		screen.setScreenType(Screen.SCREEN_MORE);
		assertTrue(screen.isScreenID(0x04000123));

		Host host = new Host();
		// Moving from the title to the menu frees the title's images. Choosing menu item 3 moves
		// _back from the menu onto the new Screen_Trump.
		host.toTitle();
		ImageInit init = host.screen()._image.getInit();
		host.toMenu();
		assertNull("the title's pictures go with it", Host.field(init, "_img_title"));
		Screen menu = host.screen();
		assertNotNull(Host.field(menu, "_back"));
		assertTrue(MenuTest.choose(host, 3) instanceof Screen_Trump);
		assertNull(Host.field(menu, "_back"));
		assertNotNull(Host.field(host.screen(), "_back"));
	}

	@Test
	public void bitmapsCropScaleDrawAPartAndSaveWhole() throws Exception {
		Bitmap square = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		square.eraseColor(Color.BLUE);
		// A 40×20 blue picture with a red square from (15, 5) to (25, 15).
		new Canvas(square).drawRect(15, 5, 25, 15, paint(Color.RED));
		// The results fit a centred 20×20 crop scaled by a half: the red spans x 2.5 to 7.5, so
		// pixel 5 is red and pixel 1 is blue.
		Bitmap cropped = UtilBitmap.getBitmap(square, 10, 10);
		assertEquals("the crop keeps the square square", Color.BLUE, cropped.getPixel(1, 5));
		assertEquals(Color.RED, cropped.getPixel(5, 5));
		assertEquals("the same shape is scaled too", 10, UtilBitmap.getBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), 10, 10).getWidth());

		Bitmap halves = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		halves.eraseColor(Color.BLUE);
		new Canvas(halves).drawRect(0, 0, 10, 10, paint(Color.RED));
		Bitmap field = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Rect right = new Rect(10, 0, 20, 10);
		// Only the source's right, blue half is drawn. Placed at x -5, it is cut at the field's
		// edge, so pixel 0 is blue, and the source Rect is left unchanged.
		UtilDraw.drawBitmap(new Canvas(field), halves, right, new PointF(-5, 0), new RectF(0, 0, 100, 100));
		assertEquals("only the right half is drawn, cut at the field's edge", Color.BLUE, field.getPixel(0, 5));
		assertEquals(new Rect(10, 0, 20, 10), right);

		File file = File.createTempFile("saved", ".png");
		File missing = new File(file.getPath() + ".missing.png");
		file.deleteOnExit();
		missing.deleteOnExit();
		// The written PNG reads back 40 wide. Every open descriptor in /proc/self/fd is then
		// checked, so none may still point at the file.
		assertTrue(UtilBitmap.writeFile(square, file.getPath(), Bitmap.CompressFormat.PNG));
		byte[] saved = Files.readAllBytes(file.toPath());
		assertEquals(40, BitmapFactory.decodeByteArray(saved, 0, saved.length).getWidth());
		try (DirectoryStream<Path> open = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
			for (Path fd : open) {
				try {
					assertNotEquals("the file is closed", file.getCanonicalPath(), Files.readSymbolicLink(fd).toString());
				} catch (IOException gone) {
					// the listing's own descriptor
				}
			}
		}
		// A path that was never written gives null.
		assertNull("an unreadable picture is no picture", UtilBitmap.changeBitmapSize(missing.getPath(), 10, 10));
	}

	private static Paint paint(int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		return paint;
	}

	@Test
	public void pointsKeepTwoDecimalsAndAClassGivesItsPackage() {
		// 1.256 becomes 1.25, not 1.26, so the extra decimals are cut off rather than rounded.
		assertEquals(new PointF(1.25f, -0.5f), UtilPoint.getPoint(new PointF(1.256f, -0.5f)));
		assertEquals(new PointF(0.75f, 0.25f), UtilPoint.addPoint(new PointF(0.5f, 0), new PointF(0.25f, 0.25f)));
		assertEquals(new PointF(0.25f, -0.25f), UtilPoint.subPoint(new PointF(0.5f, 0), new PointF(0.25f, 0.25f)));
		assertEquals(1f, UtilPoint.add(0.5f, 0.5f), 0);
		assertEquals(1.25f, UtilPoint.sub(1.5f, 0.25f), 0);
		assertEquals("info.velrenex.android.doran", Util.getPackageName(GameActivity.class));
	}

	@Test
	public void imagesScaleToAScreenOfAnotherSize() {
		// Rectangles are laid out for 320×528. A screen of 400×600 shifts them by (400 - 320) / 2
		// = 40 and (600 - 528) / 2 = 36, unscaled, so 35 becomes 75 and 155 becomes 191.
		Resize same = new Resize(320, 528, 320, 528);
		assertEquals(new RectF(35, 155, 285, 325), same.getRect(new RectF(35, 155, 285, 325)));
		Resize larger = new Resize(320, 528, 400, 600);
		assertEquals(new RectF(75, 191, 325, 361), larger.getRect(new RectF(35, 155, 285, 325)));
		assertEquals(48f, larger.getAdSize(), 0);
		Resize twice = new Resize(320, 528, 640, 1056);
		// At 640×1056 the shift is 160 and 264, still unscaled.
		assertEquals("a larger screen centres, unscaled", new RectF(195, 419, 445, 589), twice.getRect(new RectF(35, 155, 285, 325)));
		Resize smaller = new Resize(320, 528, 240, 396);
		// At 240×396 everything scales by 0.75: 20 becomes 15, 100 becomes 75, 230 becomes 172.5
		// and 150 becomes 112.5.
		assertEquals(new RectF(15, 75, 172.5f, 112.5f), smaller.getRectRelative(new RectF(20, 100, 230, 150)));
		Resize narrow = new Resize(320, 528, 240, 528);
		// A 240 wide screen scales by 0.75, so the full 528 height becomes 396, centred from 66 to
		// 462. getInt(24) gives 18 for the same reason.
		assertEquals(new RectF(0, 66, 240, 462), narrow.getRect(new RectF(0, 0, 320, 528)));
		assertEquals(18, narrow.getInt(24));

		ImageApp image = new ImageApp(RuntimeEnvironment.getApplication(), 240, 396);
		// At 240×396 the ad size is 36, and the screen size height of 360 equals 396 less that 36.
		// The background still fills the full 240×396.
		assertEquals(36f, image.getAdSize(), 0);
		assertEquals(new RectF(0, 0, 240, 360), image.getScreenSize());
		Bitmap back = image.getImg_BackGround(0);
		assertEquals(240, back.getWidth());
		assertEquals(396, back.getHeight());
	}
}
