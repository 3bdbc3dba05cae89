/*
 * Base RecyclerView adapter that holds items in an ObservableArrayList, tracks paging, and binds
 * each row through data binding. While the adapter is attached to a RecyclerView, a
 * ListChangedCallback is registered on the list. Any add, remove or change made through getItems()
 * then becomes the matching notifyItem call. onCreateViewHolder inflates a binding per view type,
 * and onBindViewHolder fetches it back, sets the item as viewModel, runs pending bindings and
 * calls the subclass's bindItem.
 */
package com.fennotix.uiwidgetutillib.base;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @use:RecyclerView的adapter可继承此基类，
 * 通过{@link #bindItem(ViewDataBinding, Object, int)}方法实现数据和View的绑定
 */
public abstract class BindingRecyclerAdapter<M, B extends ViewDataBinding> extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_HEADER = VIEW_TYPE_ITEM + 1;
    private int firstPage = 1;      //首页页数
    /**
     * Holds the page to request next. It starts at firstPage, and appendItems adds one only for a
     * non-empty list, so refreshItems with 10 items leaves 2 and with an empty list leaves 1.
     */
    private int page = firstPage;   //当前页数
    private int pageSize = 10;       //每页数量
    private Context context;
    private ObservableArrayList<M> items;
    protected ItemClickListener<M> itemClickListener;

    protected BindingRecyclerAdapter(Context context) {
        this.context = context;
        // The callback is built here but registered only in onAttachedToRecyclerView.
        items = new ObservableArrayList();
        listChangedCallback = new ListChangedCallback();
    }

    //=============当前页数，每页数量等===============
    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    //=============列表数据===============
    public ObservableArrayList<M> getItems() {
        if (items == null) {return new ObservableArrayList<>();}
        return items;
    }

    public void appendItems(List<M> data) {
        if (data != null && data.size() > 0) {
            page++;     //下一页
            // When attached, this addAll already fires onItemRangeInserted through the callback;
            // the notifyDataSetChanged below also runs when detached or when data is empty.
            getItems().addAll(data);
        }
        notifyDataSetChanged();
    }

    public void refreshItems(List<M> list) {
        clearItems();
        appendItems(list);
    }

    public void clearItems() {
        page = firstPage;      //回到首页
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    //=============点击事件===============
    public void setItemClickListener(ItemClickListener<M> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        if (items != null&&items.size()>0){
            return items.size();
        }
        return 0;

    }

    public M getItem(int position) {
        return position >= items.size() ? null : items.get(position);
    }

    /**
     * layout in this method is actually an integer representing a layout id
     *
     * @return the id of the layout to inflate
     */
    @LayoutRes
    protected abstract int getLayoutId(int viewType);

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating through DataBindingUtil ties the binding to the root view, which lets
        // onBindViewHolder recover it from holder.itemView.
        final B binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(viewType), parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        B binding = DataBindingUtil.getBinding(holder.itemView);
        // Past the end of the list this is null, and the null is still passed to the layout and to
        // bindItem.
        M item = getItem(position);
        assert binding != null;
        binding.setVariable(com.android.databinding.library.baseAdapters.BR.viewModel, item);
        // Applies the viewModel now instead of on the next frame, so a recycled row does not show
        // the previous item's values and bindItem sees the views already updated.
        binding.executePendingBindings();
        bindItem(binding, item, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registering here and removing on detach stops the list from notifying a RecyclerView
        // that no longer shows this adapter.
        items.addOnListChangedCallback(listChangedCallback);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        items.removeOnListChangedCallback(listChangedCallback);
    }

    /**
     * Forwards each list event to one of the adapter's handlers, passing along the list that
     * changed.
     */
    class ListChangedCallback extends  ObservableList.OnListChangedCallback<ObservableArrayList<M>> {
        @Override
        public void onChanged(ObservableArrayList<M> sender) {
            onListChanged(sender);
        }

        @Override
        public void onItemRangeChanged(ObservableArrayList<M> sender, int positionStart, int itemCount) {
            onItemsRangeChanged(sender, positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableArrayList<M> sender, int positionStart, int itemCount) {
            onItemsRangeInserted(sender, positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableArrayList<M> sender, int fromPosition, int toPosition, int itemCount) {
            // Move positions are dropped, and a move is answered with a full notifyDataSetChanged.
            onItemsMoved(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableArrayList<M> sender, int positionStart, int itemCount) {
            onItemsRangeRemoved(sender, positionStart, itemCount);
        }
    }

    private void onListChanged(ObservableArrayList<M> sender) {
        setItems(sender);
        notifyDataSetChanged();
    }

    private void onItemsRangeChanged(ObservableArrayList<M> sender, int positionStart, int itemCount) {
        setItems(sender);
        notifyItemRangeChanged(positionStart, itemCount);
    }

    private void onItemsRangeInserted(ObservableArrayList<M> sender, int positionStart, int itemCount) {
        setItems(sender);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    private void onItemsMoved(ObservableArrayList<M> sender) {
        setItems(sender);
        notifyDataSetChanged();
    }

    /**
     * Unlike the other handlers this one is protected, so a subclass can override how removals are
     * reported.
     */
    protected void onItemsRangeRemoved(ObservableArrayList<M> sender, int positionStart, int itemCount) {
        setItems(sender);
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    private void setItems(ObservableArrayList<M> newItems) {
        // sender is the list the callback was registered on, so in practice this reassigns the
        // same list.
        this.items = newItems;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected abstract void bindItem(B binding, M item, int position);

    /**
     * Declared after its first use but assigned in the constructor, so it exists before any
     * attach.
     */
    private BindingRecyclerAdapter<M, B>.ListChangedCallback listChangedCallback;

    //=============点击事件===============
    public interface ItemClickListener<M> {
        void onItemClick(View view, int position, M item);

        void onItemLongClick(View view, int position, M item);
    }
}
