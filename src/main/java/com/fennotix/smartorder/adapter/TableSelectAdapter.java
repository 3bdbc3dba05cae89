/*
 * Adapter for picking a table, drawing each tile as a square a quarter of the screen wide with the
 * table number and area name. The row at selectedPosition gets purple styling and the others grey.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.bean.TableBean;
import com.fennotix.smartorder.databinding.TableItemBinding;
import com.fennotix.uiwidgetutillib.base.BindingListAdapter;
import com.fennotix.uiwidgetutillib.config.AppConfig;

/**
 * 桌位选择适配器
 */

public class TableSelectAdapter extends BindingListAdapter<TableBean, TableItemBinding> {

    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    public TableSelectAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        // This does not redraw anything, so the highlight only changes when rows are bound again.
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.Layout.adapter_table;
    }

    @Override
    protected void bindItem(TableItemBinding binding, final TableBean bean, final int position) {
        if (position == selectedPosition) {
            binding.title.setTextColor(context.getResources().getColor(ResourceIds.Color.white));
            binding.tableIcon.setTextColor(context.getResources().getColor(ResourceIds.Color.white));
            binding.container.setBackgroundResource(ResourceIds.Drawable.purple_corner_edge);
        } else {
            binding.title.setTextColor(context.getResources().getColor(ResourceIds.Color.gray_80));
            binding.tableIcon.setTextColor(context.getResources().getColor(ResourceIds.Color.gray_66));
            binding.container.setBackgroundResource(ResourceIds.Drawable.gray_corner_edge_smart);
        }
        // Applied on every bind, so the text size is the same in reused views.
        binding.tableIcon.setTextSize(16);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.container.getLayoutParams();
        // Each side is a quarter of the screen width minus 50 px; for example, 1080 gives 270 - 50
        // = 220 px.
        params.width = (AppConfig.realScreenWidth / 4) - 50;
        params.height = (AppConfig.realScreenWidth / 4) - 50;
        binding.container.setLayoutParams(params);

        binding.tableIcon.setText(bean.getTableNo() + "桌");
        // Shows the area name, not the seat and status text that TableAdapter shows in the same
        // layout.
        binding.title.setText(bean.getAreaName() );
    }
}
