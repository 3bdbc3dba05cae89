/*
 * An ImageView with one extra entry point that hands image loading to Glide.
 */
package com.fennotix.shop.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One photo of the shop's album screen, shown from its URL.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURL(String url) {
        // Glide loads asynchronously, and a later call on the same view replaces any load still
        // pending.
        Glide.with(getContext()).load(url).into(this);
    }
}
