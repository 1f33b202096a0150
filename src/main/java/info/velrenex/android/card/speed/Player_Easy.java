/*
 * A CPU player that plays the first legal pairing it finds, with a longer seek time and a
 * different move speed from those kept in Player_Easy.
 */
package info.velrenex.android.card.speed;

/**
 * Player_Easy.java
 * 弱いCPUプレイヤー.
 * 
 */
public class Player_Easy extends Player_Normal {
	protected long _seekTime = 2500;
	protected int _speedMove = 15;
	
	/**
	 * Scans the slots in order against field piles 0 and 1 and returns the first legal pair, or
	 * null when there is none.
	 */
	protected Player_Hard.CardMove getCardIndex() {
		Player_Hard.CardMove ret = null;
		for (int i = 0; i < _open.length; i++) {
			Card card = _open[i];
			for (int j = 0; j < 2; j++) {
				Card c = _put.getCard(j);
				if (_put.isPut(card, c)) {
					ret	= new Player_Hard.CardMove(i, j);
					return ret;
				}
			}
		}
		return ret;
	}
	
	protected int getIndexGap() { return 0; }
	
	protected String getName() { return "Easy"; }
	protected int getType() { return Player.EASY; }
	
	protected long getTime() { return _seekTime; }
	
	protected int getSpeedMove() { return _speedMove;  }
}
