/*
 * Binds LocateDataBean items into RecyclerView rows from adapter_way and forwards taps to the base
 * class's item click listener. bindItem sets the binding variable, applies it at once, sets the
 * image resource from the item and wires the click.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;

import com.fennotix.shop.R;
import com.fennotix.shop.databinding.AdapterWayBinding;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;
import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;

public class WayListAdapter extends BindingRecyclerAdapter<LocateDataBean, AdapterWayBinding> {

    public WayListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(AdapterWayBinding binding, final LocateDataBean item, final int position) {
        binding.setLocateDataBean(item);
        // Applies pending binding changes now rather than at the next frame.
        binding.executePendingBindings();
        binding.imageView.setImageResource(item.getImage());
        binding.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored; the listener receives the tapped view,
                // the bound position and the item.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, item);
                }
            }
        });
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.adapter_way;
    }
}
