/*
 * Serializable record of a balance entry: the operator and project Mdf values, the record Mdf, the
 * balance and the locked amount. Each field is read and written through a plain getter and setter.
 */
package com.fennotix.shop.bean;

import com.fennotix.shop.base.BaseBean;

public class MyMoney extends BaseBean {
    private static final long serialVersionUID = 1L;
    /** 操作人员 */
    private String userMdf;
    /** 项目Mdf */
    private String projMdf;
    /** 记录Mdf */
    private String mdf;
    /** 余额 */
    private double totalMoney;
    /** 锁定金额 */
    private double lockMoney;

    public String getUserMdf() {
        return userMdf;
    }

    public void setUserMdf(String userMdf) {
        this.userMdf = userMdf;
    }

    public String getProjMdf() {
        return projMdf;
    }

    public void setProjMdf(String projMdf) {
        this.projMdf = projMdf;
    }

    public String getMdf() {
        return mdf;
    }

    public void setMdf(String mdf) {
        this.mdf = mdf;
    }

    /**
     * Amounts are held as double; an amount that was never set reads as 0.0, the Java default for
     * the field.
     */
    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getLockMoney() {
        return lockMoney;
    }

    public void setLockMoney(double lockMoney) {
        this.lockMoney = lockMoney;
    }

}
