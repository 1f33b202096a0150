/*
 * Computes the fixed screen layout once from the screen and image sizes. The opponent's info
 * window goes at the top and the player's at the bottom. Each has a row of four card positions,
 * and two pile rectangles are centred between the rows.
 */
package info.velrenex.android.card.speed;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import info.velrenex.android.doran.ImageApp;

/**
 * @class		PointInfo
 * @brief		場所情報
 * @note		なし
 */
public class PointInfo {

	/** 情報ウィンドウとカードの間隔 */
	private final int CARD_GAP = 10;

	/** プレイヤー情報 */
	private RectF _humanInfo = null;

	/** プレイヤーのカード情報 */
	private PointF _humanCard[] = new PointF[4];

	/** 相手情報 */
	private RectF _enemyInfo = null;

	/** 相手のカード情報 */
	private PointF _enemyCard[] = new PointF[4];

	/** バトルの場情報 */
	private RectF _putCard[] = new RectF[2];

	/**
	 * @brief	コンストラクタ
	 */
	public PointInfo(ImageApp imageApp) {

		//----- 画像取得
		float screenWidth = imageApp.getScreenWidth();
		float screenHeight = imageApp.getScreenHeightAdSize();
		Bitmap wndInfo = imageApp.getImg_Window();
		Bitmap img = imageApp.getImg_Card_Front();
		float x = (screenWidth - wndInfo.getWidth()) / 2f;
		float y = 0f;

		//----- トップ、ボトムのステータスを保存
		_enemyInfo = new RectF(x, y, x + wndInfo.getWidth(), y + wndInfo.getHeight());
		y = screenHeight - wndInfo.getHeight();
		_humanInfo = new RectF(x, y, x + wndInfo.getWidth(), y + wndInfo.getHeight());

		//----- カードの領域を保存
		float gapWidth = (screenWidth - img.getWidth() * 4) / 5f;
		x = gapWidth;
		y = wndInfo.getHeight() + CARD_GAP;

		//----- 敵のカード
		for (int i = 0; i < _enemyCard.length; i++) {
			_enemyCard[i] = new PointF(x, y);
			x += img.getWidth() + gapWidth;
		}

		//----- 味方のカード
		x = gapWidth;
		y = (screenHeight - wndInfo.getHeight() - CARD_GAP - img.getHeight());
		for (int i = 0; i < _humanCard.length; i++) {
			_humanCard[i] = new PointF(x, y);
			x += img.getWidth() + gapWidth;
		}

		//----- 敵と味方のカードの領域を保存
		x = (screenWidth - img.getWidth() * 4) / 2f;
		y = wndInfo.getHeight() + CARD_GAP + img.getHeight();
		// Centres the piles between the two card rows: with height 800, window 100 and card 120, y
		// = 230 + 110 = 340, leaving 110 pixels above and below.
		y += (screenHeight - y*2 - img.getHeight()) / 2;
		_putCard[0] = new RectF(x, y, x + img.getWidth(), y + img.getHeight());

		//----- とりあえず足しこむ
		x += img.getWidth() * 3;
		// Pile 1 sits three card widths right of pile 0, so both piles span four card widths
		// centred on screen.
		_putCard[1] = new RectF(x, y, x + img.getWidth(), y + img.getHeight());
	}

	/**
	 * @brief	プレイヤーの情報を取得
	 */
	public RectF getHumanInfo() {
		return _humanInfo;
	}

	/**
	 * @brief	敵の情報を取得
	 */
	public RectF getEnemyInfo() {
		return _enemyInfo;
	}

	/**
	 * @brief	プレイヤーのカード情報を取得
	 */
	public PointF[] getHumanCard() {
		return _humanCard;
	}

	/**
	 * @brief	敵のカード情報を取得
	 */
	public PointF[] getEnemyCard() {
		return _enemyCard;
	}

	/**
	 * @brief	場のカード情報を取得
	 */
	public RectF[] getPutCard() {
		return _putCard;
	}
}
