/*
 * A plain tag object, not a BaseBean, that is built once with all three values.
 */
package com.fennotix.shop.bean;

/**
 * The tag of a member row's check box: the row's position and the member's id and bound phone.
 */
public class CheckTag {
    private int position;
    private String id;
    private String bindPhone;

    /**
     * The values are fixed at construction because the class has no setters.
     */
    public CheckTag(int position, String id, String bindPhone) {
        this.position = position;
        this.id = id;
        this.bindPhone = bindPhone;
    }

    public String getId() {
        return id;
    }

    public String getBindPhone() {
        return bindPhone;
    }
}
