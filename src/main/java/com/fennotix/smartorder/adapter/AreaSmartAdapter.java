/*
 * Binds area rows that slide open to show a menu, and keeps at most one row open at a time. Each
 * bound row registers this adapter as its sliding listener. onMenuOpened records the opened row in
 * openView. onSlidingStart and the two click handlers close that row before another one acts. Row
 * clicks and subtitle clicks go to an ItemClickListener as onItemClick and onItemLongClick.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.AreaSmartBean;
import com.fennotix.smartorder.databinding.AdapterAreaSmartListBinding;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;
import com.fennotix.uiwidgetutillib.e.ItemClickListener;
import com.fennotix.uiwidgetutillib.widget.SlidingButtonView;

/**
 * 包含滑动菜单的ViewItem Adapter
 */
public class AreaSmartAdapter extends BindingRecyclerAdapter<AreaSmartBean, AdapterAreaSmartListBinding> implements SlidingButtonView.SlidingButtonListener {

    /**
     * Receives row taps as onItemClick and subtitle taps as onItemLongClick. It may stay null, and
     * each click handler checks for that.
     */
    private com.fennotix.uiwidgetutillib.e.ItemClickListener listener;
    /**
     * The single row whose menu is currently open, or null when none is open. It is shared by all
     * rows of this adapter.
     */
    private SlidingButtonView openView = null;

    public AreaSmartAdapter(Context context) {
        super(context);
    }

    public void setListener(com.fennotix.uiwidgetutillib.e.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.adapter_areasmart_list;
    }

    @Override
    protected void bindItem(AdapterAreaSmartListBinding binding, AreaSmartBean model, final int position) {
        binding.setAreaSmart(model);
        binding.executePendingBindings();

        // Each row's width is forced to AppConfig.realScreenWidth on every bind, so recycled rows pick
        // up the current value.
        ViewGroup.LayoutParams layoutParams = binding.relativeLayout.getLayoutParams();
        layoutParams.width = com.fennotix.uiwidgetutillib.config.AppConfig.realScreenWidth;
        binding.relativeLayout.setLayoutParams(layoutParams);

        // The first two rows never show the subtitle action. Every other row shows it. Both
        // branches set visibility so recycled rows are reset.
        if (position == 0 || position == 1) {
            binding.subtitleText.setVisibility(View.GONE);
        } else {
            binding.subtitleText.setVisibility(View.VISIBLE);
        }
        binding.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While any row is open, a tap only closes that row and is not passed on. A second
                // tap then reaches the listener.
                if (hasOpenView()) {
                    closeOpenView();
                } else {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }

            }
        });
        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the row tap, this reports to the listener first and only then closes any
                // open row. Nothing happens at all when no listener is set.
                if (listener != null) {
                    listener.onItemLongClick(v, position);
                    if (hasOpenView()) {
                        closeOpenView();
                    }
                }
            }
        });

        ((SlidingButtonView) binding.getRoot()).setSlidingButtonListener(this);
    }


    /**
     * The sliding view passes itself here once its menu has opened. That view becomes the one
     * later closed by closeOpenView.
     */
    @Override
    public void onMenuOpened(View view) {
        openView = (SlidingButtonView) view;
    }

    @Override
    public void onSlidingStart(SlidingButtonView view) {
        // Starting to slide a different row closes the open one. Sliding the already open row
        // leaves it alone.
        if (hasOpenView() && openView != view) {
            closeOpenView();
        }
    }


    /**
     * Expects openView to be non-null. Every caller in this adapter first checks hasOpenView().
     */
    public void closeOpenView() {
        openView.closeMenu();
        openView = null;
    }

    /**
     * Reports whether openView holds a row.
     */
    public Boolean hasOpenView() {
        if (openView != null) {
            return true;
        }
        return false;
    }

}
