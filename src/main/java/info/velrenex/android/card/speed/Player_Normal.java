package info.velrenex.android.card.speed;

/**
 * @class		Player_Normal
 * @brief		「カードスピード」コンピューター２
 */
public class Player_Normal extends Player_Hard {

	/** カード探すタイミング */
	protected long _seekTime = 1500;

	/** カードの移動スピード */
	protected int _speedMove = 8;

	/**---------------------------------------------
	 * @class		ビットマップインデックスをずらす
	 * @return		インデックスをずらす
	 *----------------------------------------------*/
	@Override
	protected int getIndexGap() {
		return 2;
	}

	/**--------------------------------------------
	 * @class		プレイヤーの名前
	 * @return		プレイヤーの名前
	 *---------------------------------------------*/
	@Override
	protected String getName() {
		return "Normal";
	}

	/**--------------------------------------------
	 * @class		プレイヤーのタイプ
	 * @return		プレイヤーのタイプ
	 *---------------------------------------------*/
	@Override
	protected int getType() {
		return NORMAL;
	}

	/**
	 * @brief	カードを探すタイミング
	 */
	@Override
	protected long getTime() {
		// These fields hide Player_Hard's, whose own code would read 500 and 6. Overriding getTime
		// and getSpeedMove is what makes 1500 and 8 take effect.
		return _seekTime;
	}

	/**
	 * @brief	カードの移動スピードを取得
	 */
	@Override
	protected int getSpeedMove() {
		return _speedMove;
	}
}
