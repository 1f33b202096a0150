package info.velrenex.android.doran;

import android.graphics.Bitmap;

/**
 * 画面選択画面描画情報
 *
 */
public class Screen_Select_Info {
	/** イベントID:ランキング */
	static public final int GOTO_RANK = -1;

	/** イベントID:ヘルプ */
	static public final int GOTO_HELP = -2;

	/** イベント一覧(GOTO_***のイベントは外部ページへジャンプするイベントです) */
	private int[] _eventID = {Screen.SCREEN_GAME,GOTO_RANK,GOTO_HELP,Screen.SCREEN_TRUMP,Screen.SCREEN_MORE};

	/** アイコン画像 */
	private Bitmap[] _img_item_icon = new Bitmap[_eventID.length];

	/** 中央画像 */
	private int _centerIndex = 0;

	/**
	 * コンストラクタ
	 * @param image イメージ
	 */
	public Screen_Select_Info(Image image){
		// アイテム画像設定
		for(int i=0;i < _img_item_icon.length;i++){
			// Icon i must match _eventID[i]; the menu image order follows the event order.
			_img_item_icon[i] = image.getImg_Menu(i);
		}
	}

	/**
	 * 指定インデックスのアイテム画像を取得
	 * @param index 指定インデックス
	 */
	public Bitmap getImg_Item(int index){
		// The modulo wraps the index into the 5 entries, e.g. 7 gives entry 2. The index must not
		// be negative, or the remainder would be negative.
		return _img_item_icon[index % _img_item_icon.length];
	}

	/**
	 * 指定した選択状態のボタンIDを取得
	 * @param index 指定インデックス
	 * @return ボタンID
	 */
	public int getPushButtonID(int index){
		// Wraps the same way as getImg_Item, so icon and event stay paired.
		return _eventID[index % _eventID.length];
	}

	/**
	 * 中央画像取得
	 */
	public int getCenterIndex(){
		return _centerIndex;
	}

	/**
	 * ボタン数を取得
	 */
	public int getButtonNum(){
		return _eventID.length;
	}
}
