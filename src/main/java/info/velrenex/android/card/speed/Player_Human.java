/*
 * Lays out and draws the human player's info window. The computer layout is mirrored: deck on the
 * left, character in the middle, and on the right the score with its three text rows. Character
 * images come straight from the player image set at _index, and the fight start and stop hooks do
 * nothing.
 */
package info.velrenex.android.card.speed;

import android.graphics.Bitmap;
import android.graphics.RectF;

import info.velrenex.android.doran.ImageApp;

/**
 * @class		Player_Human
 * @brief		人間のフィルド
 * @note		なし
 */
public class Player_Human extends Player {

	/**---------------------------------------------
	 * @class		位置情報
	 * @note		なし
	 *----------------------------------------------*/
	@Override
	public void setRectInfo(RectF rect,ImageApp imageApp) {

		//----- 自分の位置
		_rectInfo = rect;

		//----- 画像取得
		Bitmap img = imageApp.getImg_Window();
		Bitmap card = imageApp.getImg_Card_Front();
		Bitmap player = imageApp.getImg_PlayerDraw(0);
		Bitmap score = imageApp.getImg_WindowScore();

		// Three equal columns come from the window image width. getWidth() is an int, so the
		// division truncates; a 299-pixel window gives 99-pixel columns.
		float width = img.getWidth() / 3;
		float height = img.getHeight();
		float x = 0;
		float y = 0;

		//----- カードを変更
		x = rect.left + (width - card.getWidth()) / 2f;
		y = rect.top + (height - card.getHeight()) / 2f;
		_rectClose = new RectF(x, y, x + card.getWidth(), y + card.getHeight());
		_rectLast = new RectF(x, y, x + card.getWidth(), y + card.getHeight());

		//----- キャラクター
		x = rect.left + width + (width - player.getWidth()) / 2f;
		y = rect.top + (height - player.getHeight()) / 2f;
		_rectChar = new RectF(x, y, x + player.getWidth(), y + player.getHeight());

		//----- スコア
		x = rect.left + width*2 + (width - score.getWidth()) / 2f;
		y = rect.top + (height - score.getHeight()) / 2f;
		_rectScore = new RectF(x, y, x + score.getWidth(), y + score.getHeight());
		// The score area splits into three text rows, each a third of the score height by int
		// division, stacked downward.
		_rectText = new RectF(x, y, x + score.getWidth(), y + score.getHeight()/3);
		y += score.getHeight()/3;
		_rectText2 = new RectF(x, y, x + score.getWidth(), y + score.getHeight()/3);
		y += score.getHeight()/3;
		_rectText3 = new RectF(x, y, x + score.getWidth(), y + score.getHeight()/3);
	}

	/**---------------------------------------------
	 * @class		ビットマップを取得
	 * @return		ビットマップ
	 *----------------------------------------------*/
	@Override
	protected Bitmap getCharBitmap(ImageApp imageApp) {

		//----- 戻り値
		Bitmap bmp = null;

		//----- キャラクター
		switch(_type) {
		// Images come from the player set at _index with no offset. Any other _type returns null.
		case DRAW:
			//----- ドラン待ち状態のグラフィック -----
			bmp = imageApp.getImg_PlayerDraw(_index);
			break;

		case WIN:
			//----- ドラン後の勝ち状態のグラフィック -----
			bmp = imageApp.getImg_PlayerWin(_index);
			break;

		case LOSS:
			//----- ドラン後の負け状態のグラフィック -----
			bmp = imageApp.getImg_PlayerLoss(_index);
			break;

		case SLEEP:
			//----- 放置中状態のグラフィック -----
			bmp = imageApp.getImg_PlayerSleep(_index);
			break;
		}
		return bmp;
	}

	/**--------------------------------------------
	 * @class		プレイヤーの名前
	 * @return		プレイヤーの名前
	 *---------------------------------------------*/
	@Override
	protected String getName() {
		return "Player";
	}

	/**--------------------------------------------
	 * @class		プレイヤーのタイプ
	 * @return		プレイヤーのタイプ
	 *---------------------------------------------*/
	@Override
	protected int getType() {
		// Returns -1 rather than one of the computer type constants.
		return -1;
	}

	/**--------------------------------------------
	 * @class		カードを出す位置
	 * @return		カードを出す位置
	 *---------------------------------------------*/
	@Override
	protected int getPutIndex() {
		// Reports 1, where Player_Hard reports 0.
		return 1;
	}

	/**--------------------------------------------
	 * @class		バトル開始
	 * @return		なし
	 *---------------------------------------------*/
	@Override
	protected void letsFight() {
		//NOP
	}

	/**--------------------------------------------
	 * @class		バトル終了
	 * @return		なし
	 *---------------------------------------------*/
	@Override
	protected void stopFight() {
		//NOP
	}
}
