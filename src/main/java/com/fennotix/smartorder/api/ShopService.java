/*
 * Retrofit declaration of every shop, area, table, menu and trade call used by the ordering app.
 * `ShopClient.getService()` turns it into a working implementation through `retrofit.create`. Each
 * method returns an RxJava `Observable` wrapping `HttpResult<T>`, where `T` is the decoded
 * payload. Requests use one of three body styles: named `@Field` form values, an open `@FieldMap`
 * whose keys the caller must supply, or a ready-made `@Body RequestBody` for placing, continuing,
 * cancelling and confirming orders.
 */
package com.fennotix.smartorder.api;

import com.fennotix.common.network.bean.HttpResult;
import com.fennotix.smartorder.bean.AreaSmartBean;
import com.fennotix.smartorder.bean.AreaTableBean;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.bean.FoodTypeBean;
import com.fennotix.smartorder.bean.MenuBean;
import com.fennotix.smartorder.bean.OrderDcInfoBean;
import com.fennotix.smartorder.bean.OrderDiancanListBean;
import com.fennotix.smartorder.bean.OrderReturnBean;
import com.fennotix.smartorder.bean.TableBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ShopService {

    /**
     * 添加区域
     *
     * @param shopId
     * @param areaName
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.ADD_AREA)
    Observable<HttpResult<String>> addArea(@Field("shopId") String shopId,
                                           @Field("areaName") String areaName);

    /**
     * 修改区域
     *
     * @param id
     * @param areaName
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.UPDATE_AREA)
    Observable<HttpResult<String>> updateArea(@Field("id") long id,
                                              @Field("areaName") String areaName);

    /**
     * 删除区域
     *
     * @param fid
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.DELETE_AREA)
    Observable<HttpResult<String>> deleteArea(@Field("id") long fid);

    /**
     * 添加台位
     *
     * @param shopId
     * @param areaId
     * @param tableNo
     * @param personNumber
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.ADD_TABLE)
    Observable<HttpResult<String>> addTable(@Field("shopId") String shopId,
                                            @Field("areaId") String areaId,
                                            @Field("tableNo") String tableNo,
                                            @Field("personNumber") int personNumber);

    /**
     * 编辑台位
     *
     * @param id
     * @param areaId
     * @param tableNo
     * @param personNumber
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.UPDATE_TABLE)
    Observable<HttpResult<String>> updateTable(@Field("id") Long id,
                                               @Field("areaId") String areaId,
                                               @Field("tableNo") String tableNo,
                                               @Field("personNumber") int personNumber);

    /**
     * 删除台位
     *
     * @param fid
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.DELETE_TABLE)
    Observable<HttpResult<String>> deleteTable(@Field("id") Long fid);

    /**
     * 台位列表
     *
     * @param shopId
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.TABLE_LIST)
    Observable<HttpResult<List<AreaTableBean>>> getTableList(@Field("shopId") String shopId);

    /**
     * 台位列表(通过状态查询)
     *
     * @param shopId
     * @param status
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.GET_CUSTOMIZED_SHOPS)
    Observable<HttpResult<List<TableBean>>> getCustomizedShops(@Field("shopId") String shopId,
                                                               @Field("status") int status);

    /**
     * 台位详情
     *
     * @param fid
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.TABLE_DETAIL)
    Observable<HttpResult<TableBean>> getTableDetail(@Field("id") Long fid);

    /**
     * 台位绑定二维码
     *
     * @param codeId
     * @param shopId
     * @param tableNo
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.BIND_CODE)
    Observable<HttpResult<String>> bindCode(@Field("codeId") String codeId,
                                            @Field("shopId") String shopId,
                                            @Field("tableNo") String tableNo);

    /**
     * 接单收银 区域和台位列表
     *
     * @param shopId
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.LIST_CONTROLLER)
    Observable<HttpResult<List<AreaTableBean>>> getListController(@Field("shopId") String shopId);

    /**
     * 取消点单
     *
     * @param requestBody
     * @return
     */
    @POST(ApiUrls.CANCEL_TRADE)
    Observable<HttpResult<String>> cancelTrade(@Body RequestBody requestBody);

    /**
     * 确认点单
     *
     * @param requestBody
     * @return
     */
    @POST(ApiUrls.CONFIRM_TRADE)
    Observable<HttpResult<String>> confirmTrade(@Body RequestBody requestBody);

    /**
     * 点单页面 台位 区域列表
     *
     * @param shopId
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.AREA_LIST)
    Observable<HttpResult<List<AreaSmartBean>>> getAreaList(@Field("shopId") String shopId);

    /**
     * 收银页面 区域台位列表
     *
     * @param shopId
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.CONTROLLER_AREA_LIST)
    Observable<HttpResult<List<AreaSmartBean>>> getControllerAreaList(@Field("shopId") String shopId);

    /**
     * 点单下单
     *
     * @param requestBody
     * @return
     */
    @POST(ApiUrls.POINT_SHEET)
    Observable<HttpResult<String>> pointSheet(@Body RequestBody requestBody);

    /**
     * 加菜续单
     *
     * @param requestBody
     * @return
     */
    @POST(ApiUrls.SHOP_CONTINUE_POINT_SHEET)
    Observable<HttpResult<String>> continuePointSheet(@Body RequestBody requestBody);

    /**
     * 台位号状态查询
     *
     * @param shopId
     * @param tableNo
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.TABLE_STATUS)
    Observable<HttpResult<Integer>> getTableStatus(@Field("shopId") String shopId, @Field("tableNo") String tableNo);

    /**
     * 换台
     *
     * @param shopId
     * @param tableNo
     * @param toTableNo
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.CHANGE_TABLE)
    Observable<HttpResult<String>> changeTable(@Field("shopId") String shopId,
                                               @Field("oldTableNo") String tableNo,
                                               @Field("tableNo") String toTableNo);

    /**
     * 删除订单中的菜品
     *
     * @param shopId
     * @param foodId
     * @param subTradeNo
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.DELETE_TRADE_FOOD)
    Observable<HttpResult<String>> deleteTradeFood(@Field("shopId") String shopId,
                                                   @Field("foodId") String foodId,
                                                   @Field("subTradeNo") String subTradeNo);

    /**
     * 解绑台位号
     *
     * @param shopId
     * @param tableNo
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.RELIEVE_TABLE)
    Observable<HttpResult<String>> relieveTable(@Field("shopId") String shopId, @Field("tableNo") String tableNo);

    /**
     * 手工结算
     *
     * @param firstTradeNo
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.MANUAL_SETTLEMENT)
    Observable<HttpResult<String>> manualSettlement(@Field("firstTradeNo") String firstTradeNo);

    /**
     * 台位号订单列表
     *
     * @param shopId
     * @param tableNo
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.TRADE_MERGE_DETAIL)
    Observable<HttpResult<OrderDcInfoBean>> getTradeMergeDetail(@Field("shopId") String shopId, @Field("tableNo") String tableNo);

    /**
     * 取消订单列表
     *
     * @param shopId
     * @param tableNo
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.TRADE_LIST_DETAIL)
    Observable<HttpResult<OrderReturnBean>> getTradeListDetail(@Field("shopId") String shopId, @Field("tableNo") String tableNo);

    /**
     * 订单台位号订单详情
     *
     * @param tradeNo
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.TRADE_MERGE_DETAIL_BY_TRADE_NO)
    Observable<HttpResult<OrderDcInfoBean>> getTradeMergeDetailByTradeNo(@Field("tradeNo") String tradeNo);

    /**
     * 订单列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.GET_SHOP_TRADE_LIST)
    Observable<HttpResult<List<OrderDiancanListBean>>> getShopTradeList(@FieldMap Map<String, String> params);

    /**
     * 查询店铺所有菜品和类别（前台页面点单用）
     *
     * @param shopId
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.GET_ALL_SHOP_FOOD_AND_TYPE_LIST)
    Observable<HttpResult<List<MenuBean>>> getAllShopFoodAndTypeList(@Field("shopId") String shopId);

    /**
     * 功能:	查询店铺的食物列表
     * URL:	shopFood/getShopFoodInfoList.app
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFood/getShopFoodInfoList.app")
    Observable<HttpResult<List<FoodBean>>> getShopFoodInfoList(@FieldMap Map<String, String> params);

    /**
     * 点单搜索菜品
     *
     * @param shopId     店铺号
     * @param searchName 查询菜单名称
     */
    @FormUrlEncoded
    @POST(ApiUrls.GET_SHOP_POINT_FOOD_INFO)
    Observable<HttpResult<List<FoodBean>>> getShopPointFoodInfo(@Field("shopId") String shopId,
                                                                @Field("foodName") String searchName);

    /**
     * 查询某个分类下有多少个菜品
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFoodType/countShopFoodNumByType.app")
    Observable<HttpResult<String>> countShopFoodNumByType(@FieldMap Map<String, String> params);


    /**
     * 功能:	商品列表页面   上架商品
     * URL:	shopFood/putawayShopFood.app
     *
     * @param foodId
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFood/putawayShopFood.app")
    Observable<HttpResult<String>> putawayShopFood(@Field("foodId") String foodId);

    /**
     * 功能:	商品列表页面   下架商品
     * URL:	shopFood/soldOutShopFood.app
     *
     * @param foodId
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFood/soldOutShopFood.app")
    Observable<HttpResult<String>> soldOutShopFood(@Field("foodId") String foodId);

    /**
     * 功能:	商品列表页面   删除商品
     * URL:	shopFood/delShopFoodInfo.app
     *
     * @param foodId
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFood/delShopFoodInfo.app")
    Observable<HttpResult<String>> deleteShopFoodInfo(@Field("foodId") String foodId);

    /**
     * 移出标签化的店铺食物
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFoodType/removeShopFoodByType.app")
    Observable<HttpResult<String>> removeShopFoodByType(@FieldMap Map<String, String> params);

    /**
     * 标签化店铺食物
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFoodType/labelShopFood.app")
    Observable<HttpResult<String>> labelShopFood(@FieldMap Map<String, String> params);

    /**
     * 按类别查询菜品列表
     * URL:	shopFoodType/getShopFoodInfoListByType.app
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFoodType/getShopFoodInfoListByType.app")
    Observable<HttpResult<List<FoodBean>>> getShopFoodInfoListByType(@FieldMap Map<String, String> params);

    /**
     * 在类别中查看菜品列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFoodType/getShopFoodInfoListForClassify.app")
    Observable<HttpResult<List<FoodBean>>> getShopFoodInfoListForClassify(@FieldMap Map<String, String> params);


    /**
     * 查询店铺的食物类别
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFoodType/getShopFoodTypeListForShop.app")
    Observable<HttpResult<List<FoodTypeBean>>> getShopFoodTypeListForShop(@FieldMap Map<String, String> params);

    /**
     * 基础食物类别
     */
    @POST("ordering-diancan/app/diancan/foodBaseType/getFoodBaseTypeList.app")
    Observable<HttpResult<List<FoodTypeBean>>> getFoodBaseTypeList();

    /**
     * 添加类别
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFoodType/addShopFoodType.app")
    Observable<HttpResult<String>> addShopFoodType(@FieldMap Map<String, String> params);

    /**
     * 更新分类信息
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFoodType/updateShopFoodType.app")
    Observable<HttpResult<String>> updateShopFoodType(@FieldMap Map<String, String> params);

    /**
     * 删除分类信息
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFoodType/delShopFoodType.app")
    Observable<HttpResult<String>> deleteShopFoodType(@FieldMap Map<String, String> params);

    /**
     * 功能:	开启店铺点餐
     * URL:	diancan/shop/openDiancan.app
     *
     * @param shopId
     */
    @FormUrlEncoded
    @POST(ApiUrls.OPEN_DIANCAN)
    Observable<HttpResult<String>> openDiancan(@Field("shopId") String shopId);

    /**
     * 功能:	根据shopId查询店铺是否开启点餐
     * URL:	diancan/shop/isOpenDiancan.app
     *
     * @param shopId
     */
    @FormUrlEncoded
    @POST(ApiUrls.IS_OPEN_DIANCAN)
    Observable<HttpResult<String>> isOpenDiancan(@Field("shopId") String shopId);

    /**
     * 功能:	根据食品Id 获取商品详情
     * URL:	shopFood/getShopFoodDetails.app
     *
     * @param foodId
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFood/getShopFoodDetails.app")
    Observable<HttpResult<FoodBean>> getShopFoodDetails(@Field("foodId") String foodId);

    /**
     * 功能:	修改商品信息
     * URL:	shopFood/updateShopFoodInfo.app
     *
     * @param params 食物信息
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFood/updateShopFoodInfo.app")
    Observable<HttpResult<String>> updateShopFoodInfo(@FieldMap Map<String, String> params);

    /**
     * 功能:	增加商品信息
     * URL:	shopFood/addShopFoodInfo.app
     *
     * @param params 食物信息
     */
    @FormUrlEncoded
    @POST("ordering-diancan/app/diancan/shopFood/addShopFoodInfo.app")
    Observable<HttpResult<String>> addShopFoodInfo(@FieldMap Map<String, String> params);
}
