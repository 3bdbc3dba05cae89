/*
 * Colors each area row's text to mark one selected row. The caller sets selectedPosition, and
 * bindItem compares it with each row's position, so the highlight moves only when rows are bound
 * again.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.AreaSmartBean;
import com.fennotix.smartorder.databinding.AdapterChooseAreaBinding;
import com.fennotix.uiwidgetutillib.base.BindingListAdapter;

public class AreaChooseAdapter extends BindingListAdapter<AreaSmartBean, AdapterChooseAreaBinding> {

    /**
     * Row index drawn in the highlight color. It defaults to 0, so the first row is highlighted
     * until a caller sets another index.
     */
    public int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public AreaChooseAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_choose_area;
    }

    @Override
    protected void bindItem(AdapterChooseAreaBinding binding, AreaSmartBean model, int position) {
        // Both branches set a color, so a reused row view never keeps the highlight from an
        // earlier bind.
        if (selectedPosition == position) {
            binding.textView.setTextColor(context.getResources().getColor(R.color.start_purple));
        } else {
            binding.textView.setTextColor(context.getResources().getColor(R.color.black_444));
        }
    }

}
