/*
 * A marketing article's list data, read through getters only; pageView is an int count and the
 * rest are strings.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A marketing article: its id, title, picture and how many shop owners read it.
 */
public class BibleBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    private String bibleId;
    private String title;
    private String headPic;
    /**
     * A read count as an int, which is 0 when it is never filled in.
     */
    private int pageView;

    public String getBibleId() {
        return bibleId;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getPageView() {
        return pageView;
    }
}
