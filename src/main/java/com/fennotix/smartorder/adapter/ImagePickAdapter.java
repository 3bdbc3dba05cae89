/*
 * Backs a grid of picked images with up to two extra slots. When fewer than three images are held,
 * one trailing add placeholder cell follows them. Mode 1 is view-only: it hides the placeholder
 * and the delete buttons and ignores image taps. Taps on an image, on the placeholder or on a
 * delete button update editable and selectedIndex, or the list, and then signal the KeyValueStore
 * listener. The image tap signals with clear(), as does the placeholder tap, while delete signals
 * with putString.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fennotix.smartorder.R;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.e.KeyValueStore;
import com.fennotix.uiwidgetutillib.photopick.ImageInfo;
import com.fennotix.uiwidgetutillib.widget.XImageView;

import java.util.List;

public class ImagePickAdapter extends BaseListAdapter<ImageInfo> {
    /**
     * A value of 1 makes the grid view-only. setMode redraws the grid so the change shows at once.
     */
    private int mode;
    /**
     * Set to true by tapping an image and to false by tapping the placeholder. The listener can
     * read it after each signal.
     */
    private boolean editable;
    /**
     * Used only as a signal: clear() after image and placeholder taps, and putString with empty
     * strings after a delete.
     */
    private KeyValueStore listener;
    /**
     *设置 当前被选中的图片以及是否可编辑
     */
    private int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public ImagePickAdapter(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setListener(KeyValueStore listener) {
        this.listener = listener;
    }

    /**
     * Appends to the current images and redraws. It does not cap the count.
     */
    public void addImages(List<ImageInfo> images) {
        dataList.addAll(images);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list through the base class's setData.
     */
    public void replaceImages(List<ImageInfo> images) {
        setData(images);
    }

    @Override
    public int getCount() {
        // With 0, 1 or 2 images one cell is added for the placeholder. For example, 2 images give
        // 3 cells, while 3 or more images give exactly that many cells, with no placeholder.
        int count = dataList.size();
        switch (count) {
            case 0:
            case 1:
            case 2:
                count++;
                break;
            default:
                break;

        }
        return count;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_goods_pic, null);
            holder.imageView = (XImageView) convertView.findViewById(R.id.iv_getimg);
            holder.defaultImageView = (XImageView) convertView.findViewById(R.id.iv_getimg_default);
            holder.deleteImageView = (XImageView) convertView.findViewById(R.id.iv_deleteimg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions past the last image are the placeholder cell. Its image and delete views are
        // hidden, and it appears only outside mode 1.
        if (position >= dataList.size()) {
            holder.imageView.setVisibility(View.GONE);
            if (mode == 1) {
                holder.defaultImageView.setVisibility(View.GONE);
            } else {
                holder.defaultImageView.setVisibility(View.VISIBLE);
            }
            holder.deleteImageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.defaultImageView.setVisibility(View.GONE);
            // Delete buttons show on real images only when the grid is editable, meaning not in
            // mode 1.
            if (mode == 1) {
                holder.deleteImageView.setVisibility(View.GONE);
            } else {
                holder.deleteImageView.setVisibility(View.VISIBLE);
            }
            ImageInfo imageInfo = dataList.get(position);
            holder.imageView.setImageURL(imageInfo.path, R.drawable.default_image);

        }
        // In mode 1 an image tap does nothing. Otherwise it marks the tapped index as selected
        // before signalling the listener.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 1) {
                    setEditable(true);
                    setSelectedIndex(position);
                    if (listener != null) {
                        listener.clear();
                    }
                }
            }
        });
        // Runs in any mode, although in mode 1 the placeholder is hidden. It marks a new pick
        // rather than an edit of an existing image.
        holder.defaultImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditable(false);
                if (listener != null) {
                    listener.clear();
                }
            }
        });
        holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the cell was bound. The bounds check means a tap
                // that arrives after an earlier removal, before the grid redraws, removes nothing
                // instead of indexing past the end.
                if (position < dataList.size()) {
                    dataList.remove(position);
                    notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.putString("", "");
                }
            }
        });
        return convertView;
    }

    /**
     * Cached per cell through the view tag, so reused cells skip findViewById.
     */
    public static class ViewHolder {
        XImageView imageView, defaultImageView, deleteImageView;
    }

}
