/*
 * Immutable tile entry: the constructor sets all three values once, and they are only read
 * afterwards.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * One marketing tile (or analysis figure): its title, description (or value) and icon drawable id.
 */
public class CrazyMarketTypeBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    private String title;
    private String des;
    /**
     * logo is stored and returned unchanged; nothing here checks that it names an existing
     * resource.
     */
    private int logo;

    public CrazyMarketTypeBean(String title, String des, int logo) {
        this.title = title;
        this.des = des;
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public int getLogo() {
        return logo;
    }
}
