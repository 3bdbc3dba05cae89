/*
 * Read-only rating summary; every field has only a getter, so the values are set from outside this
 * class.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * The shop's review scores: their average and how many reviews gave each number of stars.
 */
public class ShopDistributeBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * avg is stored separately and not recomputed from the counts. From the counts it would be
     * (5×five + 4×four + 3×three + 2×two + one) / total, e.g. 2 fives and 2 threes give 16 / 4 =
     * 4.0.
     */
    private float avg;
    private int fiveStars;
    private int fourStars;
    private int threeStars;
    private int twoStars;
    private int oneStar;

    public float getAvg() {
        return avg;
    }

    public int getFiveStars() {
        return fiveStars;
    }

    public int getFourStars() {
        return fourStars;
    }

    public int getThreeStars() {
        return threeStars;
    }

    public int getTwoStars() {
        return twoStars;
    }

    public int getOneStar() {
        return oneStar;
    }
}
