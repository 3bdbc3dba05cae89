package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * @ClassName:VersionBean
 * @PackageName:com.fennotix.shop.bean.VersionBean
 */

public class VersionBean extends BaseBean {

    /**
     * Fixed version id for serialization compatibility.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 更新信息
     */
    private UpInfo versionInfo;
    /**
     * 是否更新(0:不更新,1:更新)
     */
    private int isUpdate;

    /**
     * @return the versionInfo
     */
    public UpInfo getVersionInfo() {
        return versionInfo;
    }

    /**
     * @param versionInfo the versionInfo to set
     */
    public void setVersionInfo(UpInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * @return the isUpdate
     */
    public int getIsUpdate() {
        return isUpdate;
    }

    /**
     * @param isUpdate the isUpdate to set
     */
    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }
}
