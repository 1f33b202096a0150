/*
 * Orders cards from highest number to lowest, and for equal numbers from higher suit value to
 * lower; equal number and suit return 1.
 */
package info.velrenex.android.card.speed;

import java.util.Comparator;

public class CardSort implements Comparator<Card> {

	/**
	 * [処理] カードの降順
	 */
	@Override
	public int compare(Card card1, Card card2){
		int ret = 1;
		int num1 = card1.getNumber();
		int num2 = card2.getNumber();
		
		if(num1>num2){
			ret = -1;
		}else if(num1<num2){
			ret = 1;
		}else if(card1.getType() > card2.getType()){
			ret = -1;
		}else{
			ret = 1;
		}
		return ret;
	}

}
