/*
 * Shows the gallery's images in a grid once read permission is granted, and lets the user tick and
 * untick them up to a limit. The picked list is the shared state: toggle changes it, the title
 * counter and each cell's check are redrawn from it, and the title's right button serializes it as
 * the result. Without permission the screen closes.
 */
package com.fennotix.uiwidgetutillib.photopick;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.widget.XImageView;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to EXTRA_MAX images from the device's gallery (the media store, newest first). "完成"
 * returns RESULT_OK with "photoListJson": the picked images as a JSON list of {@link ImageInfo}
 * (their file paths), in the order they were picked. EXTRA_MODE is the callers' picking mode
 * (they pass 12): this picker has the one mode, from the gallery.
 */
@Route(path = "/stickercamera/PhotoPickActivity")
public class PhotoPickActivity extends BaseActivity {
    public static final String EXTRA_MAX = "EXTRA_MAX";
    public static final String EXTRA_MODE = "EXTRA_MODE";
    public static final String RESULT_PHOTOS = "photoListJson";
    private static final int REQUEST_READ_IMAGES = 1;

    private int max;
    /**
     * Entries are matched by path rather than by object, and toggle never lets the list grow past
     * max.
     */
    private final List<ImageInfo> picked = new ArrayList<>();
    private PhotoAdapter adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Math.max keeps at least one pick allowed: a missing extra gives 1, and 0 or a negative
        // count also becomes 1.
        max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 1));
        setContentView(R.layout.activity_photo_pick);
    }

    @Override
    protected void initViews() {
        setTitleText("相册");
        titleRightText.setVisibility(View.VISIBLE);
        emptyText = (TextView) findViewById(R.id.photo_pick_empty);
        GridView grid = (GridView) findViewById(R.id.photo_pick_grid);
        adapter = new PhotoAdapter(this);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(adapter.getItemAt(position));
            }
        });
        showPickedCount();
        // Images load at once when read access is already granted; otherwise loading waits for the
        // permission reply.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_IMAGES);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_IMAGES) {
            // An empty result array means the request was cancelled, and it counts as a refusal:
            // the screen closes with no result set.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                showToast("未获得读取相册的权限");
                finish();
            }
        }
    }

    /** The gallery's images, newest first. */
    private void loadImages() {
        List<ImageInfo> images = new ArrayList<>();
        // Only the _ID column is read. Each id becomes a content URI, and
        // PhotoPickUtils.getImagePath turns that into a path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                    String path = PhotoPickUtils.getImagePath(this, uri);
                    // Images with no resolvable path are left out, so the grid can hold fewer
                    // items than the gallery.
                    if (path != null) {
                        images.add(new ImageInfo(path));
                    }
                }
            } finally {
                // Closing in finally releases the cursor even if resolving a path throws.
                cursor.close();
            }
        }
        adapter.setData(images);
        // A null cursor or no usable image leaves the grid empty and shows the empty-text view
        // instead.
        emptyText.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void toggle(ImageInfo image) {
        // Example with max 2: ticking A then B gives A,B and 2/2. Tapping C shows the limit toast
        // and changes nothing. Tapping A removes it, and then C gives B,C.
        ImageInfo chosen = pickedOf(image.getPath());
        if (chosen != null) {
            picked.remove(chosen);
        } else if (picked.size() >= max) {
            showToast("最多只能选择" + max + "张图片");
            return;
        } else {
            picked.add(image);
        }
        showPickedCount();
        // notifyDataSetChanged makes each cell ask pickedOf again, so the check marks follow the
        // picked list.
        adapter.notifyDataSetChanged();
    }

    private ImageInfo pickedOf(String path) {
        for (ImageInfo image : picked) {
            // Comparing paths lets a separately built ImageInfo for the same file still count as
            // picked. A linear scan is enough, since picked never holds more than max entries.
            if (image.getPath().equals(path)) {
                return image;
            }
        }
        return null;
    }

    private void showPickedCount() {
        titleRightText.setText("完成(" + picked.size() + "/" + max + ")");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.base_title_right_layout) {
            // With nothing picked, the screen stays open with a hint and sets no result.
            if (picked.isEmpty()) {
                showToast("请选择图片");
                return;
            }
            // Only exposed fields are written and names get an upper-case first letter, so one
            // pick serializes as [{"Path":"/storage/a.jpg"}].
            String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create().toJson(picked);
            setResult(RESULT_OK, new Intent().putExtra(RESULT_PHOTOS, json));
            finish();
        }
    }

    /**
     * Draws each cell from the adapter's data and asks the enclosing activity's pickedOf whether
     * the cell's check shows as selected.
     */
    private class PhotoAdapter extends BaseListAdapter<ImageInfo> {

        PhotoAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_photo_pick, null);
            }
            ImageInfo image = dataList.get(position);
            ((XImageView) convertView.findViewById(R.id.photo_pick_image)).setImageURL(image.getPath(), R.drawable.default_image);
            ((ImageView) convertView.findViewById(R.id.photo_pick_check)).setSelected(pickedOf(image.getPath()) != null);
            return convertView;
        }
    }
}
