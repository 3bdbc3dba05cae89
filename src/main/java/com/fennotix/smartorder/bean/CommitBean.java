/*
 * A write-only order body: callers set the shop, the table number and the dish list. With no
 * getters, the values are read only by whatever serialises the fields.
 */
package com.fennotix.smartorder.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

/**
 * 点单下单: the shop, the table and the dishes of a new order (sent as JSON).
 */
public class CommitBean extends BaseBean {

    private String shopId;
    private String tableNo;
    private List<FoodCommitBean> addFoodNums;

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    /**
     * Keeps the given list itself, so changes to that list before sending alter the order.
     */
    public void setAddFoodNums(List<FoodCommitBean> addFoodNums) {
        this.addFoodNums = addFoodNums;
    }
}
