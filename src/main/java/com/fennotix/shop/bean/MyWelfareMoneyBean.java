package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A red packet the shop sent: its id and title, its money and end time, how many of maxNum were
 * taken (nowNum), and its state ("2" expired).
 */
public class MyWelfareMoneyBean extends BaseBean {
    private String welfareId;
    private String title;
    private String money;
    private String endTime;
    private int maxNum;
    private int nowNum;
    private String welfareStatus;

    public String getWelfareId() {
        return welfareId;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getNowNum() {
        return nowNum;
    }

    public String getWelfareStatus() {
        return welfareStatus;
    }
}
