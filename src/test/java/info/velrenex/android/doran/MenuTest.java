/*
 * Walks the menu reached from the title: back on the title or the menu finishes the activity, and
 * choose() drags to an item and taps the centre, whose screens or started intents are checked,
 * with Host.site set before each ranking or how-to case.
 */
package info.velrenex.android.doran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import info.velrenex.android.card.speed.Screen_Game;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostSurface.class)
public class MenuTest {

	@Test
	public void startOpensTheMenuAndBackThereFinishes() {
		Host host = new Host();
		host.toMenu();
		assertTrue(host.screen() instanceof Screen_Select);
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void backOnTheTitleFinishes() {
		Host host = new Host();
		host.toTitle();
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.activity.isFinishing());
	}

	/** Drags the menu on to an item, waits for it to settle and taps the centred item. */
	static Screen choose(Host host, int item) {
		SelectScreen select = (SelectScreen) Host.field(host.screen(), "_select");
		for (int i = 0; i < item; i++) {
			// A drag of 120 px left at y 240 moves the menu on by one item.
			host.drag(220, 240, 100, 240);
			final int next = i + 1;
			// Waits till item next is drawn at x 60, the settled position; next is a final copy
			// for the lambda.
			assertTrue(host.waitFor(() -> select.getSelectMenu()[next].getDrawPoint().x == 60, 5000));
		}
		Screen menu = host.screen();
		host.tap(160, 240);
		// The wait's result is not checked, so an unchanged screen is returned as is.
		host.waitFor(() -> host.screen() != menu, 3000);
		return host.screen();
	}

	@Test
	public void theCentredItemsLeadToTheGameTheCardAppsAndMore() {
		Host host = new Host();
		host.toMenu();
		assertTrue(choose(host, 0) instanceof Screen_Game);
		host = new Host();
		host.toMenu();
		assertTrue(choose(host, 3) instanceof Screen_Trump);
		host = new Host();
		host.toMenu();
		assertTrue(choose(host, 4) instanceof Screen_More);
	}

	@Test
	public void rankingOpensTheUserRankingPageWithTheDeviceId() {
		Host.site(true);
		Host host = new Host();
		host.toMenu();
		choose(host, 1);
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		String id = Settings.Secure.getString(host.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// ANDROID_ID is expected as 16 characters and is appended to the ranking URL as id.
		assertEquals(16, id.length());
		assertEquals("http://games.example/android//user_ranking_xxx?id=" + id, intent.getDataString());
	}

	@Test
	public void rankingOfflineShowsTheDisconnectDialogWhichCloseAndBackDismiss() {
		Host.site(false);
		Host host = new Host();
		host.toMenu();
		choose(host, 1);
		assertNull(shadowOf(host.activity).getNextStartedActivity());
		// State 1 is the disconnect dialog and 0 the plain menu, going by the test's name.
		assertEquals(1, Host.field(host.screen(), "_state"));
		host.tap(160, 280);
		assertEquals(0, Host.field(host.screen(), "_state"));
		// With no drag, choose taps the still-centred ranking item again.
		choose(host, 0);
		assertEquals(1, Host.field(host.screen(), "_state"));
		// key returns true when back is handled by closing the dialog.
		assertTrue(host.key(KeyEvent.KEYCODE_BACK));
		assertEquals(0, Host.field(host.screen(), "_state"));
	}

	@Test
	public void howToOpensItsPageOrTheDisconnectDialog() {
		Host.site(true);
		Host host = new Host();
		host.toMenu();
		choose(host, 2);
		assertEquals("http://games.example/android/howto?appName=speed", shadowOf(host.activity).getNextStartedActivity().getDataString());
		Host.site(false);
		// How-to stays centred, so it is tapped again, now offline.
		choose(host, 0);
		assertEquals(1, Host.field(host.screen(), "_state"));
	}
}
