/*
 * Suit codes stored in the low four bits of a card's packed value; 0 is the joker.
 */
package info.velrenex.android.card.speed;

//M:カードのタイプ
public interface CardType {
	 public static final int CARD_JOKER = 0x00;
	 public static final int CARD_CLUB = 0x01;
	 public static final int CARD_DIAMOND = 0x02;
	 public static final int CARD_SPADE = 0x03;
	 public static final int CARD_HEART = 0x04;
}
