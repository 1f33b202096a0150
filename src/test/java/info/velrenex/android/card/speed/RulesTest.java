/*
 * Tests the Speed game's rule classes directly, without the activity: cards and their sort order,
 * pile fit and drop, a player's refill and score, the round score board, the start count down, the
 * opponent and round choice, and the CPU's choice of move. Before each test, load builds a 320×528
 * ImageApp, loads its images and builds a PointInfo from it, which supplies the pile rectangles
 * and player places. Cards are made by number with a fixed suit. Player fields such as _open and
 * _card are set directly, and private results are read back with Host.field.
 */
package info.velrenex.android.card.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import info.velrenex.android.doran.Host;
import info.velrenex.android.doran.ImageApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules that the Speed game rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
	private ImageApp _image;
	private PointInfo _info;
	private CardPut _put;

	@Before
	public void load() {
		// The images are loaded before PointInfo and the cards are built from this image.
		_image = new ImageApp(RuntimeEnvironment.getApplication(), 320, 528);
		_image.loadImage();
		_info = new PointInfo(_image);
		// The pile is given PointInfo's two pile rectangles, and putCard measures a dropped card's
		// position against them.
		_put = new CardPut(_info.getPutCard());
	}

	private Card card(int num) {
		// Every test card is a heart at (0, 0). From the rank test below, 0 is the 2, 11 the king
		// and 12 the ace.
		Card card = new Card(_image, CardType.CARD_HEART, num);
		card.setPoint(0, 0);
		return card;
	}

	/** Puts the piles' first cards, at rest. */
	private void piles(int pile0, int pile1) {
		_put.init();
		_put.putCardNoCheck(card(pile0), 0);
		_put.putCardNoCheck(card(pile1), 1);
		_put.moveEnd();
	}

	private Card[] open(int... nums) {
		Card[] open = new Card[nums.length];
		for (int i = 0; i < nums.length; i++) {
			open[i] = card(nums[i]);
		}
		return open;
	}

	@Test
	public void cardsPackTypeAndNumberAndSortFromTheHighestDown() {
		Card card = new Card(_image, CardType.CARD_SPADE, 11);
		assertEquals(CardType.CARD_SPADE, card.getType());
		assertEquals(11, card.getNumber());
		List<Card> cards = new ArrayList<>(Arrays.asList(card(2), new Card(_image, CardType.CARD_CLUB, 12), card(0), card));
		// The highest number comes first: 12 (club), 11 (spade), 2, 0.
		cards.sort(new CardSort());
		assertEquals(12, cards.get(0).getNumber());
		assertEquals(CardType.CARD_SPADE, cards.get(1).getType());
		assertEquals(2, cards.get(2).getNumber());
		assertEquals(0, cards.get(3).getNumber());
	}

	@Test
	public void aCardGoesOnAPileOneRankUpOrDownAndTheAceSitsBetweenKingAndTwo() {
		// A card fits when its number differs by exactly one. 12 counts as next to both 11 and 0,
		// but 11 and 0 are not next to each other. A null on either side never fits.
		assertTrue(_put.isPut(card(5), card(4)));
		assertTrue(_put.isPut(card(5), card(6)));
		assertFalse(_put.isPut(card(5), card(5)));
		assertFalse(_put.isPut(card(5), card(7)));
		assertTrue("2 on A", _put.isPut(card(0), card(12)));
		assertTrue("A on 2", _put.isPut(card(12), card(0)));
		assertTrue("A on K", _put.isPut(card(12), card(11)));
		assertTrue("K on A", _put.isPut(card(11), card(12)));
		assertFalse("K and 2", _put.isPut(card(11), card(0)));
		assertFalse(_put.isPut(null, card(0)));
		assertFalse(_put.isPut(card(0), null));
	}

	@Test
	public void aDroppedCardGoesOnThePileItCoversWhenItFits() {
		// With the piles at 5 and 8, a 6 over pile 1 is refused with -1. Moved 10 px left of pile
		// 0's edge, it still goes on pile 0. A 7 at pile 1's exact corner fits the 8, and a 4 at
		// the screen corner gets -1.
		piles(5, 8);
		RectF[] rect = _info.getPutCard();
		Card six = card(6);
		six.setPoint(rect[1].left + 10, rect[1].top + 10);
		assertEquals("6 does not fit on 8", -1, _put.putCard(six));
		six.setPoint(rect[0].left - 10, rect[0].top + 10);
		assertEquals(0, _put.putCard(six));
		Card seven = card(7);
		seven.setPoint(rect[1].left, rect[1].top);
		assertEquals(1, _put.putCard(seven));
		Card away = card(4);
		away.setPoint(0, 0);
		assertEquals(-1, _put.putCard(away));
		_put.moveEnd();
		assertEquals(6, _put.getCard(0).getNumber());
		assertEquals(7, _put.getCard(1).getNumber());
		// checkCard is true when any open card fits a pile. A 5 fits the 6, but a 3 fits neither 6
		// nor 7.
		assertTrue(_put.checkCard(open(9, 9, 5)));
		assertFalse(_put.checkCard(open(9, 9, 3)));
	}

	@Test
	public void aPlayerRefillsEmptyPlacesFromTheDeckAndScoresTheCardsGone() {
		// The player gets six cards numbered 0 to 5. Its score is 52 minus the deck minus the open
		// cards, so after init opens four it is 52 - 2 - 4 = 46.
		Player player = new Player_Human();
		player.setCardPut(_put);
		player.setCardPoint(_info.getHumanCard());
		player.setRectInfo(_info.getHumanInfo(), _image);
		for (int i = 0; i < 6; i++) {
			player.addCard(card(i));
		}
		player.init();
		assertEquals(52 - 2 - 4, player.getScore());
		player._open[1] = null;
		// An emptied place is refilled from the deck's front: the 4 goes into place 1 and the
		// score rises to 47.
		player.putMoveCard();
		assertEquals(4, player._open[1].getNumber());
		assertEquals(52 - 1 - 4, player.getScore());
		player._open[0] = null;
		player._open[2] = null;
		// With two places empty and only the 5 left in the deck, the lower place 0 is filled and
		// place 2 stays empty. The score is then 52 - 0 - 3 = 49.
		player.putMoveCard();
		assertEquals(5, player._open[0].getNumber());
		assertEquals(null, player._open[2]);
		assertEquals(52 - 0 - 3, player.getScore());
		assertTrue(player.haveAllCard());
		Arrays.fill(player._open, null);
		assertFalse(player.haveCard());
		assertFalse(player.haveAllCard());
	}

	/** A player whose deck holds that many cards and nothing open. */
	private Player left(int cards) {
		Player player = new Player_Human();
		for (int i = 0; i < cards; i++) {
			player._card.add(card(0));
		}
		return player;
	}

	@Test
	public void theBoardScoresWonRoundsByLevelAndTellsTheFinalResultAndTheEnd() {
		ScoreBoard board = new ScoreBoard(_image);
		// A three-round board. In each setScore call, the side with fewer cards left wins the
		// round: 3 against 5 wins, 5 against 2 loses, and 4 against 4 is even.
		board.init(3);
		board.setScore(left(3), left(5));
		assertFalse(board.isGameEnd());
		board.setScore(left(5), left(2));
		board.setScore(left(4), left(4));
		assertTrue(board.isGameEnd());
		// Final issue is 0 for an even game. A won round adds the loser's surplus, 5 - 3 = 2,
		// times 10, and then times 1, 10 or 20 for EASY, NORMAL or HARD.
		assertEquals("one win, one loss, one draw", 0, board.getFinalIssue());
		assertEquals(2 * 10, board.getScore(Player.EASY));
		assertEquals(2 * 10 * 10, board.getScore(Player.NORMAL));
		assertEquals(2 * 10 * 20, board.getScore(Player.HARD));

		board.init(3);
		// The 0-to-7 win adds 7 and the 1-to-2 win adds 1, so HARD gives (7 + 1) * 10 * 20. Final
		// issue is 0 at one win each, 1 after two wins to one, and 2 for a single lost round,
		// which scores 0.
		board.setScore(left(0), left(7));
		board.setScore(left(6), left(1));
		assertEquals(0, board.getFinalIssue());
		board.setScore(left(1), left(2));
		assertEquals(1, board.getFinalIssue());
		assertEquals((7 + 1) * 10 * 20, board.getScore(Player.HARD));
		board.init(1);
		board.setScore(left(2), left(0));
		assertEquals(2, board.getFinalIssue());
		assertEquals(0, board.getScore(Player.HARD));
	}

	/**
	 * Setting the private _time to now minus ms makes the next eventLoop see ms as already
	 * elapsed, with no waiting.
	 */
	private static void ago(CountDown down, long ms) throws Exception {
		Field time = CountDown.class.getDeclaredField("_time");
		time.setAccessible(true);
		time.setLong(down, System.currentTimeMillis() - ms);
	}

	@Test
	public void theCountDownStepsEachSecondAndCallsSpeedOnce() throws Exception {
		CountDown down = new CountDown(_image);
		down.init();
		assertFalse(down.eventLoop());
		assertEquals(4, Host.field(down, "_index"));
		int[] step = { 3, 2, 1, 0 };
		for (int s = 1; s <= 4; s++) {
			ago(down, s * 1000 + 10);
			assertFalse(down.eventLoop());
			assertEquals(step[s - 1], Host.field(down, "_index"));
			assertEquals(s == 4, down.isSpeed());
		}
		assertFalse("speed is called once", down.isSpeed());
		// Time passed while paused does not count. Unpausing puts the index back to 4, and the
		// full 5 seconds must pass again.
		down.setPause(true);
		ago(down, 6000);
		assertFalse(down.eventLoop());
		down.setPause(false);
		assertFalse("a pause starts the count again", down.eventLoop());
		assertEquals(4, Host.field(down, "_index"));
		ago(down, 5010);
		assertTrue(down.eventLoop());
	}

	@Test
	public void theRoundChoicesMeanOneThreeFiveAndTenRounds() {
		Game_Select select = new Game_Select(_image);
		// The opponent and round rectangles are read from private fields so the test can touch
		// their centres.
		select.init(0, 0);
		RectF[] opponents = (RectF[]) Host.field(select, "_rectSelect");
		RectF[] rounds = (RectF[]) Host.field(select, "_rectRound");
		PointF first = new PointF(opponents[0].centerX(), opponents[0].centerY());
		// A touch released outside the rectangle leaves the select in state 0. Released inside, it
		// selects opponent 0 after the 20 loop steps.
		select.touch(first);
		select.release(new PointF(0, 0));
		assertEquals("released outside", 0, Host.field(select, "_state"));
		select.touch(first);
		select.release(first);
		for (int i = 0; i < 20; i++) {
			select.execLoopEvent();
		}
		assertEquals(0, select.getSelect());
		int[] count = { 1, 3, 5, 10 };
		for (int i = 0; i < 4; i++) {
			PointF round = new PointF(rounds[i].centerX(), rounds[i].centerY());
			// Each round rectangle selects 1, 3, 5 or 10 rounds. isClear is true only on its first
			// call after the choice.
			select.touch(round);
			select.release(round);
			assertTrue(select.isClear());
			assertFalse(select.isClear());
			assertEquals(count[i], select.getRound());
		}
		assertFalse("back to the opponents first", select.setBack());
	}

	@Test
	public void theHardCpuAvoidsGivingTheOtherAMoveThenPlaysTheCardThatEmptiesMost() {
		// Both CPUs hold 6, 4, 9, 9 open with 3, 2, 1 in the deck, against piles of 5 and 8.
		Player_Hard hard = new Player_Hard();
		Player_Easy easy = new Player_Easy();
		Player human = new Player_Human();
		for (Player cpu : new Player[] { hard, easy }) {
			cpu.setCardPut(_put);
			cpu.setOtherPlayer(human);
			cpu._open = open(6, 4, 9, 9);
			cpu._card.addAll(Arrays.asList(open(3, 2, 1)));
		}
		human.setCardPut(_put);
		piles(5, 8);

		// The 4 on the 5 would let the human put its 3, so Hard puts the 6 from place 0 instead.
		human._open = open(3, 0, 0, 0);
		assertEquals("4 would give the other its 3", 0, hard.getCardIndex()._index);

		// With the human unable to use a 4, Hard puts the 4 from place 1 on pile 0, since the
		// deck's 3 and 2 can follow it. Easy still takes place 0's 6, the first card that fits.
		human._open = open(3, 7, 10, 0);
		Player_Hard.CardMove move = hard.getCardIndex();
		assertEquals("4 and then 3 and 2 from the deck, not 6 or 9 alone", 1, move._index);
		assertEquals(0, move._putIndex);
		assertEquals("Easy plays the first card that fits", 0, easy.getCardIndex()._index);

		// Piles 9 and 11 against 6, 6, 12, 2. Only the assertion that the chosen card fits its
		// chosen pile is checked, and the 12 (ace) next to the 11 is such a card.
		piles(9, 11);
		hard._open = open(6, 6, 12, 2);
		human._open = open(0, 1, 3, 11);
		move = hard.getCardIndex();
		assertTrue("the K that fits the Q, not the 6 the search began at", _put.isPut(hard._open[move._index], _put.getCard(move._putIndex)));
	}
}
