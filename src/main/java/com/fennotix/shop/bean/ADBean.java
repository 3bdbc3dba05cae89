/*
 * Carries an advert's four values through getters only; nothing in the class sets them.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * An advert of an ad slot: its picture, its web page; advertiseType 1 opens the page when
 * tapped, advertiseActionType 0 shows the advert.
 */
public class ADBean extends BaseBean {
    /**
     * A fixed serial version id, so Java serialisation does not derive one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private int advertiseActionType;
    private int advertiseType;
    private String advertiseLogoPic;
    private String advertiseUrl;

    public int getAdvertiseActionType() {
        return advertiseActionType;
    }

    public int getAdvertiseType() {
        return advertiseType;
    }

    public String getAdvertiseLogoPic() {
        return advertiseLogoPic;
    }

    public String getAdvertiseUrl() {
        return advertiseUrl;
    }
}
