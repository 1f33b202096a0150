/*
 * Holds app-wide settings as static fields: string constants for an external page and two
 * identifiers, the developer page, a sensor switch, base size, selection scroll direction and gap,
 * and the app name.
 */
package info.velrenex.android.doran;

public class APL {

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// === [変数]CONST ============================================================================================== //
	// ---- [変数]ADMAKER --------------------------------------------------------------------------------------- //
	/** 管理画面URL */
	public static final String ADMAKER_URL = "http://images.ad-maker.info/apps/YOUR_APP_ID.html";
	public static final String ADMAKER_ID_SITE = "YOUR_SITE_ID";
	public static final String ADMAKER_ID_ZONE = "YOUR_ZONE_ID";

	/** 開発者ページ TOP */
	public static final String DORANS_PAGE = "http://developer.example/android/";

	/** SENSOR ON OFF */
	public static boolean SENSOR_SERVICE = false;

	/** サイズ情報 */
	public static int WIDTH = 320;
	public static int HEIGHT = 480;
	/** 選択スクロール 1 : 縦, 2 : 横 */
	public static int SELECT_SCROLL = 1;
	/** 選択スクロールのGAP */
	public static float SELECT_GAP = 50;

	/** アプリ名 */
	public static final String APP_NAME = "speed";

}
