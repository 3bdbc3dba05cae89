/*
 * Holds two strings, a title and a subtitle, behind plain getters and setters; both stay null
 * until set.
 */
package com.fennotix.shop.bean;

public class StringPair {
    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
