package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

/**
 * @ClassName:ShopDiscussAllBean
 * @PackageName:com.fennotix.shop.bean.ShopDiscussAllBean
 */
public class ShopDiscussAllBean extends BaseBean {

    /**
     * Unlike its siblings this class declares no serialVersionUID. It therefore relies on the
     * computed default, which changes when the class shape changes.
     */
    private List<ShopDiscussBean> objlist;

    /**
     * The counts are strings, not numbers. Code that adds or compares them must parse them and
     * handle null.
     */
    private String countAll;

    private String countNotRep;

    private String countBad;

    /**
     * @return the objlist
     */
    public List<ShopDiscussBean> getObjlist() {
        return objlist;
    }

    /**
     * @param objlist the objlist to set
     */
    public void setObjlist(List<ShopDiscussBean> objlist) {
        this.objlist = objlist;
    }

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
}
