package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * @ClassName:ShopReplyBean
 * @PackageName:com.fennotix.shop.bean.ShopReplyBean
 */
public class ShopReplyBean extends BaseBean {

    /**
     * Carries the same three counts as ShopDiscussAllBean, without the list. The field meanings
     * should stay aligned between the two.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Counts kept as text. Parse before doing arithmetic, since null or an empty value stays as it
     * is.
     */
    private String countAll;

    private String countBad;

    private String countNotRep;

    /**
     * @return the countAll
     */
    public String getCountAll() {
        return countAll;
    }

    /**
     * @param countAll the countAll to set
     */
    public void setCountAll(String countAll) {
        this.countAll = countAll;
    }

    /**
     * @return the countBad
     */
    public String getCountBad() {
        return countBad;
    }

    /**
     * @param countBad the countBad to set
     */
    public void setCountBad(String countBad) {
        this.countBad = countBad;
    }

    /**
     * @return the countNotRep
     */
    public String getCountNotRep() {
        return countNotRep;
    }

    /**
     * @param countNotRep the countNotRep to set
     */
    public void setCountNotRep(String countNotRep) {
        this.countNotRep = countNotRep;
    }
}
