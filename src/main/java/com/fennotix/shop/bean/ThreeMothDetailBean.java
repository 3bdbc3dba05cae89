/*
 * Holds three monthly figures for the current month and the two before it, each a float amount
 * paired with a String month label. Callers fill and read each half of a pair through separate
 * accessors, and nothing keeps a label and its amount in step.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * @ClassName:ThreeMothDetailBean
 * @PackageName:com.fennotix.shop.bean.ThreeMothDetailBean
 */

public class ThreeMothDetailBean extends BaseBean {

    private static final long serialVersionUID = 1L;
    /**
     * 近前月金额
     */
    private float beforeOneAmount;
    /**
     * 前单月
     */
    private String beforeOneMoth;
    /**
     * 前俩月金额
     */
    private float beforeTwoAmount;
    /**
     * 前双月
     */
    private String beforeTwoMoth;
    /**
     * 当前月金额
     */
    private float currentAmount;
    /**
     * 当前月
     */
    private String currentMoth;

    /**
     * The amounts are float, so a value such as 0.1 is stored only approximately; an unset amount
     * reads 0.0 while an unset month reads null.
     */
    public float getBeforeOneAmount() {
        return beforeOneAmount;
    }

    public void setBeforeOneAmount(float beforeOneAmount) {
        this.beforeOneAmount = beforeOneAmount;
    }

    public String getBeforeOneMoth() {
        return beforeOneMoth;
    }

    public void setBeforeOneMoth(String beforeOneMoth) {
        this.beforeOneMoth = beforeOneMoth;
    }

    public float getBeforeTwoAmount() {
        return beforeTwoAmount;
    }

    public void setBeforeTwoAmount(float beforeTwoAmount) {
        this.beforeTwoAmount = beforeTwoAmount;
    }

    public String getBeforeTwoMoth() {
        return beforeTwoMoth;
    }

    public void setBeforeTwoMoth(String beforeTwoMoth) {
        this.beforeTwoMoth = beforeTwoMoth;
    }

    public float getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(float currentAmount) {
        this.currentAmount = currentAmount;
    }

    /**
     * The month labels are free-form Strings, and no format or ordering among currentMoth,
     * beforeOneMoth and beforeTwoMoth is enforced here.
     */
    public String getCurrentMoth() {
        return currentMoth;
    }

    public void setCurrentMoth(String currentMoth) {
        this.currentMoth = currentMoth;
    }
}
