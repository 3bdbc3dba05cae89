/*
 * Gathers this module's resource ids into nested holder classes by resource type, so code reads
 * ResourceIds.Layout.x or ResourceIds.Id.x rather than R. Each line depends on its R entry
 * existing, so adding, renaming or deleting a resource means editing the matching line here, and a
 * stale line stops the build. Nothing here holds state or has methods; the holders are only
 * containers of static ints.
 */
package com.fennotix.smartorder;

/**
 * Resource ids of this module that its classes read through nested holders; each field is the
 * same-named entry of R.
 */
public final class ResourceIds {

    /**
     * Private, so the outer class serves only as a namespace for the holders.
     */
    private ResourceIds() {
    }

    /**
     * Layout file ids, sorted by name. The prefixes split them into activity_, adapter_,
     * fragment_, pop_ and view_ files, plus a few others such as head_search and layout_savecode.
     */
    public static final class Layout {
        public static final int activity_add_classify = R.layout.activity_add_classify;
        public static final int activity_add_goods = R.layout.activity_add_goods;
        public static final int activity_area_detail = R.layout.activity_area_detail;
        public static final int activity_area_manager = R.layout.activity_area_manager;
        public static final int activity_choose_food = R.layout.activity_choose_food;
        public static final int activity_classify_detail = R.layout.activity_classify_detail;
        public static final int activity_classify_manager = R.layout.activity_classify_manager;
        public static final int activity_goods_manager = R.layout.activity_goods_manager;
        public static final int activity_main = R.layout.activity_main;
        public static final int activity_match_table = R.layout.activity_match_table;
        public static final int activity_ordersmart_detail = R.layout.activity_ordersmart_detail;
        public static final int activity_put_away = R.layout.activity_put_away;
        public static final int activity_search_goods = R.layout.activity_search_goods;
        public static final int activity_start_dc = R.layout.activity_start_dc;
        public static final int activity_table_detail = R.layout.activity_table_detail;
        /**
         * The adapter_ entries run from here to adapter_table; each is a separate layout file, so
         * adapter_order_food and adapter_order_food_return are two distinct ids.
         */
        public static final int adapter_area_table = R.layout.adapter_area_table;
        public static final int adapter_areasmart_list = R.layout.adapter_areasmart_list;
        public static final int adapter_choose_area = R.layout.adapter_choose_area;
        public static final int adapter_classify_item = R.layout.adapter_classify_item;
        public static final int adapter_dc_order_list = R.layout.adapter_dc_order_list;
        public static final int adapter_goods_manager_list = R.layout.adapter_goods_manager_list;
        public static final int adapter_menu = R.layout.adapter_menu;
        public static final int adapter_order_food = R.layout.adapter_order_food;
        public static final int adapter_order_food_return = R.layout.adapter_order_food_return;
        public static final int adapter_putaway_goods_list = R.layout.adapter_putaway_goods_list;
        public static final int adapter_search_food = R.layout.adapter_search_food;
        public static final int adapter_select_food = R.layout.adapter_select_food;
        public static final int adapter_table = R.layout.adapter_table;
        /**
         * Two fragment names share the diancan prefix; fragment_diancan and
         * fragment_diancan_search are still separate files and separate ids.
         */
        public static final int fragment_diancan = R.layout.fragment_diancan;
        public static final int fragment_diancan_search = R.layout.fragment_diancan_search;
        public static final int fragment_menu_console = R.layout.fragment_menu_console;
        public static final int fragment_menu_manager = R.layout.fragment_menu_manager;
        public static final int fragment_menu_order = R.layout.fragment_menu_order;
        public static final int head_search = R.layout.head_search;
        public static final int header_search_item = R.layout.header_search_item;
        public static final int item_type = R.layout.item_type;
        public static final int layout_savecode = R.layout.layout_savecode;
        public static final int pop_area_type = R.layout.pop_area_type;
        public static final int pop_change_table = R.layout.pop_change_table;
        public static final int scan_result_activity = R.layout.scan_result_activity;
        public static final int view_black = R.layout.view_black;
        public static final int view_car = R.layout.view_car;
        public static final int view_carpop = R.layout.view_carpop;
    }

    /**
     * View id names are global in R: one name is one int however many layouts use it, so a field
     * here can match views in several layouts. findViewById returns null when the inflated layout
     * has no view with that id.
     */
    public static final class Id {
        public static final int add_goods_describe_et = R.id.add_goods_describe_et;
        public static final int add_goods_money_et = R.id.add_goods_money_et;
        public static final int add_goods_name_et = R.id.add_goods_name_et;
        public static final int add_goods_pic_root = R.id.add_goods_pic_root;
        public static final int add_goods_pic_view = R.id.add_goods_pic_view;
        public static final int add_goods_type_et = R.id.add_goods_type_et;
        public static final int amount_container = R.id.amount_container;
        /**
         * Similar names are distinct ids and can't be swapped: area and list_menu_area, and
         * recycler and recyclerView, point to different views.
         */
        public static final int area = R.id.area;
        public static final int base_title_left_layout = R.id.base_title_left_layout;
        public static final int base_title_right_image = R.id.base_title_right_image;
        public static final int base_title_right_layout = R.id.base_title_right_layout;
        public static final int base_title_tv_right = R.id.base_title_tv_right;
        public static final int bt_ok = R.id.bt_ok;
        public static final int btn_add = R.id.btn_add;
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int btn_change = R.id.btn_change;
        public static final int btn_commit = R.id.btn_commit;
        public static final int btn_confirm = R.id.btn_confirm;
        public static final int btn_ok = R.id.btn_ok;
        public static final int btn_print = R.id.btn_print;
        public static final int btn_return = R.id.btn_return;
        public static final int btn_save = R.id.btn_save;
        public static final int btn_settle = R.id.btn_settle;
        public static final int car_badge = R.id.car_badge;
        public static final int car_limit = R.id.car_limit;
        public static final int car_nonselect = R.id.car_nonselect;
        public static final int car_recyclerview = R.id.car_recyclerview;
        public static final int car_rl = R.id.car_rl;
        public static final int check_all = R.id.check_all;
        public static final int classify_des = R.id.classify_des;
        public static final int classify_des_layout = R.id.classify_des_layout;
        public static final int classify_detail_null = R.id.classify_detail_null;
        public static final int classify_detail_put = R.id.classify_detail_put;
        public static final int classify_detail_root = R.id.classify_detail_root;
        public static final int clear_search_history = R.id.clear_search_history;
        public static final int container = R.id.container;
        public static final int content = R.id.content;
        public static final int delete_table = R.id.delete_table;
        public static final int goods_food_price = R.id.goods_food_price;
        public static final int goods_image = R.id.goods_image;
        public static final int goods_search = R.id.goods_search;
        public static final int gridview = R.id.gridview;
        public static final int home_nodata_des = R.id.home_nodata_des;
        public static final int img_result = R.id.img_result;
        public static final int inner_nodata_action = R.id.inner_nodata_action;
        public static final int inner_nodata_image = R.id.inner_nodata_image;
        public static final int item_badge = R.id.item_badge;
        public static final int item_image = R.id.item_image;
        public static final int item_main = R.id.item_main;
        public static final int item_myshop_gray = R.id.item_myshop_gray;
        public static final int item_title = R.id.item_title;
        public static final int iv_shop_car = R.id.iv_shop_car;
        /**
         * layout1, layout2 and layout3 are three separate ids; their order of names says nothing
         * about their order on screen.
         */
        public static final int layout1 = R.id.layout1;
        public static final int layout2 = R.id.layout2;
        public static final int layout3 = R.id.layout3;
        public static final int layout_bottom = R.id.layout_bottom;
        public static final int layout_head = R.id.layout_head;
        public static final int layout_order_no = R.id.layout_order_no;
        public static final int layout_order_time = R.id.layout_order_time;
        public static final int layout_qrcode = R.id.layout_qrcode;
        public static final int layout_root = R.id.layout_root;
        public static final int layout_scan = R.id.layout_scan;
        public static final int layout_send = R.id.layout_send;
        public static final int list_menu_area = R.id.list_menu_area;
        public static final int list_view = R.id.list_view;
        public static final int listcontainer = R.id.listcontainer;
        public static final int ll_transparent = R.id.ll_transparent;
        public static final int member_memu = R.id.member_memu;
        public static final int member_root_layout = R.id.member_root_layout;
        public static final int navigation = R.id.navigation;
        public static final int navigation_dashboard = R.id.navigation_dashboard;
        public static final int navigation_home = R.id.navigation_home;
        public static final int navigation_notifications = R.id.navigation_notifications;
        public static final int order_detail_ll = R.id.order_detail_ll;
        public static final int order_end_time = R.id.order_end_time;
        public static final int order_icon = R.id.order_icon;
        public static final int order_start_time = R.id.order_start_time;
        public static final int order_time = R.id.order_time;
        public static final int people_num = R.id.people_num;
        public static final int preview_view = R.id.preview_view;
        public static final int putaway_detail_null = R.id.putaway_detail_null;
        public static final int re_channel = R.id.re_channel;
        public static final int re_inner_nodata = R.id.re_inner_nodata;
        public static final int recycler = R.id.recycler;
        public static final int recyclerView = R.id.recyclerView;
        public static final int right_arrow = R.id.right_arrow;
        public static final int save_qrcode = R.id.save_qrcode;
        public static final int search_goods_root = R.id.search_goods_root;
        public static final int search_history_root = R.id.search_history_root;
        public static final int search_keywords_input = R.id.search_keywords_input;
        public static final int searchcontainer = R.id.searchcontainer;
        public static final int select_num = R.id.select_num;
        public static final int sliding_right = R.id.sliding_right;
        public static final int table_code = R.id.table_code;
        /**
         * table_current and table_current2, like tv_tableinfo and tv_tableinfo2, are distinct ids,
         * each of which must exist in R.
         */
        public static final int table_current = R.id.table_current;
        public static final int table_current2 = R.id.table_current2;
        public static final int table_qrcode = R.id.table_qrcode;
        public static final int text_term = R.id.text_term;
        public static final int text_tip = R.id.text_tip;
        public static final int title_edit_center = R.id.title_edit_center;
        public static final int title_left_image = R.id.title_left_image;
        public static final int title_left_layout = R.id.title_left_layout;
        public static final int title_right1_image = R.id.title_right1_image;
        public static final int title_right_layout = R.id.title_right_layout;
        public static final int title_tv_center = R.id.title_tv_center;
        public static final int titlebar = R.id.titlebar;
        public static final int tv_amount = R.id.tv_amount;
        public static final int tv_cancle = R.id.tv_cancle;
        public static final int tv_delete = R.id.tv_delete;
        public static final int tv_edit = R.id.tv_edit;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_put = R.id.tv_put;
        public static final int tv_qrcode = R.id.tv_qrcode;
        public static final int tv_return = R.id.tv_return;
        public static final int tv_soldout = R.id.tv_soldout;
        public static final int tv_start = R.id.tv_start;
        public static final int tv_tableinfo = R.id.tv_tableinfo;
        public static final int tv_tableinfo2 = R.id.tv_tableinfo2;
        public static final int viewfinder_view = R.id.viewfinder_view;
    }

    /**
     * Drawable resources only; an image stored in a mipmap folder has its id under R.mipmap and
     * belongs in Mipmap instead.
     */
    public static final class Drawable {
        public static final int dc_classification = R.drawable.dc_classification;
        public static final int dc_commodity = R.drawable.dc_commodity;
        public static final int dc_region = R.drawable.dc_region;
        public static final int dc_table = R.drawable.dc_table;
        public static final int diancan_button_select = R.drawable.diancan_button_select;
        public static final int gray_corner_edge_smart = R.drawable.gray_corner_edge_smart;
        public static final int purple_corner_edge = R.drawable.purple_corner_edge;
    }

    /**
     * Kept apart from Drawable because R puts mipmap resources in their own class; moving an image
     * between folders moves its line between holders.
     */
    public static final class Mipmap {
        public static final int btn_purple_long = R.mipmap.btn_purple_long;
        public static final int ic_diancan_button_unselected = R.mipmap.ic_diancan_button_unselected;
        public static final int rect_blue_bg = R.mipmap.rect_blue_bg;
        public static final int rect_gray_bg = R.mipmap.rect_gray_bg;
        public static final int rect_purple_bg = R.mipmap.rect_purple_bg;
        public static final int select_purple = R.mipmap.select_purple;
    }

    /**
     * Animation resource ids, each an XML animation under res/anim.
     */
    public static final class Anim {
        public static final int act_alph_out = R.anim.act_alph_out;
        public static final int slide_in_right = R.anim.slide_in_right;
    }

    /**
     * Colour resource ids, not ARGB values: they must be resolved through Resources or
     * ContextCompat before they are passed where a colour int is expected.
     */
    public static final class Color {
        public static final int gray_66 = R.color.gray_66;
        public static final int gray_80 = R.color.gray_80;
        public static final int gray_line = R.color.gray_line;
        public static final int white = R.color.white;
    }
}
