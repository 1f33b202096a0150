/*
 * Contract for a screen drawn onto a canvas, with the ID constants that screens report for
 * themselves, as Screen_Game does with SCREEN_GAME.
 */
package info.velrenex.android.doran;

import android.graphics.Canvas;

public interface IScreen {
	// STATIC
	/** ロゴ画面 */
	public static final int SCREEN_LOGO = 0;
	/** main画面 */
	public static final int SCREEN_MAIN = 1;
	/** 選択画面 */
	public static final int SCREEN_SELECT = 2;
	/** ゲーム画面 */
	public static final int SCREEN_GAME = 3;

	public void draw(Canvas canvas);

}
