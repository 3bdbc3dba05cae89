/*
 * Immutable entry of a menu screen whose values are set once through one of the two constructors.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * 营销中心 / 智能分析 的入口项: title, its description and the icon drawable id.
 */
public class MarketCenterBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * The two-argument constructor leaves content null, so views that show it must allow for a
     * missing description.
     */
    private String content;
    private int icon;

    public MarketCenterBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public MarketCenterBean(String title, String content, int icon) {
        this.title = title;
        this.content = content;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getIcon() {
        return icon;
    }
}
