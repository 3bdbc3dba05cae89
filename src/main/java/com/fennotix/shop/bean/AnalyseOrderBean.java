/*
 * Order statistics as strings, read through getters only. The two maps share the same yyyyMMdd day
 * keys: one maps each day to its money and the other to its order count.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.util.Map;

/**
 * The shop's orders of the last days: their money and count, the money and count of a day on
 * average, the money of an order on average, and the money and count of each day (keys
 * "yyyyMMdd", in date order).
 */
public class AnalyseOrderBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * sumOrderMoney and sumNum cover the whole span, while dayOrderMoney and num are the averages
     * for one day.
     */
    private String sumOrderMoney;
    private String sumNum;
    private String dayOrderMoney;
    private String num;
    private String avgOrderMoney;
    private Map<String, String> dailyOrderMoney;
    private Map<String, String> dailyOrderCount;

    public String getSumOrderMoney() {
        return sumOrderMoney;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getDayOrderMoney() {
        return dayOrderMoney;
    }

    public String getNum() {
        return num;
    }

    public String getAvgOrderMoney() {
        return avgOrderMoney;
    }

    public Map<String, String> getDailyOrderMoney() {
        return dailyOrderMoney;
    }

    public Map<String, String> getDailyOrderCount() {
        return dailyOrderCount;
    }
}
