/*
 * Tracks page numbers for paged loading. refresh resets the current page to the first page and
 * loadNextPage advances it by one. Either then calls the subclass's loadPage, which can read
 * getCurrentPage and getPageSize.
 */
package com.fennotix.smartorder.mvp;

import android.os.Bundle;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;

/**
 * 分页Presenter
 */
public abstract class PagedPresenter<V extends BaseView> extends BasePresenter<V> {

    private int firstPage = 1;//起始页
    private int currentPage;//当前页
    private int pageSize = 10;//一页的大小

    public PagedPresenter(V v) {
        super(v);
        currentPage = firstPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void refresh(Bundle bundle) {
        currentPage = firstPage;
        loadPage(bundle);
    }

    /**
     * 加载下一页
     */
    public void loadNextPage(Bundle bundle) {
        // From 1 after refresh, two calls give 3. The counter changes before loadPage runs, so
        // loadPage sees the new page.
        currentPage += 1;
        loadPage(bundle);
    }

    /**
     * 加载当前page页的数据,在调用 refresh 方法或者 loadNextPage 之后会调用此方法
     */
    public abstract void loadPage(Bundle bundle);

}
