/*
 * Manages the two central piles that cards are played onto. Each pile keeps its resting top card
 * in slot 0 and a card still sliding in in slot 1. putCard accepts a dropped card only when its
 * number is next to the current top, moveCard advances the sliding card each frame and promotes it
 * to slot 0 on arrival, and moveEnd finishes every slide at once. checkCard tells whether any card
 * of a hand could be played.
 */
package info.velrenex.android.card.speed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import info.velrenex.android.doran.util.UtilDraw;

//--------------------------------------------------------------
//トランプの出し方を決める
//--------------------------------------------------------------
public class CardPut {

	private Card[] _card1 = new Card[2];
	private Card[] _card2 = new Card[2];

	/**
	 * This initial array is replaced by the constructor's argument; its length sets how many drop
	 * areas putCard(Card) scans.
	 */
	private RectF[] _rect = new RectF[2];

	public CardPut(RectF[] rect){
		super();
		_rect = rect;
	}

//-------------------------------------------------------------------------------
	/**
	 * カードの初期化
	 */
	public void init(){
		for(int i = 0; i < _card1.length; ++i){
			_card1[i] = null;
		}
		
		for(int i = 0; i < _card2.length; ++i){
			_card2[i] = null;
		}
	}

	private Card[] getCards(int player){
		// 0 selects the first pile; any other value selects the second.
		return (player == 0) ? _card1 : _card2;
	}
//-------------------------------------------------------------------------------
	public Card getCard(int player){
		Card[] cards = getCards(player);
		return cards[0];
	}
	
//-------------------------------------------------------------------------------
	public Card getCard2(int player){
		Card[] cards = getCards(player);
		return cards[1];
	}
	
//-------------------------------------------------------------------------------
	/**
	 * カードの移動を終了する
	 */
	public void moveEnd(){
		
		if(_card1[0] != null){
			_card1[0].moveEnd();
            if(_card1[1] != null){
                _card1[1].moveEnd();
                _card1[0] = _card1[1];
                _card1[1] = null;
            }
		}
		if(_card2[0] != null){
			_card2[0].moveEnd();
		
			if(_card2[1] != null){
				_card2[1].moveEnd();
				_card2[0] = _card2[1];
				_card2[1] = null;
			}
		}
	}
//-------------------------------------------------------------------------------
	/**
	 * カードを移動する
	 */
	public boolean moveCard(int player){
		boolean ret = true;
		Card[] cards = getCards(player);

		// Returns true when nothing is sliding or the slide has just finished.
		if(cards[1] != null){
			ret = cards[1].move();
			
			if(ret){
				//移動終了
				cards[0] = cards[1];
				cards[1] = null;
			}
		}else if(cards[0] != null){
			ret = cards[0].move();
		}
		return ret;
	}

//-------------------------------------------------------------------------------
	public void clear(){
		for(int i = 0; i < _card1.length; ++i){
			_card1[i] = null;
		}
		
		for(int i = 0; i < _card2.length; ++i){
			_card2[i] = null;
		}
			
	}
//-------------------------------------------------------------------------------
	public void putCardNoCheck(Card card, int index){

		Card[] cards = getCards(index);

		// Seeds a pile without the number rule. An empty pile takes the card as its top; otherwise
		// the card goes into slot 1, replacing whatever was there. Either way it slides in face up
		// over 10 frames.
		if(cards[0] == null){
			cards[0] = card;
			cards[1] = null;
		}else{
			cards[1] = card;
		}
		
		card.setAfterPoint(new PointF(_rect[index].left, _rect[index].top), 10);
		
		
		card.setFront(true);//カードを表示する
		card.setDisplay(true);
	}

//-------------------------------------------------------------------------------
	public RectF getRect(int index){
		return _rect[index];
	}

//-------------------------------------------------------------------------------
	public boolean putCard(Card card, int index){
		boolean ret = false;
		Card[] cards = getCards(index);

		// If a card is still sliding in, the new card is checked against that card; on success the
		// sliding card is snapped into place as the top, and the new card slides in over 5 frames.
		// An empty pile rejects every card, since isPut returns false for null.
		if(cards[1] != null){
			if(isPut(card, cards[1])){
				cards[0] = cards[1];
				cards[0].setPoint(_rect[index].left, _rect[index].top);
				cards[1] = card;
				card.setAfterPoint(new PointF(_rect[index].left, _rect[index].top), 5);
				ret = true;
			}
		}else if(isPut(card, cards[0])){
			cards[1] = card;
			card.setAfterPoint(new PointF(_rect[index].left, _rect[index].top), 5);
			ret = true;
			
		}
		
		return ret;
	}
	
//-------------------------------------------------------------------------------
	public boolean checkCard(Card[] card){
		
		for(int i = 0; i < card.length; ++i){
			for(int j = 0; j < 2; ++j){
				Card[] cards = getCards(j);
				// Only each pile's resting top is compared; a card still sliding in is ignored.
				if(isPut(card[i], cards[0])){
					return true;
				}
			}
		}
			
		return false;
	}
//-------------------------------------------------------------------------------
	public boolean isPut(Card card1, Card card2){
		boolean ret = false;
		
		if(card1 == null){
			return ret;
		}else if(card2 == null){
			return ret;
		}
		
		int num1 = card1.getNumber();
		int num2 = card2.getNumber();
		// Numbers form a ring from 0 to 12: 0 fits on 1 or 12, 12 fits on 0 or 11, and any other
		// number fits on one higher or lower, so 5 fits on 4 or 6. Suits are ignored.
		switch(num1){
		case 0:
			ret = ((num2 == 1) || (num2 == 12)) ? true : false;
			break;
		case 12:
			ret = ((num2 == 0) || (num2 == 11)) ? true : false;
			break;
		default:
			ret = ((num1 + 1 == num2) || (num1 - 1 == num2)) ? true : false;
			break;
		}
		return ret;
	}

//-------------------------------------------------------------------------------
	public int putCard(Card card){
		int index = -1;
		for(int i = 0; i < _rect.length; ++i){
			// The first drop area for which UtilDraw.inRect accepts the card's rectangle is tried.
			// The method returns -1 when no area matches or that pile rejects the card.
			if(UtilDraw.inRect(card.getRectF(), _rect[i])){
				index = i;
				break;
			}
		}

		if(index != -1){
			if(!putCard(card, index)){
				index = -1;
			}
		}
		return index;
	}
	
//-------------------------------------------------------------------------------
	public void draw(Canvas canvas){

		for(int i = 0; i < 2; ++i){
			Card[] card = getCards(i);
			
			for(int j = 0; j < card.length; ++j){
				// Slot 1 is painted after slot 0, so the incoming card appears above the old top.
				if(card[j] != null){				
					card[j].draw(canvas);
				}
			}
		}
	}

//-------------------------------------------------------------------------------
}
