/*
 * Relative endpoint paths for the ordering back end, grouped roughly by table trades, shop
 * opening, menus, areas and tables, and trade handling. They are compile-time constants because
 * `ShopService` uses them as `@POST` annotation values, and annotation arguments must be constant
 * expressions. None starts with a slash, so Retrofit joins each one onto the base URL that the
 * client constructors pass up. Several `ShopService` endpoints use literal path strings instead of
 * constants from this class.
 */
package com.fennotix.smartorder.api;

public class ApiUrls {

    /**
     * Used by `pointSheet`, which sends a caller-built `RequestBody` rather than form fields.
     */
    public static final String POINT_SHEET = "ordering-diancan/app/shop/table/trade/pointSheet.app";
    /**
     * `changeTable` sends the current table as form field "oldTableNo" and the target table as
     * "tableNo".
     */
    public static final String CHANGE_TABLE = "ordering-diancan/app/shop/table/trade/changeTable.app";
    public static final String RELIEVE_TABLE = "ordering-diancan/app/shop/table/trade/relieveTable.app";
    /**
     * Used by `getShopTradeList`, whose form fields come entirely from a caller-supplied map.
     */
    public static final String GET_SHOP_TRADE_LIST = "ordering-diancan/app/shop/trade/getShopTradeList.app";

    /**
     * `openDiancan` and `isOpenDiancan` each send only "shopId".
     */
    public static final String OPEN_DIANCAN = "ordering-diancan/app/diancan/shop/openDiancan.app";
    public static final String IS_OPEN_DIANCAN = "ordering-diancan/app/diancan/shop/isOpenDiancan.app";

    public static final String GET_ALL_SHOP_FOOD_AND_TYPE_LIST = "ordering-diancan/app/diancan/shopFoodType/getAllShopFoodAndTypeList.app";
    public static final String GET_SHOP_POINT_FOOD_INFO = "ordering-diancan/app/diancan/shopFood/getShopPointFoodInfo.app";

    /**
     * Both area endpoints return `List<AreaSmartBean>` and differ only in path.
     */
    public static final String AREA_LIST = "ordering-diancan/app/diancan/area/areaList.app";
    public static final String CONTROLLER_AREA_LIST = "ordering-diancan/app/diancan/area/controllerAreaList.app";
    public static final String UPDATE_AREA = "ordering-diancan/app/diancan/area/updateArea.app";
    public static final String DELETE_AREA = "ordering-diancan/app/diancan/area/deleteArea.app";
    public static final String ADD_AREA = "ordering-diancan/app/diancan/area/addArea.app";
    public static final String ADD_TABLE = "ordering-diancan/app/diancan/shop/table/addTable.app";
    public static final String UPDATE_TABLE = "ordering-diancan/app/diancan/shop/table/updateTable.app";
    public static final String DELETE_TABLE = "ordering-diancan/app/diancan/shop/table/delete.app";
    public static final String GET_CUSTOMIZED_SHOPS = "ordering-diancan/app/diancan/shop/table/getCustomizedShops.app";
    /**
     * `TABLE_LIST` and `LIST_CONTROLLER` both return `List<AreaTableBean>` for a shop.
     */
    public static final String TABLE_LIST = "ordering-diancan/app/diancan/shop/table/list.app";
    public static final String TABLE_DETAIL = "ordering-diancan/app/diancan/shop/table/tableDetail.app";
    public static final String BIND_CODE = "ordering-diancan/app/diancan/shop/table/bindCode.app";

    public static final String LIST_CONTROLLER = "ordering-diancan/app/diancan/shop/table/listCotroller.app";

    /**
     * `getTableStatus` reads the result here as an `Integer`, not a `String`.
     */
    public static final String TABLE_STATUS = "ordering-diancan/app/shop/trade/tableStatus.app";
    /**
     * `cancelTrade` and `confirmTrade` post a raw `RequestBody`, as does
     * `SHOP_CONTINUE_POINT_SHEET`.
     */
    public static final String CANCEL_TRADE = "ordering-diancan/app/shop/trade/excutor/cancel.app";
    public static final String CONFIRM_TRADE = "ordering-diancan/app/shop/trade/excutor/confirm.app";
    public static final String DELETE_TRADE_FOOD = "ordering-diancan/app/shop/trade/excutor/shopDelTradeFood.app";
    public static final String MANUAL_SETTLEMENT = "ordering-diancan/app/shop/trade/excutor/manualSettlement.app";
    public static final String TRADE_MERGE_DETAIL = "ordering-diancan/app/shop/trade/tradeMergeDetail.app";
    public static final String TRADE_MERGE_DETAIL_BY_TRADE_NO = "ordering-diancan/app/shop/trade/tradeMergeDetailByTradeNo.app";
    public static final String TRADE_LIST_DETAIL = "ordering-diancan/app/shop/trade/tradeListDetail.app";
    public static final String SHOP_CONTINUE_POINT_SHEET = "ordering-diancan/app/shop/table/trade/shopContinuePointSheet.app";

}
