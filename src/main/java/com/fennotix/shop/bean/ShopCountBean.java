package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * @ClassName:ShopCountBean
 * @PackageName:com.fennotix.shop.bean.ShopCountBean
 */
public class ShopCountBean extends BaseBean {

    /**
     * Fixed at 1 to keep serialized instances compatible while fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All counters are primitive ints, so missing values read as 0 and cannot be told from a real
     * zero.
     */
    private int activity;

    private int sales;

    private int favs;

    private int welfare;

    private int discuss;

    /**
     * A float, so scores hold limited precision and show binary rounding, for example 4.1f is not
     * exactly 4.1.
     */
    private float scores;

    /**
     * @return the activity
     */
    public int getActivity() {
        return activity;
    }

    /**
     * @param activity the activity to set
     */
    public void setActivity(int activity) {
        this.activity = activity;
    }

    /**
     * @return the sales
     */
    public int getSales() {
        return sales;
    }

    /**
     * @param sales the sales to set
     */
    public void setSales(int sales) {
        this.sales = sales;
    }

    /**
     * @return the favs
     */
    public int getFavs() {
        return favs;
    }

    /**
     * @param favs the favs to set
     */
    public void setFavs(int favs) {
        this.favs = favs;
    }

    /**
     * @return the welfare
     */
    public int getWelfare() {
        return welfare;
    }

    /**
     * @param welfare the welfare to set
     */
    public void setWelfare(int welfare) {
        this.welfare = welfare;
    }

    /**
     * @return the discuss
     */
    public int getDiscuss() {
        return discuss;
    }

    /**
     * @param discuss the discuss to set
     */
    public void setDiscuss(int discuss) {
        this.discuss = discuss;
    }

    /**
     * @return the scores
     */
    public float getScores() {
        return scores;
    }

    /**
     * @param scores the scores to set
     */
    public void setScores(float scores) {
        this.scores = scores;
    }
}
