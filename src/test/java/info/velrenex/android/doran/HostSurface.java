package info.velrenex.android.doran;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The host's part of a SurfaceView, which Robolectric leaves out: a holder that locks a Canvas
 * on a Bitmap, shows each posted frame and paces the game's own loop at about 60 frames a second.
 */
@Implements(SurfaceView.class)
public class HostSurface extends ShadowSurfaceView {
	/**
	 * Lock for _shown and frames, which the game's thread writes and the test's thread reads.
	 */
	private static final Object SHOWN = new Object();
	private static Bitmap _shown = null;
	/** How many frames the game's loop has posted. */
	public static volatile int frames = 0;

	private final Holder _holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return _holder;
	}

	/** surfaceCreated, then surfaceChanged with the view's size, as Android gives them. */
	public static void create(SurfaceView view) {
		Holder holder = (Holder) view.getHolder();
		// The view must have been laid out: a Bitmap can't have a width or height of 0.
		holder._bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		synchronized (SHOWN) {
			_shown = null;
		}
		// A copy of the list, so that a callback may add or remove callbacks.
		for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
			c.surfaceCreated(holder);
		}
		for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
			c.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
		}
	}

	public static void destroy(SurfaceView view) {
		Holder holder = (Holder) view.getHolder();
		for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
			c.surfaceDestroyed(holder);
		}
	}

	/** The colour of a pixel of the last shown frame (0 while none is shown). */
	public static int pixel(int x, int y) {
		synchronized (SHOWN) {
			return _shown == null ? 0 : _shown.getPixel(x, y);
		}
	}

	/** Writes the last shown frame as a PNG file. */
	public static boolean shot(File file) throws IOException {
		synchronized (SHOWN) {
			if (_shown == null) {
				return false;
			}
			try (FileOutputStream out = new FileOutputStream(file)) {
				return _shown.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	public static class Holder extends FakeSurfaceHolder {
		private Bitmap _bmp = null;

		@Override
		public Canvas lockCanvas() {
			return new Canvas(_bmp);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (SHOWN) {
				// A copy, so that drawing the next frame into _bmp leaves the shown one as it was.
				_shown = _bmp.copy(Bitmap.Config.ARGB_8888, false);
				frames++;
			}
			try {
				// Runs on the game's thread: 16 ms a frame paces it at about 60 a second.
				Thread.sleep(16);
			} catch (InterruptedException e) {
				// The interrupt is kept for the game's loop to see.
				Thread.currentThread().interrupt();
			}
		}
	}
}
