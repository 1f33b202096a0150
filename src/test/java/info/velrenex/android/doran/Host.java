package info.velrenex.android.doran;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import info.velrenex.android.card.speed.Screen_Game;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.security.SecureRandom;
import java.util.function.BooleanSupplier;

/** Starts GameActivity as Android would and gives it a user's touches and keys. */
public class Host {
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	public final GameView view;

	/** The host started last: its loop stops when the next starts, so that no frames of an old test go on. */
	private static Host _current = null;

	public Host() {
		// Destroying the old host's surface stops its loop, so that its frames don't run into this
		// test.
		if (_current != null) {
			HostSurface.destroy(_current.view);
		}
		_current = this;
		// A test that called site before this keeps its proxy. Otherwise the ranking site is
		// offline. The property stays set for later hosts in the same JVM.
		if (System.getProperty("http.proxyHost") == null) {
			site(false);
		}
		// a device has an ANDROID_ID from its first start on; Robolectric's has none
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				String.format("%016x", new SecureRandom().nextLong()));
		// setup() takes the activity through create, start and resume, as a launch does.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// The game's view is the first child of the content view.
		view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The surface is created only after setup, when the view has been laid out and has a size
		// for the Bitmap.
		HostSurface.create(view);
	}

	/** The screen that the game's loop shows now. */
	public Screen screen() {
		// Reads private fields by reflection, so a renamed field fails here with its name.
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
			// Each move goes a tenth further: from 220 to 100 the moves are at 208, 196, … 100.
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
		// idle() runs what the game posted to the main thread while it slept.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public boolean waitFor(BooleanSupplier done, long ms) {
		// Polls every 20 ms. The check runs before the deadline, so a condition already true
		// returns at once; false comes only after the time has passed.
		for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean(); sleep(20)) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
		}
		return true;
	}

	/** Waits for an object's _state to reach a value. */
	public boolean waitState(Object o, int state, long ms) {
		// The wanted int is boxed, so this matches only an Integer _state.
		return waitFor(() -> field(o, "_state").equals(state), ms);
	}

	/** Waits for the loop to show a screen of that class. */
	public void reach(Class<? extends Screen> screen) {
		if (!waitFor(() -> screen.isInstance(screen()), 10000)) {
			throw new AssertionError(screen.getSimpleName() + " not reached: " + screen());
		}
	}

	/** From the logo to the title screen. */
	public void toTitle() {
		sleep(100);
		tap(160, 240);
		reach(Screen_Main.class);
	}

	public void toMenu() {
		toTitle();
		tap(160, 390);
		reach(Screen_Select.class);
	}

	public void play(int level, int round) {
		toMenu();
		game(level, round);
	}

	/** From the menu, centred on Play, to a game in play against a level (0 Easy, 1 Normal, 2 Hard), with the nth round choice (1, 3, 5, 10). */
	public void game(int level, int round) {
		tap(160, 240);
		reach(Screen_Game.class);
		Object control = field(screen(), "_control");
		// Level 0 is at y 137, 1 at 269.5 and 2 at 402.
		tap(160, 137 + level * 132.5f);
		Object select = field(control, "_select");
		// Whether the select reaches state 2 is not checked; only a game that never starts throws.
		waitState(select, 2, 3000);
		// The round choice is an index 0..3: 0 at (85, 130), 1 at (235, 130), 2 at (85, 255), 3 at
		// (235, 255).
		tap(round % 2 == 0 ? 85 : 235, round < 2 ? 130 : 255);
		Object game = field(control, "_game");
		if (!waitState(game, 3, 15000)) {
			throw new AssertionError("no game in play");
		}
	}

	/** The ranking site on loopback: a listening port when reachable, a closed one when offline. */
	public static void site(boolean reachable) {
		// This port is closed again when the try ends, so connections to it are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			// The listening socket is opened once and kept for the rest of the JVM.
			if (reachable && _site == null) {
				_site = new ServerSocket(0);
			}
			// All HTTP of the game goes through this loopback proxy.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(reachable ? _site.getLocalPort() : closed.getLocalPort()));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static ServerSocket _site = null;

	/** surfaceDestroyed, then the activity is destroyed, as Android ends it. */
	public void close() {
		// Pause comes before surfaceDestroyed, as on a device.
		controller.pause();
		HostSurface.destroy(view);
		controller.stop().destroy();
	}

	public static Object field(Object o, String name) {
		// The field found first is the nearest one to the object's own class, so a subclass field
		// hides one of the same name in a super class.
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
