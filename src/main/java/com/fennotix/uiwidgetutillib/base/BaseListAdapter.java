/*
 * Keeps the rows in one list that every list accessor returns as is, and counts pages for paged
 * loading. addData and setData change the rows and then always notify the list view. Either one
 * moves currentPage on by one only when it gets a non-empty page, so setData with ten rows and
 * then addData with ten more leaves currentPage at 3. clearData drops the rows and goes back to
 * page 1. The many alias methods just delegate to these few.
 */
package com.fennotix.uiwidgetutillib.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：列表适配器基类, holding the rows and the paging of a list that loads page by page: each
 * non-empty page added moves the page on, clearing starts again from page 1. An adapter whose row
 * buttons share one handler sets itself as their click listener and overrides {@link #onClick}.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements View.OnClickListener {
    protected Context context;
    protected List<T> dataList = new ArrayList<>();
    private int currentPage = 1;
    private int pageSize = 10;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position outside the list, unlike getItemAt.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no ids of their own, so the position serves as the id.
        return position;
    }

    public T getItemAt(int position) {
        // Returns null outside 0..size-1, so position -1 or size gives null instead of an
        // exception.
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public T getItemBean(int position) {
        return getItemAt(position);
    }

    public List<T> getDataList() {
        // This is the live list, not a copy, so edits made through it skip both
        // notifyDataSetChanged and the page count.
        return dataList;
    }

    public List<T> getData() {
        return dataList;
    }

    public List<T> getItems() {
        return dataList;
    }

    public List<T> getImages() {
        return dataList;
    }

    /**
     * Appends a page of rows; a page with rows moves the page number on.
     */
    public void addData(List<T> list) {
        // A null or empty page leaves the page number as it is, but the view is still notified.
        if (list != null && !list.isEmpty()) {
            dataList.addAll(list);
            currentPage++;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows.
     */
    public void setData(List<T> list) {
        // Copies first, so passing this adapter's own list (from getDataList) is not emptied by
        // the clear below before its rows are added back.
        List<T> rows = list != null ? new ArrayList<>(list) : null;
        dataList.clear();
        currentPage = 1;
        if (rows != null && !rows.isEmpty()) {
            dataList.addAll(rows);
            currentPage++;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows, as {@link #addData}.
     */
    public void appendItems(List<T> list) {
        addData(list);
    }

    public void replaceData(List<T> list) {
        setData(list);
    }

    public void refreshItems(List<T> list) {
        setData(list);
    }

    public void clearData() {
        dataList.clear();
        currentPage = 1;
        notifyDataSetChanged();
    }

    public void reset() {
        clearData();
    }

    /**
     * The page to load next (1 when the list is empty).
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageIndex() {
        return currentPage;
    }

    public int getPage() {
        return currentPage;
    }

    public int getNextPage() {
        // Returns the same value as getCurrentPage, because currentPage already holds the page to
        // load next.
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * An empty default, so subclasses without row buttons need not implement it.
     */
    @Override
    public void onClick(View v) {
    }
}
