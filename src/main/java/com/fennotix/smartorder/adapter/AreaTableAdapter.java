/*
 * Lists areas, each with its own grid of tables. Every bind builds a fresh TableAdapter for that
 * area's grid. The selectable flag given at construction is passed on to every grid.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.AreaTableBean;
import com.fennotix.smartorder.databinding.AdapterAreaTableBinding;
import com.fennotix.uiwidgetutillib.base.BindingListAdapter;

public class AreaTableAdapter extends BindingListAdapter<AreaTableBean, AdapterAreaTableBinding> {

    /**
     * Fixed at construction and passed on to each nested TableAdapter.
     */
    private boolean selectable;

    public AreaTableAdapter(Context context, boolean selectable) {
        super(context);
        this.selectable = selectable;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_area_table;
    }

    @Override
    protected void bindItem(AdapterAreaTableBinding binding, AreaTableBean model, int position) {
        // A new adapter is made on every bind, carrying the area id and name. A recycled row
        // therefore never shows another area's tables.
        TableAdapter tableAdapter = new TableAdapter(context, selectable, model.getAreaId(), model.getAreaName());
        binding.gridView.setAdapter(tableAdapter);
        tableAdapter.appendItems(model.getTableList());
    }


}
