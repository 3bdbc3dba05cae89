/*
 * Shows an image as a plain ImageView, clipped to a circle, or clipped to a rounded rectangle, and
 * can load it from a URL through the shared Universal Image Loader instance. Measuring can derive
 * the height from the width through an aspect ratio, and for circles it squares the view. onDraw
 * then rebuilds a BitmapShader from the current drawable on each frame, scaled to fill that shape.
 * Shape type and corner radius come from XML attributes, can be changed later by setters, and are
 * saved in a Bundle with the parent state. The loader is set up on the first URL load, which also
 * rewrites the size suffix of the address.
 */
package com.fennotix.shop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.fennotix.shop.R;
import com.fennotix.shop.ShopStyleables;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.util.Locale;

public class XImageView extends ImageView {

    /**
     * Given in dp; the constructor converts it to pixels with the screen density, so at density 2
     * it becomes 20px.
     */
    private final static int DEFAULT_RADIUS = 10;

    private final static String KEY_INSTANCE_STATE = "state_instance";

    private final static String KEY_TYPE = "state_type";

    private final static String KEY_BORDER_RADIUS = "state_border_radius";


    public final static int TYPE_CIRCLE = 0;

    public final static int TYPE_ROUNDED = 1;

    /**
     * Any type other than TYPE_CIRCLE or TYPE_ROUNDED falls through to the normal ImageView
     * drawing in onDraw.
     */
    public final static int TYPE_NONE = 1000;

    private int borderRadius;

    /**
     * Half the circle's side in pixels. onDraw uses it as both centre coordinates and as the
     * radius. It is only set in onMeasure when the type is circle.
     */
    private int center;

    private int size;

    private Paint paint;

    private BitmapShader shader;

    private Matrix matrix;

    private RectF rect;

    private String imageUrl;

    private int type;

    private float aspectRatio = 0.0f; // height / width

    /**
     * Static, so every instance shares the one loader; initImageLoader configures it at most once,
     * when isInited() is false.
     */
    private static final ImageLoader imageLoader = ImageLoader.getInstance();

    public XImageView(Context context) {
        this(context, null);
    }

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);

        // Reads attribute indices 0, 1 and 2 of the styleable: radius, type and aspect ratio. When
        // no attribute is set, each read falls back to its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, ShopStyleables.XImageViewStyleable.XImageView);

        borderRadius = ta.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_RADIUS, getResources().getDisplayMetrics()));

        type = ta.getInt(1, TYPE_NONE);

        aspectRatio = ta.getFloat(2, 0.0f);

        ta.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A non-zero ratio ignores the height spec: with a width of 300 and a ratio of 0.5, the
        // view measures 300 by 150.
        if (aspectRatio != 0.0f && getVisibility() != View.GONE) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = (int) (w * aspectRatio);
            setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        // Runs after the aspect step, so a 300 by 150 result becomes 150 by 150 with center 75.
        if (type == TYPE_CIRCLE) {
            size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            center = size / 2;
            setMeasuredDimension(size, size);
        }

    }


    /**
     * Builds a clamped shader over the drawable's bitmap and scales it into the view. Circles fit
     * the bitmap's shorter side to the circle. Rounded views scale until both axes cover the view,
     * and the overflow falls outside the drawn shape.
     */
    private void updateShader() {

        Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }

        Bitmap bitmap = drawableToBitmap(drawable);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);


        float scale = 1.0f;
        if (type == TYPE_CIRCLE) {
            // A circle of size 100 over a 200 by 300 bitmap gives scale 100/200 = 0.5.
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = size * 1.0f / bSize;
        } else if (type == TYPE_ROUNDED) {
            // A 300 by 200 view over a 150 by 150 bitmap gives max(2.0, 1.33) = 2.0, so the bitmap
            // covers the whole rectangle.
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(),
                        getHeight() * 1.0f / bitmap.getHeight());
            }
        }

        // The computed scale is applied uniformly to both axes so the bitmap keeps its proportions.
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

    }


    @Override
    protected void onDraw(Canvas canvas) {

        if (getDrawable() == null) {
            return;
        }

        if (type == TYPE_ROUNDED) {
            // The shader is rebuilt on every draw, so a new drawable set by the image loader shows
            // up without other hooks.
            updateShader();
            // rect is set in onSizeChanged for every type, so it is ready when the type becomes
            // rounded after the last size change.
            canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);

        } else if (type == TYPE_CIRCLE) {
            updateShader();
            // Radius equals center, so the circle is inscribed in the square that onMeasure
            // forced.
            canvas.drawCircle(center, center, center, paint);

        } else {
            super.onDraw(canvas);
        }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect = new RectF(0, 0, w, h);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Drawables with no intrinsic size use the view size, and at least 1px, because
        // createBitmap rejects zero sizes.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());

        // Drawables without an intrinsic size report -1, so the view size is used instead.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the parent state with type and border radius so both outlive recreation. The
        // aspect ratio is not stored here.
        Bundle bundle = new Bundle();

        bundle.putParcelable(KEY_INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_BORDER_RADIUS, borderRadius);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {


            Bundle bundle = (Bundle) state;
            // The parent state must be unwrapped from the bundle before it goes to super, or super
            // would receive the Bundle itself.
            super.onRestoreInstanceState(bundle.getParcelable(KEY_INSTANCE_STATE));

            type = bundle.getInt(KEY_TYPE);
            borderRadius = bundle.getInt(KEY_BORDER_RADIUS);

        } else {
            super.onRestoreInstanceState(state);
        }
    }


    /**
     * The argument is in dp and is stored in pixels: 8 at density 2 becomes 16. Only a redraw is
     * needed because the size does not change.
     */
    public void setBorderRadius(int borderRadius) {
        int pxVal = dpToPx(borderRadius);
        if (this.borderRadius != pxVal) {
            this.borderRadius = pxVal;
            invalidate();
        }
    }

    /**
     * Requests layout, not just a redraw, because switching to or from a circle changes the
     * measured size in onMeasure.
     */
    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            requestLayout();
        }
    }

    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());

    }

    public enum ImageMode {
        SMALL(0), MIDDLE(1), LARGE(2);

        private int mIntValue;

        ImageMode(int intValue) {
            mIntValue = intValue;
        }

        int getIntValue() {
            return mIntValue;
        }

        /**
         * Unknown integers map to SMALL through getDefault.
         */
        static ImageMode mapIntToValue(final int intValue) {
            for (ImageMode value : ImageMode.values()) {
                if (intValue == value.getIntValue()) {
                    return value;
                }
            }
            return getDefault();
        }

        static ImageMode getDefault() {
            return SMALL;
        }
    }

    /**
     * 图片加载模式，默认为小图
     */
    public void setImageURL(String url) {
        this.loadImage(url, ImageMode.getDefault(), 0);
    }

    /**
     * 设置大中小图
     */
    public void setImageURL(String url, ImageMode mode) {
        this.loadImage(url, mode, 0);
    }

    /**
     * 加载小图，并设置错误占位图
     */
    public void setImageURL(String url, int failPlaceholderResId) {
        this.loadImage(url, ImageMode.SMALL, failPlaceholderResId);
    }

    /**
     * 设置大中小图，并设置错误占位图
     */
    public void setImageURL(String url, ImageMode mode, int failPlaceholderResId) {
        this.loadImage(url, mode, failPlaceholderResId);
    }

    /**
     * 根据url地址加载对应模式的图片
     */
    private void loadImage(String url, ImageMode mode, int failPlaceholderResId) {
        // A null url leaves the stored imageUrl unchanged, so the previous address is requested
        // again.
        if (null != url) {
            if (url.toLowerCase(Locale.getDefault()).startsWith("http://") // 如果是网络图片，则存储原地址
                    || url.toLowerCase(Locale.getDefault()).startsWith("https://")) {
                this.imageUrl = url;
            } else {
                this.imageUrl = "http://img.shop.example/" + url; // 否则判定为相对路径，补充路径
            }
        }
        if (!imageLoader.isInited()) {
            initImageLoader(getContext());
        }
        // Example: with mode MIDDLE, ".../a_s.jpg" gives suffix ".jpg" and becomes ".../a_m.jpg".
        // The suffix is taken from the last four characters of the whole address.
        if (null != imageUrl && (imageUrl.contains("_s.jpg") || imageUrl.contains("_s.png"))) {
            // 如果是标准模式必须以"_s.jpg"或"_s.png"为后缀，才做相应处理
            String suffix = imageUrl.substring(imageUrl.length() - 4);
            switch (mode) {
                case SMALL:
                    // 小图本身就是默认的"_s"模式，不用再处理
                    break;
                case MIDDLE:
                    imageUrl = imageUrl.replace("_s" + suffix, "_m" + suffix);
                    break;
                case LARGE:
                    imageUrl = imageUrl.replace("_s" + suffix, "_l" + suffix);
                    break;
                default:
                    break;
            }
        }
        // 0 means no placeholder, and the call then uses the default options given in
        // initImageLoader.
        if (failPlaceholderResId != 0) {
            final DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnFail(failPlaceholderResId)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .build();
            imageLoader.displayImage(imageUrl, this, options);
        } else {
            imageLoader.displayImage(imageUrl, this);
        }
    }

    /**
     * Sets up the global loader: white placeholder while loading and on failure, RGB_565 bitmaps,
     * disk and memory caching, three worker threads below normal priority, one cached size per
     * image in memory, and MD5-named disk files.
     */
    public static void initImageLoader(Context context) {
        StorageUtils.getOwnCacheDirectory(context,
                "shopimageloader/Cache");
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.mipmap.bg_white)
                .showImageOnLoading(R.mipmap.bg_white)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
        // Turns off the library's own log output.
        L.writeLogs(false);
    }

}
