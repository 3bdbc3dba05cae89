/*
 * Carries what a picture viewer needs: the picture list, the start position in it, and a title and
 * page URL. Only the list and the position can be set here.
 */
package com.fennotix.uiwidgetutillib.common.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

/**
 * The pictures AlbumActivity pages through and the one it opens on; the title and page URL of
 * what they show.
 */
public class AlbumData extends BaseBean {
    private List<AlbumPic> albumPics;
    /**
     * A position in albumPics; nothing here checks it against the list's size.
     */
    private int index;
    private String title;
    private String url;

    public List<AlbumPic> getAlbumPics() {
        return albumPics;
    }

    public void setAlbumPics(List<AlbumPic> albumPics) {
        this.albumPics = albumPics;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
