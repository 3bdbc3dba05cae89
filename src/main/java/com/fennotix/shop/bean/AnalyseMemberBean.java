/*
 * Three member counts of a shop, all kept as strings and read through getters only.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A shop's member figures: members new today, members who bought today, members in all.
 */
public class AnalyseMemberBean extends BaseBean {
    /**
     * A fixed serial version id, so Java serialisation does not derive one from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private String memberTodayCount;
    private String memberConsumeCount;
    private String memberCount;

    public String getMemberTodayCount() {
        return memberTodayCount;
    }

    public String getMemberConsumeCount() {
        return memberConsumeCount;
    }

    public String getMemberCount() {
        return memberCount;
    }
}
