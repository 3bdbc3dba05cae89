/*
 * Exposes R.styleable arrays under one nested class per view; the private constructor keeps the
 * outer class from being instantiated elsewhere.
 */
package com.fennotix.shop;

/**
 * The attribute sets of the shop's own views, read by index.
 */
public final class ShopStyleables {

    private ShopStyleables() {
    }

    /**
     * XImageView: 0 corner radius, 1 shape type, 2 height / width ratio.
     */
    public static final class XImageViewStyleable {
        public static final int[] XImageView = R.styleable.XImageView;
    }
}
