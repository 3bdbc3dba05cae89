package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * @ClassName:ThreeMothBean
 * @PackageName:com.fennotix.shop.bean.ThreeMothBean
 */

public class ThreeMothBean extends BaseBean {

    /**
     * Groups income and expense figures, each split into three months in ThreeMothDetailBean.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 近三个月收入
     */
    private ThreeMothDetailBean thirdMothPayIn;
    /**
     *  近三个月支出
     */
    private ThreeMothDetailBean thirdMothPayOut;

    /**
     * @return the thirdMothPayIn
     */
    public ThreeMothDetailBean getThirdMothPayIn() {
        return thirdMothPayIn;
    }

    /**
     * @param thirdMothPayIn the thirdMothPayIn to set
     */
    public void setThirdMothPayIn(ThreeMothDetailBean thirdMothPayIn) {
        this.thirdMothPayIn = thirdMothPayIn;
    }

    /**
     * @return the thirdMothPayOut
     */
    public ThreeMothDetailBean getThirdMothPayOut() {
        return thirdMothPayOut;
    }

    /**
     * @param thirdMothPayOut the thirdMothPayOut to set
     */
    public void setThirdMothPayOut(ThreeMothDetailBean thirdMothPayOut) {
        this.thirdMothPayOut = thirdMothPayOut;
    }
}
