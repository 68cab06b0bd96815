package com.zenlanor.strategy.hh;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int dialog_item=0x7f040000;
        public static final int dialog_list_view=0x7f040001;
        public static final int head_in=0x7f040002;
        public static final int head_out=0x7f040003;
        public static final int p_trends_enter_window=0x7f040004;
        public static final int p_trends_out_window=0x7f040005;
        public static final int push_left_in=0x7f040006;
        public static final int push_left_out=0x7f040007;
        public static final int push_right_in=0x7f040008;
        public static final int push_right_out=0x7f040009;
    }
    public static final class array {
        public static final int card_class=0x7f05000b;
        public static final int card_equip_pop_class=0x7f050010;
        public static final int card_equip_pop_grade=0x7f050012;
        public static final int card_group=0x7f05000c;
        public static final int card_pop_class=0x7f05000f;
        public static final int card_pop_grade=0x7f050011;
        public static final int card_pop_type=0x7f05000e;
        public static final int card_rarity=0x7f05000d;
        public static final int card_set=0x7f050009;
        public static final int card_type=0x7f05000a;
        public static final int cardselect_popvalue=0x7f050013;
        public static final int channel_intent_item=0x7f050000;
        public static final int channel_item_video=0x7f050005;
        public static final int col_name=0x7f050001;
        public static final int combo_display_name=0x7f050004;
        public static final int combo_name=0x7f050003;
        public static final int display_name=0x7f050002;
        public static final int strategyform_key=0x7f050007;
        public static final int strategyform_value=0x7f050008;
        public static final int video_type_id=0x7f050006;
    }
    public static final class attr {
        public static final int adapterViewBackground = 0X7f01000d;
    	public static final int headerBackground = 0X7f01000e;
    	public static final int headerTextColor = 0X7f01000f;
    	public static final int mode = 0X7f010010;
    	/**属性的id（在当前的包名下）*/
    	public static final int searchbg = 0x7f010000;
    	public static final int buttonbg = 0x7f010001;
    	public static final int searchtextcolor = 0x7f010002;
    	public static final int displayKeybord = 0x7f010003;
    	public static final int searchleft = 0x7f010004;
    	public static final int searchright = 0x7f010005;
    	public static final int buttontext = 0x7f010006;
    	public static final int searchhittext = 0x7f010007;
    	public static final int logoiv = 0x7f010008;
    	public static final int count = 0x7f010009;
    	public static final int edittext_bg = 0x7f01000a;
    	public static final int edittext_hit = 0x7f01000b;
    	public static final int edittext_textcolor = 0x7f01000c;
    	public static final int tv_title = 0x7f010011;
    	public static final int tv_title_size = 0x7f010012;
    	public static final int tv_color = 0x7f010013;
    	public static final int tv_position = 0x7f010014;
    	public static final int shadow_drawable = 0x7f010015;
    	public static final int left_drawable = 0x7f010016;
    	public static final int bg_drawable = 0x7f010017;
    	public static final int right_drawable = 0x7f010018;
    	public static final int star_count = 0x7f010019;
    	public static final int space = 0x7f01001a;
    	public static final int point_size = 0x7f01001b;
    	public static final int point_seleted_color = 0x7f01001c;
    	public static final int point_normal_color = 0x7f01001d;
    	public static final int point_radius = 0x7f01001e;
    	public static final int imagewidth = 0x7f010021;
    	public static final int imageheight = 0x7f010022;
    	public static final int columncount = 0x7f010023;
    	public static final int isDrawingListUnderStickyHeader = 0x7f010020;
    	public static final int hasStickyHeaders = 0x7f01001f;
    }
    public static final class color {
        public static final int about_version_text=0x7f070023;
        public static final int black=0x7f070004;
        public static final int blue=0x7f070008;
        public static final int card_type_bg=0x7f070031;
        public static final int card_type_choose=0x7f070030;
        public static final int card_vs=0x7f07002f;
        public static final int carddetails_table_item_bg=0x7f070048;
        public static final int cardlist_item_gray=0x7f070047;
        public static final int cardselect_list_item=0x7f07004b;
        public static final int cardselect_list_item_click=0x7f07004a;
        public static final int cardselect_pop_blue=0x7f070049;
        public static final int color_click=0x7f07002c;
        public static final int color_click_p=0x7f07002e;
        public static final int color_dialog=0x7f07002d;
        public static final int color_setting=0x7f070024;
        public static final int color_setting_p=0x7f070025;
        public static final int comment_count=0x7f07001e;
        public static final int comments_alert_bg=0x7f070022;
        public static final int comments_bg_color=0x7f07001f;
        public static final int comments_stroke=0x7f070021;
        public static final int comments_text_bg=0x7f070020;
        public static final int csg_menu_name=0x7f07004d;
        public static final int csg_menu_number=0x7f07004e;
        public static final int db_update_titlecolor=0x7f070014;
        public static final int dialot_line=0x7f070015;
        public static final int feedback_edittext_bg=0x7f070027;
        public static final int feedback_title_text=0x7f070026;
        public static final int full_transparent=0x7f070009;
        public static final int global_bg=0x7f07000a;
        public static final int gray=0x7f070003;
        public static final int header_normal=0x7f070052;
        public static final int header_pressed=0x7f070053;
        public static final int list_header_bg1=0x7f07003a;
        public static final int list_header_bg2=0x7f07003b;
        public static final int list_title_color=0x7f07003c;
        public static final int listview_separate=0x7f070039;
        public static final int little_yellow=0x7f070001;
        public static final int load_more_text=0x7f070028;
        public static final int menu_bg_line=0x7f070013;
        public static final int menu_item=0x7f070012;
        public static final int menu_item_click=0x7f070011;
        public static final int menu_item_text=0x7f07000e;
        public static final int menu_separate=0x7f07000f;
        public static final int menu_separate2=0x7f070010;
        public static final int new_date_from=0x7f07001b;
        public static final int news_item=0x7f07001c;
        public static final int news_item_p=0x7f07001d;
        public static final int news_title=0x7f070019;
        public static final int news_title_p=0x7f07001a;
        public static final int newslist_divider=0x7f070051;
        public static final int pop_bg=0x7f070044;
        public static final int pop_bg_separate=0x7f070045;
        public static final int pop_class_bg=0x7f070046;
        public static final int pop_onclick=0x7f070043;
        public static final int pop_onclick_p=0x7f070042;
        public static final int pop_rarity_blue=0x7f070040;
        public static final int pop_rarity_green=0x7f07003d;
        public static final int pop_rarity_pink=0x7f07003f;
        public static final int pop_rarity_red=0x7f070041;
        public static final int pop_rarity_yellow=0x7f07003e;
        public static final int public_bg_line=0x7f070037;
        public static final int public_bg_tittle=0x7f07000c;
        public static final int recommend_reason_bg=0x7f07004f;
        public static final int recommend_reason_text=0x7f070050;
        public static final int red=0x7f070006;
        public static final int search_bg=0x7f070016;
        public static final int search_stroke=0x7f070018;
        public static final int search_text=0x7f070017;
        public static final int search_title_separate=0x7f070029;
        public static final int separate=0x7f070034;
        public static final int setting_line=0x7f070036;
        public static final int setting_text_color=0x7f070035;
        public static final int silver=0x7f070005;
        public static final int snow=0x7f070002;
        public static final int table_header_separate=0x7f070038;
        public static final int text_color_1=0x7f070032;
        public static final int text_color_2=0x7f070033;
        public static final int title=0x7f07000b;
        public static final int title_shadow=0x7f07000d;
        public static final int transcript_healder_bg=0x7f07004c;
        public static final int video_content=0x7f07002b;
        public static final int video_title=0x7f07002a;
        public static final int wheat=0x7f070007;
        public static final int white=0x7f070000;
    }
    public static final class dimen {
        public static final int activity_common_item_author_size=0x7f080013;
        public static final int activity_common_item_right=0x7f080012;
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_page_margeLeft=0x7f08000c;
        public static final int activity_page_margeRight=0x7f08000d;
        public static final int activity_page_margeTop=0x7f08000b;
        public static final int activity_vertical_margin=0x7f080001;
        public static final int arm_list_item_text_size=0x7f08002e;
        public static final int arm_list_table_width=0x7f08002f;
        public static final int bottom_margin=0x7f08001b;
        public static final int bottom_margin2=0x7f08001a;
        public static final int cardlist_minHight=0x7f080030;
        public static final int channel_image_margin=0x7f08001e;
        public static final int channel_text_size=0x7f08001d;
        public static final int comments_list_marginButton=0x7f080022;
        public static final int comments_list_marginLeft=0x7f080024;
        public static final int comments_list_marginRight=0x7f080023;
        public static final int comments_list_marginTop=0x7f080021;
        public static final int cornor_radius=0x7f080027;
        public static final int gride_item_minHight=0x7f080020;
        public static final int header_arm_size=0x7f08002c;
        public static final int header_arm_size2=0x7f08002d;
        public static final int left_margin=0x7f080011;
        public static final int left_margin2=0x7f080014;
        public static final int left_margin3=0x7f080015;
        public static final int list_minHight=0x7f08001f;
        public static final int main_search_input_minHight=0x7f080026;
        public static final int main_search_margin=0x7f080008;
        public static final int newsdetail_comment_input_minHight=0x7f080029;
        public static final int ratingbar_max=0x7f08000a;
        public static final int ratingbar_min=0x7f080009;
        public static final int right_margin=0x7f080016;
        public static final int right_margin2=0x7f080017;
        public static final int role_detail_row_minHight=0x7f080025;
        public static final int search_radius=0x7f080031;
        public static final int setting_cornor_radius=0x7f080028;
        public static final int setting_height=0x7f08001c;
        public static final int star_text_height=0x7f08002b;
        public static final int star_text_width=0x7f08002a;
        public static final int text_size_big=0x7f080003;
        public static final int text_size_small=0x7f080004;
        public static final int text_size_title=0x7f080002;
        public static final int text_size_tosmall=0x7f080005;
        public static final int text_size_ttsmall=0x7f080006;
        public static final int title_height=0x7f080007;
        public static final int top_margin=0x7f080018;
        public static final int top_margin2=0x7f080019;
        public static final int video_margeLeft=0x7f08000f;
        public static final int video_margeRight=0x7f080010;
        public static final int video_margeTop=0x7f08000e;
    }
    public static final class drawable {
        public static final int about_bottom_center=0x7f020000;
        public static final int about_bottom_center_p=0x7f020001;
        public static final int about_bottom_corner=0x7f020002;
        public static final int about_bottom_corner_p=0x7f020003;
        public static final int about_top_corner=0x7f020004;
        public static final int about_top_corner_p=0x7f020005;
        public static final int badge_bg_common=0x7f020006;
        public static final int badgeview_bg=0x7f020007;
        public static final int bg_about_us=0x7f020008;
        public static final int bg_comment=0x7f020009;
        public static final int bg_common=0x7f02000a;
        public static final int bg_feedback_edittext=0x7f02000b;
        public static final int bg_main_search=0x7f02000c;
        public static final int bg_search_search=0x7f02000d;
        public static final int bt_back=0x7f02000e;
        public static final int bt_back_p=0x7f02000f;
        public static final int bt_comments_confirm=0x7f020010;
        public static final int bt_comments_delete=0x7f020011;
        public static final int bt_edit=0x7f020012;
        public static final int bt_edit_p=0x7f020013;
        public static final int bt_search=0x7f020014;
        public static final int bt_search_p=0x7f020015;
        public static final int bt_selector=0x7f020016;
        public static final int bt_selector_press=0x7f020017;
        public static final int button_bottom_center=0x7f020018;
        public static final int button_bottom_corner=0x7f020019;
        public static final int button_top_corner=0x7f02001a;
        public static final int card_clear=0x7f02001b;
        public static final int card_clear_p=0x7f02001c;
        public static final int card_default=0x7f02001d;
        public static final int card_detail_top_bg=0x7f02001e;
        public static final int card_image_default=0x7f02001f;
        public static final int card_vs=0x7f020020;
        public static final int card_vs_p=0x7f020021;
        public static final int cardlist_bg=0x7f020022;
        public static final int comment_bg=0x7f020023;
        public static final int comment_bg_list_click=0x7f020024;
        public static final int comment_count_bg=0x7f020025;
        public static final int gameinfo_button_arrow=0x7f020026;
        public static final int gameinfo_button_arrow_checked=0x7f020027;
        public static final int gameinfo_button_arrow_highlighted=0x7f020028;
        public static final int gameinfo_image_recommend=0x7f020029;
        public static final int hidden_bg=0x7f02002a;
        public static final int home=0x7f02002b;
        public static final int home_p=0x7f02002c;
        public static final int home_poster=0x7f02002d;
        public static final int ic_blank=0x7f02002e;
        public static final int ic_launcher=0x7f02002f;
        public static final int ico_comment=0x7f020030;
        public static final int ico_delete=0x7f020031;
        public static final int ico_double=0x7f020032;
        public static final int ico_search=0x7f020033;
        public static final int ico_star=0x7f020034;
        public static final int ico_video=0x7f020035;
        public static final int img_navigation_grey=0x7f020036;
        public static final int img_navigation_orange=0x7f020037;
        public static final int index_button_1=0x7f020038;
        public static final int index_button_2=0x7f020039;
        public static final int index_button_3=0x7f02003a;
        public static final int index_button_4=0x7f02003b;
        public static final int index_button_5=0x7f02003c;
        public static final int index_button_6=0x7f02003d;
        public static final int index_button_7=0x7f02003e;
        public static final int index_button_8=0x7f02003f;
        public static final int inner_line_bg=0x7f020040;
        public static final int line_list=0x7f020041;
        public static final int line_title_bottom=0x7f020042;
        public static final int list_solid=0x7f020043;
        public static final int listview_arrow=0x7f020044;
        public static final int listview_black_corner=0x7f020045;
        public static final int loading_bg=0x7f020046;
        public static final int loading_default=0x7f020047;
        public static final int loading_failed=0x7f020048;
        public static final int logo=0x7f020049;
        public static final int logo_2=0x7f02004a;
        public static final int logo_coc=0x7f02004b;
        public static final int menu=0x7f02004c;
        public static final int menu_p=0x7f02004d;
        public static final int newslist_button_cancel=0x7f02004e;
        public static final int newslist_button_cancel_highlighted=0x7f02004f;
        public static final int newslist_button_confirm=0x7f020050;
        public static final int newslist_button_confirm_highlighted=0x7f020051;
        public static final int newslist_image_new=0x7f020052;
        public static final int outer_line_bg=0x7f020053;
        public static final int progressbar_bg=0x7f020054;
        public static final int public_bg_line=0x7f020055;
        public static final int public_bg_line_vertical=0x7f020056;
        public static final int public_bg_search=0x7f020057;
        public static final int public_bg_tittle=0x7f020058;
        public static final int public_button_confirm=0x7f020059;
        public static final int public_button_confirm_highlighted=0x7f02005a;
        public static final int public_button_search=0x7f02005b;
        public static final int public_button_search_highlighted=0x7f02005c;
        public static final int public_button_search_title_highlighted=0x7f02005d;
        public static final int public_button_search_title_normal=0x7f02005e;
        public static final int pulltorefresh_down_arrow=0x7f02005f;
        public static final int pulltorefresh_up_arrow=0x7f020060;
        public static final int ratingbar=0x7f020061;
        public static final int repeat_coc_listitem_line=0x7f020062;
        public static final int search_bg_common=0x7f020063;
        public static final int search_title_bg=0x7f020064;
        public static final int selector_back_bt=0x7f020065;
        public static final int selector_card_vs_bt=0x7f020066;
        public static final int selector_cardselectlist_confirm_bt=0x7f020067;
        public static final int selector_clear_bt=0x7f020068;
        public static final int selector_comment_item=0x7f020069;
        public static final int selector_common_bt=0x7f02006a;
        public static final int selector_corner_top=0x7f02006b;
        public static final int selector_cornor_bottom=0x7f02006c;
        public static final int selector_cornor_center=0x7f02006d;
        public static final int selector_dialog_bt=0x7f02006e;
        public static final int selector_edit_bt=0x7f02006f;
        public static final int selector_home_bt=0x7f020070;
        public static final int selector_listview_item=0x7f020071;
        public static final int selector_menu_bt=0x7f020072;
        public static final int selector_pop_menu_bt=0x7f020073;
        public static final int selector_search_bt=0x7f020074;
        public static final int selector_search_search_bt=0x7f020075;
        public static final int selector_setting_bg=0x7f020076;
        public static final int selector_setting_bt=0x7f020077;
        public static final int selector_sort_bt=0x7f020078;
        public static final int selector_tab_bt=0x7f020079;
        public static final int selector_title_common_bt=0x7f02007a;
        public static final int selector_title_search_bt=0x7f02007b;
        public static final int selector_toggle=0x7f02007c;
        public static final int setting=0x7f02007d;
        public static final int setting_bg=0x7f02007e;
        public static final int setting_bg_common=0x7f02007f;
        public static final int setting_image_recommend=0x7f020080;
        public static final int setting_p=0x7f020081;
        public static final int shap=0x7f020082;
        public static final int sort_p=0x7f020083;
        public static final int tab=0x7f020084;
        public static final int tab_p=0x7f020085;
        public static final int table_corner=0x7f020086;
        public static final int table_nocorner=0x7f020087;
        public static final int toggle_off=0x7f020088;
        public static final int toggle_on=0x7f020089;
        public static final int video_image_default=0x7f02008a;
        public static final int video_image_duizhan=0x7f02008b;
        public static final int video_image_jieshuo=0x7f02008c;
        public static final int video_image_new=0x7f02008d;
        public static final int video_image_yule=0x7f02008e;
        public static final int vip_icon_tabbar_messagecount=0x7f02008f;
        public static final int vs=0x7f020090;
        public static final int welcome=0x7f020091;
    }
    public static final class id {
        public static final int aboutTv=0x7f060032;
        public static final int allRb=0x7f06000b;
        public static final int appsLl=0x7f060033;
        public static final int appsTv=0x7f060034;
        public static final int arrowIv=0x7f06007b;
        public static final int attr_name=0x7f060039;
        public static final int awardTv=0x7f06009c;
        public static final int backIv=0x7f060080;
        public static final int bigIv=0x7f060025;
        public static final int blank=0x7f060036;
        public static final int both=0x7f060002;
        public static final int btns_layout=0x7f06004b;
        public static final int cardEquipLl=0x7f060072;
        public static final int cardHellLl=0x7f060074;
        public static final int cardMangerLl=0x7f060075;
        public static final int cardRb=0x7f060015;
        public static final int card_attrs=0x7f06003b;
        public static final int card_detail=0x7f060007;
        public static final int card_icon=0x7f060038;
        public static final int cardsLv=0x7f06002b;
        public static final int changekeywordsTv=0x7f060097;
        public static final int classRb=0x7f06000c;
        public static final int classTv=0x7f060012;
        public static final int clearTv=0x7f06002f;
        public static final int clickAgainTv=0x7f06009b;
        public static final int commentsButtonLl=0x7f060041;
        public static final int commentsLl=0x7f060042;
        public static final int commentsLv=0x7f06001b;
        public static final int comments_countTv=0x7f060081;
        public static final int conEt=0x7f060052;
        public static final int contact=0x7f060021;
        public static final int contactEt=0x7f060022;
        public static final int contentEt=0x7f060020;
        public static final int contentWv=0x7f06002a;
        public static final int costRb=0x7f060016;
        public static final int countTv=0x7f060013;
        public static final int dataLv=0x7f060086;
        public static final int dateTv=0x7f06007d;
        public static final int describe=0x7f06008b;
        public static final int errorIv=0x7f060076;
        public static final int error_view=0x7f060099;
        public static final int feedbackTv=0x7f060030;
        public static final int fileName=0x7f06004f;
        public static final int fromTv=0x7f06007e;
        public static final int fromValueTv=0x7f06007f;
        public static final int fullscreen_custom_content=0x7f060045;
        public static final int gameStragegyIv=0x7f06006f;
        public static final int gameStrategyLl=0x7f06006e;
        public static final int gradeTv=0x7f060011;
        public static final int gradeTypeRb=0x7f06000d;
        public static final int groupGv=0x7f060024;
        public static final int head_arrowImageView=0x7f06008e;
        public static final int head_contentLayout=0x7f06008d;
        public static final int head_lastUpdatedTextView=0x7f060091;
        public static final int head_progressBar=0x7f06008f;
        public static final int head_tipsTextView=0x7f060090;
        public static final int heroLl=0x7f060070;
        public static final int huo_de_tu_jing=0x7f060057;
        public static final int icon=0x7f06008a;
        public static final int iconIv=0x7f06000f;
        public static final int imageView=0x7f06004e;
        public static final int imageView1=0x7f060035;
        public static final int itemRl=0x7f06005b;
        public static final int iv_image=0x7f060060;
        public static final int ji_neng_1=0x7f060059;
        public static final int ji_neng_2=0x7f06005a;
        public static final int left=0x7f06004c;
        public static final int leftIv=0x7f060043;
        public static final int leftLl=0x7f060063;
        public static final int leftTv=0x7f060065;
        public static final int left_card_attr=0x7f06003a;
        public static final int left_card_img=0x7f06003c;
        public static final int left_card_name=0x7f06003d;
        public static final int load_more=0x7f06008c;
        public static final int loading=0x7f0600a1;
        public static final int loading_bar=0x7f060067;
        public static final int loading_text=0x7f060068;
        public static final int localGv=0x7f060006;
        public static final int logoIv=0x7f060003;
        public static final int mImage=0x7f060079;
        public static final int mText=0x7f06007a;
        public static final int main_content=0x7f060046;
        public static final int message=0x7f06004a;
        public static final int messageTv=0x7f06005f;
        public static final int message_layout=0x7f060049;
        public static final int ming_cheng=0x7f060053;
        public static final int myGallery=0x7f060026;
        public static final int myRb=0x7f060078;
        public static final int nameTv=0x7f060010;
        public static final int newIv=0x7f06007c;
        public static final int newsIv=0x7f06006b;
        public static final int newsLl=0x7f06006a;
        public static final int notification_icon=0x7f060082;
        public static final int notification_text=0x7f060084;
        public static final int notification_time=0x7f060085;
        public static final int notification_title=0x7f060083;
        public static final int numberTv=0x7f060061;
        public static final int page1Ll=0x7f060069;
        public static final int pb=0x7f060066;
        public static final int pcLl=0x7f060077;
        public static final int picIv=0x7f06005c;
        public static final int picLl=0x7f06005e;
        public static final int picTv=0x7f06005d;
        public static final int pin_zhi=0x7f060055;
        public static final int pleaseTv=0x7f06001f;
        public static final int postsIv=0x7f06006d;
        public static final int progress=0x7f060050;
        public static final int progress_indicator=0x7f06009f;
        public static final int public_transcriptLl=0x7f060073;
        public static final int pullDownFromTop=0x7f060000;
        public static final int pullUpFromBottom=0x7f060001;
        public static final int pull_to_refresh_image=0x7f060089;
        public static final int pull_to_refresh_progress=0x7f060088;
        public static final int pull_to_refresh_text=0x7f060087;
        public static final int rate=0x7f060051;
        public static final int reasonTv=0x7f060014;
        public static final int recommendLl=0x7f06006c;
        public static final int recommentIv=0x7f060062;
        public static final int right=0x7f06004d;
        public static final int rightIv=0x7f060044;
        public static final int rightLl=0x7f060064;
        public static final int right_card_attr=0x7f060040;
        public static final int right_card_img=0x7f06003e;
        public static final int right_card_name=0x7f06003f;
        public static final int rolelistLl=0x7f060009;
        public static final int rolesLv=0x7f06000e;
        public static final int root=0x7f060048;
        public static final int scrollView1=0x7f060005;
        public static final int seaEt=0x7f060093;
        public static final int searchConRg=0x7f06000a;
        public static final int searchErrorRl=0x7f060095;
        public static final int searchEt=0x7f06001c;
        public static final int searchIv=0x7f060092;
        public static final int searchLl=0x7f060027;
        public static final int searchResultList=0x7f060094;
        public static final int searchResultRl=0x7f06002d;
        public static final int selectTt=0x7f060019;
        public static final int serverGv=0x7f060008;
        public static final int sorryTv=0x7f060096;
        public static final int staty1Tv=0x7f06001d;
        public static final int staty2Tv=0x7f06001e;
        public static final int submitBt=0x7f060023;
        public static final int systemErrorTv=0x7f06009a;
        public static final int text1=0x7f060098;
        public static final int title=0x7f060029;
        public static final int titleTv=0x7f060047;
        public static final int tv_error=0x7f06001a;
        public static final int typeRb=0x7f06002c;
        public static final int typeTv=0x7f060017;
        public static final int updateTv=0x7f060031;
        public static final int update_progress=0x7f06009d;
        public static final int update_progress_text=0x7f06009e;
        public static final int valueTv=0x7f060018;
        public static final int versionTv=0x7f060004;
        public static final int videoIv=0x7f060071;
        public static final int video_view=0x7f0600a0;
        public static final int visitLl=0x7f06002e;
        public static final int vv=0x7f060028;
        public static final int welcomeIv=0x7f060037;
        public static final int xing_ji=0x7f060054;
        public static final int ying_xiong_jie_shao=0x7f060058;
        public static final int zhi_ye=0x7f060056;
    }
    public static final class integer {
        public static final int gridview=0x7f090005;
        public static final int listview_left_container=0x7f090000;
        public static final int listview_left_image=0x7f090001;
        public static final int listview_left_image_text=0x7f090002;
        public static final int listview_right_container=0x7f090003;
        public static final int listview_right_image=0x7f090004;
        public static final int title_content_layout=0x7f090008;
        public static final int title_layout=0x7f090007;
        public static final int title_leftimage=0x7f090006;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_cardcollection=0x7f030001;
        public static final int activity_carddetail=0x7f030002;
        public static final int activity_cardgroupmanager=0x7f030003;
        public static final int activity_cardlist=0x7f030004;
        public static final int activity_cardlist_item=0x7f030005;
        public static final int activity_cardmanager=0x7f030006;
        public static final int activity_cardsearch=0x7f030007;
        public static final int activity_cardselectedlist=0x7f030008;
        public static final int activity_cardselectedlist_item=0x7f030009;
        public static final int activity_cardvs=0x7f03000a;
        public static final int activity_commentlist=0x7f03000b;
        public static final int activity_equip_cardlist=0x7f03000c;
        public static final int activity_equip_cardlist_item=0x7f03000d;
        public static final int activity_feedback=0x7f03000e;
        public static final int activity_gamestrategy=0x7f03000f;
        public static final int activity_group=0x7f030010;
        public static final int activity_imageshower=0x7f030011;
        public static final int activity_main=0x7f030012;
        public static final int activity_mvideoview=0x7f030013;
        public static final int activity_newsdetail=0x7f030014;
        public static final int activity_newslist=0x7f030015;
        public static final int activity_public_transcriptlist=0x7f030016;
        public static final int activity_search=0x7f030017;
        public static final int activity_setting=0x7f030018;
        public static final int activity_video=0x7f030019;
        public static final int activity_webview=0x7f03001a;
        public static final int activity_welcome=0x7f03001b;
        public static final int card_detail_header=0x7f03001c;
        public static final int card_detail_item=0x7f03001d;
        public static final int card_vs=0x7f03001e;
        public static final int card_vs_header=0x7f03001f;
        public static final int card_vs_item=0x7f030020;
        public static final int comments_layout=0x7f030021;
        public static final int common_listview=0x7f030022;
        public static final int custom_screen=0x7f030023;
        public static final int cyou_title=0x7f030024;
        public static final int dialog_list_view=0x7f030025;
        public static final int dialog_listitem_text_view=0x7f030026;
        public static final int dilog=0x7f030027;
        public static final int download_notification_layout=0x7f030028;
        public static final int edittext_count=0x7f030029;
        public static final int fragment_card_detail=0x7f03002a;
        public static final int gridviewitem_style1=0x7f03002b;
        public static final int gridviewitem_style2=0x7f03002c;
        public static final int gridviewitem_style3=0x7f03002d;
        public static final int imageadapter_item=0x7f03002e;
        public static final int listitem_style1=0x7f03002f;
        public static final int listitem_style2=0x7f030030;
        public static final int listitem_style3=0x7f030031;
        public static final int listitem_style4=0x7f030032;
        public static final int listitem_style5=0x7f030033;
        public static final int loading=0x7f030034;
        public static final int loadingdialog=0x7f030035;
        public static final int menu_page1=0x7f030036;
        public static final int my_ratingbar=0x7f030037;
        public static final int mygallery_view_item=0x7f030038;
        public static final int news_item=0x7f030039;
        public static final int newstails_title=0x7f03003a;
        public static final int notification_custom_builder=0x7f03003b;
        public static final int popup_content=0x7f03003c;
        public static final int popup_listitem=0x7f03003d;
        public static final int pull_to_refresh_header=0x7f03003e;
        public static final int recommend_app_item=0x7f03003f;
        public static final int refreshlist_footer=0x7f030040;
        public static final int refreshlist_head=0x7f030041;
        public static final int search=0x7f030042;
        public static final int search_content=0x7f030043;
        public static final int search_error=0x7f030044;
        public static final int search_result_item=0x7f030045;
        public static final int search_result_title=0x7f030046;
        public static final int singlebutton_dilog=0x7f030047;
        public static final int system_error=0x7f030048;
        public static final int transcript_common=0x7f030049;
        public static final int transcript_common_title=0x7f03004a;
        public static final int update_progress=0x7f03004b;
        public static final int video_loading_progress=0x7f03004c;
        public static final int video_main=0x7f03004d;
    }
    public static final class string {
        public static final int LoadContent=0x7f0a0054;
        public static final int about_info=0x7f0a009f;
        public static final int about_infotitle=0x7f0a009e;
        public static final int about_make=0x7f0a009d;
        public static final int about_name=0x7f0a009b;
        public static final int about_title=0x7f0a009a;
        public static final int about_version=0x7f0a009c;
        public static final int add_card=0x7f0a0004;
        public static final int add_card_collection=0x7f0a0005;
        public static final int already_display_all=0x7f0a0071;
        public static final int apk_update=0x7f0a00e6;
        public static final int app_name=0x7f0a0000;
        public static final int bbs_url=0x7f0a0001;
        public static final int bottom=0x7f0a0061;
        public static final int cancle=0x7f0a0082;
        public static final int card_access=0x7f0a003f;
        public static final int card_background=0x7f0a0040;
        public static final int card_camp=0x7f0a0038;
        public static final int card_choose=0x7f0a0051;
        public static final int card_cost=0x7f0a003a;
        public static final int card_effect=0x7f0a003e;
        public static final int card_gender=0x7f0a0036;
        public static final int card_growth=0x7f0a003b;
        public static final int card_name=0x7f0a0035;
        public static final int card_paiter=0x7f0a003d;
        public static final int card_public=0x7f0a0041;
        public static final int card_public_1=0x7f0a0042;
        public static final int card_public_atk=0x7f0a0046;
        public static final int card_public_cp=0x7f0a0048;
        public static final int card_public_hp=0x7f0a0045;
        public static final int card_public_hpatk=0x7f0a0047;
        public static final int card_public_l1=0x7f0a0043;
        public static final int card_public_l50=0x7f0a0049;
        public static final int card_public_l90=0x7f0a004a;
        public static final int card_public_man=0x7f0a0044;
        public static final int card_public_po=0x7f0a004b;
        public static final int card_shan=0x7f0a004c;
        public static final int card_shan1=0x7f0a004e;
        public static final int card_shan_man=0x7f0a004d;
        public static final int card_shanl50=0x7f0a004f;
        public static final int card_shanl90=0x7f0a0050;
        public static final int card_skill=0x7f0a003c;
        public static final int card_stars=0x7f0a0037;
        public static final int card_strength=0x7f0a0039;
        public static final int card_vs=0x7f0a0052;
        public static final int card_vs_title=0x7f0a0053;
        public static final int cardcollection_title=0x7f0a0012;
        public static final int carddetail_title=0x7f0a00a0;
        public static final int cardmanager_title=0x7f0a0011;
        public static final int cardselect_null=0x7f0a0023;
        public static final int cardselect_title=0x7f0a0022;
        public static final int cardselect_tomuch=0x7f0a0024;
        public static final int channel_item1=0x7f0a0007;
        public static final int channel_item2=0x7f0a0008;
        public static final int channel_item3=0x7f0a0009;
        public static final int channel_item4=0x7f0a000a;
        public static final int channel_item5=0x7f0a000b;
        public static final int channel_item6=0x7f0a000c;
        public static final int channel_item7=0x7f0a000d;
        public static final int channel_item8=0x7f0a000e;
        public static final int channel_item9=0x7f0a000f;
        public static final int clear=0x7f0a00cf;
        public static final int clickagain=0x7f0a0073;
        public static final int combo_common=0x7f0a0030;
        public static final int combo_condition=0x7f0a0033;
        public static final int combo_effect=0x7f0a0034;
        public static final int combo_name=0x7f0a0032;
        public static final int combo_special=0x7f0a0031;
        public static final int combo_title=0x7f0a002f;
        public static final int comment_commit_error=0x7f0a00bf;
        public static final int comment_commit_success=0x7f0a00c0;
        public static final int comment_notice=0x7f0a00be;
        public static final int comment_text=0x7f0a00bd;
        public static final int comment_title=0x7f0a00bc;
        public static final int commentlist_is_error=0x7f0a00c2;
        public static final int commentlist_is_zero=0x7f0a00c1;
        public static final int commentlist_net_error=0x7f0a00c3;
        public static final int confirm=0x7f0a0081;
        public static final int dbvc=0x7f0a008a;
        public static final int downloading=0x7f0a0084;
        public static final int downloadpath=0x7f0a0089;
        public static final int empty=0x7f0a00d0;
        public static final int exitapp=0x7f0a006c;
        public static final int feedback_contact=0x7f0a0093;
        public static final int feedback_content_error=0x7f0a0099;
        public static final int feedback_please=0x7f0a0092;
        public static final int feedback_submit=0x7f0a0095;
        public static final int feedback_submit_content=0x7f0a0098;
        public static final int feedback_submit_fail=0x7f0a0097;
        public static final int feedback_submit_success=0x7f0a0096;
        public static final int feedback_title=0x7f0a0091;
        public static final int from=0x7f0a0077;
        public static final int game_video_delete_error=0x7f0a00e2;
        public static final int game_video_detail=0x7f0a00e1;
        public static final int height=0x7f0a0064;
        public static final int image=0x7f0a00c7;
        public static final int image_bg=0x7f0a0066;
        public static final int image_id=0x7f0a0065;
        public static final int image_resid=0x7f0a00c9;
        public static final int image_resurl=0x7f0a00ca;
        public static final int image_text=0x7f0a00c8;
        public static final int image_type=0x7f0a0062;
        public static final int immediately_update=0x7f0a007e;
        public static final int input_keywords=0x7f0a0055;
        public static final int isdownload=0x7f0a0083;
        public static final int left=0x7f0a005e;
        public static final int left_image=0x7f0a00c4;
        public static final int left_image_text=0x7f0a00c5;
        public static final int libVersion=0x7f0a008b;
        public static final int lib_name=0x7f0a00e5;
        public static final int lib_path_root=0x7f0a00d5;
        public static final int lib_path_updata=0x7f0a00e4;
        public static final int line=0x7f0a005c;
        public static final int load_all=0x7f0a0075;
        public static final int load_more=0x7f0a0069;
        public static final int load_more_error=0x7f0a006a;
        public static final int loading=0x7f0a006b;
        public static final int loading_failed=0x7f0a00cc;
        public static final int loading_video=0x7f0a0076;
        public static final int main_title=0x7f0a0006;
        public static final int message_text=0x7f0a00cb;
        public static final int more_data=0x7f0a0067;
        public static final int net_error=0x7f0a007f;
        public static final int new_version=0x7f0a0079;
        public static final int newlist_title=0x7f0a00a7;
        public static final int newrolelist_title=0x7f0a0025;
        public static final int news_detail=0x7f0a00d3;
        public static final int news_faq_title=0x7f0a0015;
        public static final int news_recommend_title=0x7f0a0013;
        public static final int news_strategy_title=0x7f0a0014;
        public static final int newsdetail_comment=0x7f0a00ae;
        public static final int newsdetail_comment_notice=0x7f0a00af;
        public static final int newsdetail_title=0x7f0a00ad;
        public static final int no_update=0x7f0a0080;
        public static final int nodata=0x7f0a0072;
        public static final int not_update_anzhuang=0x7f0a0085;
        public static final int notice=0x7f0a007c;
        public static final int notice_info=0x7f0a007d;
        public static final int obtain_vierson_fail=0x7f0a007a;
        public static final int pc_title=0x7f0a0003;
        public static final int pc_url=0x7f0a0002;
        public static final int pull_to_refresh_pull_label=0x7f0a006d;
        public static final int pull_to_refresh_refresh_lasttime=0x7f0a0068;
        public static final int pull_to_refresh_refreshing_label=0x7f0a006f;
        public static final int pull_to_refresh_release_label=0x7f0a006e;
        public static final int pull_to_refresh_tap_label=0x7f0a0070;
        public static final int push_notification_title=0x7f0a00d2;
        public static final int recomand_card_list=0x7f0a00e7;
        public static final int recommend_app_list=0x7f0a00e3;
        public static final int recommend_title=0x7f0a002d;
        public static final int restore=0x7f0a00cd;
        public static final int right=0x7f0a005f;
        public static final int right_image=0x7f0a00c6;
        public static final int roledetail_basicinfo=0x7f0a0029;
        public static final int roledetail_detailinfo=0x7f0a002a;
        public static final int roledetail_images=0x7f0a002b;
        public static final int roledetail_title=0x7f0a0028;
        public static final int rolelist_all=0x7f0a0016;
        public static final int rolelist_cardselectlist_fali=0x7f0a0020;
        public static final int rolelist_cardselectlist_zlfali=0x7f0a0021;
        public static final int rolelist_equip_pop=0x7f0a0019;
        public static final int rolelist_equip_title=0x7f0a001c;
        public static final int rolelist_grade_type=0x7f0a001a;
        public static final int rolelist_hell_transcript_title=0x7f0a001f;
        public static final int rolelist_public_transcript=0x7f0a001d;
        public static final int rolelist_public_transcript_title=0x7f0a001e;
        public static final int rolelist_searchbyall=0x7f0a0017;
        public static final int rolelist_searchbyclass=0x7f0a0018;
        public static final int rolelist_title=0x7f0a001b;
        public static final int row=0x7f0a005d;
        public static final int search_changekeywords=0x7f0a00a3;
        public static final int search_keyword_null=0x7f0a00a4;
        public static final int search_sorry=0x7f0a00a2;
        public static final int search_title=0x7f0a00a1;
        public static final int server_commit_comment=0x7f0a00e0;
        public static final int server_feedback=0x7f0a00d7;
        public static final int server_new_list=0x7f0a00d6;
        public static final int server_new_list_delete_error=0x7f0a00d9;
        public static final int server_new_list_id=0x7f0a00d8;
        public static final int server_news_comment_list=0x7f0a00df;
        public static final int server_news_count=0x7f0a00dc;
        public static final int server_news_count_total=0x7f0a00dd;
        public static final int server_news_details=0x7f0a00da;
        public static final int server_news_details_newsform=0x7f0a00db;
        public static final int server_other_count=0x7f0a00de;
        public static final int server_root=0x7f0a00d4;
        public static final int setting_about=0x7f0a00b1;
        public static final int setting_apps=0x7f0a00b2;
        public static final int setting_clear=0x7f0a00b0;
        public static final int setting_clear_error=0x7f0a00b9;
        public static final int setting_clear_toast=0x7f0a00b8;
        public static final int setting_copyright=0x7f0a00b6;
        public static final int setting_feedback=0x7f0a00b3;
        public static final int setting_ipc=0x7f0a00b7;
        public static final int setting_title=0x7f0a00b5;
        public static final int setting_update=0x7f0a00b4;
        public static final int setting_update_last=0x7f0a00ba;
        public static final int skills_title=0x7f0a002c;
        public static final int status=0x7f0a008c;
        public static final int status_apk_code=0x7f0a0090;
        public static final int status_lib_code=0x7f0a008d;
        public static final int status_lib_code_error=0x7f0a008e;
        public static final int status_lib_code_not_update=0x7f0a008f;
        public static final int strateg_title=0x7f0a002e;
        public static final int strategyform_title=0x7f0a0010;
        public static final int system_prompt=0x7f0a0078;
        public static final int systemerror=0x7f0a0074;
        public static final int text_color=0x7f0a0057;
        public static final int text_height=0x7f0a0059;
        public static final int text_size=0x7f0a0056;
        public static final int text_text=0x7f0a005b;
        public static final int text_width=0x7f0a0058;
        public static final int top=0x7f0a0060;
        public static final int type=0x7f0a005a;
        public static final int unrequired=0x7f0a0094;
        public static final int update=0x7f0a00ce;
        public static final int update_complete=0x7f0a0087;
        public static final int update_lib=0x7f0a0086;
        public static final int update_new=0x7f0a0088;
        public static final int update_timeout=0x7f0a00bb;
        public static final int update_version=0x7f0a007b;
        public static final int video_error=0x7f0a00a6;
        public static final int video_loading=0x7f0a00d1;
        public static final int video_title=0x7f0a00a5;
        public static final int videodialog_title=0x7f0a00a9;
        public static final int videodialog_title1=0x7f0a00aa;
        public static final int videoplay_error=0x7f0a00ab;
        public static final int videoplay_error_server=0x7f0a00ac;
        public static final int videoview_title=0x7f0a00a8;
        public static final int webview_title=0x7f0a0026;
        public static final int webview_title2=0x7f0a0027;
        public static final int width=0x7f0a0063;
    }
    public static final class style {
        public static final int AnimHead=0x7f0b0026;
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
        public static final int Button=0x7f0b001d;
        public static final int Dialog=0x7f0b001b;
        public static final int Dialog_my=0x7f0b001e;
        public static final int ImageScale=0x7f0b0027;
        public static final int MyRatingBar=0x7f0b0025;
        public static final int about_bigtext=0x7f0b000f;
        public static final int about_img=0x7f0b000e;
        public static final int about_middletext=0x7f0b0010;
        public static final int about_name=0x7f0b0006;
        public static final int combo_text=0x7f0b0019;
        public static final int comments_content=0x7f0b0004;
        public static final int feedback_content=0x7f0b0003;
        public static final int feedback_please=0x7f0b0005;
        public static final int feedback_submit=0x7f0b0002;
        public static final int gridview_linerlayout_image_style=0x7f0b000c;
        public static final int gridview_linerlayout_style=0x7f0b000a;
        public static final int gridview_linerlayout_style1=0x7f0b000b;
        public static final int gridview_linerlayout_text_style=0x7f0b000d;
        public static final int gridview_style1=0x7f0b0007;
        public static final int gridview_style2=0x7f0b0008;
        public static final int newsdetail_title=0x7f0b0015;
        public static final int popwindow_anim_enterorout_window=0x7f0b001c;
        public static final int role_basic_title_text1=0x7f0b0023;
        public static final int role_basic_title_text2=0x7f0b0024;
        public static final int role_detail_text=0x7f0b001f;
        public static final int role_detail_title_jxtp_1_text=0x7f0b0022;
        public static final int role_detail_title_jxtp_text=0x7f0b0021;
        public static final int role_detail_title_text=0x7f0b0020;
        public static final int rolelist_search=0x7f0b0017;
        public static final int rolelist_selected=0x7f0b0018;
        public static final int setting_corner=0x7f0b0011;
        public static final int setting_ipc=0x7f0b0013;
        public static final int setting_line=0x7f0b0012;
        public static final int setting_text=0x7f0b0014;
        public static final int table_column=0x7f0b0029;
        public static final int table_column_item_style1=0x7f0b002b;
        public static final int table_column_item_style2=0x7f0b002c;
        public static final int table_column_item_style3=0x7f0b002d;
        public static final int table_column_out=0x7f0b002a;
        public static final int table_column_scroll=0x7f0b0028;
        public static final int title=0x7f0b0016;
        public static final int transcript_text=0x7f0b001a;
        public static final int video_style=0x7f0b0009;
    }
    public static final class styleable {
        /** Attributes that can be used with a EasyGridView.
        	           <p>Includes the following attributes:</p>
        	           <table>
        	           <colgroup align="left" />
        	           <colgroup align="left" />
        	           <tr><th>Attribute</th><th>Description</th></tr>
        	           <tr><td><code>{@link #EasyGridView_imagewidth com.zenlanor.strategy.hh:imagewidth}</code></td><td></td></tr>
        	           <tr><td><code>{@link #EasyGridView_imageheight com.zenlanor.strategy.hh:imageheight}</code></td><td></td></tr>
        	           <tr><td><code>{@link #EasyGridView_columncount com.zenlanor.strategy.hh:columncount}</code></td><td></td></tr>
        	           </table>
        	           @see #EasyGridView_imagewidth
        	           @see #EasyGridView_imageheight
        	           @see #EasyGridView_columncount
         */
        public static final int[] EasyGridView={
        	0x7f010021,0x7f010022,0x7f010023
        };
        /**
          <p>This symbol is the offset where the {@link com.zenlanor.strategy.hh.R.attr#imagewidth}
          attribute's value can be found in the {@link #EasyGridView} array.

          @attr name com.zenlanor.strategy.hh:imagewidth
         */
        public static final int EasyGridView_imagewidth = 0;
        /**
          <p>This symbol is the offset where the {@link com.zenlanor.strategy.hh.R.attr#imageheight}
          attribute's value can be found in the {@link #EasyGridView} array.

          @attr name com.zenlanor.strategy.hh:imageheight
         */
        public static final int EasyGridView_imageheight = 1;
        /**
          <p>This symbol is the offset where the {@link com.zenlanor.strategy.hh.R.attr#columncount}
          attribute's value can be found in the {@link #EasyGridView} array.

          @attr name com.zenlanor.strategy.hh:columncount
         */
        public static final int EasyGridView_columncount = 2;
        
        /** Attributes that can be used with a EditTextWithCount.
	           <p>Includes the following attributes:</p>
	           <table>
	           <colgroup align="left" />
	           <colgroup align="left" />
	           <tr><th>Attribute</th><th>Description</th></tr>
	           <tr><td><code>{@link #EditTextWithCount_count com.zenlanor.strategy.hh:count}</code></td><td></td></tr>
	           <tr><td><code>{@link #EditTextWithCount_edittext_bg com.zenlanor.strategy.hh:edittext_bg}</code></td><td></td></tr>
	           <tr><td><code>{@link #EditTextWithCount_edittext_hit com.zenlanor.strategy.hh:edittext_hit}</code></td><td></td></tr>
	           <tr><td><code>{@link #EditTextWithCount_edittext_textcolor com.zenlanor.strategy.hh:edittext_textcolor}</code></td><td></td></tr>
	           </table>
	           @see #EditTextWithCount_count
	           @see #EditTextWithCount_edittext_bg
	           @see #EditTextWithCount_edittext_hit
	           @see #EditTextWithCount_edittext_textcolor
	         */
	        public static final int[] EditTextWithCount={
	        	0x7f010009, 0x7f01000a,
	        	0x7f01000b, 0x7f01000c
	        };
	        /**
	          <p>This symbol is the offset where the {@link com.zenlanor.strategy.hh.R.attr#count}
	          attribute's value can be found in the {@link #EditTextWithCount} array.

	          @attr name com.zenlanor.strategy.hh:count
	         */
	        public static final int EditTextWithCount_count = 0;
	        /**
	          <p>This symbol is the offset where the {@link com.zenlanor.strategy.hh.R.attr#edittext_bg}
	          attribute's value can be found in the {@link #EditTextWithCount} array.

	          @attr name com.zenlanor.strategy.hh:edittext_bg
	         */
	        public static final int EditTextWithCount_edittext_bg = 1;
	        /**
	          <p>This symbol is the offset where the {@link com.zenlanor.strategy.hh.R.attr#edittext_hit}
	          attribute's value can be found in the {@link #EditTextWithCount} array.

	          @attr name com.zenlanor.strategy.hh:edittext_hit
	         */
	        public static final int EditTextWithCount_edittext_hit = 2;
	        /**
	          <p>This symbol is the offset where the {@link com.zenlanor.strategy.hh.R.attr#edittext_textcolor}
	          attribute's value can be found in the {@link #EditTextWithCount} array.

	          @attr name com.zenlanor.strategy.hh:edittext_textcolor
	         */
	        public static final int EditTextWithCount_edittext_textcolor = 3;
	        
	        public static final int[] Navigation=
	        {
	        	0x7f010011, 0x7f010012,0x7f010013, 0x7f010014,
	        	0x7f010015, 0x7f010016,0x7f010017, 0x7f010018
	        };
	        public static final int Navigation_tv_title = 0;
	        public static final int Navigation_tv_title_size = 1;
	        public static final int Navigation_tv_color = 2;
	        public static final int Navigation_tv_position = 3;
	        public static final int Navigation_shadow_drawable = 4;
	        public static final int Navigation_left_drawable = 5;
	        public static final int Navigation_bg_drawable = 6;
	        public static final int Navigation_right_drawable = 7;
	        
	        public static final int[] FlowIndicator=
	        {
	        	0x7f010019, 0x7f01001a,0x7f01001b, 0x7f01001c,
	        	0x7f01001d, 0x7f01001e
	        };
	        public static final int FlowIndicator_star_count = 0;
	        public static final int FlowIndicator_space = 1;
	        public static final int FlowIndicator_point_size = 2;
	        public static final int FlowIndicator_point_seleted_color = 3;
	        public static final int FlowIndicator_point_normal_color = 4;
	        public static final int FlowIndicator_point_radius = 5;
	        
	        public static final int[] PullToRefresh={
	        	0x7f01000d, 0x7f01000e,
	        	0x7f01000f, 0x7f010010
	        };
	        public static final int PullToRefresh_adapterViewBackground = 0;
	        public static final int PullToRefresh_headerBackground = 1;
	        public static final int PullToRefresh_headerTextColor = 2;
	        public static final int PullToRefresh_mode = 3;
	        
	        public static final int[] SearchBar={
	        	0x7f010000, 0x7f010001,
	        	0x7f010002, 0x7f010003,
			    0x7f010004, 0x7f010005,
			    0x7f010006, 0x7f010007,
			    0x7f010008
	        };
	        public static final int SearchBar_searchbg = 0;
	        public static final int SearchBar_buttonbg = 1;
	        public static final int SearchBar_searchtextcolor = 2;
	        public static final int SearchBar_displayKeybord = 3;
	        public static final int SearchBar_searchleft = 4;
	        public static final int SearchBar_searchright = 5;
	        public static final int SearchBar_buttontext = 6;
	        public static final int SearchBar_searchhittext = 7;
	        public static final int SearchBar_logoiv = 8;
	        
		public static final int[] StickyListHeadersListView = { 0x101007f, 0x10100d5, 0x10100d6,   
			  0x10100d7, 0x10100d8, 0x10100d9, 0x10100e0, 0x10100eb, 0x10100fb, 0x10100fc,   
			  0x10100fe, 0x1010101, 0x1010129, 0x101012a, 0x101012b,
			  0x1010226, 0x10103a5, 0x7f01001f, 0x7f010020 };
		
		 public static final int StickyListHeadersListView_android_paddingLeft = 2;   
		
		 public static final int StickyListHeadersListView_android_paddingBottom = 5;   
		       
		 public static final int StickyListHeadersListView_android_paddingTop = 3;   
		     
		 public static final int StickyListHeadersListView_android_paddingRight = 4;   
		     
		 public static final int StickyListHeadersListView_android_fadingEdgeLength = 6;   
		    
		 public static final int StickyListHeadersListView_android_clipToPadding = 7;   
		      
		 public static final int StickyListHeadersListView_android_listSelector = 8;   
		    
		 public static final int StickyListHeadersListView_android_drawSelectorOnTop = 9;   
		      
		 public static final int StickyListHeadersListView_android_cacheColorHint = 11;   
		     
		 public static final int StickyListHeadersListView_android_scrollbarStyle = 0;   
		      
		 public static final int StickyListHeadersListView_android_scrollingCache = 10;   
		      
		 public static final int StickyListHeadersListView_android_divider = 12;   
		     
		 public static final int StickyListHeadersListView_android_dividerHeight = 13;   
		
		 public static final int StickyListHeadersListView_android_padding = 1;   
		      
		 public static final int StickyListHeadersListView_android_fastScrollEnabled = 15;   
		      
		 public static final int StickyListHeadersListView_android_choiceMode = 14;   
		       
		 public static final int StickyListHeadersListView_android_requiresFadingEdge = 16;   
		
		 public static final int StickyListHeadersListView_hasStickyHeaders = 17;   
		 
		 public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 18;
	   	
    }
}
