/*
 * A Serializable holder of a picture's two possible locations, read through getters only.
 */
package com.fennotix.shop.photoselector.model;

import java.io.Serializable;

/**
 * A picture of the photo selector: a file picked on the device (originalPath) or one already on
 * the server (imgUrl).
 */
public class PhotoModel implements Serializable {
    /**
     * Fixed, so serialized instances stay readable as long as the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String originalPath;
    private String imgUrl;

    public String getOriginalPath() {
        return originalPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
