/*
 * Keeps win, loss and draw counts per difficulty in three arrays of three ints, backed by a
 * private SharedPreferences file. Each key is a prefix followed by the index, so "WIN0" to "WIN2",
 * and likewise for LOSS and EVEN. load reads every key and save writes every key, so all nine
 * counts always go in and out together.
 */
package info.velrenex.android.card.speed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

public class RecordHistory implements Serializable {
	private static final long serialVersionUID = -2591858737863144018L;
	
	private final String FILE = "History_speed";
	private final String WIN = "WIN";
	private final String LOSS = "LOSS";
	private final String EVEN = "EVEN";
	
	/**
	 * The index is the difficulty, so only 0, 1 and 2 are valid; any other value throws
	 * ArrayIndexOutOfBoundsException in the getters and adders.
	 */
	private int[] _win = new int[3];
	private int[] _loss = new int[3];
	private int[] _even = new int[3];

	public int getWin(int difficulty){
		return _win[difficulty];
	}
	public void addWin(int difficulty){
		_win[difficulty] += 1;
	}
	
	public int getLoss(int difficulty){
		return _loss[difficulty];
	}
	public void addLoss(int difficulty){
		_loss[difficulty] += 1;
	}
	
	public int getEven(int difficulty){
		return _even[difficulty];
	}
	public void addEven(int difficulty){
		_even[difficulty] += 1;
	}
	
	/**
	 * ファイルの読み込みのメソッド
	 * @param con コンテキスト
	 */
	public void load(Context con){
		SharedPreferences pref = con.getSharedPreferences(FILE, Context.MODE_PRIVATE);
		for (int i = 0; i < _win.length; i++) {
			// The current in-memory value is the default, so a key not yet stored leaves that
			// count as it was, which is 0 for a new object.
			_win[i] = pref.getInt(WIN+i, _win[i]);
		}
		for (int i = 0; i < _loss.length; i++) {
			_loss[i] = pref.getInt(LOSS+i, _loss[i]);
		}
		for (int i = 0; i < _even.length; i++) {
			_even[i] = pref.getInt(EVEN+i, _even[i]);
		}
	}
	/**
	 * ファイル書き込みのメソッド
	 * @param con コンテキスト
	 */
	public void save(Context con){
		SharedPreferences pref = con.getSharedPreferences(FILE, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor edit = pref.edit();
		for (int i = 0; i < _win.length; i++) {
			// Building the key by string concatenation gives, for example, "WIN" plus 2 as "WIN2",
			// which matches what load reads.
			edit.putInt(WIN+i, _win[i]);
		}
		for (int i = 0; i < _loss.length; i++) {
			edit.putInt(LOSS+i, _loss[i]);
		}
		for (int i = 0; i < _even.length; i++) {
			edit.putInt(EVEN+i, _even[i]);
		}
		// commit writes all nine puts to storage before returning.
		edit.commit();
	}
}
