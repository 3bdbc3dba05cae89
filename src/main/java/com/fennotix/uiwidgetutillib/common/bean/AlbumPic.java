/*
 * Holds one picture's address and caption. Both are set only through the two-argument constructor;
 * the empty one leaves them null.
 */
package com.fennotix.uiwidgetutillib.common.bean;

import com.fennotix.common.base.BaseBean;

/**
 * One picture of an album: its address and the text shown under it.
 */
public class AlbumPic extends BaseBean {
    private String url;
    private String content;

    public AlbumPic() {
    }

    public AlbumPic(String url, String content) {
        this.url = url;
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
