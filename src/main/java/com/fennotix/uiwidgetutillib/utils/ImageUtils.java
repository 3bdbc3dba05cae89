/*
 * Data-binding adapters let layout XML set an image URL on XImageView, a square size, a background
 * resource and a spinning indicator. Two plain wrappers pass bitmap decoding and saving through to
 * BitmapUtils.
 */
package com.fennotix.uiwidgetutillib.utils;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.widget.XImageView;

import java.io.File;

/**
 * ImageView提供Databinding Adapter
 */
public class ImageUtils {

    @BindingAdapter("imageUrl")
    public static void bindImageUrl(XImageView view, String path) {
         // Every bound URL is paired with R.mipmap.default_image as the second argument of
         // setImageURL.
         view.setImageURL(path, R.mipmap.default_image);
    }

    @BindingAdapter("imageWidth")
    public static void bindImageWidth(ImageView view, int width) {
        // Both sides get the same value, so the view becomes a square of width pixels; the view
        // must already have LayoutParams.
        ViewGroup.LayoutParams p = view.getLayoutParams();
        p.width = width;
        p.height = width;
        view.setLayoutParams(p);
    }

    @BindingAdapter("background")
    public static void bindBackground(View view, int res) {
        view.setBackgroundResource(res);
    }

    @BindingAdapter("showCircle")
    public static void bindShowCircle(ImageView view, boolean isShow) {
        // A pivot at 0.5 of the view's own width and height spins it around its centre, one turn
        // every 500 ms, repeating without end.
        RotateAnimation rotate = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //一直旋转
        rotate.setRepeatCount(Animation.INFINITE);
        //匀速旋转
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(500);
        // Showing starts the spin and makes the view visible; hiding clears the animation so it
        // stops before the view goes GONE.
        if (isShow) {
            view.setAnimation(rotate);
            rotate.start();
            view.setVisibility(View.VISIBLE);
        } else {
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The picture file decoded at about the given size.
     */
    public static Bitmap compressImage(String path, int width, int height) {
        // Passes the path and requested size unchanged to BitmapUtils.decodeBitmap.
        return BitmapUtils.decodeBitmap(path, width, height);
    }

    public static File saveBitmap(Bitmap bitmap, Context context) {
        return BitmapUtils.saveBitmap(bitmap, context);
    }
}
