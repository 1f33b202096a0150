package info.velrenex.android.doran;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Starts GameActivity as Android would and gives it a user's touches and keys. */
public class Host {
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	public final GameView view;

	public Host() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		HostSurface.create(view);
	}

	/** The screen that the game's loop shows now. */
	public Screen screen() {
		return (Screen) field(field(view, "_control"), "_screen");
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A drag of about a quarter second in ten moves. */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			sleep(25);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public boolean key(int keyCode) {
		return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/** Real time passes for the game's loop; the main looper runs what was posted to it. */
	public void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public boolean waitFor(BooleanSupplier done, long ms) {
		for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean(); sleep(20)) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
		}
		return true;
	}

	/** From the logo to the title screen. */
	public void toTitle() {
		sleep(100);
		tap(160, 240);
		waitFor(() -> screen() instanceof Screen_Main, 20000);
	}

	/** surfaceDestroyed, then the activity is destroyed, as Android ends it. */
	public void close() {
		controller.pause();
		HostSurface.destroy(view);
		controller.stop().destroy();
	}

	public static Object field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the super class
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}
}
