/*
 * Binds order list rows and reports taps on a row to the inherited itemClickListener, together
 * with that row's position and model. It also stores a selectedPosition set from outside.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;
import android.view.View;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.OrderDiancanListBean;
import com.fennotix.smartorder.databinding.DiancanOrderListBinding;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;

public class DiancanOrderAdapter extends BindingRecyclerAdapter<OrderDiancanListBean, DiancanOrderListBinding> {


    public int selectedPosition;
    
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public DiancanOrderAdapter(Context context) {
        super(context);
        
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.adapter_dc_order_list;
    }

    @Override
    protected void bindItem(DiancanOrderListBinding binding, final OrderDiancanListBean model, final int position) {

        // The position and model are captured at bind time. A tap therefore reports the values
        // from the most recent bind of this row view. A null listener makes the tap do nothing.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, model);
                }
            }
        });

    }

}
