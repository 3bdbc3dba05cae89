/*
 * Loads the picture through Glide, using the same resource both as the placeholder and as the
 * error picture. A null or empty address skips Glide and sets that resource directly.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * ImageView that loads its picture from an address, showing the given picture while it loads and
 * when it cannot be had.
 */
public class XImageView extends ImageView {

    public XImageView(Context context) {
        this(context, null);
    }

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURL(String url, int failPlaceholderResId) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(failPlaceholderResId);
            return;
        }
        Glide.with(getContext()).load(url).placeholder(failPlaceholderResId).error(failPlaceholderResId).into(this);
    }

    /**
     * For rows of a list: the picture is set without the fade, so a reused row shows no old one.
     */
    public void setListImageURL(String url, int failPlaceholderResId) {
        if (TextUtils.isEmpty(url)) {
            // Clearing first cancels any load still pending for this view, so it cannot replace
            // the placeholder set next.
            Glide.clear(this);
            setImageResource(failPlaceholderResId);
            return;
        }
        // dontAnimate sets the result without a cross-fade, so nothing from an earlier image shows
        // while the new one appears.
        Glide.with(getContext()).load(url).dontAnimate().placeholder(failPlaceholderResId)
                .error(failPlaceholderResId).into(this);
    }
}
