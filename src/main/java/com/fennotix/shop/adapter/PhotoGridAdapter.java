/*
 * Shows each PhotoModel in a grid cell with Glide. It loads the remote URL when one is set and the
 * local original file otherwise. addItems appends to the adapter's list and redraws the grid.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fennotix.shop.R;
import com.fennotix.shop.photoselector.model.PhotoModel;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The pictures of a promotion in a grid: those already on the server by their URL, those picked
 * on the device from their file.
 */
public class PhotoGridAdapter extends BaseListAdapter<PhotoModel> {

    public PhotoGridAdapter(Context context) {
        super(context);
    }

    public void addItems(ArrayList<PhotoModel> items) {
        // Items are appended after the existing photos, and duplicates are not filtered out.
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_photo_grid, null);
        }
        // The image view is looked up on every call because no holder is kept on the reused cell.
        ImageView image = (ImageView) convertView.findViewById(R.id.photo_grid_iv);
        PhotoModel photo = dataList.get(position);
        if (photo.getImgUrl() != null && !photo.getImgUrl().isEmpty()) {
            // Glide loads into the reused ImageView, replacing whatever the cell showed before.
            Glide.with(context).load(photo.getImgUrl()).into(image);
        } else {
            Glide.with(context).load(new File(photo.getOriginalPath())).into(image);
        }
        return convertView;
    }
}
