/*
 * Holds the game's screen bitmaps on top of Image, keyed by tables of drawable resource ids. After
 * the superclass load, loadImage decodes those ids into Bitmap fields, rescales the inherited
 * marble bitmaps and builds the composite level-select and round-menu buttons from loaded layers.
 * Getters hand the bitmaps out, and each indexed getter wraps a non-negative index by its table
 * length and returns null for a negative one. loadImage also creates the Record score store, which
 * release saves after recycling the loaded bitmaps, so release must come after loadImage. The
 * dialog factories pass this object to each dialog they create and keep only the latest dialog of
 * each kind.
 */
package info.velrenex.android.doran;

import android.content.Context;
import android.graphics.Bitmap;

import info.velrenex.android.card.speed.CardType;
import info.velrenex.android.card.speed.R;
import info.velrenex.android.card.speed.Record;
import info.velrenex.android.doran.dialog.ButtonEvent;
import info.velrenex.android.doran.dialog.Dialog;
import info.velrenex.android.doran.dialog.DisconnectDialog;
import info.velrenex.android.doran.dialog.PauseDialog;
import info.velrenex.android.doran.dialog.RetryDialog;
import info.velrenex.android.doran.dialog.ScoreDialog;
import info.velrenex.android.doran.util.Util;
import info.velrenex.android.doran.util.UtilBitmap;

/**
 * Every override here calls the Image version first; _img_marble, _img_face, _img_smail,
 * _img_smail2, _resize and _context are not declared in this class, so they are inherited from
 * Image.
 */
public class ImageApp extends Image {
	// RESOURCE ID
	private final int _id_window					= R.drawable.player_window;
	private final int _id_window_score        = R.drawable.player_window_score;
	/**
	 * Four count-down frames; getImg_CountDown wraps its index over this length, so an index of 4
	 * returns the count_down_0 image again and 5 returns count_down_1.
	 */
	private final int[] _id_count_down        = { R.drawable.count_down_0, R.drawable.count_down_1, R.drawable.count_down_2, R.drawable.count_down_3 };
	private final int _id_score				= R.drawable.score;
	private final int _id_start_round			= R.drawable.start_round;
	/**
	 * Index 0 holds start_round_final and indices 1 to 9 hold start_round_1 to start_round_9, ten
	 * entries in all; getImg_StartStage(10) computes 10 % 10 = 0 and so returns the final image.
	 */
	private final int[] _id_start_stage       = { R.drawable.start_round_final, R.drawable.start_round_1, R.drawable.start_round_2, R.drawable.start_round_3, R.drawable.start_round_4, R.drawable.start_round_5, R.drawable.start_round_6, R.drawable.start_round_7, R.drawable.start_round_8, R.drawable.start_round_9, };
	private final int[] _id_start_char        = { R.drawable.start_round_char1, R.drawable.start_round_char2 };
	/**
	 * Pairs like this one keep the default drawable at index 0 and the _jp drawable at index 1,
	 * and loadImage picks one of them with Util.isJapanease(); the fights and round text tables
	 * below follow the same layout.
	 */
	private final int[] _id_info              = { R.drawable.info, R.drawable.info_jp };
	private final int _id_select_text			= R.drawable.select_text;
	private final int[] _id_text_fights    	= { R.drawable.select_text_fights, R.drawable.select_text_fights_jp };
	private final int[] _id_text_round      = { R.drawable.select_text_round, R.drawable.select_text_round_jp };
	private final int[] _id_select_info       = { R.drawable.player_select_normal, R.drawable.player_select_select };
	/**
	 * Three level texts in the same order as _id_star, easy, normal and hard by resource name;
	 * loadImage pairs the two tables by index when it builds the three select buttons.
	 */
	private final int[] _id_text_lv			= { R.drawable.player_text_easy, R.drawable.player_text_normal, R.drawable.player_text_hard };
	private final int _id_board_round			= R.drawable.text_round;
	/**
	 * Four number texts matched by index with _id_board_marble when loadImage builds the four
	 * round-menu buttons, so the two tables must keep the same length and order.
	 */
	private final int[] _id_board_text		= { R.drawable.text_1, R.drawable.text_3, R.drawable.text_5, R.drawable.text_10 };
	private final int[] _id_board_marble      = { R.drawable.text_round_marble1, R.drawable.text_round_marble2, R.drawable.text_round_marble3, R.drawable.text_round_marble4 };
	private final int[] _id_board_face        = { R.drawable.text_round_face1, R.drawable.text_round_face2 };
	private final int[] _id_star				= { R.drawable.item_star_easy, R.drawable.item_star_normal, R.drawable.item_star_hard };
	private final int[] _id_player_info       = { R.drawable.player_info, R.drawable.player_info_select };
	/**
	 * Six entries laid out as two variants per level by resource name: indices 0 and 1 easy, 2 and
	 * 3 normal, 4 and 5 hard; the win, loss and sleep enemy tables follow the same order.
	 */
	private final int[] _id_enemy_draw        = { R.drawable.player_easy_normal1,  R.drawable.player_easy_normal2,  R.drawable.player_normal_normal1,  R.drawable.player_normal_normal2,  R.drawable.player_hard_normal1,  R.drawable.player_hard_normal2 };
	private final int[] _id_enemy_win         = { R.drawable.player_easy_win1,     R.drawable.player_easy_win2,     R.drawable.player_normal_win1,     R.drawable.player_normal_win2,     R.drawable.player_hard_win1,     R.drawable.player_hard_win2 };
	private final int[] _id_enemy_loss        = { R.drawable.player_easy_loss1,    R.drawable.player_easy_loss2,    R.drawable.player_normal_loss1,    R.drawable.player_normal_loss2,    R.drawable.player_hard_loss1,    R.drawable.player_hard_loss2 };
	private final int[] _id_enemy_sleep       = { R.drawable.player_easy_sleep1,   R.drawable.player_easy_sleep2,   R.drawable.player_normal_sleep1,   R.drawable.player_normal_sleep2,   R.drawable.player_hard_sleep1,   R.drawable.player_hard_sleep2 };
	/**
	 * The human tables hold only the two variants, so the getImg_Player getters wrap any
	 * non-negative index by 2.
	 */
	private final int[] _id_human_draw        = { R.drawable.player_human_normal1, R.drawable.player_human_normal2 };
	private final int[] _id_human_win         = { R.drawable.player_human_win1,    R.drawable.player_human_win2 };
	private final int[] _id_human_loss        = { R.drawable.player_human_loss1,   R.drawable.player_human_loss2 };
	private final int[] _id_human_sleep       = { R.drawable.player_human_sleep1,  R.drawable.player_human_sleep2 };
	/**
	 * Each suit table lists the _2 to _13 drawables at indices 0 to 11 and the _1 drawable last at
	 * index 12; getImg_Card uses its card argument as this index, so a card of 13 wraps to index 0
	 * and the _2 drawable.
	 */
	private final int[] _id_card_club			= { R.drawable.card_club_2, R.drawable.card_club_3, R.drawable.card_club_4,
													R.drawable.card_club_5, R.drawable.card_club_6, R.drawable.card_club_7, R.drawable.card_club_8,
													R.drawable.card_club_9, R.drawable.card_club_10, R.drawable.card_club_11, R.drawable.card_club_12,
													R.drawable.card_club_13, R.drawable.card_club_1 };
	private final int[] _id_card_spade			= { R.drawable.card_spade_2, R.drawable.card_spade_3, R.drawable.card_spade_4,
													R.drawable.card_spade_5, R.drawable.card_spade_6, R.drawable.card_spade_7, R.drawable.card_spade_8,
													R.drawable.card_spade_9, R.drawable.card_spade_10, R.drawable.card_spade_11, R.drawable.card_spade_12,
													R.drawable.card_spade_13, R.drawable.card_spade_1 };
	private final int[] _id_card_diamond		= { R.drawable.card_diamond_2, R.drawable.card_diamond_3, R.drawable.card_diamond_4,
													R.drawable.card_diamond_5, R.drawable.card_diamond_6, R.drawable.card_diamond_7, R.drawable.card_diamond_8,
													R.drawable.card_diamond_9, R.drawable.card_diamond_10, R.drawable.card_diamond_11, R.drawable.card_diamond_12,
													R.drawable.card_diamond_13, R.drawable.card_diamond_1 };
	private final int[] _id_card_heart			= { R.drawable.card_heart_2, R.drawable.card_heart_3, R.drawable.card_heart_4,
													R.drawable.card_heart_5, R.drawable.card_heart_6, R.drawable.card_heart_7, R.drawable.card_heart_8,
													R.drawable.card_heart_9, R.drawable.card_heart_10, R.drawable.card_heart_11, R.drawable.card_heart_12,
													R.drawable.card_heart_13, R.drawable.card_heart_1 };
	private final int _id_card_front			= R.drawable.card_front;
	/**
	 * getImg_Issue reads this table in its order: play_draw at 0, play_win at 1, play_loss at 2.
	 */
	private final int[] _id_issue				= { R.drawable.play_draw, R.drawable.play_win, R.drawable.play_loss };


	private Bitmap _img_window						= null;				// Window Image
	private Bitmap _img_window_score          = null;    			// Window Score Image 
	/**
	 * These arrays start sized to their id tables but hold only nulls, so the indexed getters
	 * return null until loadImage replaces each array with the result of getBitmap.
	 */
	private Bitmap[] _img_count_down          = new Bitmap[_id_count_down.length];				// COUNT_DOWN Image
	private Bitmap _img_score						= null;				// Score Image
	private Bitmap _img_start_round			= null;				// StartRound Image
	private Bitmap[] _img_start_stage         = new Bitmap[_id_start_stage.length];				// StartRound Image
	private Bitmap[] _img_start_char          = new Bitmap[_id_start_char.length];				// StartRound Image
	private Bitmap _img_info						= null;				// Information image
	private Bitmap _img_select_text			= null;				// "Select"Image
	private Bitmap _img_text_fights			= null;				// "fights!!" Image
	private Bitmap _img_text_round         	= null;    			// "Round" Image
	private Bitmap[] _img_select_info       	= new Bitmap[_id_select_info.length];				// Lv Window Image
	private Bitmap[] _img_text_lv				= new Bitmap[_id_text_lv.length];				// "Easy/Normal/Hard" Image
	private Bitmap _img_board_round			= null;				// "Round" Image
	private Bitmap[] _img_board_text          = new Bitmap[_id_board_text.length];				// Number Image
	private Bitmap[] _img_board_marble        = new Bitmap[_id_board_marble.length];				// Marble Image
	private Bitmap[] _img_board_face          = new Bitmap[_id_board_face.length];				// Face Image
	private Bitmap[] _img_star				= new Bitmap[_id_star.length];				// Star Image
	private Bitmap[] _img_player_info     	= new Bitmap[_id_player_info.length];				// PlayerInfo Window Image
	private Bitmap[] _img_enemy_draw          = new Bitmap[_id_enemy_draw.length];				// Draw Image
	private Bitmap[] _img_enemy_win           = new Bitmap[_id_enemy_win.length];				// Win Image
	private Bitmap[] _img_enemy_loss          = new Bitmap[_id_enemy_loss.length];				// Loss Image
	private Bitmap[] _img_enemy_sleep         = new Bitmap[_id_enemy_sleep.length];				// Sleep Image
	private Bitmap[] _img_human_draw          = new Bitmap[_id_human_draw.length];				// Draw Image
	private Bitmap[] _img_human_win           = new Bitmap[_id_human_win.length];				// Win Image
	private Bitmap[] _img_human_loss          = new Bitmap[_id_human_loss.length];				// Loss Image
	private Bitmap[] _img_human_sleep         = new Bitmap[_id_human_sleep.length];				// Sleep Image
	private Bitmap _img_board                      = null;            // Board Image
	private Bitmap _img_next                       = null;            // Next Image
	/**
	 * _img_Stage and _img_StageClear are read straight from R.drawable.stage and R.drawable.clear
	 * in loadImage; no id table above lists them.
	 */
	private Bitmap _img_Stage                      = null;                    // "STAGE Image"
	private Bitmap _img_StageClear                 = null;                    // "STAGE Clear Image"
	private Bitmap[] _img_card_club				= new Bitmap[_id_card_club.length];				// Club Image
	private Bitmap[] _img_card_spade			= new Bitmap[_id_card_spade.length];				// Spade Image
	private Bitmap[] _img_card_diamond			= new Bitmap[_id_card_diamond.length];				// Diamond Image
	private Bitmap[] _img_card_heart			= new Bitmap[_id_card_heart.length];				// Heart Image
	private Bitmap _img_card_front				= null;				// Card Front Image
	private Bitmap[] _img_issue					= new Bitmap[_id_issue.length];				// Issue Image
	/**
	 * The four composite arrays are filled in loadImage from other bitmaps, not from resources;
	 * their fixed sizes 3 and 4 must not exceed the star and level tables or the marble and text
	 * tables they are built from, or the build loops index past the end.
	 */
	private Bitmap[] _img_select_normal       = new Bitmap[3];				// Select Image(Normal)
	private Bitmap[] _img_select_select       = new Bitmap[3];				// Select Image(Select)
	private Bitmap[] _img_round_normal        = new Bitmap[4];				// Round Menu Image(Normal)
	private Bitmap[] _img_round_select        = new Bitmap[4];				// Round Menu Image(Select)

	// 比例に合わせたサイズ
	private float _size_marble        = 32;

	// ダイアログ
	private PauseDialog _pauseDialog	= null;
	/**
	 * Each dialog field keeps only the instance from the latest call to its create method; a new
	 * call replaces the reference.
	 */
	private RetryDialog _retryDialog	= null;
	private ScoreDialog _scoreDialog	= null;
	private DisconnectDialog _disconnectDialog	= null;

	// スコア
	private Record _record				= null;			// スコア

	/**
	 * Only forwards the context and screen size to Image; no bitmap is loaded until loadImage
	 * runs.
	 */
	public ImageApp(Context context, int Width, int Height) {
		super(context, Width, Height);
	}

	/**
	 * Window画像を取得
	 * @return window画像
	 */
	public Bitmap getImg_Window() {
		return _img_window;
	}
	
	/**
	 * WindowScore画像を取得
	 * @return windowScore画像
	 */
	public Bitmap getImg_WindowScore() {
		return _img_window_score;
	}

	/**
	 * Score画像を取得
	 * @return Score画像
	 */
	public Bitmap getImg_Score() {
		return _img_score;
	}

	/**
	 * Start Round画像を取得
	 * @return Start Round画像
	 */
	public Bitmap getImg_StartRound() {
		return _img_start_round;
	}
	
	/**
	 * CountDown画像を取得
	 * @param idx 取得する画像のIndex(0～3)
	 * @return CountDown画像
	 */
	public Bitmap getImg_CountDown(int idx) {
		// Non-negative indexes wrap by modulo, for example 6 gives 6 % 4 = 2 and the count_down_2
		// image, while a negative index returns null instead of throwing.
		return (idx >= 0) ? _img_count_down[idx % _img_count_down.length] : null;
	}

	/**
	 * Start Round画像を取得
	 * @param idx 取得する画像のIndex
	 * @return Start Round画像
	 */
	public Bitmap getImg_StartStage(int idx) {
		return (idx >= 0) ? _img_start_stage[idx % _img_start_stage.length] : null;
	}

	/**
	 * Start Round画像を取得
	 * @param idx 取得する画像のIndex(0/1)
	 * @return Start Round画像
	 */
	public Bitmap getImg_StartChar(int idx) {
		return (idx >= 0) ? _img_start_char[idx % _img_start_char.length] : null;
	}

	/**
	 * "LV_Easy"からの画像を取得
	 * @param idx 取得する画像のIndex(LV_Easy, LV_Normal, LV_Hard, 0～2)
	 * @return LV画像
	 */
	public Bitmap getImg_TextLV(int idx) {
		return (idx >= 0) ? _img_text_lv[idx % _img_text_lv.length] : null;
	}

	/**
	 * Selectの画像を取得
	 * @param idx 取得する画像のIndex(Easy, Normal, Hard, 0～2)
	 * @return Select画像
	 */
	public Bitmap getImg_SelectNormal(int idx) {
		// Reads the composite buttons built in loadImage; with three entries, index 3 wraps back
		// to index 0, the button built with the easy star.
		return (idx >= 0) ? _img_select_normal[idx % _img_select_normal.length] : null;
	}

	/**
	 * Selectの画像を取得
	 * @param idx 取得する画像のIndex(Easy, Normal, Hard, 0～2)
	 * @return Select画像
	 */
	public Bitmap getImg_SelectSelect(int idx) {
		return (idx >= 0) ? _img_select_select[idx % _img_select_select.length] : null;
	}

	/**
	 * Round Menuの画像を取得
	 * @param idx 取得する画像のIndex(0～3 : 1/3/5/10 Round)
	 * @return Round画像
	 */
	public Bitmap getImg_RoundNormal(int idx) {
		// Indexes 0 to 3 follow the order of _id_board_text, text_1, text_3, text_5 and text_10 by
		// resource name, so index 4 wraps to index 0.
		return (idx >= 0) ? _img_round_normal[idx % _img_round_normal.length] : null;
	}
	
	/**
	 * Round Menuの画像を取得
	 * @param idx 取得する画像のIndex(0～3 : 1/3/5/10 Round)
	 * @return Round画像
	 */
	public Bitmap getImg_RoundSelect(int idx) {
		return (idx >= 0) ? _img_round_select[idx % _img_round_select.length] : null;
	}

	/**
	 * PlayerInfoの画像を取得
	 * @return PlayerInfo画像
	 */
	public Bitmap getImg_PlayerInfo(int idx) {
		// Returns one of the two raw player_info bitmaps, index 0 or 1, which loadImage also uses
		// as the bases of the normal and selected round-menu buttons.
		return (idx >= 0) ? _img_player_info[idx % _img_player_info.length] : null;
	}
	
	/**
	 * Boardの"Face"画像を取得
	 * @param idx 取得する画像のIndex(0～1)
	 * @return Board画像
	 */
	public Bitmap getImg_BoardFace(int idx) {
		return (idx >= 0) ? _img_board_face[idx % _img_board_face.length] : null;
	}
	
	/**
	 * Information画像を取得
	 * @return Information画像
	 */
	public Bitmap getImg_Info() {
		return _img_info;
	}

	/**
	 * "Select"画像を取得
	 * @return Select画像
	 */
	public Bitmap getImg_SelectText() {
		return _img_select_text;
	}
	
	/**
	 * "Fights!!"画像を取得
	 * @return Fights画像
	 */
	public Bitmap getImg_TextFights() {
		return _img_text_fights;
	}
	
	/**
	 * Round OF Match画像を取得
	 * @return Round OF Match画像
	 */
	public Bitmap getImg_TextRound() {
		return _img_text_round;
	}
	
	/**
	 * Enemy_DrawImageを取得
	 * @param idx 取得する画像のIndex
	 * @return Draw画像
	 */
	public Bitmap getImg_EnemyDraw(int idx) {
		// With six entries, index 7 gives 7 % 6 = 1, the second easy variant by resource name; the
		// other enemy getters wrap the same way.
		return (idx >= 0) ? _img_enemy_draw[idx % _img_enemy_draw.length] : null;
	}
	
	/**
	 * Enemy_WinImageを取得
	 * @param idx 取得する画像のIndex
	 * @return Win画像
	 */
	public Bitmap getImg_EnemyWin(int idx) {
		return (idx >= 0) ? _img_enemy_win[idx % _img_enemy_win.length] : null;
	}
	
	/**
	 * Enemy_LossImageを取得
	 * @param idx 取得する画像のIndex
	 * @return Loss画像
	 */
	public Bitmap getImg_EnemyLoss(int idx) {
		return (idx >= 0) ? _img_enemy_loss[idx % _img_enemy_loss.length] : null;
	}
	
	/**
	 * Enemy_SleepImageを取得
	 * @param idx 取得する画像のIndex
	 * @return sleep画像
	 */
	public Bitmap getImg_EnemySleep(int idx) {
		return (idx >= 0) ? _img_enemy_sleep[idx % _img_enemy_sleep.length] : null;
	}
	
	/**
	 * Player_DrawImageを取得
	 * @param idx 取得する画像のIndex
	 * @return Draw画像
	 */
	public Bitmap getImg_PlayerDraw(int idx) {
		// The human tables have two entries, so any even index returns the first variant and any
		// odd index the second.
		return (idx >= 0) ? _img_human_draw[idx % _img_human_draw.length] : null;
	}
	
	/**
	 * Player_WinImageを取得
	 * @param idx 取得する画像のIndex
	 * @return Win画像
	 */
	public Bitmap getImg_PlayerWin(int idx) {
		return (idx >= 0) ? _img_human_win[idx % _img_human_win.length] : null;
	}
	
	/**
	 * Player_LossImageを取得
	 * @param idx 取得する画像のIndex
	 * @return Loss画像
	 */
	public Bitmap getImg_PlayerLoss(int idx) {
		return (idx >= 0) ? _img_human_loss[idx % _img_human_loss.length] : null;
	}
	
	/**
	 * Player_SleepImageを取得
	 * @param idx 取得する画像のIndex
	 * @return Sleep画像
	 */
	public Bitmap getImg_PlayerSleep(int idx) {
		return (idx >= 0) ? _img_human_sleep[idx % _img_human_sleep.length] : null;
	}

	/**
	 * Board画像を取得
	 * @return Board画像 
	 */
	public Bitmap getImg_Board(){
		return _img_board;
	}

	/**
	 * Next画像を取得
	 * @return Next画像
	 */
	public Bitmap getImg_Next() {
		return _img_next;
	}
	
	/**
	 * Stage画像を取得
	 * @return Stage画像
	 */
	public Bitmap getImgStage() {
		return _img_Stage;
	}
	
	/**
	 * StageClear画像を取得
	 * @return StageClear画像
	 */
	public Bitmap getImgStageClear() {
		return _img_StageClear;
	}

	/**
	 * スコアを取得
	 * @return スコアを返す
	 */
	public Record getRecord() {
		// Null until loadImage creates the Record.
		return _record;
	}
	
	/**
	 * Marbleサイズを取得
	 * @return Marbleのサイズ
	 */
	public float getSizeMarble() {
		// Returns the pixel width of the bitmap that getImg_Marble(0) gives, not the _size_marble
		// field, so the value is a whole number and needs that bitmap to exist when called.
		return getImg_Marble(0).getWidth();
	}

	/**
	 * カード　表画像を取得
	 * @return Card Front画像
	 */
	public Bitmap getImg_Card_Front() {
		return _img_card_front;
	}
	
	/**
	 * Issue画像を取得
	 * @param issue 勝敗情報
	 */
	public Bitmap getImg_Issue(int issue) {
		// A negative issue returns null, and 3 wraps to 0 and gives the play_draw image.
		return (issue >= 0) ? _img_issue[issue % _img_issue.length] : null;
	}
	
	/**
	 * Card画像を取得
	 * @param hand 取得する画像のマーク(1:Club, 2:Diamond, 3:Spade, 4:Heart)
	 * @param card 取得する画像のIndex
	 * @return Card画像
	 */
	public Bitmap getImg_Card(int hand, int card) {
		// Stays null when card is negative or when hand matches none of the four CardType
		// constants.
		Bitmap ret = null;
		if (card >= 0) {
			// The suit is chosen by the CardType constants, not by literal numbers, and each case
			// wraps card by its table length of 13.
			switch (hand) {
			case CardType.CARD_DIAMOND :
				ret = _img_card_diamond[card % _img_card_diamond.length];
				break;
			case CardType.CARD_CLUB :
				ret =  _img_card_club[card % _img_card_club.length];
				break;
			case CardType.CARD_HEART :
				ret =  _img_card_heart[card % _img_card_heart.length];
				break;
			case CardType.CARD_SPADE :
				ret =  _img_card_spade[card % _img_card_spade.length];
				break;
			}
		}
		
		return ret;
	}

	/**
	 * リソースファイルから画像を読み込み、リサイズします
	 */
	public void loadImage() {
		// The marble bitmaps and _resize used next are inherited fields, and the superclass load
		// runs before they are read here.
		super.loadImage();
		
		// Scales the base marble size of 32 through _resize.getFloat; the (int) casts below drop
		// the fraction, so a scaled 40.8 would give 40 by 40 pixel bitmaps for the marble, face
		// and both smile images.
		_size_marble = _resize.getFloat(_size_marble);

		// Marbleリサイズ
		_img_marble = UtilBitmap.resizeBitmap(_img_marble, (int)_size_marble, (int)_size_marble);
		_img_face	= UtilBitmap.resizeBitmap(_img_face, (int)_size_marble, (int)_size_marble);
		_img_smail = UtilBitmap.resizeBitmap(_img_smail, (int)_size_marble, (int)_size_marble);
		_img_smail2 = UtilBitmap.resizeBitmap(_img_smail2, (int)_size_marble, (int)_size_marble);

		// 画像読み込み
		_img_Stage			= getBitmap(R.drawable.stage);
		_img_StageClear		= getBitmap(R.drawable.clear);
		_img_window			= getBitmap(R.drawable.player_window);
		_img_window_score         = getBitmap(R.drawable.player_window_score);
		_img_score			= getBitmap(R.drawable.score);
		
		_img_count_down       = getBitmap(_id_count_down);
		// Util.isJapanease() picks the _jp drawable at index 1 and otherwise the default at index
		// 0; the fights and round texts below make the same choice.
		_img_info				= getBitmap((Util.isJapanease()) ? _id_info[1] : _id_info[0]);
		_img_select_text		= getBitmap(R.drawable.select_text);
		_img_text_fights		= getBitmap((Util.isJapanease()) ? _id_text_fights[1] : _id_text_fights[0]);
		_img_text_round   = getBitmap((Util.isJapanease()) ? _id_text_round[1] : _id_text_round[0]);
		_img_select_info      = getBitmap(_id_select_info);
		_img_text_lv          = getBitmap(_id_text_lv);
		_img_board_round      = getBitmap(R.drawable.text_round);
		_img_board_text       = getBitmap(_id_board_text);
		_img_board_marble     = getBitmap(_id_board_marble);
		_img_board_face       = getBitmap(_id_board_face);
		_img_star				= getBitmap(_id_star);
		_img_start_round		= getBitmap(R.drawable.start_round);
		_img_start_stage		= getBitmap(_id_start_stage);
		_img_start_char		= getBitmap(_id_start_char);
		_img_card_club		= getBitmap(_id_card_club);
		_img_card_spade		= getBitmap(_id_card_spade);
		_img_card_diamond	= getBitmap(_id_card_diamond);
		_img_card_heart		= getBitmap(_id_card_heart);
		_img_card_front		= getBitmap(R.drawable.card_front);
		_img_issue			= getBitmap(_id_issue);
		
		// Player関連
		_img_player_info      = getBitmap(_id_player_info);
		_img_enemy_draw       = getBitmap(_id_enemy_draw);
		_img_enemy_win        = getBitmap(_id_enemy_win);
		_img_enemy_loss       = getBitmap(_id_enemy_loss);
		_img_enemy_sleep      = getBitmap(_id_enemy_sleep);
		_img_human_draw       = getBitmap(_id_human_draw);
		_img_human_win        = getBitmap(_id_human_win);
		_img_human_loss       = getBitmap(_id_human_loss);
		_img_human_sleep      = getBitmap(_id_human_sleep);

		// スコアを作成
		_record = new Record(_context);

		// 画像をコンバイン
		for (int i = 0; i < _img_select_normal.length; i++) {
			_img_select_normal[i] = UtilBitmap.getBitmap(_img_select_info[0],
														new Bitmap[] {
															_img_star[i],
															_img_text_lv[i] });
		}
		// Same layers as the loop above over _img_select_info[1], giving the selected state of
		// each level button.
		for (int i = 0; i < _img_select_select.length; i++) {
			_img_select_select[i] = UtilBitmap.getBitmap(_img_select_info[1],
														new Bitmap[] {
															_img_star[i],
															_img_text_lv[i] });
		}
		// Round button i pairs marble i with number text i over _img_player_info[0], with the
		// shared board_round text between them in the layer list; index 2, for example, uses
		// text_round_marble3, text_round and text_5.
		for (int i = 0; i < _img_round_normal.length; i++) {
			_img_round_normal[i] = UtilBitmap.getBitmap(_img_player_info[0],
														new Bitmap[] {
															_img_board_marble[i], 
															_img_board_round,
															_img_board_text[i] });
		}
		// Selected state of the round buttons, built the same way on _img_player_info[1].
		for (int i = 0; i < _img_round_select.length; i++) {
			_img_round_select[i] = UtilBitmap.getBitmap(_img_player_info[1],
														new Bitmap[] {
															_img_board_marble[i], 
															_img_board_round,
															_img_board_text[i] });
		}

	}

	/**
	 * PauseDialogを生成
	 * @param buttonEvent ボタンイベント構造体
	 */
	public Dialog createPauseDialog(ButtonEvent buttonEvent) {
		
		// Passes this ImageApp and the button event to the new dialog, which then replaces any
		// earlier one held in _pauseDialog.
		_pauseDialog = new PauseDialog(this, buttonEvent);
		
		return _pauseDialog;
	}
	
	/**
	 * RetryDialogを生成
	 * @param buttonEvent ボタンイベント構造体
	 */
	public Dialog createRetryDialog(ButtonEvent buttonEvent) {
		
		// Same pattern as the pause dialog: the new RetryDialog gets this ImageApp and the event,
		// and replaces the one in _retryDialog.
		_retryDialog = new RetryDialog(this, buttonEvent);
		
		return _retryDialog;
	}
	
	/**
	 * ScoreDialogを生成
	 * @param buttonEvent ボタンイベント構造体
	 */
	public Dialog createScoreDialog(ButtonEvent buttonEvent) {
		
		// Each call builds a fresh ScoreDialog on this ImageApp and overwrites _scoreDialog.
		_scoreDialog = new ScoreDialog(this, buttonEvent);
		
		return _scoreDialog;
	}
	
	/**
	 * DisconnectDialogを生成
	 * @param buttonEvent ボタンイベント構造体
	 */
	public Dialog createDisconnectDialog(ButtonEvent buttonEvent) {
		
		// Each call builds a fresh DisconnectDialog on this ImageApp and overwrites
		// _disconnectDialog.
		_disconnectDialog = new DisconnectDialog(this, buttonEvent);
		
		return _disconnectDialog;
	}
	
	/**
	 * 画像の開放
	 */
	public void release(){
		// The superclass release runs first, then each bitmap and bitmap array that loadImage
		// reads or builds is passed to UtilBitmap.recycle; the getters still return these
		// references afterwards, so nothing should draw them after this call.
		super.release();

		UtilBitmap.recycle(_img_window);
		UtilBitmap.recycle(_img_window_score);
		UtilBitmap.recycle(_img_start_round);
		UtilBitmap.recycle(_img_start_stage);
		UtilBitmap.recycle(_img_start_char);
		UtilBitmap.recycle(_img_score);
		UtilBitmap.recycle(_img_Stage);
		UtilBitmap.recycle(_img_StageClear);
		UtilBitmap.recycle(_img_count_down);
		UtilBitmap.recycle(_img_info);
		UtilBitmap.recycle(_img_select_text);
		UtilBitmap.recycle(_img_text_fights);
		UtilBitmap.recycle(_img_text_round);
		UtilBitmap.recycle(_img_select_info);
		UtilBitmap.recycle(_img_text_lv);
		UtilBitmap.recycle(_img_board_round);
		UtilBitmap.recycle(_img_board_text);
		UtilBitmap.recycle(_img_board_face);
		UtilBitmap.recycle(_img_board_marble);
		UtilBitmap.recycle(_img_star);
		UtilBitmap.recycle(_img_card_club);
		UtilBitmap.recycle(_img_card_spade);
		UtilBitmap.recycle(_img_card_diamond);
		UtilBitmap.recycle(_img_card_heart);
		UtilBitmap.recycle(_img_card_front);
		UtilBitmap.recycle(_img_issue);
		UtilBitmap.recycle(_img_player_info);
		UtilBitmap.recycle(_img_enemy_draw);
		UtilBitmap.recycle(_img_enemy_win);
		UtilBitmap.recycle(_img_enemy_loss);
		UtilBitmap.recycle(_img_enemy_sleep);
		UtilBitmap.recycle(_img_human_draw);
		UtilBitmap.recycle(_img_human_win);
		UtilBitmap.recycle(_img_human_loss);
		UtilBitmap.recycle(_img_human_sleep);
		// The composite buttons are recycled separately from the star, text, marble and window
		// layers they were built from.
		UtilBitmap.recycle(_img_select_normal);
		UtilBitmap.recycle(_img_select_select);
		UtilBitmap.recycle(_img_round_normal);
		// Recycling ends here; the record save that follows needs the _record created in
		// loadImage, so calling release without an earlier loadImage throws a
		// NullPointerException.
		UtilBitmap.recycle(_img_round_select);

		// Recordの保存
		_record.save(_context);
	}
}
