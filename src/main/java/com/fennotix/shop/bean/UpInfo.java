/*
 * Read-only version record; every field has only a getter.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * The latest version of the app (VersionBean.versionInfo).
 */
public class UpInfo extends BaseBean {
    private static final long serialVersionUID = 1L;
    /**
     * verCode is numeric, so versions compare with >, e.g. 12 > 11. Text order on verName would
     * instead put "1.10" before "1.9".
     */
    private int verCode;
    private String verName;
    private String content;
    private String fileUrl;

    public int getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public String getContent() {
        return content;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
