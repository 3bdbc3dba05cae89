/*
 * Holds an application's data as strings read through getters. Only the existing-shop check state
 * has a setter, so it alone is filled in after the object is read. The *DemoPic fields are the
 * example pictures for each photo kind. licensePhoto, checkstandPic, shopPhoto, indoorPic and
 * settledPic hold the photos that were sent.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A shop's application (to scan-pay or to the orange-light programme): the shop's name and short
 * name, the person in charge (name, ID number, phone) and the settlement card; the example photos
 * of each kind (*DemoPic) and the five photos sent (addresses); why it failed.
 */
public class ApplyNewCodeBean extends BaseBean {
    private String shopDemoPic;
    private String otherPlatDemoPic;
    private String cashierDeskDemoPic;
    private String charterDemoPic;
    private String doorDemoPic;
    /**
     * Free text from the backend; nothing in this class ties it to a state value.
     */
    private String failReason;
    private String shopName;
    private String aliasCommerce;
    /**
     * The five photo addresses sent with the application: the licence, checkout stand, shop,
     * indoor and settledPic pictures.
     */
    private String licensePhoto;
    private String checkstandPic;
    private String shopPhoto;
    private String indoorPic;
    private String settledPic;
    /**
     * The person in charge (name, ID number and mobile), with bankCardNo as the settlement card.
     */
    private String principalPerson;
    private String principalCertNo;
    private String principalMobile;
    private String bankCardNo;

    public String getShopDemoPic() {
        return shopDemoPic;
    }

    public String getOtherPlatDemoPic() {
        return otherPlatDemoPic;
    }

    public String getCashierDeskDemoPic() {
        return cashierDeskDemoPic;
    }

    public String getCharterDemoPic() {
        return charterDemoPic;
    }

    public String getDoorDemoPic() {
        return doorDemoPic;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAliasCommerce() {
        return aliasCommerce;
    }

    public String getLicensePhoto() {
        return licensePhoto;
    }

    public String getCheckstandPic() {
        return checkstandPic;
    }

    public String getShopPhoto() {
        return shopPhoto;
    }

    public String getIndoorPic() {
        return indoorPic;
    }

    public String getSettledPic() {
        return settledPic;
    }

    public String getPrincipalPerson() {
        return principalPerson;
    }

    public String getPrincipalCertNo() {
        return principalCertNo;
    }

    public String getPrincipalMobile() {
        return principalMobile;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    /** The data check state of an existing shop (copied in from the scan-pay status). */
    private String exsitedConformStatus;

    /**
     * The only setter in the class, used to copy the check state in after the rest of the bean has
     * been filled.
     */
    public void setExsitedConformStatus(String exsitedConformStatus) {
        this.exsitedConformStatus = exsitedConformStatus;
    }
}
