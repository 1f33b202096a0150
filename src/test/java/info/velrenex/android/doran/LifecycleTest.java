/*
 * Drives pause, resume and close through a running game: HostSurface's frame count must freeze
 * while paused and climb after resume, a recorded win must outlast close, and card images must be
 * recycled.
 */
package info.velrenex.android.doran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import info.velrenex.android.card.speed.Record;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostSurface.class)
public class LifecycleTest {

	@Test
	public void pauseResumeAndDestroyReachTheScreens() {
		Host host = new Host();
		host.play(2, 0);
		Object control = Host.field(host.screen(), "_control");
		host.controller.pause();
		assertEquals(3, Host.field(control, "_state"));
		// The 100 ms lets a frame in flight post before sampling.
		host.sleep(100);
		int frames = HostSurface.frames;
		host.sleep(1500);
		assertEquals(frames, HostSurface.frames);
		host.controller.resume();
		// With HostSurface sleeping 16 ms a post, over 10 new frames in 3 s means the loop runs
		// again.
		assertTrue(host.waitFor(() -> HostSurface.frames > frames + 10, 3000));

		ImageApp image = (ImageApp) Host.field(Host.field(host.view, "_control"), "_image");
		image.getRecord().addWin(2);
		host.close();
		assertEquals(1, new Record(host.activity).getWin(2));
		assertTrue(image.getImg_Card_Front().isRecycled());

		// paused and ended before the surface has given its size
		Robolectric.buildActivity(GameActivity.class).setup().pause().stop().destroy();
	}
}
