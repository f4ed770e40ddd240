/*
 * Groups integer constants by kind into public static final nested classes; none of them has
 * methods, and the only code that runs builds Styleable's one array. Each int field is a
 * compile-time constant, so javac copies its value into every class that reads it, and a changed
 * value reaches those classes only when they are recompiled. Each nested class draws its values
 * from its own block. Each block's lowest value is 65536 above the previous block's, from Attr at
 * 2130771968 up to ViewId at 2131492864. So, apart from Styleable's copy of the Attr values, no
 * value appears in two classes. Styleable repeats the three Attr values in an array and names the
 * index of each.
 */
package com.pelriza.bibi;

/**
 * One nested class is named String, so inside Resources2 and all its nested classes the simple
 * name String means Resources2.String, not java.lang.String. A text-typed field or method added
 * anywhere in this class has to write java.lang.String. The outer class has no members of its own
 * beyond its thirteen nested classes, which callers reach as Resources2.ViewId,
 * Resources2.Drawable and so on.
 */
public final class Resources2 {

    /**
     * Three consecutive values, 2130771968 to 2130771970, declared out of numeric order:
     * border_thickness is the lowest even though it is listed last. Styleable.roundedimageview
     * lists them in ascending order, so its index constants follow that order, not the order here.
     */
    public final static class Attr {
        /**
         * This is element 1 of Styleable.roundedimageview, which is why
         * roundedimageview_border_outside_color is 1. The array repeats the literal instead of
         * reading this field, so a new value here has to be copied into it by hand.
         */
        public final static int border_outside_color  = 2130771969;
        /**
         * This is element 2 of Styleable.roundedimageview, matching
         * roundedimageview_border_inside_color = 2.
         */
        public final static int border_inside_color   = 2130771970;
        /**
         * The lowest of the three, so it is element 0 of Styleable.roundedimageview and
         * roundedimageview_border_thickness is 0.
         */
        public final static int border_thickness      = 2130771968;
    }

    //Declare id
    public final static class ViewId {
        /**
         * ViewId's 681 entries run from about_versionName at 2131492864 to
         * xlistview_header_progressbar at 2131493544, a span of exactly 681 numbers. The list is
         * in name order, not value order: AlipayTitle comes first only because capital letters
         * sort before lowercase, yet its value 2131492901 is 37 above about_versionName, listed
         * after it. As constant expressions these ids can be case labels in a switch, and any two
         * with equal values in one switch would be rejected by the compiler.
         */
        public final static int AlipayTitle = 2131492901;
        /**
         * The seven about_ ids take each value from 2131492864 to 2131492870 once, but not in
         * listing order: about_versionName is the lowest and about_ban_txt, listed first, is the
         * highest.
         */
        public final static int about_ban_txt = 2131492870;
        public final static int about_help_frame = 2131492865;
        public final static int about_newapk_frame = 2131492867;
        public final static int about_newapk_left_img = 2131492868;
        public final static int about_newapk_new_img = 2131492869;
        public final static int about_tiaoli_frame = 2131492866;
        public final static int about_versionName = 2131492864;
        /**
         * The fifteen add_cowry_ ids use each value from 2131492874 to 2131492888 exactly once.
         * add_cowry_layout_add_txt at 2131492874 is the lowest, although add_cowry_adress_btn
         * (2131492882) is listed first.
         */
        public final static int add_cowry_adress_btn = 2131492882;
        public final static int add_cowry_adress_edt = 2131492881;
        public final static int add_cowry_adress_frame = 2131492880;
        public final static int add_cowry_bewrite_edt = 2131492876;
        public final static int add_cowry_check = 2131492883;
        public final static int add_cowry_check_txt = 2131492884;
        public final static int add_cowry_dai_btn = 2131492886;
        public final static int add_cowry_dai_linear = 2131492885;
        public final static int add_cowry_layout_add_txt = 2131492874;
        public final static int add_cowry_layout_bind_pay_txt = 2131492879;
        public final static int add_cowry_layout_img_layout = 2131492875;
        public final static int add_cowry_now_btn = 2131492888;
        public final static int add_cowry_now_btn_linear = 2131492887;
        public final static int add_cowry_num_edt = 2131492877;
        public final static int add_cowry_price_edt = 2131492878;
        public final static int add_more_cowry_grid = 2131492889;
        /**
         * add_place_edt_txt and add_place_delete_txt, at 2131492999 and 2131493000, continue the
         * run 2131492993 to 2131492998 held by the place_ ids much further down, so ids that are
         * adjacent in value can be far apart in the list.
         */
        public final static int add_place_delete_txt = 2131493000;
        public final static int add_place_edt_txt = 2131492999;
        public final static int addressList_parent_linear = 2131492895;
        public final static int address_list = 2131492897;
        public final static int address_place_btn = 2131492898;
        public final static int all_txt = 2131492903;
        public final static int attes_display_pager = 2131492911;
        public final static int attes_enterprise_item_img = 2131492906;
        public final static int attes_enterprise_item_name_txt = 2131492904;
        public final static int attes_enterprise_item_sfz_txt = 2131492905;
        public final static int attes_enterprise_item_zz_txt = 2131492907;
        /**
         * baidu_map_select_addr, bmapView_frame and baidu_map_center_img take 2131493121,
         * 2131493122 and 2131493123, a run split across two name prefixes.
         */
        public final static int baidu_map_center_img = 2131493123;
        public final static int baidu_map_select_addr = 2131493121;
        public final static int beginBtn = 2131493092;
        public final static int bmapView_frame = 2131493122;
        public final static int bt_addplace_ensure = 2131492894;
        public final static int btn_cowry_details_middle_left = 2131492955;
        public final static int btn_cowry_details_middle_linear = 2131492954;
        public final static int btn_cowry_details_middle_right = 2131492956;
        public final static int btn_order_details_audio = 2131493202;
        public final static int btn_order_details_more = 2131493203;
        public final static int btn_order_details_send_msg = 2131493206;
        public final static int btn_refresh = 2131492902;
        public final static int btn_register = 2131493281;
        public final static int btn_setting_have_new = 2131493333;
        /**
         * The fourteen buy_and_pay_ ids fill 2131492912 to 2131492925 with no repeats, from
         * buy_and_pay_cowry_img at the bottom to buy_and_pay_cowry_zf_txt at the top.
         */
        public final static int buy_and_pay_address_linear = 2131492919;
        public final static int buy_and_pay_cowry_add_txt = 2131492917;
        public final static int buy_and_pay_cowry_adress_txt = 2131492920;
        public final static int buy_and_pay_cowry_allp_txt = 2131492918;
        public final static int buy_and_pay_cowry_dexc_txt = 2131492913;
        public final static int buy_and_pay_cowry_down_txt = 2131492915;
        public final static int buy_and_pay_cowry_img = 2131492912;
        public final static int buy_and_pay_cowry_name_txt = 2131492921;
        public final static int buy_and_pay_cowry_num_edt = 2131492916;
        public final static int buy_and_pay_cowry_pay_txt = 2131492923;
        public final static int buy_and_pay_cowry_phone_txt = 2131492922;
        public final static int buy_and_pay_cowry_price_txt = 2131492914;
        public final static int buy_and_pay_cowry_xx_txt = 2131492924;
        public final static int buy_and_pay_cowry_zf_txt = 2131492925;
        /**
         * ViewId.cancel (2131492873) and String.cancel (2131361889) share a name but not a value,
         * so code has to name the class to pick one.
         */
        public final static int cancel = 2131492873;
        public final static int check_addplace_default = 2131492893;
        public final static int check_treaty = 2131493279;
        public final static int child_tv_content = 2131493063;
        /**
         * The ten choose_addr_ ids fill 2131492927 to 2131492936 once each;
         * choose_addr_province_txt is the lowest and choose_addr_list the highest.
         */
        public final static int choose_addr_addr_edt = 2131492934;
        public final static int choose_addr_city_txt = 2131492929;
        public final static int choose_addr_contel_linear = 2131492933;
        public final static int choose_addr_contel_txt = 2131492935;
        public final static int choose_addr_county_txt = 2131492931;
        public final static int choose_addr_list = 2131492936;
        public final static int choose_addr_one_view = 2131492928;
        public final static int choose_addr_province_txt = 2131492927;
        public final static int choose_addr_three_view = 2131492932;
        public final static int choose_addr_two_view = 2131492930;
        public final static int closeBtn = 2131493093;
        /**
         * The comment_ ids, from comment_layout_listView up to comment_item_conent_txt, fill
         * 2131492940 to 2131492947, and the two concern_list_ ids carry the run on at 2131492948
         * and 2131492949.
         */
        public final static int comment_item_conent_txt = 2131492947;
        public final static int comment_item_fav_img = 2131492944;
        public final static int comment_item_time_txt = 2131492946;
        public final static int comment_item_uname_txt = 2131492945;
        public final static int comment_item_view = 2131492943;
        public final static int comment_layout_listView = 2131492940;
        public final static int comment_msg_edt = 2131492941;
        public final static int comment_msg_txt = 2131492942;
        public final static int concern_list_img = 2131492948;
        public final static int concern_list_txt = 2131492949;
        public final static int content = 2131492872;
        public final static int contentPager = 2131493090;
        /**
         * cowry_detail_comment_item_txt (2131492981) and cowry_detail_comment_item_linear
         * (2131492982) sit in the gap between the two cowry_detail_three_ runs. So do
         * cowry_details_shop_name_txt and the two cowry_details_scrollview ids, at 2131492983 to
         * 2131492985.
         */
        public final static int cowry_detail_comment_item_linear = 2131492982;
        public final static int cowry_detail_comment_item_txt = 2131492981;
        public final static int cowry_detail_price_and_num_linear = 2131492957;
        public final static int cowry_detail_scoll_three_horizontalviewpager = 2131492972;
        /**
         * The twelve cowry_detail_three_ ids form two runs. The first, 2131492973 to 2131492980,
         * goes from price up to comment_layout; the second, 2131492986 to 2131492989, holds the
         * buy and consult ids.
         */
        public final static int cowry_detail_three_address = 2131492976;
        public final static int cowry_detail_three_buy_linear = 2131492986;
        public final static int cowry_detail_three_buy_txt = 2131492987;
        public final static int cowry_detail_three_call_phone_txt = 2131492977;
        public final static int cowry_detail_three_comment_layout = 2131492980;
        public final static int cowry_detail_three_consult_linear = 2131492988;
        public final static int cowry_detail_three_consult_txt = 2131492989;
        public final static int cowry_detail_three_desc = 2131492974;
        public final static int cowry_detail_three_phone_linear = 2131492978;
        public final static int cowry_detail_three_phone_look_txt = 2131492975;
        public final static int cowry_detail_three_phone_txt = 2131492979;
        public final static int cowry_detail_three_price = 2131492973;
        public final static int cowry_details_adress_txt = 2131492963;
        public final static int cowry_details_button = 2131492966;
        public final static int cowry_details_grid = 2131492971;
        public final static int cowry_details_middle = 2131492950;
        public final static int cowry_details_phone_linear = 2131492964;
        public final static int cowry_details_phone_txt = 2131492965;
        public final static int cowry_details_scrollview = 2131492984;
        public final static int cowry_details_scrollview_linear = 2131492985;
        public final static int cowry_details_shop_frame = 2131492967;
        public final static int cowry_details_shop_icon = 2131492968;
        public final static int cowry_details_shop_more = 2131492970;
        public final static int cowry_details_shop_name = 2131492969;
        public final static int cowry_details_shop_name_txt = 2131492983;
        /**
         * cowry_pop_list at 2131492990 is followed by cowry_img_pop_item_img and
         * cowry_img_pop_item_state_img at 2131492991 and 2131492992, although those two are listed
         * before it.
         */
        public final static int cowry_img_pop_item_img = 2131492991;
        public final static int cowry_img_pop_item_state_img = 2131492992;
        public final static int cowry_pop_list = 2131492990;
        public final static int cowry_price = 2131492959;
        public final static int cowry_stock = 2131492961;
        public final static int cur_dot = 2131493091;
        public final static int dialog_bind_pay_cancle_txt = 2131493012;
        public final static int dialog_bind_pay_conmit_txt = 2131493013;
        public final static int dialog_bind_pay_one_edt = 2131493010;
        public final static int dialog_bind_pay_two_edt = 2131493011;
        /**
         * Every value from 2131493001 to 2131493022 is taken, but only part of it by dialog_
         * names. Also inside that span are left_button (2131493006), right_button (2131493008),
         * update_price_title (2131493009), edit_txt (2131493014), and the num_ ids and edit_num at
         * 2131493015 to 2131493019.
         */
        public final static int dialog_button_group = 2131493005;
        public final static int dialog_content_view = 2131493004;
        public final static int dialog_divider = 2131493002;
        public final static int dialog_message = 2131493003;
        public final static int dialog_split_v = 2131493007;
        public final static int dialog_title = 2131493001;
        public final static int dialog_updata_price_cancle_txt = 2131493021;
        public final static int dialog_updata_price_comit_txt = 2131493022;
        public final static int dialog_updata_price_edt = 2131493020;
        /**
         * The four down_new_apk_ ids take 2131493196 to 2131493199, with down_new_apk_update_btn
         * lowest and down_new_apk_updates_btn highest.
         */
        public final static int down_new_apk_linear = 2131493197;
        public final static int down_new_apk_noupdate_btn = 2131493198;
        public final static int down_new_apk_update_btn = 2131493196;
        public final static int down_new_apk_updates_btn = 2131493199;
        /**
         * edit_num is 2131493016, between num_reduce (2131493015) and num_add (2131493017), while
         * edit_txt is 2131493014. The edit_ and num_ names are far apart in the list, but their
         * values interleave.
         */
        public final static int edit_num = 2131493016;
        /**
         * edit_phoneNum, edit_pwd and edit_pwd2 hold 2131493276 to 2131493278. Their run starts
         * with login (2131493275) and goes on through check_treaty and txt_treaty to btn_register
         * at 2131493281.
         */
        public final static int edit_phoneNum = 2131493276;
        public final static int edit_pwd = 2131493277;
        public final static int edit_pwd2 = 2131493278;
        public final static int edit_txt = 2131493014;
        /**
         * The three et_addplace_ ids (2131492890 to 2131492892) are followed by
         * check_addplace_default at 2131492893 and bt_addplace_ensure at 2131492894, so this run
         * spans three prefixes.
         */
        public final static int et_addplace_name = 2131492890;
        public final static int et_addplace_phonenum = 2131492891;
        public final static int et_addplace_place = 2131492892;
        public final static int et_order_details_msg = 2131493205;
        public final static int et_order_details_msg_audio = 2131493207;
        /**
         * The finance_all_ and finance_list_ ids together fill 2131493023 to 2131493035, thirteen
         * values for thirteen names, with finance_list_list the highest.
         */
        public final static int finance_all_allhave_money_txt = 2131493023;
        public final static int finance_all_bind_img = 2131493027;
        public final static int finance_all_bind_txt = 2131493028;
        public final static int finance_all_canhave_money_frame = 2131493024;
        public final static int finance_all_canhave_money_txt = 2131493025;
        public final static int finance_all_have_money_frame = 2131493029;
        public final static int finance_all_have_money_txt = 2131493030;
        public final static int finance_all_info_txt = 2131493026;
        public final static int finance_list_list = 2131493035;
        public final static int finance_list_order_money_txt = 2131493032;
        public final static int finance_list_order_num_txt = 2131493031;
        public final static int finance_list_order_state_txt = 2131493033;
        public final static int finance_list_order_time_txt = 2131493034;
        /**
         * find_layout_listView takes 2131493036, and the three find_list_item_ ids take 2131493037
         * to 2131493039, with find_list_item_view the lowest of them.
         */
        public final static int find_layout_listView = 2131493036;
        public final static int find_list_item_img = 2131493038;
        public final static int find_list_item_txt = 2131493039;
        public final static int find_list_item_view = 2131493037;
        /**
         * The eleven follow_list_item_ ids lie between 2131493044 and 2131493055 but skip
         * 2131493049, which is the id named view.
         */
        public final static int follow_list_item_cowry_buy_btn = 2131493054;
        public final static int follow_list_item_cowry_car_btn = 2131493055;
        public final static int follow_list_item_cowry_desc_txt = 2131493052;
        public final static int follow_list_item_cowry_img = 2131493053;
        public final static int follow_list_item_cowry_linear = 2131493048;
        public final static int follow_list_item_cowry_price_txt = 2131493050;
        public final static int follow_list_item_cowry_stock_txt = 2131493051;
        public final static int follow_list_item_dyn_txt = 2131493046;
        public final static int follow_list_item_user_name_txt = 2131493045;
        public final static int follow_list_item_user_photo_img = 2131493044;
        public final static int follow_list_item_user_time_txt = 2131493047;
        public final static int grid_bar = 2131493322;
        public final static int grid_img = 2131492926;
        public final static int grid_media_chekbox_img = 2131493057;
        public final static int grid_media_img = 2131493056;
        public final static int grid_media_item_file_img = 2131493058;
        public final static int grid_media_item_file_name = 2131493060;
        public final static int grid_media_item_file_num = 2131493059;
        public final static int grid_media_viewpager = 2131492939;
        /**
         * The five head_ ids fill 2131493163 to 2131493167, with head_contentLayout the lowest.
         */
        public final static int head_arrowImageView = 2131493164;
        public final static int head_contentLayout = 2131493163;
        public final static int head_lastUpdatedTextView = 2131493167;
        public final static int head_progressBar = 2131493165;
        public final static int head_tipsTextView = 2131493166;
        public final static int header = 2131493420;
        public final static int help_webView = 2131493535;
        /**
         * homePage_Mine_linear sorts ahead of the home_ names because the upper-case P orders
         * before the underscore. Values 2131493065 to 2131493085 are shared among the home_page_,
         * page_home_, home_user_ and homePage_ names, from home_page_layout at the bottom to
         * home_cowry_listview at the top.
         */
        public final static int homePage_Mine_linear = 2131493079;
        public final static int home_cowry_listview = 2131493085;
        public final static int home_page_add_cowry_linear = 2131493084;
        public final static int home_page_cowry_num_txt = 2131493072;
        public final static int home_page_layout = 2131493065;
        public final static int home_page_mine_money_linear = 2131493080;
        public final static int home_page_mine_money_text = 2131493081;
        public final static int home_page_other_follow_img = 2131493076;
        public final static int home_page_other_follow_linear = 2131493075;
        public final static int home_page_other_follow_txt = 2131493077;
        public final static int home_page_other_msg_linear = 2131493078;
        public final static int home_page_scrollview = 2131493067;
        public final static int home_page_title = 2131493066;
        public final static int home_page_top = 2131493068;
        public final static int home_page_trends_frame = 2131493082;
        public final static int home_page_trends_txt = 2131493083;
        public final static int home_user_edit_txt = 2131493073;
        public final static int home_user_icon = 2131493071;
        public final static int icons_cowry = 2131492952;
        public final static int icons_cowry_frame = 2131492951;
        /**
         * The four imge_layout_ ids take 2131493086 to 2131493089. They are listed bar, error,
         * img, progress but valued img, bar, progress, error.
         */
        public final static int imge_layout_bar = 2131493087;
        public final static int imge_layout_error_txt = 2131493089;
        public final static int imge_layout_img = 2131493086;
        public final static int imge_layout_progress_img = 2131493088;
        public final static int left_button = 2131493006;
        public final static int listView = 2131493388;
        public final static int login = 2131493275;
        /**
         * The six login_activity_ ids fill 2131493099 to 2131493104: the tencent text lowest, then
         * sina, the phone edit, the code text, the code edit and the login text.
         */
        public final static int login_activity_code_edt = 2131493103;
        public final static int login_activity_code_txt = 2131493102;
        public final static int login_activity_login_txt = 2131493104;
        public final static int login_activity_phone_edt = 2131493101;
        public final static int login_activity_sina_txt = 2131493100;
        public final static int login_activity_tencent_txt = 2131493099;
        public final static int login_ll_input = 2131493269;
        public final static int login_ll_title = 2131493268;
        public final static int mainView = 2131492899;
        /**
         * The sixteen main_tab_ ids fill 2131493105 to 2131493120, starting at
         * main_tab_parent_linear and ending at main_tab_mine_txt.
         */
        public final static int main_tab_buy_txt = 2131493112;
        public final static int main_tab_main_linear = 2131493106;
        public final static int main_tab_mine_img = 2131493119;
        public final static int main_tab_mine_linear = 2131493118;
        public final static int main_tab_mine_txt = 2131493120;
        public final static int main_tab_msg_img = 2131493115;
        public final static int main_tab_msg_linear = 2131493114;
        public final static int main_tab_msg_txt = 2131493117;
        public final static int main_tab_near_img = 2131493108;
        public final static int main_tab_near_linear = 2131493107;
        public final static int main_tab_near_txt = 2131493109;
        public final static int main_tab_order_img = 2131493111;
        public final static int main_tab_order_linear = 2131493110;
        public final static int main_tab_order_txt = 2131493113;
        public final static int main_tab_parent_linear = 2131493105;
        public final static int main_tab_send_txt = 2131493116;
        public final static int media_grid_one = 2131493061;
        public final static int media_grid_two = 2131493062;
        /**
         * The eight msg_main_ ids fill 2131493124 to 2131493131, and the six msglist_ ids continue
         * at 2131493132 to 2131493137.
         */
        public final static int msg_main_activity_list = 2131493126;
        public final static int msg_main_activity_ordering_num_txt = 2131493125;
        public final static int msg_main_activity_orderlist_frame = 2131493124;
        public final static int msg_main_item_msg_content_txt = 2131493130;
        public final static int msg_main_item_msg_time_txt = 2131493131;
        public final static int msg_main_item_msg_title_txt = 2131493129;
        public final static int msg_main_item_user_img = 2131493127;
        public final static int msg_main_item_user_unread_msg = 2131493128;
        public final static int msglist_item_msg_content = 2131493137;
        public final static int msglist_item_msg_nickName = 2131493135;
        public final static int msglist_item_msg_num = 2131493134;
        public final static int msglist_item_msg_photo = 2131493133;
        public final static int msglist_item_msg_time = 2131493136;
        public final static int msglist_ll = 2131493132;
        /**
         * The mydata_ ids, together with textView1 to textView5, fill 2131493138 to 2131493162
         * with no gaps; mydata_edit_ic_title is the exception, at 2131492896.
         */
        public final static int mydata_address_linear = 2131493157;
        public final static int mydata_edit_bt_sure = 2131493159;
        public final static int mydata_edit_et_birthday = 2131493149;
        public final static int mydata_edit_et_mySignature = 2131493158;
        public final static int mydata_edit_et_nikeName = 2131493145;
        public final static int mydata_edit_et_sex = 2131493147;
        public final static int mydata_edit_ic_title = 2131492896;
        public final static int mydata_edit_iv_bar = 2131493143;
        public final static int mydata_edit_iv_photo = 2131493142;
        public final static int mydata_edit_iv_photo_frame = 2131493141;
        public final static int mydata_edit_middle = 2131493139;
        public final static int mydata_edit_tv_account = 2131493151;
        public final static int mydata_edit_tv_attes = 2131493152;
        public final static int mydata_edit_tv_attes_img = 2131493153;
        public final static int mydata_edit_tv_bind_pay_txt = 2131493155;
        public final static int mydata_edit_tv_pay_txt = 2131493154;
        public final static int mydata_edit_tv_phone = 2131493156;
        public final static int mydata_ll_all = 2131493138;
        public final static int mydata_nickname_dialog_cancel_txt = 2131493161;
        public final static int mydata_nickname_dialog_edt = 2131493160;
        public final static int mydata_nickname_dialog_txt = 2131493162;
        /**
         * Values 2131493168 to 2131493194 go to near_ names, plus net_frame (2131493174) and
         * user_msg_activity_two_cowry_state (2131493181). Outside that run lie near_gv
         * (2131493064), near_ll_linear and near_ll_search (2131493293, 2131493294), near_range_txt
         * (2131493323) and near_list_grid (2131493324).
         */
        public final static int near_add_corwy_txt = 2131493173;
        public final static int near_cowry_theme_linear = 2131493188;
        public final static int near_gv = 2131493064;
        public final static int near_item_consult_txt = 2131493186;
        public final static int near_item_cowry_check_img = 2131493179;
        public final static int near_item_cowry_img = 2131493180;
        public final static int near_item_desc_txt = 2131493183;
        public final static int near_item_far_txt = 2131493182;
        public final static int near_item_name_txt = 2131493190;
        public final static int near_item_num_txt = 2131493184;
        public final static int near_item_price_txt = 2131493185;
        public final static int near_listView = 2131493189;
        public final static int near_list_grid = 2131493324;
        public final static int near_ll_linear = 2131493293;
        public final static int near_ll_search = 2131493294;
        public final static int near_login_txt = 2131493168;
        public final static int near_range_txt = 2131493323;
        public final static int near_three_address_img = 2131493178;
        public final static int near_three_address_linear = 2131493176;
        public final static int near_three_address_txt = 2131493177;
        public final static int near_three_cowry_txt = 2131493170;
        public final static int near_three_item_view = 2131493187;
        public final static int near_three_pager = 2131493175;
        public final static int near_three_search_img = 2131493169;
        public final static int near_three_shop_txt = 2131493171;
        public final static int near_three_theme_linear = 2131493191;
        public final static int near_three_theme_txt = 2131493193;
        public final static int near_three_theme_view_horizontal = 2131493194;
        public final static int near_three_theme_view_vertical = 2131493192;
        public final static int near_title_car_img = 2131493172;
        public final static int net_frame = 2131493174;
        public final static int num_add = 2131493017;
        public final static int num_cancel = 2131493018;
        public final static int num_ensure = 2131493019;
        public final static int num_reduce = 2131493015;
        /**
         * Together with the btn_order_details_ and et_order_details_ names and
         * order_detail_private_linear, the order_details_ ids fill 2131493200 to 2131493213.
         * order_details_middle_pageIndicator (2131492953) and
         * order_details_bottom_private_address_linear (2131493532) are the ones outside that run.
         */
        public final static int order_detail_private_linear = 2131493209;
        public final static int order_details_bottom1 = 2131493201;
        public final static int order_details_bottom_private_address_linear = 2131493532;
        public final static int order_details_bottom_private_picture_linear = 2131493210;
        public final static int order_details_bottom_relative = 2131493200;
        public final static int order_details_middle_msg = 2131493213;
        public final static int order_details_middle_pageIndicator = 2131492953;
        public final static int order_details_middle_pager = 2131493212;
        public final static int order_details_middle_top = 2131493211;
        public final static int order_details_more_linear = 2131493208;
        public final static int order_details_send_linear = 2131493204;
        /**
         * order_history_list and order_list_activity_list take 2131493215 and 2131493216, and the
         * five order_list_item_two_ ids follow at 2131493217 to 2131493221. user_chat_list, listed
         * far below, is 2131493214, just before them.
         */
        public final static int order_history_list = 2131493215;
        public final static int order_list_activity_list = 2131493216;
        public final static int order_list_item_two_cowry_img = 2131493217;
        public final static int order_list_item_two_desc_txt = 2131493219;
        public final static int order_list_item_two_price_txt = 2131493221;
        public final static int order_list_item_two_state_img = 2131493218;
        public final static int order_list_item_two_state_txt = 2131493220;
        /**
         * The twenty-eight order_snap_ ids up to order_snap_two_code fill 2131493222 to 2131493249
         * with no gaps or repeats, order_snap_title being the lowest.
         */
        public final static int order_snap_body = 2131493223;
        public final static int order_snap_body_list = 2131493232;
        public final static int order_snap_cowry_info = 2131493226;
        public final static int order_snap_cowry_info_title = 2131493227;
        public final static int order_snap_cowry_total_amount = 2131493231;
        public final static int order_snap_cowry_total_amount_title = 2131493230;
        public final static int order_snap_cowry_total_num = 2131493229;
        public final static int order_snap_cowry_total_num_title = 2131493228;
        public final static int order_snap_list_item_desc = 2131493245;
        public final static int order_snap_list_item_icon = 2131493241;
        public final static int order_snap_list_item_num = 2131493244;
        public final static int order_snap_list_item_price = 2131493242;
        public final static int order_snap_list_item_receive_info_name = 2131493246;
        public final static int order_snap_list_item_receive_info_phone = 2131493247;
        public final static int order_snap_list_item_receive_info_place = 2131493248;
        public final static int order_snap_list_item_total_amount = 2131493243;
        public final static int order_snap_receive_info = 2131493233;
        public final static int order_snap_receive_info_name = 2131493236;
        public final static int order_snap_receive_info_name_title = 2131493235;
        public final static int order_snap_receive_info_phone = 2131493238;
        public final static int order_snap_receive_info_phone_title = 2131493237;
        public final static int order_snap_receive_info_place = 2131493240;
        public final static int order_snap_receive_info_place_title = 2131493239;
        public final static int order_snap_receive_info_title = 2131493234;
        public final static int order_snap_state = 2131493224;
        public final static int order_snap_state_tv = 2131493225;
        public final static int order_snap_title = 2131493222;
        public final static int order_snap_two_code = 2131493249;
        /**
         * The sixteen order_snap_two_ ids from here on fill 2131493250 to 2131493265, starting at
         * order_snap_two_cowry_linear and ending at order_snap_two_cowry_right_btn_txt.
         */
        public final static int order_snap_two_cowry_adress_frame = 2131493256;
        public final static int order_snap_two_cowry_adress_txt = 2131493257;
        public final static int order_snap_two_cowry_allprice_txt = 2131493255;
        public final static int order_snap_two_cowry_desc_txt = 2131493252;
        public final static int order_snap_two_cowry_img = 2131493251;
        public final static int order_snap_two_cowry_left_btn_linear = 2131493262;
        public final static int order_snap_two_cowry_left_btn_txt = 2131493263;
        public final static int order_snap_two_cowry_linear = 2131493250;
        public final static int order_snap_two_cowry_name_txt = 2131493258;
        public final static int order_snap_two_cowry_num_txt = 2131493254;
        public final static int order_snap_two_cowry_phone_txt = 2131493259;
        public final static int order_snap_two_cowry_price_txt = 2131493253;
        public final static int order_snap_two_cowry_right_btn_linear = 2131493264;
        public final static int order_snap_two_cowry_right_btn_txt = 2131493265;
        public final static int order_snap_two_jies_txt = 2131493261;
        public final static int order_snap_two_tousu_phone_linear = 2131493260;
        public final static int page_home_bg = 2131493070;
        public final static int page_home_frame = 2131493069;
        public final static int page_home_friend_frame = 2131493074;
        public final static int pager_view_photo_hackyview = 2131493533;
        public final static int pager_view_photo_pageIndicator = 2131493534;
        /**
         * The six place_ ids fill 2131492993 to 2131492998, with place_info lowest and
         * place_isdefualt_txt highest.
         */
        public final static int place_delete_img = 2131492994;
        public final static int place_info = 2131492993;
        public final static int place_isdefualt_txt = 2131492998;
        public final static int place_modify = 2131492997;
        public final static int place_name = 2131492995;
        public final static int place_phone_num = 2131492996;
        public final static int progress_bar_parent = 2131493434;
        public final static int progress_dialog_img = 2131493266;
        public final static int progress_dialog_txt = 2131493267;
        /**
         * Five prompt_setting_tb_ ids fill 2131493270 to 2131493274, with the sound one lowest,
         * but prompt_setting_tb_msg is 2131493297, away from the others. login_ll_title and
         * login_ll_input take 2131493268 and 2131493269, just below.
         */
        public final static int prompt_setting_tb_friendmsg = 2131493273;
        public final static int prompt_setting_tb_msg = 2131493297;
        public final static int prompt_setting_tb_partymsg = 2131493274;
        public final static int prompt_setting_tb_shake = 2131493271;
        public final static int prompt_setting_tb_sound = 2131493270;
        public final static int prompt_setting_tb_trends = 2131493272;
        /**
         * The four pull_to_refresh_ ids fill 2131493458 to 2131493461, with the progress id
         * lowest.
         */
        public final static int pull_to_refresh_image = 2131493459;
        public final static int pull_to_refresh_progress = 2131493458;
        public final static int pull_to_refresh_text = 2131493460;
        public final static int pull_to_refresh_updated_at = 2131493461;
        public final static int right_button = 2131493008;
        /**
         * The nine sale_ and saleout_ ids fill 2131493282 to 2131493290, from sale_out_lv up to
         * sale_out_state.
         */
        public final static int sale_out_content = 2131493285;
        public final static int sale_out_icon = 2131493284;
        public final static int sale_out_lv = 2131493282;
        public final static int sale_out_state = 2131493290;
        public final static int sale_tv_num = 2131493287;
        public final static int sale_tv_num_title = 2131493286;
        public final static int sale_tv_price = 2131493288;
        public final static int saleout_item = 2131493283;
        public final static int saleout_item_iv_menuState = 2131493289;
        /**
         * search_et_search and search_ib_search take 2131493295 and 2131493296, just above
         * near_ll_search at 2131493294. search_list_grid is 2131493292, and search_text is
         * 2131493387, inside the span used by the umeng_socialize_ ids.
         */
        public final static int search_et_search = 2131493295;
        public final static int search_ib_search = 2131493296;
        public final static int search_list_grid = 2131493292;
        public final static int search_text = 2131493387;
        public final static int section = 2131493383;
        /**
         * The seven setting_body_ ids and setting_cancel_btn fill 2131493298 to 2131493305, with
         * setting_body_about_userback_frame lowest.
         */
        public final static int setting_body_about_linshou_frame = 2131493299;
        public final static int setting_body_about_linshou_phone_txt = 2131493300;
        public final static int setting_body_about_linshou_version_txt = 2131493301;
        public final static int setting_body_about_userback_frame = 2131493298;
        public final static int setting_body_clear_frame = 2131493302;
        public final static int setting_body_clear_img = 2131493303;
        public final static int setting_body_clear_progress = 2131493304;
        public final static int setting_cancel_btn = 2131493305;
        public final static int setting_title_right_txt = 2131493329;
        /**
         * The four share_popupwindow_ ids fill 2131493306 to 2131493309 in the order wx, pengyou,
         * qzone, cancel.
         */
        public final static int share_popupwindow_cancel_txt = 2131493309;
        public final static int share_popupwindow_pengyou_img = 2131493307;
        public final static int share_popupwindow_qzone_img = 2131493308;
        public final static int share_popupwindow_wx_img = 2131493306;
        public final static int shearch_range_txt = 2131493291;
        /**
         * The eleven shop_activity_layout_ ids fill 2131493310 to 2131493320, from the scrollview
         * id to the list id.
         */
        public final static int shop_activity_layout_address_txt = 2131493318;
        public final static int shop_activity_layout_count_txt = 2131493312;
        public final static int shop_activity_layout_desc_txt = 2131493319;
        public final static int shop_activity_layout_follow_img = 2131493315;
        public final static int shop_activity_layout_follow_linear = 2131493314;
        public final static int shop_activity_layout_follow_txt = 2131493316;
        public final static int shop_activity_layout_info_linear = 2131493313;
        public final static int shop_activity_layout_list = 2131493320;
        public final static int shop_activity_layout_msg_linear = 2131493317;
        public final static int shop_activity_layout_scrollview = 2131493310;
        public final static int shop_activity_layout_shop_img = 2131493311;
        public final static int slideBar = 2131493389;
        public final static int smoll_img = 2131493321;
        /**
         * textView1 to textView5 are 2131493140, 2131493150, 2131493144, 2131493146 and
         * 2131493148, interleaved with mydata_edit_ ids. The number in each name gives neither
         * value order nor spacing.
         */
        public final static int textView1 = 2131493140;
        public final static int textView2 = 2131493150;
        public final static int textView3 = 2131493144;
        public final static int textView4 = 2131493146;
        public final static int textView5 = 2131493148;
        public final static int text_item_txt = 2131493325;
        public final static int them_corwy_add_txt = 2131493330;
        /**
         * theme_add_rule_txt, theme_add_rule_close_btn and theme_add_rule_choose_btn take
         * 2131493326 to 2131493328 in that order, the reverse of their listing. The theme_join_
         * ids sit far lower, at 2131493094 to 2131493097.
         */
        public final static int theme_add_rule_choose_btn = 2131493328;
        public final static int theme_add_rule_close_btn = 2131493327;
        public final static int theme_add_rule_txt = 2131493326;
        public final static int theme_cowry_listView = 2131493331;
        public final static int theme_join_comit_txt = 2131493097;
        public final static int theme_join_count_txt = 2131493096;
        public final static int theme_join_linear = 2131493095;
        public final static int theme_join_listView = 2131493094;
        /**
         * The simple name title also exists as Drawable.title (2130838017). A caller that
         * static-imports all members of both ViewId and Drawable and then writes title alone gets
         * an ambiguity error, so it must qualify the name.
         */
        public final static int title = 2131492871;
        /**
         * The title_three_ ids are scattered: back, enterprise and personal at 2131492908 to
         * 2131492910, title and contile at 2131492937 and 2131492938, trends and follow at
         * 2131493040 and 2131493041, and fx at 2131493332.
         */
        public final static int title_three_back = 2131492908;
        public final static int title_three_contile = 2131492938;
        public final static int title_three_enterprise = 2131492909;
        public final static int title_three_follow = 2131493041;
        public final static int title_three_fx = 2131493332;
        public final static int title_three_personal = 2131492910;
        public final static int title_three_title = 2131492937;
        public final static int title_three_trends = 2131493040;
        public final static int trends_follow_list = 2131493043;
        /**
         * The eight trends_list_item_ ids fill 2131493335 to 2131493342, with userphoto lowest and
         * cowry_four_img highest; trends_trends_list is 2131493334, just below.
         */
        public final static int trends_list_item_cowry_four_img = 2131493342;
        public final static int trends_list_item_cowry_one_img = 2131493339;
        public final static int trends_list_item_cowry_three_img = 2131493341;
        public final static int trends_list_item_cowry_two_img = 2131493340;
        public final static int trends_list_item_cowrydesc_txt = 2131493338;
        public final static int trends_list_item_msgtime_txt = 2131493337;
        public final static int trends_list_item_usernick_txt = 2131493336;
        public final static int trends_list_item_userphoto_img = 2131493335;
        public final static int trends_list_pager = 2131493042;
        public final static int trends_trends_list = 2131493334;
        public final static int tv_cowry_content = 2131492962;
        public final static int tv_price_s = 2131492958;
        public final static int tv_stock = 2131492960;
        public final static int txt = 2131493195;
        public final static int txt_treaty = 2131493280;
        /**
         * The eight umeng_common_ ids fill 2131493343 to 2131493350, and the fifteen umeng_fb_ ids
         * follow at 2131493351 to 2131493365.
         */
        public final static int umeng_common_icon_view = 2131493343;
        public final static int umeng_common_notification = 2131493347;
        public final static int umeng_common_notification_controller = 2131493344;
        public final static int umeng_common_progress_bar = 2131493350;
        public final static int umeng_common_progress_text = 2131493349;
        public final static int umeng_common_rich_notification_cancel = 2131493346;
        public final static int umeng_common_rich_notification_continue = 2131493345;
        public final static int umeng_common_title = 2131493348;
        public final static int umeng_fb_back = 2131493352;
        public final static int umeng_fb_contact_header = 2131493351;
        public final static int umeng_fb_contact_info = 2131493354;
        public final static int umeng_fb_contact_update_at = 2131493355;
        public final static int umeng_fb_conversation_contact_entry = 2131493357;
        public final static int umeng_fb_conversation_header = 2131493356;
        public final static int umeng_fb_conversation_list_wrapper = 2131493358;
        public final static int umeng_fb_conversation_umeng_logo = 2131493363;
        public final static int umeng_fb_list_reply_header = 2131493364;
        public final static int umeng_fb_reply_content = 2131493362;
        public final static int umeng_fb_reply_content_wrapper = 2131493360;
        public final static int umeng_fb_reply_date = 2131493365;
        public final static int umeng_fb_reply_list = 2131493359;
        public final static int umeng_fb_save = 2131493353;
        public final static int umeng_fb_send = 2131493361;
        /**
         * From 2131493366 to 2131493487 the values go mostly to umeng_socialize_ names. Also
         * inside that span are section (2131493383), search_text (2131493387), listView
         * (2131493388), slideBar (2131493389), header (2131493420), umeng_xp_ScrollView
         * (2131493422), progress_bar_parent (2131493434) and the four pull_to_refresh_ ids.
         */
        public final static int umeng_socialize_action_comment_im = 2131493368;
        public final static int umeng_socialize_action_comment_tv = 2131493369;
        public final static int umeng_socialize_action_like_tv = 2131493373;
        public final static int umeng_socialize_action_pv_im = 2131493381;
        public final static int umeng_socialize_action_pv_tv = 2131493382;
        public final static int umeng_socialize_action_share_im = 2131493376;
        public final static int umeng_socialize_action_share_tv = 2131493377;
        public final static int umeng_socialize_action_user_center_im = 2131493379;
        public final static int umeng_socialize_action_user_center_tv = 2131493380;
        public final static int umeng_socialize_alert_body = 2131493392;
        public final static int umeng_socialize_alert_button = 2131493394;
        public final static int umeng_socialize_alert_footer = 2131493393;
        public final static int umeng_socialize_avatar_imv = 2131493384;
        public final static int umeng_socialize_bind_cancel = 2131493401;
        public final static int umeng_socialize_bind_douban = 2131493399;
        public final static int umeng_socialize_bind_no_tip = 2131493400;
        public final static int umeng_socialize_bind_qzone = 2131493395;
        public final static int umeng_socialize_bind_renren = 2131493398;
        public final static int umeng_socialize_bind_sina = 2131493397;
        public final static int umeng_socialize_bind_tel = 2131493396;
        public final static int umeng_socialize_comment_avatar = 2131493404;
        public final static int umeng_socialize_comment_bt = 2131493367;
        public final static int umeng_socialize_comment_item = 2131493402;
        public final static int umeng_socialize_comment_item_content = 2131493406;
        public final static int umeng_socialize_comment_item_has_location = 2131493408;
        public final static int umeng_socialize_comment_item_name = 2131493405;
        public final static int umeng_socialize_comment_item_profile_gp = 2131493403;
        public final static int umeng_socialize_comment_item_time = 2131493407;
        public final static int umeng_socialize_comment_list = 2131493418;
        public final static int umeng_socialize_comment_list_progress = 2131493419;
        public final static int umeng_socialize_comment_more_root = 2131493412;
        public final static int umeng_socialize_comment_write = 2131493417;
        public final static int umeng_socialize_content = 2131493413;
        public final static int umeng_socialize_divider = 2131493487;
        public final static int umeng_socialize_first_area = 2131493424;
        public final static int umeng_socialize_first_area_title = 2131493423;
        public final static int umeng_socialize_follow = 2131493432;
        public final static int umeng_socialize_follow_check = 2131493433;
        public final static int umeng_socialize_follow_layout = 2131493450;
        public final static int umeng_socialize_full_alert_dialog_divider = 2131493430;
        public final static int umeng_socialize_full_alert_dialog_item_icon = 2131493427;
        public final static int umeng_socialize_full_alert_dialog_item_status = 2131493429;
        public final static int umeng_socialize_full_alert_dialog_item_text = 2131493428;
        public final static int umeng_socialize_funcation_area = 2131493366;
        public final static int umeng_socialize_ic = 2131493475;
        public final static int umeng_socialize_icon = 2131493484;
        public final static int umeng_socialize_info = 2131493411;
        public final static int umeng_socialize_like_bt = 2131493370;
        public final static int umeng_socialize_like_bt_progress = 2131493374;
        public final static int umeng_socialize_like_bt_show = 2131493371;
        public final static int umeng_socialize_like_icon = 2131493372;
        public final static int umeng_socialize_line_edit = 2131493416;
        public final static int umeng_socialize_line_serach = 2131493386;
        public final static int umeng_socialize_load_error = 2131493473;
        public final static int umeng_socialize_location_ic = 2131493440;
        public final static int umeng_socialize_location_progressbar = 2131493441;
        public final static int umeng_socialize_loginAddr = 2131493480;
        public final static int umeng_socialize_loginButton = 2131493479;
        public final static int umeng_socialize_loginNm = 2131493477;
        public final static int umeng_socialize_login_switch = 2131493478;
        public final static int umeng_socialize_map = 2131493409;
        public final static int umeng_socialize_map_invisable = 2131493410;
        public final static int umeng_socialize_msg = 2131493485;
        public final static int umeng_socialize_pb = 2131493415;
        public final static int umeng_socialize_post_comment_bottom_area = 2131493436;
        public final static int umeng_socialize_post_comment_edittext = 2131493443;
        public final static int umeng_socialize_post_comment_fetch_img = 2131493437;
        public final static int umeng_socialize_post_comment_location = 2131493438;
        public final static int umeng_socialize_post_comment_previewImg = 2131493439;
        public final static int umeng_socialize_post_comment_titlebar = 2131493435;
        public final static int umeng_socialize_post_cws_ic = 2131493444;
        public final static int umeng_socialize_post_cws_selected = 2131493445;
        public final static int umeng_socialize_post_fetch_image = 2131493449;
        public final static int umeng_socialize_post_ws_area = 2131493442;
        public final static int umeng_socialize_progress = 2131493390;
        public final static int umeng_socialize_second_area = 2131493426;
        public final static int umeng_socialize_second_area_title = 2131493425;
        public final static int umeng_socialize_share_area = 2131493481;
        public final static int umeng_socialize_share_at = 2131493452;
        public final static int umeng_socialize_share_bottom_area = 2131493448;
        public final static int umeng_socialize_share_bt = 2131493375;
        public final static int umeng_socialize_share_config_area = 2131493483;
        public final static int umeng_socialize_share_edittext = 2131493456;
        public final static int umeng_socialize_share_location = 2131493451;
        public final static int umeng_socialize_share_previewImg = 2131493453;
        public final static int umeng_socialize_share_previewImg_progressbar = 2131493455;
        public final static int umeng_socialize_share_previewImg_remove = 2131493454;
        public final static int umeng_socialize_share_root = 2131493446;
        public final static int umeng_socialize_share_titlebar = 2131493447;
        public final static int umeng_socialize_share_tv = 2131493482;
        public final static int umeng_socialize_share_word_num = 2131493457;
        public final static int umeng_socialize_shareboard_image = 2131493462;
        public final static int umeng_socialize_shareboard_pltform_name = 2131493463;
        public final static int umeng_socialize_spinner_img = 2131493464;
        public final static int umeng_socialize_spinner_txt = 2131493465;
        public final static int umeng_socialize_text = 2131493414;
        public final static int umeng_socialize_text_view = 2131493385;
        public final static int umeng_socialize_tipinfo = 2131493391;
        public final static int umeng_socialize_title = 2131493421;
        public final static int umeng_socialize_title_bar_leftBt = 2131493466;
        public final static int umeng_socialize_title_bar_middleTv = 2131493467;
        public final static int umeng_socialize_title_bar_middle_tab = 2131493468;
        public final static int umeng_socialize_title_bar_rightBt = 2131493471;
        public final static int umeng_socialize_title_bar_rightBt_progress = 2131493472;
        public final static int umeng_socialize_title_middle_left = 2131493469;
        public final static int umeng_socialize_title_middle_right = 2131493470;
        public final static int umeng_socialize_title_tv = 2131493476;
        public final static int umeng_socialize_titlebar = 2131493431;
        public final static int umeng_socialize_toggle = 2131493486;
        public final static int umeng_socialize_ucenter_info = 2131493474;
        public final static int umeng_socialize_user_center_bt = 2131493378;
        /**
         * The seven umeng_update_ ids fill 2131493488 to 2131493494, with
         * umeng_update_wifi_indicator lowest.
         */
        public final static int umeng_update_content = 2131493490;
        public final static int umeng_update_id_cancel = 2131493493;
        public final static int umeng_update_id_check = 2131493491;
        public final static int umeng_update_id_close = 2131493489;
        public final static int umeng_update_id_ignore = 2131493494;
        public final static int umeng_update_id_ok = 2131493492;
        public final static int umeng_update_wifi_indicator = 2131493488;
        public final static int umeng_xp_ScrollView = 2131493422;
        public final static int update_price_title = 2131493009;
        /**
         * Eighteen of the user_chat_ ids fill 2131493495 to 2131493512; user_chat_list is the one
         * outside that run, at 2131493214.
         */
        public final static int user_chat_audio_btn_ime = 2131493506;
        public final static int user_chat_audio_time_txt = 2131493505;
        public final static int user_chat_item_audio_frame = 2131493504;
        public final static int user_chat_item_cowry_desc_txt = 2131493511;
        public final static int user_chat_item_cowry_img = 2131493510;
        public final static int user_chat_item_cowry_linear = 2131493509;
        public final static int user_chat_item_cowry_price_txt = 2131493512;
        public final static int user_chat_item_frame = 2131493501;
        public final static int user_chat_item_friend_img = 2131493496;
        public final static int user_chat_item_mine_img = 2131493508;
        public final static int user_chat_item_msg_img = 2131493503;
        public final static int user_chat_item_txt = 2131493502;
        public final static int user_chat_item_txt_time = 2131493495;
        public final static int user_chat_list = 2131493214;
        public final static int user_chat_progress_bar = 2131493499;
        public final static int user_chat_progress_frame = 2131493498;
        public final static int user_chat_progress_img = 2131493500;
        public final static int user_chat_view_one = 2131493497;
        public final static int user_chat_view_two = 2131493507;
        public final static int user_mgs_parent_linear = 2131493513;
        /**
         * user_mgs_parent_linear, the user_msg_activity_ ids, the two user_msg_display_order_list_
         * ids, user_msg_buy_and_exts_txt and user_msg_chat_list fill 2131493513 to 2131493531. The
         * one exception is user_msg_activity_two_cowry_state, which is 2131493181 and not in this
         * run.
         */
        public final static int user_msg_activity_middle_cowry_img = 2131493527;
        public final static int user_msg_activity_middle_cowry_price_txt = 2131493529;
        public final static int user_msg_activity_middle_cowry_title_txt = 2131493528;
        public final static int user_msg_activity_middle_linear = 2131493526;
        public final static int user_msg_activity_one_cowry_img = 2131493517;
        public final static int user_msg_activity_one_cowry_state = 2131493518;
        public final static int user_msg_activity_three_cowry_img = 2131493522;
        public final static int user_msg_activity_three_cowry_state = 2131493523;
        public final static int user_msg_activity_title_linear = 2131493515;
        public final static int user_msg_activity_title_one_frame = 2131493516;
        public final static int user_msg_activity_title_three_frame = 2131493521;
        public final static int user_msg_activity_title_two_frame = 2131493519;
        public final static int user_msg_activity_title_txt = 2131493514;
        public final static int user_msg_activity_two_cowry_img = 2131493520;
        public final static int user_msg_activity_two_cowry_state = 2131493181;
        public final static int user_msg_buy_and_exts_txt = 2131493530;
        public final static int user_msg_chat_list = 2131493531;
        public final static int user_msg_display_order_list_frame = 2131493524;
        public final static int user_msg_display_order_list_img = 2131493525;
        public final static int view = 2131493049;
        public final static int webView = 2131492900;
        /**
         * The nine xlistview_ ids fill 2131493536 to 2131493544, footer ids first, and hold the
         * highest values in ViewId.
         */
        public final static int xlistview_footer_content = 2131493536;
        public final static int xlistview_footer_hint_textview = 2131493538;
        public final static int xlistview_footer_progressbar = 2131493537;
        public final static int xlistview_header_arrow = 2131493543;
        public final static int xlistview_header_content = 2131493539;
        public final static int xlistview_header_hint_textview = 2131493541;
        public final static int xlistview_header_progressbar = 2131493544;
        public final static int xlistview_header_text = 2131493540;
        public final static int xlistview_header_time = 2131493542;
        /**
         * zero_item_txt, last in the list, is 2131493098, between theme_join_comit_txt and
         * login_activity_tencent_txt, so the last name is not the highest value.
         */
        public final static int zero_item_txt = 2131493098;
    }

    //Declare anim
    public final static class Anim {
        /**
         * Anim's twenty-two values are written in hexadecimal, from 0X7F040000 (2130968576 in
         * decimal) to 0X7F040015, and rise by one down the list across the blank lines. The
         * decimal start is 65536 above Layout2's first value, 2130903040.
         */
        public final static int push_bottom_in      = 0X7F040000;
        public final static int push_bottom_in2     = 0X7F040001;
        public final static int push_bottom_out     = 0X7F040002;

        public final static int push_in             = 0X7F040003;
        public final static int push_out            = 0X7F040004;
        public final static int push_up_in          = 0X7F040005;

        public final static int push_up_out         = 0X7F040006;
        public final static int scorll_anim         = 0X7F040007;
        public final static int slide_left_in       = 0X7F040008;
        public final static int slide_left_out      = 0X7F040009;

        public final static int slide_right_in      = 0X7F04000A;
        public final static int slide_right_out     = 0X7F04000B;

        /**
         * The umeng_fb_ and umeng_socialize_ entries continue the same one-step sequence, so
         * umeng_fb_slide_in_from_left is 0X7F04000C, twelve above push_bottom_in.
         */
        public final static int umeng_fb_slide_in_from_left     = 0X7F04000C;
        public final static int umeng_fb_slide_in_from_right    = 0X7F04000D;
        public final static int umeng_fb_slide_out_from_left    = 0X7F04000E;

        public final static int umeng_fb_slide_out_from_right   = 0X7F04000F;
        public final static int umeng_socialize_fade_in         = 0X7F040010;
        public final static int umeng_socialize_fade_out        = 0X7F040011;

        public final static int umeng_socialize_shareboard_animation_in = 0X7F040012;
        public final static int umeng_socialize_shareboard_animation_out    = 0X7F040013;
        public final static int umeng_socialize_slide_in_from_bottom    = 0X7F040014;

        /**
         * This last and highest Anim value, 0X7F040015, is 2130968597 in decimal.
         */
        public final static int umeng_socialize_slide_out_from_bottom   = 0X7F040015;

    }

    /**
     * Drawable's 730 entries rise by exactly one down the list, from acquiesce at 2130837504 to
     * xlistview_arrow at 2130838233. So an entry's value is 2130837504 plus its position counted
     * from zero: icon, at position 359, is 2130837863. The block starts 65536 above Attr's first
     * value, 2130771968.
     */
    public final static class Drawable {
        public final static int acquiesce = 2130837504;
        public final static int action_del_nor = 2130837505;
        public final static int action_del_pre = 2130837506;
        /**
         * The twelve actionsheet_ drawables run from 2130837507 to 2130837518 in groups of three
         * (normal, pressed, selector) for bottom, middle, single and top.
         */
        public final static int actionsheet_bottom_normal = 2130837507;
        public final static int actionsheet_bottom_pressed = 2130837508;
        public final static int actionsheet_bottom_selector = 2130837509;
        public final static int actionsheet_middle_normal = 2130837510;
        public final static int actionsheet_middle_pressed = 2130837511;
        public final static int actionsheet_middle_selector = 2130837512;
        public final static int actionsheet_single_normal = 2130837513;
        public final static int actionsheet_single_pressed = 2130837514;
        public final static int actionsheet_single_selector = 2130837515;
        public final static int actionsheet_top_normal = 2130837516;
        public final static int actionsheet_top_pressed = 2130837517;
        public final static int actionsheet_top_selector = 2130837518;
        public final static int add = 2130837519;
        /**
         * add_cowry01 to add_cowry08 are 2130837520 to 2130837527, so here the number in the name
         * does match the step from add_cowry01: add_cowry05 is 2130837524, four above it.
         */
        public final static int add_cowry01 = 2130837520;
        public final static int add_cowry02 = 2130837521;
        public final static int add_cowry03 = 2130837522;
        public final static int add_cowry04 = 2130837523;
        public final static int add_cowry05 = 2130837524;
        public final static int add_cowry06 = 2130837525;
        public final static int add_cowry07 = 2130837526;
        public final static int add_cowry08 = 2130837527;
        public final static int add_img = 2130837528;
        public final static int all_pager_addresslist = 2130837529;
        public final static int all_pager_chat = 2130837530;
        public final static int all_pager_chat_two = 2130837531;
        public final static int all_pager_home_one = 2130837532;
        public final static int all_pager_home_two = 2130837533;
        public final static int all_pager_messge = 2130837534;
        public final static int all_pager_near = 2130837535;
        public final static int anim_fbf = 2130837536;
        public final static int attention_gray_bg = 2130837537;
        public final static int attention_red_bg = 2130837538;
        public final static int audio_play01 = 2130837539;
        public final static int audio_play02 = 2130837540;
        public final static int audio_play03 = 2130837541;
        public final static int audio_play_anim = 2130837542;
        public final static int audio_play_two_01 = 2130837543;
        public final static int audio_play_two_02 = 2130837544;
        public final static int audio_play_two_03 = 2130837545;
        public final static int audio_play_two_anim = 2130837546;
        public final static int bg_bg = 2130837547;
        public final static int bg_chat_left03 = 2130837548;
        public final static int bg_chat_left04 = 2130837549;
        public final static int bg_chat_mine_three = 2130837550;
        public final static int bg_chat_other_three = 2130837551;
        public final static int bg_chat_right03 = 2130837552;
        public final static int bg_chat_right04 = 2130837553;
        /**
         * bg_enter_01 to bg_enter_08 take 2130837554 to 2130837561. bg_enter_10 follows at
         * 2130837562, only one above bg_enter_08, since no bg_enter_09 is declared.
         */
        public final static int bg_enter_01 = 2130837554;
        public final static int bg_enter_02 = 2130837555;
        public final static int bg_enter_03 = 2130837556;
        public final static int bg_enter_04 = 2130837557;
        public final static int bg_enter_05 = 2130837558;
        public final static int bg_enter_06 = 2130837559;
        public final static int bg_enter_07 = 2130837560;
        public final static int bg_enter_08 = 2130837561;
        public final static int bg_enter_10 = 2130837562;
        public final static int bg_indent = 2130837563;
        public final static int bg_jag02 = 2130837564;
        public final static int bg_login_02 = 2130837565;
        public final static int bg_personal = 2130837566;
        public final static int bg_search02 = 2130837567;
        public final static int bg_top_navigation01 = 2130837568;
        public final static int bg_top_navigation02 = 2130837569;
        public final static int bg_top_navigation03 = 2130837570;
        public final static int bg_top_navigation04 = 2130837571;
        public final static int bg_translet_black = 2130837572;
        public final static int bg_translete = 2130837573;
        public final static int biaoji = 2130837574;
        public final static int bibi_logo = 2130837575;
        public final static int bt_gray = 2130837576;
        public final static int bt_home_page_add_bg = 2130837577;
        public final static int bt_home_page_ddd_bg = 2130837578;
        public final static int bt_home_page_msg_bg = 2130837579;
        public final static int bt_msg_order_bg = 2130837580;
        public final static int bt_orange = 2130837581;
        public final static int bt_order_buy_btn_bg = 2130837582;
        public final static int bt_order_sale_btn_bg = 2130837583;
        public final static int bt_red = 2130837584;
        public final static int btn_bg_add_bg = 2130837585;
        public final static int btn_bg_gray_null_normal = 2130837586;
        public final static int btn_bg_gray_null_press = 2130837587;
        public final static int btn_bg_green = 2130837588;
        public final static int btn_bg_green_normal = 2130837589;
        public final static int btn_bg_green_press = 2130837590;
        public final static int btn_bg_reduce_bg = 2130837591;
        public final static int btn_bg_while = 2130837592;
        public final static int btn_bg_while_normal = 2130837593;
        public final static int btn_bg_while_press = 2130837594;
        public final static int btn_gray_bg_null = 2130837595;
        public final static int btn_gray_bg_null_normal = 2130837596;
        public final static int btn_gray_bg_null_press = 2130837597;
        public final static int btn_gray_out_trans_bg = 2130837598;
        public final static int btn_gray_out_trans_normal = 2130837599;
        public final static int btn_gray_out_trans_press = 2130837600;
        public final static int btn_gray_press_bg = 2130837601;
        public final static int btn_green_bg_null = 2130837602;
        public final static int btn_green_bg_null_normal = 2130837603;
        public final static int btn_green_bg_null_press = 2130837604;
        public final static int btn_left_bg_normal = 2130837605;
        public final static int btn_left_bg_press = 2130837606;
        public final static int btn_left_normal = 2130837607;
        public final static int btn_left_press = 2130837608;
        public final static int btn_linear_bg = 2130837609;
        public final static int btn_login_bottom_bg = 2130837610;
        public final static int btn_login_code_bg = 2130837611;
        public final static int btn_login_middle_bg = 2130837612;
        public final static int btn_login_top_bg = 2130837613;
        public final static int btn_normal_bg = 2130837614;
        public final static int btn_orange_bg_null = 2130837615;
        public final static int btn_orange_bg_null_normal = 2130837616;
        public final static int btn_orange_bg_null_press = 2130837617;
        public final static int btn_order_snap_phone_bg = 2130837618;
        public final static int btn_press_bg = 2130837619;
        public final static int btn_record_bg = 2130837620;
        public final static int btn_red_bg = 2130837621;
        public final static int btn_red_bg_normal = 2130837622;
        public final static int btn_red_bg_null = 2130837623;
        public final static int btn_red_bg_null_normal = 2130837624;
        public final static int btn_red_bg_null_press = 2130837625;
        public final static int btn_red_bg_press = 2130837626;
        public final static int btn_right_bg_normal = 2130837627;
        public final static int btn_right_bg_press = 2130837628;
        public final static int btn_right_normal = 2130837629;
        public final static int btn_right_press = 2130837630;
        public final static int btn_view_horizontal_bg = 2130837631;
        public final static int btn_while_out_gray_bg = 2130837632;
        public final static int btn_while_out_gray_normal = 2130837633;
        public final static int btn_while_out_gray_null_bg = 2130837634;
        public final static int btn_while_out_gray_null_normal = 2130837635;
        public final static int btn_while_out_gray_null_press = 2130837636;
        public final static int btn_while_out_gray_press = 2130837637;
        public final static int btn_yellow_bg = 2130837638;
        public final static int btn_yellow_bg_normal = 2130837639;
        public final static int btn_yellow_bg_null = 2130837640;
        public final static int btn_yellow_bg_null_normal = 2130837641;
        public final static int btn_yellow_bg_null_press = 2130837642;
        public final static int btn_yellow_bg_press = 2130837643;
        public final static int btndel_selector = 2130837644;
        public final static int button_gray = 2130837645;
        public final static int button_gray02 = 2130837646;
        public final static int button_normal = 2130837647;
        public final static int button_orange = 2130837648;
        public final static int button_orange02 = 2130837649;
        public final static int button_red = 2130837650;
        public final static int button_red02 = 2130837651;
        public final static int button_topbutton_bg01 = 2130837652;
        public final static int button_topbutton_bg02 = 2130837653;
        public final static int button_topbutton_bg_normal = 2130837654;
        public final static int button_topbutton_bg_press = 2130837655;
        public final static int cancel_btn = 2130837656;
        public final static int cancel_btn_s = 2130837657;
        public final static int cancel_btn_selector = 2130837658;
        public final static int chat_more_btn_three_bg = 2130837659;
        public final static int chat_more_fxadress_bg = 2130837660;
        public final static int chat_more_picture_three_bg = 2130837661;
        public final static int chat_time_bg = 2130837662;
        public final static int chat_voice_btn_soft_three_bg = 2130837663;
        public final static int chat_voice_btn_three_bg = 2130837664;
        public final static int checkbox = 2130837665;
        public final static int close = 2130837666;
        public final static int comment = 2130837667;
        public final static int comment_back = 2130837668;
        public final static int common = 2130837669;
        public final static int common_bg = 2130837670;
        public final static int common_border_bg = 2130837671;
        public final static int common_edit_input = 2130837672;
        public final static int common_list_line_gray = 2130837673;
        public final static int common_list_line_white = 2130837674;
        public final static int cowry_details_msg_bg = 2130837675;
        public final static int cowry_item_phone_bg = 2130837676;
        public final static int cut_point = 2130837677;
        public final static int dialog_bg_click = 2130837678;
        public final static int dialog_bg_normal = 2130837679;
        public final static int dialog_button_colorlist = 2130837680;
        public final static int dialog_button_submit = 2130837681;
        public final static int dialog_cut_line = 2130837682;
        public final static int dialog_split_h = 2130837683;
        public final static int dialog_split_v = 2130837684;
        public final static int dot1_w = 2130837685;
        public final static int dot2_w = 2130837686;
        public final static int dotted_line = 2130837687;
        public final static int edit = 2130837688;
        public final static int edit_bg = 2130837689;
        public final static int edit_common_bg = 2130837690;
        public final static int edt_null_bg = 2130837691;
        public final static int edt_three_bg = 2130837692;
        public final static int enter_bg = 2130837693;
        public final static int fail = 2130837694;
        public final static int fanhuishangyiji = 2130837695;
        public final static int flower_btn_selector = 2130837696;
        public final static int help_down = 2130837697;
        public final static int help_up = 2130837698;
        public final static int home_btn_bg = 2130837699;
        public final static int home_page_linear_bg = 2130837700;
        public final static int homework_details_list_item_selector = 2130837701;
        public final static int horizontal_light_driver = 2130837702;
        public final static int hot_tag_bg = 2130837703;
        public final static int ic_launcher = 2130837704;
        public final static int ico_abolish = 2130837705;
        public final static int ico_abolish02 = 2130837706;
        public final static int ico_abolish03 = 2130837707;
        public final static int ico_access = 2130837708;
        public final static int ico_add_cowry = 2130837709;
        public final static int ico_add_three = 2130837710;
        public final static int ico_add_three02 = 2130837711;
        public final static int ico_address = 2130837712;
        public final static int ico_advices = 2130837713;
        public final static int ico_advices02 = 2130837714;
        public final static int ico_affirm = 2130837715;
        public final static int ico_alter = 2130837716;
        public final static int ico_attention = 2130837717;
        public final static int ico_attention01 = 2130837718;
        public final static int ico_attention02 = 2130837719;
        public final static int ico_attention03 = 2130837720;
        public final static int ico_attention04 = 2130837721;
        public final static int ico_back01 = 2130837722;
        public final static int ico_back02 = 2130837723;
        public final static int ico_big_news = 2130837724;
        public final static int ico_br_back01 = 2130837725;
        public final static int ico_br_back02 = 2130837726;
        public final static int ico_br_seek01 = 2130837727;
        public final static int ico_br_seek02 = 2130837728;
        public final static int ico_buy = 2130837729;
        public final static int ico_buy03 = 2130837730;
        public final static int ico_cancel = 2130837731;
        public final static int ico_cart_press = 2130837732;
        public final static int ico_counsel = 2130837733;
        public final static int ico_counsel02 = 2130837734;
        public final static int ico_cry = 2130837735;
        public final static int ico_defeat = 2130837736;
        public final static int ico_edit = 2130837737;
        public final static int ico_find = 2130837738;
        public final static int ico_find02 = 2130837739;
        /**
         * ico_flush01 to ico_flush09 run from 2130837740 to 2130837748 in step with their numbers.
         */
        public final static int ico_flush01 = 2130837740;
        public final static int ico_flush02 = 2130837741;
        public final static int ico_flush03 = 2130837742;
        public final static int ico_flush04 = 2130837743;
        public final static int ico_flush05 = 2130837744;
        public final static int ico_flush06 = 2130837745;
        public final static int ico_flush07 = 2130837746;
        public final static int ico_flush08 = 2130837747;
        public final static int ico_flush09 = 2130837748;
        public final static int ico_ico_chat = 2130837749;
        public final static int ico_iconbuy = 2130837750;
        public final static int ico_iconsell = 2130837751;
        public final static int ico_indent = 2130837752;
        public final static int ico_indent02 = 2130837753;
        public final static int ico_indent04 = 2130837754;
        public final static int ico_indent05 = 2130837755;
        public final static int ico_issue01 = 2130837756;
        public final static int ico_issue02 = 2130837757;
        public final static int ico_keyboard_three = 2130837758;
        public final static int ico_keyboard_three02 = 2130837759;
        public final static int ico_kj01 = 2130837760;
        public final static int ico_kj02 = 2130837761;
        public final static int ico_left_sharp = 2130837762;
        public final static int ico_letter01 = 2130837763;
        public final static int ico_letter02 = 2130837764;
        public final static int ico_letter03 = 2130837765;
        public final static int ico_letter04 = 2130837766;
        public final static int ico_m = 2130837767;
        public final static int ico_mail = 2130837768;
        public final static int ico_mail_three = 2130837769;
        public final static int ico_message = 2130837770;
        public final static int ico_message01 = 2130837771;
        public final static int ico_message02 = 2130837772;
        public final static int ico_money = 2130837773;
        public final static int ico_money01 = 2130837774;
        public final static int ico_money02 = 2130837775;
        public final static int ico_more01 = 2130837776;
        public final static int ico_more02 = 2130837777;
        public final static int ico_my01 = 2130837778;
        public final static int ico_my02 = 2130837779;
        public final static int ico_nearby = 2130837780;
        public final static int ico_nearby01 = 2130837781;
        public final static int ico_nearby02 = 2130837782;
        public final static int ico_news = 2130837783;
        public final static int ico_no_service = 2130837784;
        public final static int ico_orderform = 2130837785;
        public final static int ico_paging01 = 2130837786;
        public final static int ico_paging02 = 2130837787;
        public final static int ico_person_alipay = 2130837788;
        public final static int ico_person_approve = 2130837789;
        public final static int ico_person_birthday = 2130837790;
        public final static int ico_person_gender = 2130837791;
        public final static int ico_person_icon = 2130837792;
        public final static int ico_person_id = 2130837793;
        public final static int ico_person_nickname = 2130837794;
        public final static int ico_person_site = 2130837795;
        public final static int ico_personage = 2130837796;
        public final static int ico_personage02 = 2130837797;
        public final static int ico_phone = 2130837798;
        public final static int ico_phone01 = 2130837799;
        public final static int ico_phone02 = 2130837800;
        public final static int ico_phone_bg = 2130837801;
        public final static int ico_phone_three = 2130837802;
        public final static int ico_picture = 2130837803;
        public final static int ico_picture02 = 2130837804;
        public final static int ico_plus = 2130837805;
        public final static int ico_plus02 = 2130837806;
        public final static int ico_plus03 = 2130837807;
        public final static int ico_plus04 = 2130837808;
        public final static int ico_press = 2130837809;
        public final static int ico_print = 2130837810;
        public final static int ico_print02 = 2130837811;
        public final static int ico_print03 = 2130837812;
        public final static int ico_putaway = 2130837813;
        public final static int ico_py01 = 2130837814;
        public final static int ico_py02 = 2130837815;
        public final static int ico_qq = 2130837816;
        public final static int ico_ram01 = 2130837817;
        public final static int ico_ram02 = 2130837818;
        public final static int ico_record = 2130837819;
        public final static int ico_record02 = 2130837820;
        public final static int ico_reduce = 2130837821;
        public final static int ico_refer01 = 2130837822;
        public final static int ico_refer02 = 2130837823;
        public final static int ico_retry = 2130837824;
        public final static int ico_seek = 2130837825;
        public final static int ico_sell = 2130837826;
        public final static int ico_sell03 = 2130837827;
        public final static int ico_selling = 2130837828;
        public final static int ico_selling02 = 2130837829;
        public final static int ico_send_address = 2130837830;
        public final static int ico_send_address02 = 2130837831;
        public final static int ico_set01 = 2130837832;
        public final static int ico_set02 = 2130837833;
        public final static int ico_set_delete = 2130837834;
        public final static int ico_set_relation = 2130837835;
        public final static int ico_set_release = 2130837836;
        public final static int ico_set_rules = 2130837837;
        public final static int ico_set_shake = 2130837838;
        public final static int ico_set_tickling = 2130837839;
        public final static int ico_set_vox = 2130837840;
        public final static int ico_set_word = 2130837841;
        public final static int ico_shape = 2130837842;
        public final static int ico_share_trhee = 2130837843;
        public final static int ico_sharethree02 = 2130837844;
        public final static int ico_shop = 2130837845;
        public final static int ico_shop01 = 2130837846;
        public final static int ico_shop02 = 2130837847;
        public final static int ico_site02 = 2130837848;
        public final static int ico_small_news = 2130837849;
        public final static int ico_store = 2130837850;
        public final static int ico_subtract = 2130837851;
        public final static int ico_subtract02 = 2130837852;
        public final static int ico_subtract03 = 2130837853;
        public final static int ico_sure = 2130837854;
        public final static int ico_unfollow01 = 2130837855;
        public final static int ico_unfollow02 = 2130837856;
        public final static int ico_use_abolish = 2130837857;
        public final static int ico_user = 2130837858;
        public final static int ico_wx01 = 2130837859;
        public final static int ico_wx02 = 2130837860;
        public final static int ico_xl01 = 2130837861;
        public final static int ico_xl02 = 2130837862;
        public final static int icon = 2130837863;
        public final static int icon_1_n = 2130837864;
        public final static int icon_2_n = 2130837865;
        public final static int icon_3_n = 2130837866;
        public final static int icon_4_n = 2130837867;
        public final static int icon_comment = 2130837868;
        public final static int icon_gcoding = 2130837869;
        public final static int icon_shop = 2130837870;
        public final static int icon_user_fav = 2130837871;
        public final static int icon_user_fav02 = 2130837872;
        public final static int import_complete = 2130837873;
        public final static int import_picture = 2130837874;
        public final static int import_place = 2130837875;
        public final static int import_preferential = 2130837876;
        public final static int input_common_off = 2130837877;
        public final static int input_common_on = 2130837878;
        public final static int input_common_selector = 2130837879;
        public final static int input_plug = 2130837880;
        public final static int introduce001 = 2130837881;
        public final static int introduce002 = 2130837882;
        public final static int introduce003 = 2130837883;
        public final static int iwant_item_bg = 2130837884;
        /**
         * l_01 to l_08 are 2130837885 to 2130837892, one apart in the order of their numbers.
         */
        public final static int l_01 = 2130837885;
        public final static int l_02 = 2130837886;
        public final static int l_03 = 2130837887;
        public final static int l_04 = 2130837888;
        public final static int l_05 = 2130837889;
        public final static int l_06 = 2130837890;
        public final static int l_07 = 2130837891;
        public final static int l_08 = 2130837892;
        public final static int last_talk = 2130837893;
        public final static int line_01 = 2130837894;
        public final static int line_gray = 2130837895;
        public final static int linear_bg = 2130837896;
        public final static int linear_bg_press = 2130837897;
        public final static int linear_nocorners_bg = 2130837898;
        /**
         * The loading frames follow the string order of their names, not their numbers. loading1
         * is 2130837899, loading10 to loading12 come next at 2130837900 to 2130837902, loading2 is
         * 2130837903 (four above loading1), and loading9 is last at 2130837910. A frame cannot be
         * found by adding its number to loading1.
         */
        public final static int loading1 = 2130837899;
        public final static int loading10 = 2130837900;
        public final static int loading11 = 2130837901;
        public final static int loading12 = 2130837902;
        public final static int loading2 = 2130837903;
        public final static int loading3 = 2130837904;
        public final static int loading4 = 2130837905;
        public final static int loading5 = 2130837906;
        public final static int loading6 = 2130837907;
        public final static int loading7 = 2130837908;
        public final static int loading8 = 2130837909;
        public final static int loading9 = 2130837910;
        public final static int login_btn_bg = 2130837911;
        public final static int login_divider = 2130837912;
        public final static int logo = 2130837913;
        public final static int management_bg = 2130837914;
        public final static int member_line = 2130837915;
        public final static int member_txt_bg = 2130837916;
        public final static int menu_divider = 2130837917;
        public final static int menu_go = 2130837918;
        public final static int menu_line = 2130837919;
        public final static int menu_login_img = 2130837920;
        public final static int menu_msg_number = 2130837921;
        public final static int msg_bg_prompt = 2130837922;
        public final static int msg_num_bg = 2130837923;
        public final static int music_bg = 2130837924;
        public final static int music_pause = 2130837925;
        public final static int music_play = 2130837926;
        public final static int music_progress_bg = 2130837927;
        public final static int music_secondaryprogress = 2130837928;
        public final static int n = 2130837929;
        public final static int navigation_my = 2130837930;
        public final static int navigation_my02 = 2130837931;
        public final static int near_addr_linear_bg = 2130837932;
        public final static int near_addr_progress_bg = 2130837933;
        public final static int near_addr_ruflesh_anim = 2130837934;
        public final static int near_item_bg = 2130837935;
        public final static int near_item_msg_bg = 2130837936;
        public final static int near_title_search_bg = 2130837937;
        public final static int new_bg = 2130837938;
        public final static int next_talk = 2130837939;
        public final static int now_time_bg = 2130837940;
        public final static int off = 2130837941;
        public final static int on = 2130837942;
        public final static int option_close = 2130837943;
        public final static int others = 2130837944;
        public final static int page_indicator_h = 2130837945;
        public final static int page_indicator_s = 2130837946;
        public final static int party_add_icon = 2130837947;
        public final static int party_deletemember_f = 2130837948;
        public final static int party_deletemember_uf = 2130837949;
        public final static int party_details_driver = 2130837950;
        public final static int party_edt00 = 2130837951;
        public final static int party_edt01 = 2130837952;
        public final static int party_list_line = 2130837953;
        public final static int party_member_more_icon = 2130837954;
        public final static int party_select = 2130837955;
        public final static int person_edit = 2130837956;
        public final static int phone = 2130837957;
        public final static int phone1 = 2130837958;
        public final static int phone_bg = 2130837959;
        public final static int pic_01 = 2130837960;
        public final static int pic_02 = 2130837961;
        public final static int pic_cowry = 2130837962;
        public final static int pic_cowry02 = 2130837963;
        public final static int plug_cancel = 2130837964;
        public final static int plug_close = 2130837965;
        public final static int plug_sure = 2130837966;
        public final static int plugin_camera_album_back = 2130837967;
        public final static int plugin_camera_albumbackground = 2130837968;
        public final static int plugin_camera_choose_back = 2130837969;
        public final static int plugin_camera_filenum = 2130837970;
        public final static int popup_bg = 2130837971;
        public final static int popupwindow_share_pengyou_bg = 2130837972;
        public final static int popupwindow_share_qzone_bg = 2130837973;
        public final static int popupwindow_share_sina_bg = 2130837974;
        public final static int popupwindow_share_weixin_bg = 2130837975;
        public final static int progress_add_anim = 2130837976;
        public final static int progress_horizontal = 2130837977;
        public final static int progress_selector = 2130837978;
        public final static int progressanim = 2130837979;
        public final static int progressbar = 2130837980;
        public final static int progressbar_bg = 2130837981;
        public final static int radio2 = 2130837982;
        public final static int rb_login_selector = 2130837983;
        public final static int realsepartytab_bg = 2130837984;
        public final static int red_txt_bg = 2130837985;
        public final static int refresh = 2130837986;
        public final static int refresh_button = 2130837987;
        public final static int refresh_push = 2130837988;
        public final static int refuse_on = 2130837989;
        public final static int reg_daojis = 2130837990;
        public final static int register_btn = 2130837991;
        public final static int register_btn_s = 2130837992;
        public final static int registration_bg = 2130837993;
        public final static int reply_btn_selector = 2130837994;
        public final static int right = 2130837995;
        public final static int rl_check_off = 2130837996;
        public final static int rl_check_on = 2130837997;
        public final static int rl_input_bg = 2130837998;
        public final static int round_background = 2130837999;
        public final static int send_notice_icon = 2130838000;
        public final static int sendbutton = 2130838001;
        public final static int sendtalk_notice = 2130838002;
        public final static int shadow = 2130838003;
        public final static int share = 2130838004;
        public final static int slash_pattern_face = 2130838005;
        public final static int sms = 2130838006;
        public final static int spinner = 2130838007;
        public final static int step_address = 2130838008;
        public final static int step_address02 = 2130838009;
        public final static int step_icon = 2130838010;
        public final static int system_photo = 2130838011;
        public final static int tab_icon_background = 2130838012;
        public final static int talk_back = 2130838013;
        public final static int talk_big_bottom = 2130838014;
        public final static int talk_top_bg = 2130838015;
        public final static int thends_item_bg = 2130838016;
        public final static int title = 2130838017;
        public final static int title_back_bg = 2130838018;
        public final static int title_background = 2130838019;
        public final static int title_three_fx = 2130838020;
        public final static int title_three_set = 2130838021;
        public final static int translate_bg = 2130838022;
        public final static int trends = 2130838023;
        public final static int trends_title_bg = 2130838024;
        public final static int umeng_common_gradient_green = 2130838025;
        public final static int umeng_common_gradient_orange = 2130838026;
        public final static int umeng_common_gradient_red = 2130838027;
        public final static int umeng_fb_arrow_right = 2130838028;
        public final static int umeng_fb_back_normal = 2130838029;
        public final static int umeng_fb_back_selected = 2130838030;
        public final static int umeng_fb_back_selector = 2130838031;
        public final static int umeng_fb_bar_bg = 2130838032;
        public final static int umeng_fb_btn_bg_selector = 2130838033;
        public final static int umeng_fb_conversation_bg = 2130838034;
        public final static int umeng_fb_gradient_green = 2130838035;
        public final static int umeng_fb_gradient_orange = 2130838036;
        public final static int umeng_fb_gray_frame = 2130838037;
        public final static int umeng_fb_list_item = 2130838038;
        public final static int umeng_fb_list_item_pressed = 2130838039;
        public final static int umeng_fb_list_item_selector = 2130838040;
        public final static int umeng_fb_logo = 2130838041;
        public final static int umeng_fb_point_new = 2130838042;
        public final static int umeng_fb_point_normal = 2130838043;
        public final static int umeng_fb_reply_left_bg = 2130838044;
        public final static int umeng_fb_reply_right_bg = 2130838045;
        public final static int umeng_fb_see_list_normal = 2130838046;
        public final static int umeng_fb_see_list_pressed = 2130838047;
        public final static int umeng_fb_see_list_selector = 2130838048;
        public final static int umeng_fb_statusbar_icon = 2130838049;
        public final static int umeng_fb_submit_selector = 2130838050;
        public final static int umeng_fb_tick_normal = 2130838051;
        public final static int umeng_fb_tick_selected = 2130838052;
        public final static int umeng_fb_tick_selector = 2130838053;
        public final static int umeng_fb_top_banner = 2130838054;
        public final static int umeng_fb_user_bubble = 2130838055;
        public final static int umeng_fb_write_normal = 2130838056;
        public final static int umeng_fb_write_pressed = 2130838057;
        public final static int umeng_fb_write_selector = 2130838058;
        /**
         * The umeng_socialize_ drawables run from 2130838059 to 2130838191, and the umeng_update_
         * ones follow at 2130838192 to 2130838212.
         */
        public final static int umeng_socialize_action_back = 2130838059;
        public final static int umeng_socialize_action_back_normal = 2130838060;
        public final static int umeng_socialize_action_back_selected = 2130838061;
        public final static int umeng_socialize_action_comment_normal = 2130838062;
        public final static int umeng_socialize_action_comment_selected = 2130838063;
        public final static int umeng_socialize_action_item_bg = 2130838064;
        public final static int umeng_socialize_action_like = 2130838065;
        public final static int umeng_socialize_action_personal_icon = 2130838066;
        public final static int umeng_socialize_action_personal_normal = 2130838067;
        public final static int umeng_socialize_action_personal_selected = 2130838068;
        public final static int umeng_socialize_action_share_icon = 2130838069;
        public final static int umeng_socialize_action_share_normal = 2130838070;
        public final static int umeng_socialize_action_share_selected = 2130838071;
        public final static int umeng_socialize_action_unlike = 2130838072;
        public final static int umeng_socialize_actionbar_bg = 2130838073;
        public final static int umeng_socialize_at_button = 2130838074;
        public final static int umeng_socialize_at_label_bg = 2130838075;
        public final static int umeng_socialize_at_normal = 2130838076;
        public final static int umeng_socialize_at_search_bg = 2130838077;
        public final static int umeng_socialize_at_selected = 2130838078;
        public final static int umeng_socialize_bind_bg = 2130838079;
        public final static int umeng_socialize_bind_bt = 2130838080;
        public final static int umeng_socialize_bind_select_bg = 2130838081;
        public final static int umeng_socialize_button_blue = 2130838082;
        public final static int umeng_socialize_button_grey = 2130838083;
        public final static int umeng_socialize_button_grey_blue = 2130838084;
        public final static int umeng_socialize_button_login = 2130838085;
        public final static int umeng_socialize_button_login_normal = 2130838086;
        public final static int umeng_socialize_button_login_pressed = 2130838087;
        public final static int umeng_socialize_button_red = 2130838088;
        public final static int umeng_socialize_button_red_blue = 2130838089;
        public final static int umeng_socialize_button_white = 2130838090;
        public final static int umeng_socialize_button_white_blue = 2130838091;
        public final static int umeng_socialize_checked = 2130838092;
        public final static int umeng_socialize_comment_bg = 2130838093;
        public final static int umeng_socialize_comment_icon = 2130838094;
        public final static int umeng_socialize_comment_item_bg_shape = 2130838095;
        public final static int umeng_socialize_comment_normal = 2130838096;
        public final static int umeng_socialize_comment_selected = 2130838097;
        public final static int umeng_socialize_commnet_header_bg = 2130838098;
        public final static int umeng_socialize_default_avatar = 2130838099;
        public final static int umeng_socialize_divider_line = 2130838100;
        public final static int umeng_socialize_douban_off = 2130838101;
        public final static int umeng_socialize_douban_on = 2130838102;
        public final static int umeng_socialize_facebook = 2130838103;
        public final static int umeng_socialize_facebook_close = 2130838104;
        public final static int umeng_socialize_facebook_off = 2130838105;
        public final static int umeng_socialize_fetch_image = 2130838106;
        public final static int umeng_socialize_fetch_image_disabled = 2130838107;
        public final static int umeng_socialize_fetch_location = 2130838108;
        public final static int umeng_socialize_fetch_location_disabled = 2130838109;
        public final static int umeng_socialize_follow_check = 2130838110;
        public final static int umeng_socialize_follow_off = 2130838111;
        public final static int umeng_socialize_follow_on = 2130838112;
        public final static int umeng_socialize_gmail = 2130838113;
        public final static int umeng_socialize_gmail_off = 2130838114;
        public final static int umeng_socialize_google = 2130838115;
        public final static int umeng_socialize_google_off = 2130838116;
        public final static int umeng_socialize_input_bar = 2130838117;
        public final static int umeng_socialize_light_bar_bg = 2130838118;
        public final static int umeng_socialize_light_bar_bg_pad = 2130838119;
        public final static int umeng_socialize_location_grey = 2130838120;
        public final static int umeng_socialize_location_ic = 2130838121;
        public final static int umeng_socialize_location_mark = 2130838122;
        public final static int umeng_socialize_location_off = 2130838123;
        public final static int umeng_socialize_location_on = 2130838124;
        public final static int umeng_socialize_nav_bar_bg = 2130838125;
        public final static int umeng_socialize_nav_bar_bg_pad = 2130838126;
        public final static int umeng_socialize_oauth_check = 2130838127;
        public final static int umeng_socialize_oauth_check_off = 2130838128;
        public final static int umeng_socialize_oauth_check_on = 2130838129;
        public final static int umeng_socialize_pulltorefresh_arrow = 2130838130;
        public final static int umeng_socialize_pv = 2130838131;
        public final static int umeng_socialize_qq_login = 2130838132;
        public final static int umeng_socialize_qq_off = 2130838133;
        public final static int umeng_socialize_qq_on = 2130838134;
        public final static int umeng_socialize_qzone_off = 2130838135;
        public final static int umeng_socialize_qzone_on = 2130838136;
        public final static int umeng_socialize_refersh = 2130838137;
        public final static int umeng_socialize_renren_off = 2130838138;
        public final static int umeng_socialize_renren_on = 2130838139;
        public final static int umeng_socialize_search_icon = 2130838140;
        public final static int umeng_socialize_shape_bt = 2130838141;
        public final static int umeng_socialize_shape_cyan = 2130838142;
        public final static int umeng_socialize_shape_hollow_grey = 2130838143;
        public final static int umeng_socialize_shape_red = 2130838144;
        public final static int umeng_socialize_shape_solid_black = 2130838145;
        public final static int umeng_socialize_shape_solid_grey = 2130838146;
        public final static int umeng_socialize_shape_yellow = 2130838147;
        public final static int umeng_socialize_share_music = 2130838148;
        public final static int umeng_socialize_share_pic = 2130838149;
        public final static int umeng_socialize_share_to_button = 2130838150;
        public final static int umeng_socialize_share_transparent_corner = 2130838151;
        public final static int umeng_socialize_share_video = 2130838152;
        public final static int umeng_socialize_shareboard_item_background = 2130838153;
        public final static int umeng_socialize_sidebar_normal = 2130838154;
        public final static int umeng_socialize_sidebar_selected = 2130838155;
        public final static int umeng_socialize_sidebar_selector = 2130838156;
        public final static int umeng_socialize_sina_off = 2130838157;
        public final static int umeng_socialize_sina_on = 2130838158;
        public final static int umeng_socialize_slate_bg = 2130838159;
        public final static int umeng_socialize_sms = 2130838160;
        public final static int umeng_socialize_sms_off = 2130838161;
        public final static int umeng_socialize_switchbutton_bottom = 2130838162;
        public final static int umeng_socialize_switchbutton_btn_pressed = 2130838163;
        public final static int umeng_socialize_switchbutton_btn_unpressed = 2130838164;
        public final static int umeng_socialize_switchbutton_frame = 2130838165;
        public final static int umeng_socialize_switchbutton_mask = 2130838166;
        public final static int umeng_socialize_switchimage_choose = 2130838167;
        public final static int umeng_socialize_switchimage_unchoose = 2130838168;
        public final static int umeng_socialize_title_back_bt = 2130838169;
        public final static int umeng_socialize_title_back_bt_normal = 2130838170;
        public final static int umeng_socialize_title_back_bt_selected = 2130838171;
        public final static int umeng_socialize_title_right_bt = 2130838172;
        public final static int umeng_socialize_title_right_bt_normal = 2130838173;
        public final static int umeng_socialize_title_right_bt_selected = 2130838174;
        public final static int umeng_socialize_title_tab_button_left = 2130838175;
        public final static int umeng_socialize_title_tab_button_right = 2130838176;
        public final static int umeng_socialize_title_tab_left_normal = 2130838177;
        public final static int umeng_socialize_title_tab_left_pressed = 2130838178;
        public final static int umeng_socialize_title_tab_right_normal = 2130838179;
        public final static int umeng_socialize_title_tab_right_pressed = 2130838180;
        public final static int umeng_socialize_twitter = 2130838181;
        public final static int umeng_socialize_twitter_off = 2130838182;
        public final static int umeng_socialize_tx_off = 2130838183;
        public final static int umeng_socialize_tx_on = 2130838184;
        public final static int umeng_socialize_ucenter_hbg = 2130838185;
        public final static int umeng_socialize_wechat = 2130838186;
        public final static int umeng_socialize_wechat_gray = 2130838187;
        public final static int umeng_socialize_window_shadow_pad = 2130838188;
        public final static int umeng_socialize_wxcircle = 2130838189;
        public final static int umeng_socialize_wxcircle_gray = 2130838190;
        public final static int umeng_socialize_x_button = 2130838191;
        public final static int umeng_update_btn_check_off_focused_holo_light = 2130838192;
        public final static int umeng_update_btn_check_off_holo_light = 2130838193;
        public final static int umeng_update_btn_check_off_pressed_holo_light = 2130838194;
        public final static int umeng_update_btn_check_on_focused_holo_light = 2130838195;
        public final static int umeng_update_btn_check_on_holo_light = 2130838196;
        public final static int umeng_update_btn_check_on_pressed_holo_light = 2130838197;
        public final static int umeng_update_button_cancel_bg_focused = 2130838198;
        public final static int umeng_update_button_cancel_bg_normal = 2130838199;
        public final static int umeng_update_button_cancel_bg_selector = 2130838200;
        public final static int umeng_update_button_cancel_bg_tap = 2130838201;
        public final static int umeng_update_button_check_selector = 2130838202;
        public final static int umeng_update_button_close_bg_selector = 2130838203;
        public final static int umeng_update_button_ok_bg_focused = 2130838204;
        public final static int umeng_update_button_ok_bg_normal = 2130838205;
        public final static int umeng_update_button_ok_bg_selector = 2130838206;
        public final static int umeng_update_button_ok_bg_tap = 2130838207;
        public final static int umeng_update_close_bg_normal = 2130838208;
        public final static int umeng_update_close_bg_tap = 2130838209;
        public final static int umeng_update_dialog_bg = 2130838210;
        public final static int umeng_update_title_bg = 2130838211;
        public final static int umeng_update_wifi_disable = 2130838212;
        public final static int under_pressed_off = 2130838213;
        public final static int under_pressed_on = 2130838214;
        public final static int unread_count = 2130838215;
        public final static int unread_num_bg = 2130838216;
        public final static int upload_bg = 2130838217;
        public final static int user_msg_title_bg = 2130838218;
        public final static int user_msg_title_frame_bg = 2130838219;
        public final static int user_reg_linear_bg = 2130838220;
        public final static int verify_txt_bg = 2130838221;
        public final static int view_bitmap = 2130838222;
        /**
         * voice_01 to voice_07 are 2130838223 to 2130838229, one apart in number order.
         */
        public final static int voice_01 = 2130838223;
        public final static int voice_02 = 2130838224;
        public final static int voice_03 = 2130838225;
        public final static int voice_04 = 2130838226;
        public final static int voice_05 = 2130838227;
        public final static int voice_06 = 2130838228;
        public final static int voice_07 = 2130838229;
        public final static int weibosdk_dialog_bg = 2130838230;
        public final static int welcom = 2130838231;
        public final static int white_bg_line = 2130838232;
        /**
         * This is the highest Drawable value, 2130838233, which is 2130837504 plus 729, the last
         * of the 730 positions.
         */
        public final static int xlistview_arrow = 2130838233;
    }

    /**
     * Color2's 111 entries lie between 2131165184 (common_color_font) and 2131165294
     * (user_msg_txt_color), and the block starts 65536 above MenuId's first value. They are listed
     * in name order, with capitalised names first, not in value order.
     */
    public final static class Color2 {
        /**
         * TextColorBlack, TextColorWhite, TextColorGray and ToastBgColor take 2131165224 to
         * 2131165227 in that order, which differs from their alphabetical listing.
         */
        public final static int TextColorBlack = 2131165224;
        public final static int TextColorGray = 2131165226;
        public final static int TextColorWhite = 2131165225;
        public final static int ToastBgColor = 2131165227;
        public final static int all_view_d = 2131165275;
        public final static int app_title_color = 2131165274;
        public final static int background_color3 = 2131165267;
        public final static int bgColor = 2131165232;
        public final static int biaoti = 2131165200;
        /**
         * black, grey and text_grey are 2131165185 to 2131165187, just above common_color_font,
         * though they are spread through the list.
         */
        public final static int black = 2131165185;
        public final static int blue = 2131165256;
        public final static int blue_deep = 2131165258;
        public final static int btnColor = 2131165228;
        public final static int cheng = 2131165204;
        public final static int choose_text = 2131165239;
        public final static int choose_under = 2131165240;
        public final static int color_font_gray = 2131165195;
        public final static int color_font_orange = 2131165196;
        public final static int color_gray = 2131165197;
        public final static int common_bg = 2131165254;
        public final static int common_color_font = 2131165184;
        public final static int common_color_transparent = 2131165188;
        public final static int common_text_black = 2131165252;
        public final static int common_text_light_black = 2131165253;
        public final static int common_text_white = 2131165251;
        public final static int dcdcdc = 2131165277;
        public final static int df598b = 2131165215;
        public final static int dialog_tiltle_blue = 2131165238;
        /**
         * The five downLoad colors fill 2131165233 to 2131165237: downLoadTextNomal,
         * downLoadTextPressed, then downLoadBackNomal, downLoadBackFocus and downLoadBackPressed.
         */
        public final static int downLoadBackFocus = 2131165236;
        public final static int downLoadBackNomal = 2131165235;
        public final static int downLoadBackPressed = 2131165237;
        public final static int downLoadTextNomal = 2131165233;
        public final static int downLoadTextPressed = 2131165234;
        public final static int e0e0e0 = 2131165210;
        public final static int e4e4e4 = 2131165209;
        public final static int e74130 = 2131165212;
        public final static int e74c393 = 2131165213;
        public final static int e9063b6 = 2131165216;
        public final static int edecec = 2131165211;
        public final static int f29671 = 2131165214;
        public final static int gps_light_green = 2131165268;
        public final static int gps_red = 2131165269;
        public final static int gray_orange = 2131165260;
        public final static int green = 2131165270;
        public final static int green2 = 2131165271;
        public final static int grey = 2131165186;
        public final static int grey2 = 2131165273;
        public final static int hui = 2131165199;
        public final static int huise = 2131165262;
        public final static int item_bg = 2131165242;
        public final static int lightdray = 2131165206;
        /**
         * The five login_color_ entries fill 2131165189 to 2131165193: bg lowest, then input_font,
         * autologin_font and the two btn entries.
         */
        public final static int login_color_autologin_font = 2131165191;
        public final static int login_color_bg = 2131165189;
        public final static int login_color_btn_left = 2131165192;
        public final static int login_color_btn_right = 2131165193;
        public final static int login_color_input_font = 2131165190;
        public final static int menu_deep = 2131165257;
        public final static int menu_item_login_bg_f = 2131165265;
        public final static int menu_item_login_bg_uf = 2131165264;
        public final static int menu_item_ulogin_bg_uf = 2131165266;
        public final static int mydata_color_font_content = 2131165194;
        public final static int near_title_txt_color = 2131165293;
        public final static int orange = 2131165259;
        public final static int order_detail_gray = 2131165276;
        /**
         * The eight party_list_ colors fill 2131165243 to 2131165250, from party_list_tag up to
         * party_list_huise.
         */
        public final static int party_list_creater = 2131165244;
        public final static int party_list_createrStr = 2131165245;
        public final static int party_list_finish_bg = 2131165248;
        public final static int party_list_going_bg = 2131165247;
        public final static int party_list_huise = 2131165250;
        public final static int party_list_other = 2131165249;
        public final static int party_list_tag = 2131165243;
        public final static int party_list_willStart_bg = 2131165246;
        public final static int red = 2131165272;
        public final static int secondbtntextColor = 2131165230;
        public final static int selector_f = 2131165201;
        public final static int selector_uf = 2131165202;
        public final static int textColorforCheckBox = 2131165231;
        public final static int textColorforItemTitle = 2131165229;
        /**
         * text_color_black and text_color_black_two are 2131165207 and 2131165208. The other seven
         * text_color_ entries fill 2131165217 to 2131165223, from text_color_red to
         * text_color_oringe.
         */
        public final static int text_color_black = 2131165207;
        public final static int text_color_black_two = 2131165208;
        public final static int text_color_gay = 2131165219;
        public final static int text_color_gay04 = 2131165221;
        public final static int text_color_gay2 = 2131165220;
        public final static int text_color_gaye3 = 2131165222;
        public final static int text_color_oringe = 2131165223;
        public final static int text_color_red = 2131165217;
        public final static int text_color_red_yellow = 2131165218;
        public final static int text_grey = 2131165187;
        public final static int top_right_font_color = 2131165198;
        public final static int tou = 2131165205;
        public final static int translucence = 2131165263;
        public final static int transparent = 2131165261;
        /**
         * The umeng_fb_ and umeng_socialize_ colors fill 2131165278 to 2131165292, just below
         * near_title_txt_color (2131165293).
         */
        public final static int umeng_fb_color_btn_normal = 2131165279;
        public final static int umeng_fb_color_btn_pressed = 2131165278;
        public final static int umeng_socialize_color_group = 2131165281;
        public final static int umeng_socialize_comments_bg = 2131165280;
        public final static int umeng_socialize_divider = 2131165284;
        public final static int umeng_socialize_edit_bg = 2131165291;
        public final static int umeng_socialize_grid_divider_line = 2131165292;
        public final static int umeng_socialize_list_item_bgcolor = 2131165283;
        public final static int umeng_socialize_list_item_textcolor = 2131165282;
        public final static int umeng_socialize_text_friends_list = 2131165287;
        public final static int umeng_socialize_text_share_content = 2131165288;
        public final static int umeng_socialize_text_time = 2131165285;
        public final static int umeng_socialize_text_title = 2131165286;
        public final static int umeng_socialize_text_ucenter = 2131165290;
        public final static int umeng_socialize_ucenter_bg = 2131165289;
        public final static int unchoose_bg = 2131165241;
        /**
         * This is the highest Color2 value, 2131165294.
         */
        public final static int user_msg_txt_color = 2131165294;
        public final static int white = 2131165255;
        public final static int zitihui = 2131165203;
    }
    /**
     * Integers holds a single value written in hexadecimal. 0X7F090000 is 2131296256 in decimal:
     * 65536 above Dimen's first value, 2131230720, and 65536 below String's first value,
     * 2131361792.
     */
    public final static class Integers {
        public final static int num_cols            = 0X7F090000;
    }

    /**
     * Style's 44 entries span 2131427328 (AlertDialog) to 2131427371
     * (umeng_socialize_edit_padding) and are listed by name rather than by value. The block starts
     * 65536 above String's first value.
     */
    public final static class Style {
        /**
         * ActionSheet is 2131427358, while ActionSheetAnimation, listed next, is 2131427329, so
         * neighbours in the list can be far apart in value.
         */
        public final static int ActionSheet = 2131427358;
        public final static int ActionSheetAnimation = 2131427329;
        public final static int AlertDialog = 2131427328;
        public final static int AnimBottom = 2131427336;
        public final static int AppBaseTheme = 2131427357;
        public final static int AppTheme = 2131427335;
        public final static int MyDialogStyleBottom = 2131427337;
        public final static int Theme_UMDefault = 2131427368;
        public final static int Theme_UMDialog = 2131427367;
        public final static int Translucent_NoTitle = 2131427345;
        public final static int Widget_Button_Toggle = 2131427331;
        public final static int add_cowry_text = 2131427339;
        public final static int add_place_dialog = 2131427342;
        public final static int buy_in_item_img_first = 2131427353;
        public final static int buy_in_item_img_middle = 2131427354;
        public final static int dialog_style = 2131427334;
        public final static int like_toast_dialog_style = 2131427350;
        public final static int main_tab_bottom = 2131427338;
        public final static int main_tab_frame = 2131427340;
        public final static int main_tab_txt = 2131427341;
        public final static int order_detail_listview_style = 2131427349;
        public final static int order_details_img_style = 2131427348;
        public final static int order_details_linear_style = 2131427346;
        public final static int order_details_txt_style = 2131427347;
        /**
         * progress_dialog_stayle is 2131427343 and progress_dialog_share_stayle is 2131427344, the
         * opposite of their listed order.
         */
        public final static int progress_dialog_share_stayle = 2131427344;
        public final static int progress_dialog_stayle = 2131427343;
        public final static int setting_body_frame = 2131427352;
        public final static int setting_body_txt = 2131427351;
        public final static int topbar_btn = 2131427332;
        public final static int topbar_right_btn = 2131427333;
        public final static int topbar_text = 2131427330;
        public final static int trends_in_item_img_first = 2131427355;
        public final static int trends_in_item_img_middle = 2131427356;
        /**
         * The umeng_socialize_ styles, together with Theme_UMDialog (2131427367) and
         * Theme_UMDefault (2131427368) listed near the top, fill 2131427359 to 2131427371.
         */
        public final static int umeng_socialize_action_bar_item_im = 2131427360;
        public final static int umeng_socialize_action_bar_item_tv = 2131427361;
        public final static int umeng_socialize_action_bar_itemlayout = 2131427359;
        public final static int umeng_socialize_dialog_anim_fade = 2131427365;
        public final static int umeng_socialize_dialog_animations = 2131427364;
        public final static int umeng_socialize_divider = 2131427369;
        public final static int umeng_socialize_edit_padding = 2131427371;
        public final static int umeng_socialize_list_item = 2131427370;
        public final static int umeng_socialize_popup_dialog = 2131427363;
        public final static int umeng_socialize_popup_dialog_anim = 2131427362;
        public final static int umeng_socialize_shareboard_animation = 2131427366;
    }

    /**
     * Raw's nine values rise by one down the list, from beep at 2131034112 to yyy at 2131034120.
     * The block starts 65536 above Anim's first value, 0X7F040000.
     */
    public final static class Raw {
        public final static int beep = 2131034112;
        public final static int bombpl = 2131034113;
        public final static int help = 2131034114;
        public final static int hipigo_district = 2131034115;
        public final static int messagesending = 2131034116;
        public final static int musicshake = 2131034117;
        public final static int ring = 2131034118;
        public final static int sb_blast = 2131034119;
        public final static int yyy = 2131034120;
    }

    /**
     * MenuId's five values, 0X7F060000 to 0X7F060004, are written in hexadecimal like Anim's. The
     * prefixes 0X and 0x mean the same in Java, so msg_type's lowercase form changes nothing. In
     * decimal the block starts at 2131099648, 65536 above Raw's first value.
     */
    public final static class MenuId {
        public final static int menu_item_1_51      = 0X7F060001;
        public final static int menu_on_offline     = 0X7F060002;
        public final static int menu_item_iconid    = 0X7F060003;
        /**
         * menu_item_txt holds the lowest value, 0X7F060000, though it is listed after three higher
         * ones.
         */
        public final static int menu_item_txt       = 0X7F060000;
        public final static int msg_type            = 0x7f060004;
    }

    //Declare layout
    public final static class Layout2 {
        /**
         * Layout2's 144 values rise by one down the list, from about at 2130903040 to
         * xlistview_header at 2130903183. So a layout's value is 2130903040 plus its position
         * counted from zero: login_activity is at position 50 and is 2130903090. The block starts
         * 65536 above Drawable's first value.
         */
        public final static int about = 2130903040;
        public final static int actionsheet = 2130903041;
        public final static int add_cowry_layout_two = 2130903042;
        public final static int add_more_cowry_layout = 2130903043;
        public final static int add_place = 2130903044;
        public final static int address_layout = 2130903045;
        public final static int alipay = 2130903046;
        public final static int alipay_title = 2130903047;
        public final static int all_txt_layout = 2130903048;
        public final static int attes_enterprise_item = 2130903049;
        public final static int attes_layout = 2130903050;
        public final static int attes_personal_item = 2130903051;
        public final static int buy_and_pay_layout = 2130903052;
        public final static int buy_image_layout = 2130903053;
        public final static int choose_addr_activity = 2130903054;
        public final static int choose_picture_layout = 2130903055;
        public final static int comment_activity = 2130903056;
        public final static int comment_item = 2130903057;
        public final static int concern_list_item = 2130903058;
        public final static int cowry_detail_scroll = 2130903059;
        public final static int cowry_detail_scroll_three = 2130903060;
        public final static int cowry_details_three = 2130903061;
        public final static int cowry_img_pop = 2130903062;
        public final static int cowry_img_pop_item = 2130903063;
        public final static int dialog_add_place_item = 2130903064;
        public final static int dialog_alert = 2130903065;
        public final static int dialog_bind_pay_layout = 2130903066;
        public final static int dialog_set_num = 2130903067;
        public final static int dialog_updata_price_layout = 2130903068;
        public final static int finance_all_layout = 2130903069;
        public final static int finance_list_item = 2130903070;
        public final static int finance_list_layout = 2130903071;
        public final static int find_activity_layout = 2130903072;
        public final static int find_list_item = 2130903073;
        public final static int follow_all_layout = 2130903074;
        public final static int follow_list = 2130903075;
        public final static int follow_list_item = 2130903076;
        public final static int follow_list_item_cowry_layout = 2130903077;
        public final static int grid_media_item = 2130903078;
        public final static int grid_media_item_file = 2130903079;
        public final static int grid_media_item_one = 2130903080;
        public final static int grid_media_item_two = 2130903081;
        public final static int help_child_layout = 2130903082;
        public final static int home_page_grid = 2130903083;
        public final static int home_page_layout = 2130903084;
        public final static int home_page_scroll_item = 2130903085;
        public final static int image_layout = 2130903086;
        public final static int introduce_layout = 2130903087;
        public final static int join_theme_activity = 2130903088;
        public final static int list_zero_item = 2130903089;
        public final static int login_activity = 2130903090;
        public final static int main = 2130903091;
        public final static int main_tab_layout = 2130903092;
        public final static int map_layou = 2130903093;
        public final static int msg_main_activity_layout = 2130903094;
        public final static int msg_main_list_item = 2130903095;
        public final static int my_msglist_item = 2130903096;
        public final static int mydata_edit = 2130903097;
        public final static int mydata_nickename_dialog = 2130903098;
        public final static int mylistview_head = 2130903099;
        public final static int near_grid = 2130903100;
        public final static int near_three = 2130903101;
        public final static int near_three_content = 2130903102;
        public final static int near_three_item = 2130903103;
        public final static int near_three_list_layout = 2130903104;
        public final static int near_three_shop_item = 2130903105;
        public final static int near_three_theme_item = 2130903106;
        public final static int new_apk_dialog_layout = 2130903107;
        public final static int order_details_bottom_three = 2130903108;
        public final static int order_details_middle = 2130903109;
        public final static int order_details_middle_msg = 2130903110;
        public final static int order_details_middle_three_msg = 2130903111;
        public final static int order_history_list = 2130903112;
        public final static int order_list_activity = 2130903113;
        public final static int order_list_item_two = 2130903114;
        public final static int order_snap = 2130903115;
        public final static int order_snap_body = 2130903116;
        public final static int order_snap_item = 2130903117;
        public final static int order_snap_two = 2130903118;
        public final static int private_msg_three_layout = 2130903119;
        public final static int progress_dialog_layout = 2130903120;
        public final static int prompt_setting = 2130903121;
        public final static int register = 2130903122;
        public final static int rules_of_transactions = 2130903123;
        public final static int sale_out = 2130903124;
        public final static int sale_out_item = 2130903125;
        public final static int search_layout = 2130903126;
        public final static int search_layout_three = 2130903127;
        public final static int setting = 2130903128;
        public final static int share_popupwindow_layout = 2130903129;
        public final static int shop_activity_layout = 2130903130;
        public final static int shop_scorll_layout = 2130903131;
        public final static int smoll_img_layou = 2130903132;
        public final static int tab_near_list_item = 2130903133;
        public final static int text_item = 2130903134;
        public final static int theme_add_dialog = 2130903135;
        public final static int theme_cowry_activity = 2130903136;
        public final static int title_three = 2130903137;
        public final static int trends_list = 2130903138;
        public final static int trends_list_item = 2130903139;
        /**
         * The umeng_ layouts take positions 100 to 135, that is 2130903140 to 2130903175, ending
         * at umeng_update_dialog.
         */
        public final static int umeng_common_download_notification = 2130903140;
        public final static int umeng_fb_activity_contact = 2130903141;
        public final static int umeng_fb_activity_conversation = 2130903142;
        public final static int umeng_fb_list_header = 2130903143;
        public final static int umeng_fb_list_item = 2130903144;
        public final static int umeng_fb_new_reply_alert_dialog = 2130903145;
        public final static int umeng_socialize_actionbar = 2130903146;
        public final static int umeng_socialize_at_item = 2130903147;
        public final static int umeng_socialize_at_overlay = 2130903148;
        public final static int umeng_socialize_at_view = 2130903149;
        public final static int umeng_socialize_base_alert_dialog = 2130903150;
        public final static int umeng_socialize_base_alert_dialog_button = 2130903151;
        public final static int umeng_socialize_bind_select_dialog = 2130903152;
        public final static int umeng_socialize_comment_content = 2130903153;
        public final static int umeng_socialize_comment_detail = 2130903154;
        public final static int umeng_socialize_comment_detail_nomap = 2130903155;
        public final static int umeng_socialize_comment_item = 2130903156;
        public final static int umeng_socialize_comment_more = 2130903157;
        public final static int umeng_socialize_comment_view = 2130903158;
        public final static int umeng_socialize_composer_header = 2130903159;
        public final static int umeng_socialize_failed_load_page = 2130903160;
        public final static int umeng_socialize_full_alert_dialog = 2130903161;
        public final static int umeng_socialize_full_alert_dialog_item = 2130903162;
        public final static int umeng_socialize_full_curtain = 2130903163;
        public final static int umeng_socialize_oauth_dialog = 2130903164;
        public final static int umeng_socialize_post_comment = 2130903165;
        public final static int umeng_socialize_post_comment_platform = 2130903166;
        public final static int umeng_socialize_post_share = 2130903167;
        public final static int umeng_socialize_pull_to_refresh_header = 2130903168;
        public final static int umeng_socialize_shareboard_item = 2130903169;
        public final static int umeng_socialize_simple_spinner_item = 2130903170;
        public final static int umeng_socialize_titile_bar = 2130903171;
        public final static int umeng_socialize_titile_bar_comment = 2130903172;
        public final static int umeng_socialize_ucenter = 2130903173;
        public final static int umeng_socialize_ucenter_platform_item = 2130903174;
        public final static int umeng_update_dialog = 2130903175;
        public final static int user_chat_item_list = 2130903176;
        public final static int user_chat_item_three_list = 2130903177;
        public final static int user_msg_activtity = 2130903178;
        public final static int viewpager_layout = 2130903179;
        public final static int web_view_layout = 2130903180;
        /**
         * welcome is 2130903181; the two xlistview_ layouts after it hold the highest values.
         */
        public final static int welcome = 2130903181;
        public final static int xlistview_footer = 2130903182;
        public final static int xlistview_header = 2130903183;
    }

    /**
     * Callers outside Resources2 reach this class as Resources2.String. A single-type import of
     * Resources2.String would shadow java.lang.String in that caller, and an on-demand import of
     * Resources2's nested classes makes the simple name String ambiguous there. Its 214 entries
     * span 2131361792 (hello) to 2131362005 (UMUpdateCheck) and are listed by name with upper-case
     * names first, so list order says nothing about value order.
     */
    public final static class String {
        /**
         * The fourteen UM entries fill 2131361992 to 2131362005, with UMBreak_Network lowest and
         * UMUpdateCheck the highest of the whole class.
         */
        public final static int UMAppUpdate = 2131362000;
        public final static int UMBreak_Network = 2131361992;
        public final static int UMDialog_InstallAPK = 2131362004;
        public final static int UMGprsCondition = 2131361998;
        public final static int UMIgnore = 2131362002;
        public final static int UMNewVersion = 2131361994;
        public final static int UMNotNow = 2131362001;
        public final static int UMTargetSize = 2131361997;
        public final static int UMToast_IsUpdating = 2131362003;
        public final static int UMUpdateCheck = 2131362005;
        public final static int UMUpdateContent = 2131361995;
        public final static int UMUpdateNow = 2131361999;
        public final static int UMUpdateSize = 2131361996;
        public final static int UMUpdateTitle = 2131361993;
        public final static int about_bibi = 2131361806;
        public final static int account = 2131361870;
        public final static int add_cowry = 2131361835;
        public final static int add_place = 2131361851;
        public final static int add_shop_cart = 2131361840;
        public final static int app_name = 2131361793;
        public final static int bibi_team = 2131361829;
        public final static int bibi_title = 2131361824;
        public final static int bind_phone = 2131361797;
        public final static int birthday = 2131361873;
        public final static int blacklist = 2131361802;
        public final static int buy = 2131361826;
        public final static int buy_in = 2131361821;
        public final static int buynow = 2131361827;
        public final static int cancel = 2131361889;
        public final static int cancel_install_alipay = 2131361896;
        public final static int cancel_install_msp = 2131361895;
        public final static int clean_cache = 2131361803;
        public final static int close_order = 2131361864;
        public final static int com_facebook_loading = 2131361991;
        public final static int complete_order = 2131361849;
        public final static int confirm_title = 2131361887;
        public final static int content_description_icon = 2131361890;
        public final static int cowry_detais = 2131361837;
        public final static int cowry_info = 2131361856;
        public final static int cowry_stock = 2131361839;
        public final static int delete = 2131361842;
        public final static int distance = 2131361825;
        public final static int download = 2131361893;
        public final static int download_fail = 2131361894;
        public final static int edit = 2131361843;
        public final static int ensure = 2131361888;
        public final static int ensure_pwd = 2131361818;
        public final static int frend_title = 2131361814;
        public final static int frends = 2131361810;
        public final static int friend = 2131361833;
        public final static int give_cowry = 2131361836;
        public final static int goods_total_price = 2131361854;
        public final static int head_icon = 2131361869;
        /**
         * hello holds the lowest String value, 2131361792, and app_name follows at 2131361793.
         */
        public final static int hello = 2131361792;
        public final static int help_center = 2131361805;
        public final static int help_system = 2131361804;
        public final static int hintPwd = 2131361879;
        public final static int home_edit_data = 2131361832;
        public final static int home_private_letter = 2131361834;
        public final static int install_alipay = 2131361899;
        public final static int install_msp = 2131361898;
        public final static int iput_current_pwd = 2131361815;
        public final static int iput_new_pwd = 2131361817;
        public final static int logout = 2131361807;
        public final static int man = 2131361875;
        public final static int may_interest_person = 2131361828;
        public final static int may_interest_persons = 2131361867;
        public final static int minepage = 2131361812;
        public final static int modify_password = 2131361798;
        public final static int modify_place = 2131361852;
        public final static int modify_pwd_notice = 2131361819;
        public final static int more = 2131361841;
        public final static int msg_title = 2131361813;
        public final static int my = 2131361809;
        public final static int name_title = 2131361861;
        public final static int nearby = 2131361808;
        public final static int net_err_connect = 2131361902;
        public final static int net_err_timeout = 2131361901;
        public final static int next = 2131361816;
        public final static int nike_name = 2131361871;
        public final static int noset = 2131361795;
        public final static int order_details = 2131361845;
        public final static int order_receive_info = 2131361860;
        public final static int order_state = 2131361855;
        public final static int partyIdErro = 2131361900;
        public final static int person_settings = 2131361868;
        public final static int phone_auth = 2131361830;
        public final static int phone_title = 2131361862;
        public final static int picture = 2131361846;
        public final static int place = 2131361847;
        public final static int place_title = 2131361863;
        public final static int please_input_phonenum = 2131361831;
        public final static int please_login = 2131361823;
        public final static int preferential = 2131361848;
        public final static int preferential_title = 2131361859;
        public final static int price = 2131361838;
        public final static int price_symbol = 2131361865;
        public final static int price_symbol_f = 2131361866;
        public final static int processing = 2131361892;
        /**
         * The four pull_to_refresh_ labels fill 2131361932 to 2131361935 in the order pull,
         * release, refreshing, tap, which is not their listed order.
         */
        public final static int pull_to_refresh_pull_label = 2131361932;
        public final static int pull_to_refresh_refreshing_label = 2131361934;
        public final static int pull_to_refresh_release_label = 2131361933;
        public final static int pull_to_refresh_tap_label = 2131361935;
        public final static int pwd_wrong = 2131361820;
        public final static int redo = 2131361897;
        public final static int refresh = 2131361891;
        public final static int sale_out = 2131361822;
        public final static int send = 2131361844;
        public final static int setting = 2131361811;
        public final static int setting_font = 2131361801;
        public final static int setting_privacy = 2131361799;
        public final static int setting_system = 2131361796;
        public final static int setting_warn = 2131361800;
        public final static int sex = 2131361872;
        public final static int shop_cart = 2131361853;
        public final static int sign = 2131361874;
        public final static int sizeTit = 2131361794;
        public final static int toastPwdDiffer = 2131361878;
        public final static int toastPwdShort = 2131361877;
        public final static int total_amount = 2131361850;
        public final static int total_num = 2131361858;
        public final static int total_num_title = 2131361857;
        /**
         * The fifteen umeng_common_ entries fill 2131361903 to 2131361917, and the fourteen
         * umeng_fb_ entries follow at 2131361918 to 2131361931.
         */
        public final static int umeng_common_action_cancel = 2131361907;
        public final static int umeng_common_action_continue = 2131361906;
        public final static int umeng_common_action_info_exist = 2131361903;
        public final static int umeng_common_action_pause = 2131361905;
        public final static int umeng_common_download_failed = 2131361913;
        public final static int umeng_common_download_finish = 2131361914;
        public final static int umeng_common_download_notification_prefix = 2131361908;
        public final static int umeng_common_icon = 2131361917;
        public final static int umeng_common_info_interrupt = 2131361904;
        public final static int umeng_common_network_break_alert = 2131361912;
        public final static int umeng_common_patch_finish = 2131361915;
        public final static int umeng_common_pause_notification_prefix = 2131361909;
        public final static int umeng_common_silent_download_finish = 2131361916;
        public final static int umeng_common_start_download_notification = 2131361910;
        public final static int umeng_common_start_patch_notification = 2131361911;
        public final static int umeng_example_home_btn_plus = 2131361984;
        public final static int umeng_fb_back = 2131361920;
        public final static int umeng_fb_contact_info = 2131361923;
        public final static int umeng_fb_contact_info_hint = 2131361918;
        public final static int umeng_fb_contact_title = 2131361922;
        public final static int umeng_fb_contact_update_at = 2131361919;
        public final static int umeng_fb_notification_content_formatter_multiple_msg = 2131361931;
        public final static int umeng_fb_notification_content_formatter_single_msg = 2131361930;
        public final static int umeng_fb_notification_ticker_text = 2131361929;
        public final static int umeng_fb_powered_by = 2131361928;
        public final static int umeng_fb_reply_content_default = 2131361926;
        public final static int umeng_fb_reply_content_hint = 2131361924;
        public final static int umeng_fb_reply_date_default = 2131361927;
        public final static int umeng_fb_send = 2131361925;
        public final static int umeng_fb_title = 2131361921;
        /**
         * The fifty-four umeng_socialize_ entries fill 2131361936 to 2131361990, except for
         * 2131361984, which is umeng_example_home_btn_plus. com_facebook_loading follows at
         * 2131361991.
         */
        public final static int umeng_socialize_back = 2131361939;
        public final static int umeng_socialize_cancel_btn_str = 2131361987;
        public final static int umeng_socialize_comment = 2131361937;
        public final static int umeng_socialize_comment_detail = 2131361938;
        public final static int umeng_socialize_content_hint = 2131361986;
        public final static int umeng_socialize_friends = 2131361941;
        public final static int umeng_socialize_img_des = 2131361989;
        public final static int umeng_socialize_login = 2131361952;
        public final static int umeng_socialize_login_qq = 2131361951;
        /**
         * umeng_socialize_msg_sec, umeng_socialize_msg_min and umeng_socialize_msg_hor are
         * 2131361945, 2131361946 and 2131361947, the reverse of their listed order.
         */
        public final static int umeng_socialize_msg_hor = 2131361947;
        public final static int umeng_socialize_msg_min = 2131361946;
        public final static int umeng_socialize_msg_sec = 2131361945;
        public final static int umeng_socialize_near_At = 2131361940;
        public final static int umeng_socialize_network_break_alert = 2131361936;
        public final static int umeng_socialize_send = 2131361942;
        public final static int umeng_socialize_send_btn_str = 2131361988;
        public final static int umeng_socialize_share = 2131361990;
        public final static int umeng_socialize_share_content = 2131361950;
        public final static int umeng_socialize_text_add_custom_platform = 2131361983;
        public final static int umeng_socialize_text_authorize = 2131361954;
        public final static int umeng_socialize_text_choose_account = 2131361953;
        public final static int umeng_socialize_text_comment_hint = 2131361958;
        public final static int umeng_socialize_text_douban_key = 2131361980;
        public final static int umeng_socialize_text_friend_list = 2131361959;
        public final static int umeng_socialize_text_loading_message = 2131361974;
        public final static int umeng_socialize_text_login_fail = 2131361957;
        public final static int umeng_socialize_text_qq_key = 2131361977;
        public final static int umeng_socialize_text_qq_zone_key = 2131361978;
        public final static int umeng_socialize_text_renren_key = 2131361979;
        public final static int umeng_socialize_text_sina_key = 2131361976;
        public final static int umeng_socialize_text_tencent_key = 2131361975;
        public final static int umeng_socialize_text_tencent_no_connection = 2131361961;
        public final static int umeng_socialize_text_tencent_no_install = 2131361964;
        public final static int umeng_socialize_text_tencent_oauth_login_fail = 2131361962;
        public final static int umeng_socialize_text_tencent_version_no_match = 2131361963;
        public final static int umeng_socialize_text_ucenter = 2131361956;
        public final static int umeng_socialize_text_unauthorize = 2131361955;
        public final static int umeng_socialize_text_visitor = 2131361960;
        public final static int umeng_socialize_text_waitting = 2131361965;
        public final static int umeng_socialize_text_waitting_message = 2131361973;
        public final static int umeng_socialize_text_waitting_qq = 2131361970;
        public final static int umeng_socialize_text_waitting_qzone = 2131361971;
        public final static int umeng_socialize_text_waitting_redirect = 2131361972;
        public final static int umeng_socialize_text_waitting_share = 2131361985;
        public final static int umeng_socialize_text_waitting_weixin = 2131361966;
        public final static int umeng_socialize_text_waitting_weixin_circle = 2131361967;
        public final static int umeng_socialize_text_waitting_yixin = 2131361968;
        public final static int umeng_socialize_text_waitting_yixin_circle = 2131361969;
        public final static int umeng_socialize_text_weixin_circle_key = 2131361982;
        public final static int umeng_socialize_text_weixin_key = 2131361981;
        public final static int umeng_socialize_tip_blacklist = 2131361943;
        public final static int umeng_socialize_tip_loginfailed = 2131361944;
        public final static int umeng_socialize_ucenter_login_title_guide = 2131361948;
        public final static int umeng_socialize_ucenter_login_title_platform = 2131361949;
        public final static int woman = 2131361876;
        /**
         * The seven xlistview_ strings fill 2131361880 to 2131361886 with the header entries
         * first: header normal, ready, loading and last_time, then footer normal, ready and
         * finish.
         */
        public final static int xlistview_footer_hint_finish = 2131361886;
        public final static int xlistview_footer_hint_normal = 2131361884;
        public final static int xlistview_footer_hint_ready = 2131361885;
        public final static int xlistview_header_hint_loading = 2131361882;
        public final static int xlistview_header_hint_normal = 2131361880;
        public final static int xlistview_header_hint_ready = 2131361881;
        public final static int xlistview_header_last_time = 2131361883;
    }

    /**
     * Dimen's 48 entries span 2131230720 (login_autologin_font) to 2131230767
     * (umeng_socialize_pad_window_width), and the block starts 65536 above Color2's first value.
     */
    public final static class Dimen {
        public final static int alphabet_size = 2131230765;
        public final static int big_font_size = 2131230753;
        public final static int bottom_tab_font_size = 2131230749;
        public final static int bottom_tab_padding_drawable = 2131230747;
        public final static int bottom_tab_padding_up = 2131230748;
        public final static int common_font_size = 2131230751;
        public final static int contacts_name_font_size = 2131230750;
        public final static int create_tv_font_size = 2131230727;
        public final static int createparty_font_size = 2131230739;
        public final static int delete_action_len = 2131230755;
        /**
         * The five iwant_ entries fill 2131230729 to 2131230733: mdpi_width, mdpi_height and
         * mdpi_margin, then hdpi_width and hdpi_height.
         */
        public final static int iwant_hdpi_height = 2131230733;
        public final static int iwant_hdpi_width = 2131230732;
        public final static int iwant_mdpi_height = 2131230730;
        public final static int iwant_mdpi_margin = 2131230731;
        public final static int iwant_mdpi_width = 2131230729;
        public final static int list_padding = 2131230741;
        public final static int login_autologin_font = 2131230720;
        public final static int login_btn_font_size = 2131230725;
        public final static int login_et_font_size = 2131230726;
        public final static int member_icon_height = 2131230735;
        public final static int member_icon_width = 2131230734;
        public final static int mydata_fontsize_content = 2131230722;
        public final static int mydata_fontsize_title = 2131230723;
        public final static int order_txt_size = 2131230754;
        public final static int party_icon_height = 2131230737;
        public final static int party_icon_width = 2131230736;
        public final static int regtreaty_font_size = 2131230724;
        public final static int setting_font_size = 2131230721;
        public final static int shadow_width = 2131230742;
        /**
         * size100dp is listed before size10dimens because the character 0 sorts before d, yet its
         * value, 2131230764, is the highest of the size entries. size10dimens to size24dimens run
         * from 2131230756 to 2131230763 in step with their numbers.
         */
        public final static int size100dp = 2131230764;
        public final static int size10dimens = 2131230756;
        public final static int size12dimens = 2131230757;
        public final static int size14dimens = 2131230758;
        public final static int size16dimens = 2131230759;
        public final static int size18dimens = 2131230760;
        public final static int size20dimens = 2131230761;
        public final static int size22dimens = 2131230762;
        public final static int size24dimens = 2131230763;
        public final static int slidingmenu_offset = 2131230740;
        public final static int small_font_size = 2131230752;
        public final static int title_font_size = 2131230738;
        public final static int title_height = 2131230728;
        /**
         * The two umeng_socialize_pad_window_ entries hold the highest Dimen values, 2131230766
         * and 2131230767.
         */
        public final static int umeng_socialize_pad_window_height = 2131230766;
        public final static int umeng_socialize_pad_window_width = 2131230767;
        /**
         * The four weibosdk_dialog_ margins fill 2131230743 to 2131230746 in the order left, top,
         * right, bottom.
         */
        public final static int weibosdk_dialog_bottom_margin = 2131230746;
        public final static int weibosdk_dialog_left_margin = 2131230743;
        public final static int weibosdk_dialog_right_margin = 2131230745;
        public final static int weibosdk_dialog_top_margin = 2131230744;
    }

    /**
     * Styleable pairs an int array with index constants. roundedimageview lists the three Attr
     * values in ascending order, and each roundedimageview_ constant gives the position of one of
     * them. For example, roundedimageview_border_outside_color reads element 1, which is
     * 2130771969, the value of Attr.border_outside_color. The array and the index constants must
     * be changed together with Attr.
     */
    public final static class Styleable {
        // Indices into roundedimageview
        public final static int roundedimageview_border_inside_color = 2;
        public final static int roundedimageview_border_outside_color = 1;
        /**
         * Points at element 0, which is 2130771968, the value of Attr.border_thickness and the
         * lowest of the three.
         */
        public final static int roundedimageview_border_thickness = 0;
        /**
         * Unlike the int fields, this array is not a compile-time constant. It is built when
         * Styleable is first initialized, and callers read it through the field, so its contents
         * are not copied into their compiled code. It repeats the three literals rather than
         * referring to the Attr fields.
         */
        public final static int[] roundedimageview = {2130771968, 2130771969, 2130771970};
    }
}
