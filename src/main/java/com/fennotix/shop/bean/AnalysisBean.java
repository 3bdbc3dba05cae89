/*
 * Three messaging counters of the shop, kept as ints and read through getters only.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * The shop's messaging use: free text messages left, text messages and app pushes sent.
 */
public class AnalysisBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * Being ints, these default to 0, so a count that is never filled in reads as 0.
     */
    private int surplusFreeNums;
    private int smsNum;
    private int pushNum;

    public int getSurplusFreeNums() {
        return surplusFreeNums;
    }

    public int getSmsNum() {
        return smsNum;
    }

    public int getPushNum() {
        return pushNum;
    }
}
