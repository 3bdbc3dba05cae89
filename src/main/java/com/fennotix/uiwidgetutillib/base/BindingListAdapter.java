/*
 * Base ListView adapter that keeps a growing list of beans and a page counter for paged loading,
 * and binds each row through data binding. appendItems and refreshItems change the list and notify
 * the view. getView inflates or reuses a row binding, sets the bean as its viewModel variable,
 * then hands both to the subclass's bindItem.
 */
package com.fennotix.uiwidgetutillib.base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fennotix.common.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @use:ListView的adapter可继承此基类，
 * 通过{@link #bindItem(ViewDataBinding, BaseBean, int)}方法实现数据和View的绑定
 */
public abstract class BindingListAdapter<T extends BaseBean, V extends ViewDataBinding> extends BaseAdapter implements View.OnClickListener {

    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_HEADER = VIEW_TYPE_ITEM + 1;


    protected List<T> items = new ArrayList<>();

    private int pageSize = 10;
    /**
     * Holds the page to request next. The constructor's empty append moves it from 0 to 1,
     * clearItems resets it to 1, and each appendItems adds one, so after refreshItems with the
     * first page it reads 2.
     */
    private int page;
    protected String label;
    protected Context context;
    protected BindingRecyclerAdapter.ItemClickListener<T> itemClickListener;

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    public BindingListAdapter(Context context) {
        this.context = context;
        appendItems(new ArrayList<>());
    }

    public BindingListAdapter appendItems(List<T> beanList) {
        List<T> nonNullList = beanList == null ? new ArrayList<>() : beanList;
        // Incremented even when the list is empty or null, unlike
        // BindingRecyclerAdapter.appendItems.
        ++page;
        items.addAll(nonNullList);
        notifyDataSetChanged();
        return this;
    }

    public void setItemClickListener(BindingRecyclerAdapter.ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BindingListAdapter refreshItems(List<T> beanList) {
        clearItems();
        return appendItems(beanList);
    }

    protected abstract int getLayoutId();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //数据赋值
        T bean = getBean(position);
        //获取Layout
        V binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), parent, false);
        } else {
            // A recycled row was inflated here through DataBindingUtil, so its binding can be
            // fetched back instead of inflating again.
            binding = DataBindingUtil.getBinding(convertView);
        }
        assert binding != null;
        // Each row layout's viewModel variable gets the bean (null past the end of the list)
        // before the subclass's bindItem runs.
        binding.setVariable(com.android.databinding.library.baseAdapters.BR.viewModel, bean);
        bindItem(binding, bean, position);
        return binding.getRoot();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public T getBean(int position) {
        // Positions at or past the end return null instead of throwing; negative positions still
        // throw from List.get.
        return position >= items.size() ? null : items.get(position);
    }

    /**
     * 在这里处理数据绑定
     *
     * @param position 列表子项序号（position），从0开始
     */
    protected abstract void bindItem(V binding, T bean, int position);

    public final List<T> getItems() {
        return items != null ? items : new ArrayList<>();
    }

    public final BindingListAdapter clearItems() {
        int pageFrom = 1;
        page = pageFrom;   //回到首页
        items.clear();
        notifyDataSetChanged();
        return this;
    }

    public final int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 该方法覆盖，并默认返回0，
     * 如果需要id标识信息请子类自行在bindItem()里面实现
     */
    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }
}
