/*
 * Section model for a tile grid or list: it is built with a title and optionally a description,
 * then given its entries through setMarkettype.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

/**
 * A group of marketing tiles (or of analysis figures): its title, a description, its entries.
 */
public class CrazyMarketBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    private String title;
    private String analysisDes;
    /**
     * Neither constructor sets markettype, so it stays null until setMarkettype is called and
     * readers must handle null.
     */
    private List<CrazyMarketTypeBean> markettype;

    /**
     * analysisDes stays null when this constructor is used.
     */
    public CrazyMarketBean(String title) {
        this.title = title;
    }

    public CrazyMarketBean(String title, String analysisDes) {
        this.title = title;
        this.analysisDes = analysisDes;
    }

    public String getTitle() {
        return title;
    }

    public String getAnalysisDes() {
        return analysisDes;
    }

    public List<CrazyMarketTypeBean> getMarkettype() {
        return markettype;
    }

    public void setMarkettype(List<CrazyMarketTypeBean> markettype) {
        this.markettype = markettype;
    }
}
