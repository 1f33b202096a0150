/*
 * Record keeps the win, loss and draw counts for each difficulty by passing every call to one
 * RecordHistory. The constructor loads the stored counts straight away. The add methods change
 * only memory until save is called, and a difficulty outside 0 to 2 fails inside the history's
 * arrays.
 */
package info.velrenex.android.card.speed;

import android.content.Context;

import java.io.Serializable;

/**
 * レコードを登録するリポジトリクラス
 */
public class Record implements Serializable {
	private static final long serialVersionUID = -9080935647895351487L;
	
	/** 内部のレコード */
	private RecordHistory _history;
	
	public Record(Context con){
		_history = new RecordHistory();
		_history.load(con);
	}

	/**
	 * Without this call, counts added since construction are lost once the object goes.
	 */
	public void save(Context con){
		_history.save(con);
	}
	public void addWin(int difficulty){
		_history.addWin(difficulty);
	}
	public void addLoss(int difficulty){
		_history.addLoss(difficulty);
	}
	public void addEven(int difficulty){
		_history.addEven(difficulty);
	}
	public int getWin(int difficulty){
		return _history.getWin(difficulty);
	}
	public int getLoss(int difficulty){
		return _history.getLoss(difficulty);
	}
	public int getEven(int difficulty){
		return _history.getEven(difficulty);
	}
}
