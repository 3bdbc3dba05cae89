package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

/**
 * @ClassName:SendMessageBean
 * @PackageName:com.fennotix.shop.bean.SendMessageBean
 */
public class SendMessageBean extends BaseBean {

    /**
     * Kept at 1 so serialized forms match while fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The plain receivers strings exist alongside receiverPhones. This bean does not say which one
     * a sender reads, so keep both in step when building a request.
     */
    private List<String> receivers;
    /**
     * payPassWord 支付密码 placeholderContexts JSON数组 receiverPhones JSON数组
     * shopId 店铺ID smsTempSize 短信长度 smsTempid 内容模板ID
     */
    private String payPassWord;
    /**
     * The note describes this as a JSON array. Its order presumably has to match the template's
     * placeholders, and nothing here checks the count.
     */
    private List<String> placeholderContexts;
    private List<SimpleUserBean> receiverPhones;

    private String shopId;

    /**
     * Length and template id are both strings. A numeric use of smsTempSize needs parsing and a
     * guard for null.
     */
    private String smsTempSize;

    private String smsTempid;

    /**
     * @return the receivers
     */
    public List<String> getReceivers() {
        return receivers;
    }

    /**
     * @param receivers the receivers to set
     */
    public void setReceivers(List<String> receivers) {
        this.receivers = receivers;
    }

    /**
     * @return the payPassWord
     */
    public String getPayPassWord() {
        return payPassWord;
    }

    /**
     * @param payPassWord the payPassWord to set
     */
    public void setPayPassWord(String payPassWord) {
        this.payPassWord = payPassWord;
    }

    /**
     * @return the placeholderContexts
     */
    public List<String> getPlaceholderContexts() {
        return placeholderContexts;
    }

    /**
     * @param placeholderContexts the placeholderContexts to set
     */
    public void setPlaceholderContexts(List<String> placeholderContexts) {
        this.placeholderContexts = placeholderContexts;
    }

    /**
     * @return the receiverPhones
     */
    public List<SimpleUserBean> getReceiverPhones() {
        return receiverPhones;
    }

    /**
     * @param receiverPhones the receiverPhones to set
     */
    public void setReceiverPhones(List<SimpleUserBean> receiverPhones) {
        this.receiverPhones = receiverPhones;
    }

    /**
     * @return the shopId
     */
    public String getShopId() {
        return shopId;
    }

    /**
     * @param shopId the shopId to set
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * @return the smsTempSize
     */
    public String getSmsTempSize() {
        return smsTempSize;
    }

    /**
     * @param smsTempSize the smsTempSize to set
     */
    public void setSmsTempSize(String smsTempSize) {
        this.smsTempSize = smsTempSize;
    }

    /**
     * @return the smsTempid
     */
    public String getSmsTempid() {
        return smsTempid;
    }

    /**
     * @param smsTempid the smsTempid to set
     */
    public void setSmsTempid(String smsTempid) {
        this.smsTempid = smsTempid;
    }
}
