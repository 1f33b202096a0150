/*
 * Checks the menu's two lists of other apps. Tapping an entry zooms a dialog in that shows the
 * app's title and message, its button starts an activity for the app's market page, and Back
 * closes the dialog and then leaves the screen. texts is shared with GameTest to read which dialog
 * texts are currently enabled.
 */
package info.velrenex.android.doran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import info.velrenex.android.doran.dialog.Dialog;
import info.velrenex.android.doran.dialog.ZoomDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostSurface.class)
public class AppsTest {

	/** The texts that the dialog shows now. */
	public static List<Object> texts(Dialog dialog) {
		// Reads the dialog's private _text list. An entry is kept only while its Boolean enable
		// field is true.
		List<Object> shown = new ArrayList<>();
		for (Object text : (List<?>) Host.field(dialog, "_text")) {
			if ((Boolean) Host.field(text, "enable")) {
				shown.add(Host.field(text, "text"));
			}
		}
		return shown;
	}

	/** Opens the menu's item, taps an app there, checks its dialog, plays it, then goes back out to the menu. */
	private void tapPlayAndBack(int item, Class<?> apps, float x, float y, int title, int msg, String pack) {
		Host host = new Host();
		host.toMenu();
		Screen screen = MenuTest.choose(host, item);
		assertTrue(apps.isInstance(screen));
		ZoomDialog dialog = (ZoomDialog) Host.field(screen, "_dialog");
		host.tap(x, y);
		// Screen state 3 together with a full zoom count marks the open dialog. State 0 with zero
		// zoom marks it closed again.
		assertTrue(host.waitState(screen, 3, 3000));
		assertTrue(dialog.isZoomCountMax());
		assertEquals(List.of(host.activity.getString(title), host.activity.getString(msg)), texts(dialog));
		host.tap(160, 410);
		assertEquals("market://details?id=" + pack, shadowOf(host.activity).getNextStartedActivity().getDataString());
		assertTrue(host.waitState(screen, 0, 3000));
		assertTrue(dialog.isZoomCountZero());

		host.tap(x, y);
		assertTrue(host.waitState(screen, 3, 3000));
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.waitState(screen, 0, 3000));
		host.key(KeyEvent.KEYCODE_BACK);
		host.reach(Screen_Select.class);
	}

	@Test
	public void aCardAppZoomsItsDialogInAndPlayOpensItsMarketPage() {
		// Item 3 opens the card apps on Screen_Trump, and item 4 opens the balloons on
		// Screen_More. Both use each list's first entry.
		tapPlayAndBack(3, Screen_Trump.class, 160, 240, OtherAPL.getCardTitleID(0), OtherAPL.getCardMsgID(0), OtherAPL.getCardPackage(0));
	}

	@Test
	public void aBalloonZoomsItsDialogInAndPlayOpensItsMarketPage() {
		tapPlayAndBack(4, Screen_More.class, 170, 230, OtherAPL.getTitleID(0), OtherAPL.getMsgID(0), OtherAPL.getPackage(0));
	}
}
