package info.velrenex.android.card.speed;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int secondaryTextColor=0x7f010002;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
    }
    public static final class drawable {
        public static final int arrow_down=0x7f020000;
        public static final int arrow_left=0x7f020001;
        public static final int arrow_right=0x7f020002;
        public static final int arrow_up=0x7f020003;
        public static final int back_card=0x7f020004;
        public static final int back_grass=0x7f020005;
        public static final int back_plain=0x7f020006;
        public static final int back_select=0x7f020007;
        public static final int back_trump=0x7f020008;
        public static final int button_disable=0x7f020009;
        public static final int button_normal=0x7f02000a;
        public static final int card_club_1=0x7f02000b;
        public static final int card_club_10=0x7f02000c;
        public static final int card_club_11=0x7f02000d;
        public static final int card_club_12=0x7f02000e;
        public static final int card_club_13=0x7f02000f;
        public static final int card_club_2=0x7f020010;
        public static final int card_club_3=0x7f020011;
        public static final int card_club_4=0x7f020012;
        public static final int card_club_5=0x7f020013;
        public static final int card_club_6=0x7f020014;
        public static final int card_club_7=0x7f020015;
        public static final int card_club_8=0x7f020016;
        public static final int card_club_9=0x7f020017;
        public static final int card_diamond_1=0x7f020018;
        public static final int card_diamond_10=0x7f020019;
        public static final int card_diamond_11=0x7f02001a;
        public static final int card_diamond_12=0x7f02001b;
        public static final int card_diamond_13=0x7f02001c;
        public static final int card_diamond_2=0x7f02001d;
        public static final int card_diamond_3=0x7f02001e;
        public static final int card_diamond_4=0x7f02001f;
        public static final int card_diamond_5=0x7f020020;
        public static final int card_diamond_6=0x7f020021;
        public static final int card_diamond_7=0x7f020022;
        public static final int card_diamond_8=0x7f020023;
        public static final int card_diamond_9=0x7f020024;
        public static final int card_front=0x7f020025;
        public static final int card_heart_1=0x7f020026;
        public static final int card_heart_10=0x7f020027;
        public static final int card_heart_11=0x7f020028;
        public static final int card_heart_12=0x7f020029;
        public static final int card_heart_13=0x7f02002a;
        public static final int card_heart_2=0x7f02002b;
        public static final int card_heart_3=0x7f02002c;
        public static final int card_heart_4=0x7f02002d;
        public static final int card_heart_5=0x7f02002e;
        public static final int card_heart_6=0x7f02002f;
        public static final int card_heart_7=0x7f020030;
        public static final int card_heart_8=0x7f020031;
        public static final int card_heart_9=0x7f020032;
        public static final int card_spade_1=0x7f020033;
        public static final int card_spade_10=0x7f020034;
        public static final int card_spade_11=0x7f020035;
        public static final int card_spade_12=0x7f020036;
        public static final int card_spade_13=0x7f020037;
        public static final int card_spade_2=0x7f020038;
        public static final int card_spade_3=0x7f020039;
        public static final int card_spade_4=0x7f02003a;
        public static final int card_spade_5=0x7f02003b;
        public static final int card_spade_6=0x7f02003c;
        public static final int card_spade_7=0x7f02003d;
        public static final int card_spade_8=0x7f02003e;
        public static final int card_spade_9=0x7f02003f;
        public static final int clear=0x7f020040;
        public static final int count_down_0=0x7f020041;
        public static final int count_down_1=0x7f020042;
        public static final int count_down_2=0x7f020043;
        public static final int count_down_3=0x7f020044;
        public static final int dialog=0x7f020045;
        public static final int face_angry=0x7f020046;
        public static final int face_deletion=0x7f020047;
        public static final int face_round=0x7f020048;
        public static final int face_sad=0x7f020049;
        public static final int face_sleep=0x7f02004a;
        public static final int face_sleep2=0x7f02004b;
        public static final int face_sleep3=0x7f02004c;
        public static final int face_smail=0x7f02004d;
        public static final int face_smail2=0x7f02004e;
        public static final int face_smail2_15=0x7f02004f;
        public static final int face_smail2_30=0x7f020050;
        public static final int face_smail2_45=0x7f020051;
        public static final int face_smail2_60=0x7f020052;
        public static final int face_smail2_75=0x7f020053;
        public static final int face_smail_15=0x7f020054;
        public static final int face_smail_30=0x7f020055;
        public static final int face_smail_45=0x7f020056;
        public static final int face_smail_60=0x7f020057;
        public static final int face_smail_75=0x7f020058;
        public static final int face_suprise=0x7f020059;
        public static final int icon=0x7f02005a;
        public static final int info=0x7f02005b;
        public static final int info_jp=0x7f02005c;
        public static final int item_star_easy=0x7f02005d;
        public static final int item_star_hard=0x7f02005e;
        public static final int item_star_normal=0x7f02005f;
        public static final int logo_01=0x7f020060;
        public static final int logo_02=0x7f020061;
        public static final int logo_03=0x7f020062;
        public static final int logo_04=0x7f020063;
        public static final int logo_05=0x7f020064;
        public static final int logo_06=0x7f020065;
        public static final int logo_07=0x7f020066;
        public static final int logo_08=0x7f020067;
        public static final int logo_09=0x7f020068;
        public static final int logo_10=0x7f020069;
        public static final int logo_11=0x7f02006a;
        public static final int logo_12=0x7f02006b;
        public static final int logo_13=0x7f02006c;
        public static final int logo_14=0x7f02006d;
        public static final int logo_15=0x7f02006e;
        public static final int logo_16=0x7f02006f;
        public static final int logo_17=0x7f020070;
        public static final int logo_18=0x7f020071;
        public static final int logo_19=0x7f020072;
        public static final int logo_title=0x7f020073;
        public static final int logo_title_jp=0x7f020074;
        public static final int main=0x7f020075;
        public static final int marble01=0x7f020076;
        public static final int marble02=0x7f020077;
        public static final int marble03=0x7f020078;
        public static final int marble04=0x7f020079;
        public static final int marble05=0x7f02007a;
        public static final int more_balloon1=0x7f02007b;
        public static final int more_balloon2=0x7f02007c;
        public static final int more_balloon3=0x7f02007d;
        public static final int more_icon_battle=0x7f02007e;
        public static final int more_icon_cbomb=0x7f02007f;
        public static final int more_icon_cbroken=0x7f020080;
        public static final int more_icon_ccarry=0x7f020081;
        public static final int more_icon_ccarrydx=0x7f020082;
        public static final int more_icon_ccarrydxlite=0x7f020083;
        public static final int more_icon_cfalls=0x7f020084;
        public static final int more_icon_cfallsdx=0x7f020085;
        public static final int more_icon_cfallsdx_lite=0x7f020086;
        public static final int more_icon_chide=0x7f020087;
        public static final int more_icon_clock=0x7f020088;
        public static final int more_icon_clover=0x7f020089;
        public static final int more_icon_cmatch=0x7f02008a;
        public static final int more_icon_corder=0x7f02008b;
        public static final int more_icon_couple=0x7f02008c;
        public static final int more_icon_cpack=0x7f02008d;
        public static final int more_icon_crange=0x7f02008e;
        public static final int more_icon_crangedx=0x7f02008f;
        public static final int more_icon_crangedxlite=0x7f020090;
        public static final int more_icon_croll=0x7f020091;
        public static final int more_icon_crun=0x7f020092;
        public static final int more_icon_csearch=0x7f020093;
        public static final int more_icon_cshift=0x7f020094;
        public static final int more_icon_cslide=0x7f020095;
        public static final int more_icon_cstack=0x7f020096;
        public static final int more_icon_cutandtrash=0x7f020097;
        public static final int more_icon_freecell=0x7f020098;
        public static final int more_icon_garden=0x7f020099;
        public static final int more_icon_golf=0x7f02009a;
        public static final int more_icon_klondike=0x7f02009b;
        public static final int more_icon_marrige=0x7f02009c;
        public static final int more_icon_memory=0x7f02009d;
        public static final int more_icon_montecarlo=0x7f02009e;
        public static final int more_icon_mrreduction=0x7f02009f;
        public static final int more_icon_photoslideshow=0x7f0200a0;
        public static final int more_icon_pyramid=0x7f0200a1;
        public static final int more_icon_reversiparty=0x7f0200a2;
        public static final int more_icon_speed=0x7f0200a3;
        public static final int more_icon_ten=0x7f0200a4;
        public static final int more_strap1=0x7f0200a5;
        public static final int more_strap2=0x7f0200a6;
        public static final int more_strap3=0x7f0200a7;
        public static final int more_trump=0x7f0200a8;
        public static final int more_trump_jp=0x7f0200a9;
        public static final int play_draw=0x7f0200aa;
        public static final int play_loss=0x7f0200ab;
        public static final int play_win=0x7f0200ac;
        public static final int player_easy_loss1=0x7f0200ad;
        public static final int player_easy_loss2=0x7f0200ae;
        public static final int player_easy_normal1=0x7f0200af;
        public static final int player_easy_normal2=0x7f0200b0;
        public static final int player_easy_sleep1=0x7f0200b1;
        public static final int player_easy_sleep2=0x7f0200b2;
        public static final int player_easy_win1=0x7f0200b3;
        public static final int player_easy_win2=0x7f0200b4;
        public static final int player_hard_loss1=0x7f0200b5;
        public static final int player_hard_loss2=0x7f0200b6;
        public static final int player_hard_normal1=0x7f0200b7;
        public static final int player_hard_normal2=0x7f0200b8;
        public static final int player_hard_sleep1=0x7f0200b9;
        public static final int player_hard_sleep2=0x7f0200ba;
        public static final int player_hard_win1=0x7f0200bb;
        public static final int player_hard_win2=0x7f0200bc;
        public static final int player_human_loss1=0x7f0200bd;
        public static final int player_human_loss2=0x7f0200be;
        public static final int player_human_normal1=0x7f0200bf;
        public static final int player_human_normal2=0x7f0200c0;
        public static final int player_human_sleep1=0x7f0200c1;
        public static final int player_human_sleep2=0x7f0200c2;
        public static final int player_human_win1=0x7f0200c3;
        public static final int player_human_win2=0x7f0200c4;
        public static final int player_info=0x7f0200c5;
        public static final int player_info_select=0x7f0200c6;
        public static final int player_normal_loss1=0x7f0200c7;
        public static final int player_normal_loss2=0x7f0200c8;
        public static final int player_normal_normal1=0x7f0200c9;
        public static final int player_normal_normal2=0x7f0200ca;
        public static final int player_normal_sleep1=0x7f0200cb;
        public static final int player_normal_sleep2=0x7f0200cc;
        public static final int player_normal_win1=0x7f0200cd;
        public static final int player_normal_win2=0x7f0200ce;
        public static final int player_select_normal=0x7f0200cf;
        public static final int player_select_select=0x7f0200d0;
        public static final int player_text_easy=0x7f0200d1;
        public static final int player_text_hard=0x7f0200d2;
        public static final int player_text_normal=0x7f0200d3;
        public static final int player_window=0x7f0200d4;
        public static final int player_window_score=0x7f0200d5;
        public static final int score=0x7f0200d6;
        public static final int select_item_card=0x7f0200d7;
        public static final int select_item_howto=0x7f0200d8;
        public static final int select_item_more=0x7f0200d9;
        public static final int select_item_play=0x7f0200da;
        public static final int select_item_ranking=0x7f0200db;
        public static final int select_text=0x7f0200dc;
        public static final int select_text_fights=0x7f0200dd;
        public static final int select_text_fights_jp=0x7f0200de;
        public static final int select_text_round=0x7f0200df;
        public static final int select_text_round_jp=0x7f0200e0;
        public static final int stage=0x7f0200e1;
        public static final int start_round=0x7f0200e2;
        public static final int start_round_1=0x7f0200e3;
        public static final int start_round_2=0x7f0200e4;
        public static final int start_round_3=0x7f0200e5;
        public static final int start_round_4=0x7f0200e6;
        public static final int start_round_5=0x7f0200e7;
        public static final int start_round_6=0x7f0200e8;
        public static final int start_round_7=0x7f0200e9;
        public static final int start_round_8=0x7f0200ea;
        public static final int start_round_9=0x7f0200eb;
        public static final int start_round_char1=0x7f0200ec;
        public static final int start_round_char2=0x7f0200ed;
        public static final int start_round_final=0x7f0200ee;
        public static final int text_1=0x7f0200ef;
        public static final int text_10=0x7f0200f0;
        public static final int text_3=0x7f0200f1;
        public static final int text_5=0x7f0200f2;
        public static final int text_round=0x7f0200f3;
        public static final int text_round_face1=0x7f0200f4;
        public static final int text_round_face2=0x7f0200f5;
        public static final int text_round_marble1=0x7f0200f6;
        public static final int text_round_marble2=0x7f0200f7;
        public static final int text_round_marble3=0x7f0200f8;
        public static final int text_round_marble4=0x7f0200f9;
    }
    public static final class string {
        public static final int app_msg_card_battle=0x7f03002b;
        public static final int app_msg_card_clock=0x7f030027;
        public static final int app_msg_card_clover=0x7f03001f;
        public static final int app_msg_card_couple=0x7f03001b;
        public static final int app_msg_card_freecell=0x7f03002d;
        public static final int app_msg_card_garden=0x7f030029;
        public static final int app_msg_card_golf=0x7f030021;
        public static final int app_msg_card_klondike=0x7f03001d;
        public static final int app_msg_card_marrige=0x7f03002f;
        public static final int app_msg_card_memory=0x7f030031;
        public static final int app_msg_card_montecarlo=0x7f030025;
        public static final int app_msg_card_pyramid=0x7f030019;
        public static final int app_msg_card_ten=0x7f030023;
        public static final int app_msg_cbomb=0x7f03004d;
        public static final int app_msg_cbroken=0x7f030043;
        public static final int app_msg_ccarry=0x7f030047;
        public static final int app_msg_ccarrydx=0x7f030039;
        public static final int app_msg_ccarrydxlite=0x7f030037;
        public static final int app_msg_cfalls=0x7f03003f;
        public static final int app_msg_cfallsdx=0x7f03003d;
        public static final int app_msg_cfallsdx_lite=0x7f03003b;
        public static final int app_msg_chide=0x7f030041;
        public static final int app_msg_cmatch=0x7f030053;
        public static final int app_msg_corder=0x7f030059;
        public static final int app_msg_cpack=0x7f03004f;
        public static final int app_msg_crange=0x7f030045;
        public static final int app_msg_crangedx=0x7f030035;
        public static final int app_msg_crangedxlite=0x7f030033;
        public static final int app_msg_croll=0x7f030049;
        public static final int app_msg_crun=0x7f030057;
        public static final int app_msg_csearch=0x7f03004b;
        public static final int app_msg_cshift=0x7f030051;
        public static final int app_msg_cslide=0x7f030055;
        public static final int app_msg_cstack=0x7f03005b;
        public static final int app_msg_cutandtrash=0x7f030063;
        public static final int app_msg_mrreduction=0x7f03005f;
        public static final int app_msg_photoslideshow=0x7f03005d;
        public static final int app_msg_reversiparty=0x7f030061;
        public static final int app_name=0x7f030000;
        public static final int app_name_card_battle=0x7f03002a;
        public static final int app_name_card_clock=0x7f030026;
        public static final int app_name_card_clover=0x7f03001e;
        public static final int app_name_card_couple=0x7f03001a;
        public static final int app_name_card_freecell=0x7f03002c;
        public static final int app_name_card_garden=0x7f030028;
        public static final int app_name_card_golf=0x7f030020;
        public static final int app_name_card_klondike=0x7f03001c;
        public static final int app_name_card_marrige=0x7f03002e;
        public static final int app_name_card_memory=0x7f030030;
        public static final int app_name_card_montecarlo=0x7f030024;
        public static final int app_name_card_pyramid=0x7f030018;
        public static final int app_name_card_ten=0x7f030022;
        public static final int app_name_cbomb=0x7f03004c;
        public static final int app_name_cbroken=0x7f030042;
        public static final int app_name_ccarry=0x7f030046;
        public static final int app_name_ccarrydx=0x7f030038;
        public static final int app_name_ccarrydxlite=0x7f030036;
        public static final int app_name_cfalls=0x7f03003e;
        public static final int app_name_cfallsdx=0x7f03003c;
        public static final int app_name_cfallsdx_lite=0x7f03003a;
        public static final int app_name_chide=0x7f030040;
        public static final int app_name_cmatch=0x7f030052;
        public static final int app_name_corder=0x7f030058;
        public static final int app_name_cpack=0x7f03004e;
        public static final int app_name_crange=0x7f030044;
        public static final int app_name_crangedx=0x7f030034;
        public static final int app_name_crangedxlite=0x7f030032;
        public static final int app_name_croll=0x7f030048;
        public static final int app_name_crun=0x7f030056;
        public static final int app_name_csearch=0x7f03004a;
        public static final int app_name_cshift=0x7f030050;
        public static final int app_name_cslide=0x7f030054;
        public static final int app_name_cstack=0x7f03005a;
        public static final int app_name_cutandtrash=0x7f030062;
        public static final int app_name_mrreduction=0x7f03005e;
        public static final int app_name_photoslideshow=0x7f03005c;
        public static final int app_name_reversiparty=0x7f030060;
        public static final int cancel=0x7f030012;
        public static final int close=0x7f030007;
        public static final int disconnect=0x7f030008;
        public static final int free=0x7f030009;
        public static final int main_loading=0x7f030014;
        public static final int main_start=0x7f030015;
        public static final int main_title_sub=0x7f030013;
        public static final int more_play=0x7f030016;
        public static final int more_use=0x7f030017;
        public static final int no=0x7f030006;
        public static final int pause=0x7f030001;
        public static final int quit=0x7f030003;
        public static final int quitpuzzle=0x7f030004;
        public static final int restart=0x7f030002;
        public static final int score=0x7f03000a;
        public static final int score_end=0x7f03000e;
        public static final int score_regist=0x7f03000b;
        public static final int score_retry=0x7f03000c;
        public static final int score_retry2=0x7f03000d;
        public static final int select_one=0x7f03000f;
        public static final int select_tree=0x7f030010;
        public static final int set=0x7f030011;
        public static final int yes=0x7f030005;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_admob_android_ads_AdView.
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_primaryTextColor
           @see #com_admob_android_ads_AdView_refreshInterval
           @see #com_admob_android_ads_AdView_secondaryTextColor
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the backgroundColor
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the keywords
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
          <p>This symbol is the offset where the primaryTextColor
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
          <p>This symbol is the offset where the refreshInterval
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /**
          <p>This symbol is the offset where the secondaryTextColor
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    }
}
