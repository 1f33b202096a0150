/*
 * Launches the game with HostSurface backing the SurfaceView, checks the game view's window
 * position, waits up to five seconds for the logo screen, then moves to the title and compares its
 * start label with the main_start string.
 */
package info.velrenex.android.doran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import info.velrenex.android.card.speed.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostSurface.class)
public class LaunchTest {

	@Test
	public void tappingTheLogoReachesTheTitleWithItsStartButton() {
		Host host = new Host();
		int[] at = new int[2];
		host.view.getLocationInWindow(at);
		// at[1] is the view's y in the window, so it must equal the action bar's height.
		assertEquals("the game starts below the action bar", host.activity.getActionBar().getHeight(), at[1]);
		assertTrue(host.waitFor(() -> host.screen() instanceof Screen_Logo, 5000));
		host.toTitle();
		assertTrue(host.screen() instanceof Screen_Main);
		ImageInit init = ((Screen_Main) host.screen())._image.getInit();
		assertEquals(host.activity.getString(R.string.main_start), Host.field(init, "_start"));
		host.close();
	}
}
