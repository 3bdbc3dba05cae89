/*
 * Row data for ActivityListAdapter, which shows the name, both prices and the date part of the two
 * times. All values are strings read through getters only.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * One row of the shop's promotion list: its id (opens the detail), name, prices and dates.
 */
public class ActivityBean extends BaseBean {
    /**
     * The id is kept as a string and is not part of the row's text.
     */
    private String id;
    private String name;
    private String shopPrice;
    private String promotionPrice;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
