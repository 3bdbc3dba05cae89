/*
 * Keeps the rows of a pop-up list in one ArrayList that subclasses read in getView. Callers can
 * replace, append or clear the rows, and each of these ends with notifyDataSetChanged so the list
 * redraws.
 */
package com.fennotix.uiwidgetutillib.common.adapter;

import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 描述：弹窗列表适配器基类, holding the rows of the menus and choice dialogs.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
    protected List<T> dataList = new ArrayList<>();
    protected AdapterView.OnItemClickListener itemClickListener;

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with a row when the data changes.
        return position;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Unlike getItem, which throws for a bad index, this returns null: with 3 rows, getItemAt(3)
     * and getItemAt(-1) are both null.
     */
    public T getItemAt(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    /**
     * The rows become these (none for null).
     */
    public void replaceData(Collection<T> list) {
        // The copy is made before clearing so that passing getDataList() itself works. Clearing
        // first would empty the source and leave no rows to add back.
        List<T> rows = list != null ? new ArrayList<>(list) : null;
        dataList.clear();
        if (rows != null) {
            dataList.addAll(rows);
        }
        notifyDataSetChanged();
    }

    public void setItems(Collection<T> list) {
        replaceData(list);
    }

    public void addData(Collection<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * A tap on a row is handed to this listener (for grids that have no listener of their own).
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
