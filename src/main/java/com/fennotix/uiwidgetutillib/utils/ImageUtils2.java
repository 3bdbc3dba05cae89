/*
 * Renders a view into a bitmap and saves bitmaps into the device gallery. Saving first writes a
 * JPEG through BitmapUtils into the app's pictures folder. It then registers that file with
 * MediaStore and asks the media scanner to index it.
 */
package com.fennotix.uiwidgetutillib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 描述：图片保存到相册
 */
public class ImageUtils2 {

    /**
     * Draws a laid-out view into a bitmap of its size (a view not laid out yet is measured first).
     */
    public static Bitmap measureViewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // An unspecified spec lets a view with no size take the size it wants; layout then
            // gives it that width and height to draw at.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Sizes are kept at 1 or more because a bitmap cannot have a zero side.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is drawn first so transparent areas come out white once saved as JPEG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap as a JPEG in the pictures folder and adds it to the gallery.
     */
    public static File saveImageToGallery(Context context, Bitmap bitmap) {
        File file = BitmapUtils.saveBitmap(bitmap, context, System.currentTimeMillis() + ".jpg");
        if (file != null) {
            insertImageToMediaStore(context, file);
        }
        return file;
    }

    public static void insertImageToMediaStore(Context context, File file) {
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // This is sent even when insertion failed, so the file is still scanned.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
