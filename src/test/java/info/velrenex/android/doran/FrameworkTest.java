package info.velrenex.android.doran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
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

import java.util.ArrayList;
import java.util.List;

/** The rules that the screens around the game rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostSurface.class)
public class FrameworkTest {
	private final List<String> _events = new ArrayList<>();
	private final ButtonEvent _record = (id, which) -> _events.add(id + ":" + which);

	private static MotionEvent event(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	/** Five 200 wide items on a 320 wide strip, as the menu has them; returns the x of the centred item's left side. */
	private static SelectScreen menu(ButtonEvent event) {
		SelectScreen select = new SelectScreen(320, 480, event);
		select.init(5, 200, 200, true);
		return select;
	}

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

		select.doTouchEvent(event(MotionEvent.ACTION_DOWN, 160, 240));
		select.doTouchEvent(event(MotionEvent.ACTION_UP, 160, 240));
		assertEquals(List.of("0:0", "0:1"), _events);
	}

	@Test
	public void buttonsPressReleaseInsideAndCancelOutside() {
		Button button = new Button(7, _record);
		button.setPoint(new RectF(10, 10, 110, 60));
		button.doTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 30));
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
		dialog.doTouchEvent(event(MotionEvent.ACTION_DOWN, 160, 280));
		dialog.doTouchEvent(event(MotionEvent.ACTION_UP, 160, 280));
		dialog.setEnable(false);
		dialog.doTouchEvent(event(MotionEvent.ACTION_DOWN, 160, 280));
		assertEquals(List.of("1:0", "1:1"), _events);

		ZoomDialog zoom = new ZoomDialog(_record);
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
		assertEquals(1, screen.getScreenID(16777216));
		screen.setScreenType(Screen.SCREEN_MORE);
		assertTrue(screen.isScreenID(0x04000123));

		Host host = new Host();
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
	public void imagesScaleToAScreenOfAnotherSize() {
		Resize same = new Resize(320, 528, 320, 528);
		assertEquals(new RectF(35, 155, 285, 325), same.getRect(new RectF(35, 155, 285, 325)));
		Resize larger = new Resize(320, 528, 400, 600);
		assertEquals(new RectF(75, 191, 325, 361), larger.getRect(new RectF(35, 155, 285, 325)));
		assertEquals(48f, larger.getAdSize(), 0);
		Resize twice = new Resize(320, 528, 640, 1056);
		assertEquals("a larger screen centres, unscaled", new RectF(195, 419, 445, 589), twice.getRect(new RectF(35, 155, 285, 325)));
		Resize smaller = new Resize(320, 528, 240, 396);
		assertEquals(new RectF(15, 75, 172.5f, 112.5f), smaller.getRectRelative(new RectF(20, 100, 230, 150)));
		Resize narrow = new Resize(320, 528, 240, 528);
		assertEquals(new RectF(0, 66, 240, 462), narrow.getRect(new RectF(0, 0, 320, 528)));
		assertEquals(18, narrow.getInt(24));

		ImageApp image = new ImageApp(RuntimeEnvironment.getApplication(), 240, 396);
		assertEquals(36f, image.getAdSize(), 0);
		assertEquals(new RectF(0, 0, 240, 360), image.getScreenSize());
		Bitmap back = image.getImg_BackGround(0);
		assertEquals(240, back.getWidth());
		assertEquals(396, back.getHeight());
	}
}
