/*
 * Read-only holder of one table's order for the detail view: the first trade number, the numbers
 * of the sub-orders merged into it, table and area, the status code with its text, the pay status
 * text, totals, a remark, creation time and the food lines. With only getters, every value is as
 * filled from outside, with 0 or null defaults.
 */
package com.fennotix.smartorder.bean;

import com.fennotix.common.base.BaseBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 点单订单详情: the merged order of one table, its sub-orders and foods.
 */
public class OrderDcInfoBean extends BaseBean {

    private String firstTradeNo;
    private List<String> subTradeNos;
    private String tableNo;
    private String areaName;
    /**
     * The numeric code; tradeStatusDetail holds its text, and nothing here keeps the two
     * consistent.
     */
    private int tradeStatus;
    private String tradeStatusDetail;
    private String payStatusDetail;
    private int totalNum;
    /**
     * BigDecimal keeps the money total exact; compare with compareTo, since equals also compares
     * scale, so 2.0 and 2.00 are not equal.
     */
    private BigDecimal totalPrice;
    private String remark;
    /**
     * Kept as the raw string; no parsing or time zone is applied here.
     */
    private String gmtCreate;
    private List<OrderFoodBean> tradeFoodShows;

    public String getFirstTradeNo() {
        return firstTradeNo;
    }

    public List<String> getSubTradeNos() {
        return subTradeNos;
    }

    public String getTableNo() {
        return tableNo;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public String getTradeStatusDetail() {
        return tradeStatusDetail;
    }

    public String getPayStatusDetail() {
        return payStatusDetail;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public List<OrderFoodBean> getTradeFoodShows() {
        return tradeFoodShows;
    }
}
