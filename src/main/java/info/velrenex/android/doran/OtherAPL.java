/*
 * Holds two fixed catalogues of other applications, one read through the getCard methods and one
 * through the plain getters, each entry giving a package name, icon, title and description
 * resource IDs and a type. Callers walk a list by index from 0 to length() or lengthCard() minus 1
 * and fetch each field with a separate call; getTypeMsgID and getCardTypeMsgID turn an entry's
 * type into a string resource ID through TYPE_MSG_ID. All data is static and built once when the
 * class is initialised.
 */
package info.velrenex.android.doran;

import info.velrenex.android.card.speed.R;

public class OtherAPL{
	/**
	 * Info is a non-static inner class, so every instance needs an enclosing OtherAPL; the static
	 * apl object below supplies it.
	 */
	private class Info{
		private String pack;		// AndroidManifest.xmlのPackage名
		private int icon;			// アイコン画像のID
		private int title;			// アプリ名のID
		private int msg;			// 説明文のID
		private int type;			// タイプ
		private Info(String pack, int icon, int title, int msg, int type){
			this.pack = pack;
			this.icon = icon;
			this.title = title;
			this.msg = msg;
			this.type = type;
		}
	}

    /**
     * The type values double as indexes into TYPE_MSG_ID, so TYPE_GAME must stay 0 and TYPE_TOOL
     * 1, and any new type needs a string ID appended at its position.
     */
    public final static int TYPE_GAME = 0x00;
    public final static int TYPE_TOOL = 0x01;
    private final static int[] TYPE_MSG_ID = {
    		R.string.more_play,
    		R.string.more_use,
    };

	/**
	 * Static fields initialise in source order, so apl must stay above card and more; declared
	 * after them it would still be null when apl.new Info runs, and class initialisation would
	 * fail with a NullPointerException.
	 */
	private static OtherAPL apl = new OtherAPL();

	/**
	 * Thirteen entries, every one TYPE_GAME; array order is the index order callers see.
	 */
	private static Info card[] = {
			apl.new Info("com.example.android.card.pyramid", R.drawable.more_icon_pyramid, R.string.app_name_card_pyramid, R.string.app_msg_card_pyramid, TYPE_GAME)
			,apl.new Info("com.example.android.card.couple", R.drawable.more_icon_couple, R.string.app_name_card_couple, R.string.app_msg_card_couple, TYPE_GAME)
			,apl.new Info("com.example.android.card.klondike", R.drawable.more_icon_klondike, R.string.app_name_card_klondike, R.string.app_msg_card_klondike, TYPE_GAME)

			,apl.new Info("com.example.android.card.clover", R.drawable.more_icon_clover, R.string.app_name_card_clover, R.string.app_msg_card_clover, TYPE_GAME)
			,apl.new Info("com.example.android.card.golf", R.drawable.more_icon_golf, R.string.app_name_card_golf, R.string.app_msg_card_golf, TYPE_GAME)
			,apl.new Info("com.example.android.card.ten", R.drawable.more_icon_ten, R.string.app_name_card_ten, R.string.app_msg_card_ten, TYPE_GAME)

			,apl.new Info("com.example.android.card.montecarlo", R.drawable.more_icon_montecarlo, R.string.app_name_card_montecarlo, R.string.app_msg_card_montecarlo, TYPE_GAME)
			,apl.new Info("com.example.android.card.clock", R.drawable.more_icon_clock, R.string.app_name_card_clock, R.string.app_msg_card_clock, TYPE_GAME)
			,apl.new Info("com.example.android.card.garden", R.drawable.more_icon_garden, R.string.app_name_card_garden, R.string.app_msg_card_garden, TYPE_GAME)

			,apl.new Info("com.example.android.card.battle", R.drawable.more_icon_battle, R.string.app_name_card_battle, R.string.app_msg_card_battle, TYPE_GAME)
			,apl.new Info("com.example.android.card.freecell", R.drawable.more_icon_freecell, R.string.app_name_card_freecell, R.string.app_msg_card_freecell, TYPE_GAME)
			,apl.new Info("com.example.android.card.marrige", R.drawable.more_icon_marrige, R.string.app_name_card_marrige, R.string.app_msg_card_marrige, TYPE_GAME)

			,apl.new Info("com.example.android.card.memory", R.drawable.more_icon_memory, R.string.app_name_card_memory, R.string.app_msg_card_memory, TYPE_GAME)
	};

	/**
	 * Twenty-five entries: the first 21 are TYPE_GAME and the last 4 TYPE_TOOL, so the type
	 * message switches from more_play to more_use at index 21.
	 */
	private static Info more[] = {
			apl.new Info("com.example.android.cstack", R.drawable.more_icon_cstack, R.string.app_name_cstack, R.string.app_msg_cstack, TYPE_GAME)
			,apl.new Info("com.example.android.corder", R.drawable.more_icon_corder, R.string.app_name_corder, R.string.app_msg_corder, TYPE_GAME)
			,apl.new Info("com.example.android.crun", R.drawable.more_icon_crun, R.string.app_name_crun, R.string.app_msg_crun, TYPE_GAME)

			,apl.new Info("com.example.android.cslide", R.drawable.more_icon_cslide, R.string.app_name_cslide, R.string.app_msg_cslide, TYPE_GAME)
			,apl.new Info("com.example.android.cmatch", R.drawable.more_icon_cmatch, R.string.app_name_cmatch, R.string.app_msg_cmatch, TYPE_GAME)
			,apl.new Info("com.example.android.cshift", R.drawable.more_icon_cshift, R.string.app_name_cshift, R.string.app_msg_cshift, TYPE_GAME)

			,apl.new Info("com.example.android.cpack", R.drawable.more_icon_cpack, R.string.app_name_cpack, R.string.app_msg_cpack, TYPE_GAME)

			,apl.new Info("com.example.android.crangeDXlite", R.drawable.more_icon_crangedxlite, R.string.app_name_crangedxlite, R.string.app_msg_crangedxlite, TYPE_GAME)
			,apl.new Info("com.example.android.crangeDX", R.drawable.more_icon_crangedx, R.string.app_name_crangedx, R.string.app_msg_crangedx, TYPE_GAME)

			,apl.new Info("com.example.android.ccarryDXlite", R.drawable.more_icon_ccarrydxlite, R.string.app_name_ccarrydxlite, R.string.app_msg_ccarrydxlite, TYPE_GAME)
			,apl.new Info("com.example.android.ccarryDX", R.drawable.more_icon_ccarrydx, R.string.app_name_ccarrydx, R.string.app_msg_ccarrydx, TYPE_GAME)

			,apl.new Info("com.example.android.cfallsDXlite", R.drawable.more_icon_cfallsdx_lite, R.string.app_name_cfallsdx_lite, R.string.app_msg_cfallsdx_lite, TYPE_GAME)
			,apl.new Info("com.example.android.cfallsDX", R.drawable.more_icon_cfallsdx, R.string.app_name_cfallsdx, R.string.app_msg_cfallsdx, TYPE_GAME)

			,apl.new Info("com.example.android.cfalls", R.drawable.more_icon_cfalls, R.string.app_name_cfalls, R.string.app_msg_cfalls, TYPE_GAME)
			,apl.new Info("com.example.android.chide", R.drawable.more_icon_chide, R.string.app_name_chide, R.string.app_msg_chide, TYPE_GAME)
			,apl.new Info("com.example.android.cbroken", R.drawable.more_icon_cbroken, R.string.app_name_cbroken, R.string.app_msg_cbroken, TYPE_GAME)
			,apl.new Info("com.example.android.crange", R.drawable.more_icon_crange, R.string.app_name_crange, R.string.app_msg_crange, TYPE_GAME)
			,apl.new Info("com.example.android.ccarry", R.drawable.more_icon_ccarry, R.string.app_name_ccarry, R.string.app_msg_ccarry, TYPE_GAME)
			,apl.new Info("com.example.android.croll", R.drawable.more_icon_croll, R.string.app_name_croll, R.string.app_msg_croll, TYPE_GAME)
			,apl.new Info("com.example.android.csearch", R.drawable.more_icon_csearch, R.string.app_name_csearch, R.string.app_msg_csearch, TYPE_GAME)
			,apl.new Info("com.example.android.cbomb", R.drawable.more_icon_cbomb, R.string.app_name_cbomb, R.string.app_msg_cbomb, TYPE_GAME)

			,apl.new Info("com.example.tools.android.photoslideshow", R.drawable.more_icon_photoslideshow, R.string.app_name_photoslideshow, R.string.app_msg_photoslideshow, TYPE_TOOL)
			,apl.new Info("com.example.tools.android.reductionimage", R.drawable.more_icon_mrreduction, R.string.app_name_mrreduction, R.string.app_msg_mrreduction, TYPE_TOOL)
			,apl.new Info("com.example.tools.android.reversiparty", R.drawable.more_icon_reversiparty, R.string.app_name_reversiparty, R.string.app_msg_reversiparty, TYPE_TOOL)
			,apl.new Info("com.example.tools.android.cutandtrush", R.drawable.more_icon_cutandtrash, R.string.app_name_cutandtrash, R.string.app_msg_cutandtrash, TYPE_TOOL)
	};

	/**
	 * Bounds the index taken by getPackage through getTypeMsgID; an index outside 0 to length()-1
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static int length()
	{
		return more.length;
	}

	public static String getPackage(int index)
	{
		return more[index].pack;
	}

	public static int getIconID(int index)
	{
		return more[index].icon;
	}

	public static int getTitleID(int index)
	{
		return more[index].title;
	}

	public static int getMsgID(int index)
	{
		return more[index].msg;
	}

	public static int getType(int index)
	{
		return more[index].type;
	}

	/**
	 * Maps the entry's type to a message ID, e.g. index 21 holds TYPE_TOOL (1) and yields
	 * R.string.more_use.
	 */
	public static int getTypeMsgID(int index)
	{
		return TYPE_MSG_ID[OtherAPL.getType(index)];
	}


	/**
	 * Counterpart of length() for the card list, bounding the index of every getCard method.
	 */
	public static int lengthCard()
	{
		return card.length;
	}

	public static String getCardPackage(int index)
	{
		return card[index].pack;
	}

	public static int getCardIconID(int index)
	{
		return card[index].icon;
	}
		
	public static int getCardTitleID(int index)
	{
		return card[index].title;
	}

	public static int getCardMsgID(int index)
	{
		return card[index].msg;
	}

	public static int getCardType(int index)
	{
		return card[index].type;
	}
	
	/**
	 * Every card entry is TYPE_GAME, so each valid index returns R.string.more_play.
	 */
	public static int getCardTypeMsgID(int index)
	{
		return TYPE_MSG_ID[OtherAPL.getCardType(index)];
	}
}
