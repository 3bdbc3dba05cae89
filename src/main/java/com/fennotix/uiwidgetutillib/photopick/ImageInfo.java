/*
 * Holds one image path. Being Serializable lets it travel in an Intent or Bundle, and path is
 * public as well as having a getter and setter.
 */
package com.fennotix.uiwidgetutillib.photopick;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One picked image: its path (a local file or an http address). The picker hands a list of them
 * back as JSON (Gson with only {@link Expose} fields, upper camel case: {"Path": ...}).
 */
public class ImageInfo implements Serializable {

    @Expose
    public String path;

    public ImageInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
