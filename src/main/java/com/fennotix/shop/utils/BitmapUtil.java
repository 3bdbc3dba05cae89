/*
 * Shrinks bitmaps in two stages: a sampled decode that cuts pixel size, then JPEG quality steps
 * that cut byte size. loadScaledBitmap reads a file's bounds first, picks a whole-number sample
 * size from its longer side, decodes with it and hands the result to compressBitmap.
 * compressAndScale works the same way on a bitmap already in memory. It first re-encodes at
 * quality 50 when the JPEG exceeds the 1 MB test, decodes at RGB_565, and also finishes with
 * compressBitmap. Each result is a newly decoded bitmap, and the input bitmap is not recycled.
 */
package com.fennotix.shop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    /*** 压缩图片*/
    public static Bitmap compressBitmap(Bitmap bitmap) {
        // Encodes to JPEG at falling quality until the bytes pass the 100 KB test, then decodes
        // those bytes back. The returned bitmap carries the JPEG loss but keeps the input's pixel
        // dimensions.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Each pass halves nothing; it steps quality down by 10, so from 100 the loop can reach 0
        // and stops there if the image stays over 100 KB, and integer division means up to 101 KB still
        // stops the loop.
        while ( baos.toByteArray().length / 1024 > 100 && options > 0) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            //这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /*** 压缩支持大小设置   文件大小*/
    public static Bitmap loadScaledBitmap(String path,float widthSize, float heightSize) {
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        //关键的一步不加载到内存（解析bitmap）
        options2.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options2);
        options2.inJustDecodeBounds = false;//在使用Options对象的时候必须将inJustDecodeBounds设置为false，然后才能进行decode
        // Example: a 3000x2000 file with widthSize 720 takes the width branch, so scale =
        // (int)(3000/720) = 4 and the decode comes out near 750x500. A square image matches
        // neither branch and keeps scale 1.
        int innerWidth = options2.outWidth;
        int innerHeight = options2.outHeight;
        //最终压缩的尺寸
        int scale = 1;
        //判断那个方向上需要压缩
        if (innerWidth > innerHeight && innerWidth > widthSize) {
            //x方向压缩
            scale = (int) (options2.outWidth / widthSize);
        } else if (innerWidth < innerHeight && innerHeight > heightSize) {
            //y方向压缩
            scale = (int) (options2.outHeight / heightSize);
        }
        // Catches a non-positive ratio, as a negative size argument would give.
        if (scale <= 0) {
            scale = 1;
        }
        options2.inSampleSize = scale;
        Bitmap bt = BitmapFactory.decodeFile(path, options2);
        Bitmap bp = compressBitmap(bt);
        return bp;
    }

    /*** 压缩大小    方法只适合质量压缩，而不适合区域压缩*/
    public static Bitmap compressAndScale(Bitmap bitImage){
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         //如果原图片大小>1024kb 先压缩质量
         int options = 100;
         bitImage.compress(Bitmap.CompressFormat.JPEG, options, baos);
         // The test uses integer KB, so only JPEG data of 1025 KB or more is re-encoded once at
         // 50. Smaller data stays at quality 100.
         if(baos.toByteArray().length/1024 > 1024){
            baos.reset();//重置baos即清空baos
             options = 50;
             bitImage.compress(Bitmap.CompressFormat.JPEG, options, baos);
         }
         //将压缩后的图片保存到baos中
         ByteArrayInputStream isBmd = new ByteArrayInputStream(baos.toByteArray());
         //开始读入图片，此时把options.inJustDecodeBounds 设回true了
         BitmapFactory.Options newOpts = new BitmapFactory.Options();
         newOpts.inJustDecodeBounds = true;
         // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and returns
         // null, so bitImage holds nothing until the second decode.
         bitImage = BitmapFactory.decodeStream(isBmd, null, newOpts);
         newOpts.inJustDecodeBounds = false;  //在使用Options对象的时候必须将inJustDecodeBounds设置为false，然后才能进行decode
         int w = newOpts.outWidth;
         int h = newOpts.outHeight;
         //现在主流手机比较多是800*480分辨率，所以高和宽我们设置为
         float hh = 800f;//这里设置高度为800f
         float ww = 480f;//这里设置宽度为480f
         //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
         int be = 1;//be=1表示不缩放
         // Example: w=1080, h=1920 takes the height branch, giving be = (int)(1920/800) = 2. A
         // square image keeps be at 1.
         if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
             be = (int) (newOpts.outWidth / ww);
         } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
             be = (int) (newOpts.outHeight / hh);
         }
        if (be <= 0){
             be = 1;
        }
         newOpts.inSampleSize = be;//设置缩放比例
         // RGB_565 stores two bytes per pixel and drops alpha, halving memory against ARGB_8888.
         newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
         //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
         isBmd = new ByteArrayInputStream(baos.toByteArray());
         bitImage = BitmapFactory.decodeStream(isBmd, null, newOpts);
         Bitmap bp = compressBitmap(bitImage);
         return bp;
    }
}
