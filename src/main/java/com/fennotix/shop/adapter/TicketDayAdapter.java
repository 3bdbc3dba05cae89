/*
 * Colors a list of daily ticket entries so that the row at selectedPosition stands out. The base
 * BindingListAdapter supplies the binding for adapter_ticket_day and calls bindItem, which only
 * sets the text color.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.graphics.Color;

import com.fennotix.shop.R;
import com.fennotix.shop.databinding.AdapterTicketDayBinding;
import com.fennotix.uiwidgetutillib.base.BindingListAdapter;
import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;

/**
 * 门票的每日adapter
 */
public class TicketDayAdapter extends BindingListAdapter<LocateDataBean, AdapterTicketDayBinding> {

    /**
     * Row 0 is highlighted until another position is set.
     */
    private int selectedPosition = 0;

    public TicketDayAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the index; rows pick up the new color the next time they are bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void bindItem(AdapterTicketDayBinding binding, LocateDataBean item, int position) {
        // The selected row gets #ff5400 and every other row #363636, which also resets recycled
        // rows.
        if (selectedPosition == position) {
            binding.textView.setTextColor(Color.parseColor("#ff5400"));
        } else {
            binding.textView.setTextColor(Color.parseColor("#363636"));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_ticket_day;
    }
}
