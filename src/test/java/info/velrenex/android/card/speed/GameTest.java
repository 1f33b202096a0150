/*
 * Plays the Speed game through the Host harness on Robolectric by pressing keys, tapping and
 * dragging at screen coordinates, then reads the game's private state by reflection to check the
 * result. The helpers reach from the current screen's control object down to its game, players,
 * piles and score board. deal replaces whatever was dealt with a fixed layout, so the outcome of
 * each move is known in advance. Most checks wait, with a timeout, for a state or condition,
 * because the play moves on between the test's own calls. The tests that try all three levels
 * start a fresh Host for each level after the first.
 */
package info.velrenex.android.card.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import info.velrenex.android.doran.AppsTest;
import info.velrenex.android.doran.Host;
import info.velrenex.android.doran.HostSurface;
import info.velrenex.android.doran.ImageApp;
import info.velrenex.android.doran.Screen_Select;
import info.velrenex.android.doran.Screen_Trump;
import info.velrenex.android.doran.dialog.Dialog;

import java.util.ArrayList;
import java.util.List;

/** The Speed game as a user plays it, from the opponent choice to the records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostSurface.class)
public class GameTest {
	/**
	 * Not final, because the tests that loop over levels replace it with a new Host for each level
	 * after the first.
	 */
	private Host host = new Host();

	/**
	 * Looked up again on every call, so the helpers below follow whichever screen is current after
	 * a switch.
	 */
	private GameControl control() {
		return (GameControl) Host.field(host.screen(), "_control");
	}

	private Object field(String name) {
		return Host.field(control(), name);
	}

	private Object game(String name) {
		return Host.field(field("_game"), name);
	}

	/**
	 * Goes through the view's control rather than the screen's, so the same ImageApp, and with it
	 * the Record, is reached from any screen.
	 */
	private ImageApp image() {
		return (ImageApp) Host.field(Host.field(host.view, "_control"), "_image");
	}

	private Record record() {
		return image().getRecord();
	}

	/**
	 * Waits up to ten seconds and returns false on timeout, so each caller asserts the result.
	 */
	private boolean state(int state) {
		return host.waitState(control(), state, 10000);
	}

	/**
	 * The type is fixed at 1 and only the number varies. Each card is shown face up and
	 * selectable, like a dealt open card.
	 */
	private Card card(int num, PointF at) {
		Card card = new Card(image(), 1, num);
		card.setPoint(at);
		card.setDisplay(true);
		card.setFront(true);
		card.setSelectable(true);
		return card;
	}

	/** Puts a known deal on the table of the game in play: the piles' numbers, then each player's open cards (-1: none) and deck. */
	private void deal(int pile0, int pile1, int[] humanOpen, int[] humanDeck, int[] enemyOpen, int[] enemyDeck) {
		// The whole table is rebuilt while the screen's lock is held, so other code that locks the
		// same screen never sees a half-swapped deal.
		synchronized (host.screen()) {
			Player human = (Player) game("_human");
			Player enemy = (Player) game("_enemy");
			CardPut put = (CardPut) game("_put");
			human.moveEnd();
			enemy.moveEnd();
			// The piles are cleared, given their two cards with no rank check, and brought to rest
			// before the players' cards change.
			put.init();
			put.putCardNoCheck(card(pile0, new PointF()), 0);
			put.putCardNoCheck(card(pile1, new PointF()), 1);
			put.moveEnd();
			for (Player player : new Player[] { human, enemy }) {
				int[] open = player == human ? humanOpen : enemyOpen;
				for (int i = 0; i < 4; i++) {
					// An entry of -1 leaves the place empty (null). Any other number becomes a
					// card placed at that player's point for the place.
					player._open[i] = open[i] < 0 ? null : card(open[i], player._point[i]);
				}
				// The deck is refilled in the given order. Element 0 is the next refill, as the
				// round test shows when deck card 0 lands in open place 0.
				player._card.clear();
				for (int num : player == human ? humanDeck : enemyDeck) {
					player._card.add(card(num, new PointF()));
				}
			}
		}
	}

	private int pile(int index) {
		Card card = ((CardPut) game("_put")).getCard(index);
		// An empty pile gives -1.
		return card == null ? -1 : card.getNumber();
	}

	/** Drags the human's open card onto the human's pile (the right one). */
	private void play(int index) {
		// Place i starts at x = 47.2 + 75.2 * i, so place 0 starts at 47.2 and place 3 at 272.8,
		// all at y 330. Each drag ends at (244, 240).
		host.drag(47.2f + 75.2f * index, 330, 244, 240);
	}

	/** Wins the one round in play by putting the human's last card, then skips to the score dialog. */
	private void winTheRound(int[] enemyDeck) {
		// The piles show 5 and 5. The human holds only a 6 in place 3 and has no deck, while the
		// enemy holds only 9s, so the human alone can move and the 6 empties its hand. The enemy
		// deck's size sets how many cards the enemy still holds, and that count feeds the score.
		deal(5, 5, new int[] { -1, -1, -1, 6 }, new int[0], new int[] { 9, 9, 9, 9 }, enemyDeck);
		play(3);
		// State 4 is the game state that the round test also reaches after the last card is put.
		assertTrue(host.waitState(field("_game"), 4, 3000));
		// The first centre tap brings up the scoreboard, game state 7. The next two taps lead on
		// to the score dialog.
		host.tap(160, 240);
		assertTrue("the scoreboard", game("_state").equals(7));
		host.tap(160, 240);
		host.tap(160, 240);
		assertTrue(state(GameControl.SCORE));
	}

	@Test
	public void theChosenOpponentAndRoundsStartTheGameAndBackReturns() {
		// level picks the CPU class, and round choice level + 1 picks the count: level 0 gets 3
		// rounds, level 1 gets 5 and level 2 gets 10.
		Class<?>[] players = { Player_Easy.class, Player_Normal.class, Player_Hard.class };
		int[] rounds = { 1, 3, 5, 10 };
		for (int level = 0; level < 3; level++) {
			host = level == 0 ? host : new Host();
			host.play(level, level + 1);
			assertSame(players[level], game("_enemy").getClass());
			assertEquals(rounds[level + 1], ((ScoreBoard) game("_board")).getRound());
		}
		// Back followed by a tap at (160, 185) leaves the game for the opponent choice. The retry
		// test shows that this path also counts a loss.
		host.key(KeyEvent.KEYCODE_BACK);
		host.tap(160, 185);
		assertTrue(state(GameControl.SELECT));
		// Tapping an opponent moves the select to its state 2. One Back returns it to state 0, and
		// a second Back leaves for Screen_Select.
		host.tap(160, 137);
		Game_Select select = (Game_Select) field("_select");
		assertTrue(host.waitState(select, 2, 3000));
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.waitState(select, 0, 3000));
		host.key(KeyEvent.KEYCODE_BACK);
		host.reach(Screen_Select.class);
	}

	@Test
	public void aRoundTakesLegalDropsRefillsAndEndsWhenACardRunOutIsCounted() {
		// Level 0 with round choice 0 plays a single round.
		host.play(0, 0);
		Player dealt = (Player) game("_human");
		// 26 dealt minus 4 open minus 1 put on a pile leaves 21 in the deck.
		assertEquals("26 dealt, 4 open, 1 put at the count", 21, dealt._card.size());
		assertTrue(dealt.haveCard() && pile(0) >= 0 && pile(1) >= 0);
		// Only the human's 6 fits either 5, because every other open card is a 9, so the CPU
		// cannot move. The deck's lone 4 is the refill.
		deal(5, 5, new int[] { 6, 9, 9, 9 }, new int[] { 4 }, new int[] { 9, 9, 9, 9 }, new int[] { 9 });
		Player human = (Player) game("_human");
		Card refill = human._card.get(0);
		play(0);
		// The human's drop lands on pile 1. The 4 from the deck then fills place 0 and the deck is
		// left empty.
		assertTrue(host.waitFor(() -> pile(1) == 6, 3000));
		assertSame(refill, human._open[0]);
		assertTrue(human._card.isEmpty());

		// A 9 does not fit on the 6, so pile 1 is unchanged and the card returns to place 1's x
		// once isNone holds.
		play(1);
		assertTrue(host.waitFor(() -> human.isNone(), 3000));
		assertEquals(6, pile(1));
		assertEquals(human._point[1].x, human._open[1].getRectF().left, 0);

		// The human's only card is a 12, which fits the pile showing 0 (the ace sits next to 2 in
		// RulesTest). Putting it ends the round as a human win, giving _win 1 and final issue 1.
		deal(11, 0, new int[] { -1, -1, -1, 12 }, new int[0], new int[] { 9, 9, 9, 9 }, new int[] { 9 });
		play(3);
		assertTrue(host.waitState(field("_game"), 4, 3000));
		assertEquals(12, pile(1));
		assertEquals(1, Host.field(human, "_win"));
		assertEquals(1, ((ScoreBoard) game("_board")).getFinalIssue());
		// The win picture's top-left pixel colour is read, and the test counts the picture as
		// shown once the surface's centre pixel has that colour.
		int win = BitmapFactory.decodeResource(host.activity.getResources(), R.drawable.play_win).getPixel(0, 0);
		assertTrue(host.waitFor(() -> HostSurface.pixel(160, 240) == win, 3000));
	}

	@Test
	public void eachCpuPutsALegalCardByItself() {
		for (int level = 0; level < 3; level++) {
			host = level == 0 ? host : new Host();
			host.play(level, 0);
			// Only the CPU's 4 in place 1 fits a 5. The test waits for that 4 on either pile and
			// then for the deck's card to refill place 1, with no touch from the test.
			deal(5, 5, new int[] { 9, 9, 9, 9 }, new int[] { 9 }, new int[] { 9, 4, 9, 9 }, new int[] { 1 });
			Player enemy = (Player) game("_enemy");
			Card refill = enemy._card.get(0);
			assertTrue(host.waitFor(() -> pile(0) == 4 || pile(1) == 4, 5000));
			assertTrue(host.waitFor(() -> enemy._open[1] == refill, 3000));
		}
	}

	@Test
	public void whenNeitherSideCanPlayBothPutANewCardAfterTheWait() {
		host.play(2, 0);
		// No open card fits the 5s: the 9s are too far and the CPU's 3 is two away. The game
		// therefore enters state 6 within a second and holds the piles for the wait.
		deal(5, 5, new int[] { 9, 9, 9, 9 }, new int[] { 1, 9 }, new int[] { 9, 9, 9, 3 }, new int[] { 2, 9 });
		assertTrue(host.waitState(field("_game"), 6, 1000));
		host.sleep(1500);
		assertEquals(5, pile(0));
		assertEquals(5, pile(1));
		// After the wait, each side's first deck card goes onto a pile: the CPU's 2 onto pile 0
		// and the human's 1 onto pile 1. The CPU's 3 then fits the 2, which proves the play goes
		// on.
		assertTrue(host.waitFor(() -> pile(0) == 2 && pile(1) == 1, 8000));
		assertTrue("the play goes on", host.waitFor(() -> pile(0) == 3 || pile(1) == 3, 5000));
	}

	@Test
	public void menuAndTheActivityPauseFreezeThePlayAndRestartResumesIt() {
		host.play(2, 0);
		deal(5, 5, new int[] { 9, 9, 9, 9 }, new int[] { 9 }, new int[] { 9, 4, 9, 9 }, new int[] { 1 });
		// The CPU's 4 fits, yet the piles stay at 5 through the whole 1.5 s menu pause. The tap at
		// (160, 280) resumes play, and then the 4 is put.
		host.key(KeyEvent.KEYCODE_MENU);
		assertTrue(state(GameControl.PAUSE));
		host.sleep(1500);
		assertEquals(5, pile(0));
		assertEquals(5, pile(1));
		host.tap(160, 280);
		assertTrue(state(GameControl.PLAY));
		assertTrue(host.waitFor(() -> pile(0) == 4 || pile(1) == 4, 5000));

		// An activity pause also enters PAUSE and sets the game's _isPause. After resume, the same
		// tap that ends the menu pause clears it.
		host.controller.pause();
		assertTrue(state(GameControl.PAUSE));
		assertTrue((Boolean) game("_isPause"));
		host.controller.resume();
		host.tap(160, 280);
		assertFalse((Boolean) game("_isPause"));
	}

	@Test
	public void backInPlayOpensTheRetryDialogWhoseRetryAndEndCountTheGameOnce() {
		host.play(1, 0);
		// In play, Back opens QUIT and pauses the game, and a second Back returns to PLAY.
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(state(GameControl.QUIT));
		assertTrue((Boolean) game("_isPause"));
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(state(GameControl.PLAY));
		host.key(KeyEvent.KEYCODE_BACK);
		// A tap at (160, 185) in the dialog leads to the opponent choice, and a tap at (160, 265)
		// leads to Screen_Trump. Each path adds exactly one loss at level 1.
		host.tap(160, 185);
		assertTrue(state(GameControl.SELECT));
		assertEquals(1, record().getLoss(1));
		host.key(KeyEvent.KEYCODE_BACK);
		host.reach(Screen_Select.class);
		assertEquals("Back on the opponent choice counts nothing more", 1, record().getLoss(1));

		host.game(1, 0);
		host.key(KeyEvent.KEYCODE_BACK);
		host.tap(160, 265);
		host.reach(Screen_Trump.class);
		assertEquals(2, record().getLoss(1));
	}

	@Test
	public void theScoreDialogShowsTheScoreAndRegistersItOnline() {
		// Online here, whereas the offline test below gets DISCONNECT from the same register tap.
		Host.site(true);
		host.play(2, 0);
		winTheRound(new int[] { 9, 9, 9 });
		// A won round scores the loser's remaining cards times 10 times 20 at the hard level. The
		// enemy keeps 4 open 9s plus 3 deck cards, so 7 * 10 * 20 = 1400.
		long score = 10 * 7 * 20;
		assertEquals(score, ((Game_Speed) field("_game")).getScore());
		Dialog dialog = (Dialog) Host.field(field("_dialog"), "_score");
		assertTrue(AppsTest.texts(dialog).contains(String.valueOf(score)));
		// The register tap at (160, 205) starts one activity whose data carries the app name, the
		// score and the device's ANDROID_ID. A second tap starts nothing.
		host.tap(160, 205);
		String id = Settings.Secure.getString(host.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		assertEquals("http://games.example/android/rank_xxx?appName=speed&score=" + score + "&id=" + id,
				shadowOf(host.activity).getNextStartedActivity().getDataString());
		host.tap(160, 205);
		assertNull("registered once", shadowOf(host.activity).getNextStartedActivity());
		// Closing the score dialog at (160, 275) leads to SELECT and records the win at level 2.
		host.tap(160, 275);
		assertTrue(state(GameControl.SELECT));
		assertEquals(1, record().getWin(2));
	}

	@Test
	public void offlineRegisterShowsTheDisconnectDialogAndTheRecordsAreShownSavedAndReadBack() {
		Host.site(false);
		host.play(2, 0);
		winTheRound(new int[0]);
		host.tap(160, 205);
		// Back in DISCONNECT returns to SCORE, while a tap at (160, 280) goes on to SELECT.
		assertTrue(state(GameControl.DISCONNECT));
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(state(GameControl.SCORE));
		host.tap(160, 205);
		assertTrue(state(GameControl.DISCONNECT));
		host.tap(160, 280);
		assertTrue(state(GameControl.SELECT));
		// The select screen is drawn into a Canvas whose drawText only collects the strings, so
		// the record lines can be read as text. Items 6 to 8 are the win, loss and even lines.
		List<String> texts = new ArrayList<>();
		((Game_Select) field("_select")).draw(new Canvas(Bitmap.createBitmap(320, 528, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		assertEquals(List.of("Win : 1", "Loss: 0", "Even: 0"), texts.subList(6, 9));
		host.key(KeyEvent.KEYCODE_BACK);
		host.reach(Screen_Select.class);
		assertEquals(1, record().getWin(2));

		host.game(2, 0);
		// Now the human holds only 9s and the CPU's lone 4 fits, so the CPU wins the round and the
		// human scores 0.
		deal(5, 5, new int[] { 9, 9, 9, 9 }, new int[] { 9 }, new int[] { -1, -1, -1, 4 }, new int[0]);
		assertTrue(host.waitState(field("_game"), 4, 5000));
		host.tap(160, 240);
		host.tap(160, 240);
		host.tap(160, 240);
		assertTrue(state(GameControl.SCORE));
		assertEquals(0, ((Game_Speed) field("_game")).getScore());
		host.tap(160, 205);
		// At a score of 0 the register tap changes nothing, and the state stays SCORE.
		assertTrue("Register is disabled at 0", state(GameControl.SCORE));
		host.key(KeyEvent.KEYCODE_BACK);
		host.reach(Screen_Trump.class);
		assertEquals(1, record().getLoss(2));

		// A new Host reaches the game again and reads the same record, so the win and the loss
		// outlast the first Host.
		host.close();
		host = new Host();
		host.toMenu();
		host.tap(160, 240);
		host.reach(Screen_Game.class);
		assertEquals(1, record().getWin(2));
		assertEquals(1, record().getLoss(2));
	}
}
