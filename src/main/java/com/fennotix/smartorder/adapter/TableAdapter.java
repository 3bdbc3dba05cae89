/*
 * Data-binding adapter for table tiles. Every bound table is stamped with this adapter's area id
 * and name. In status mode each tile is coloured by status and a tap posts the table on the
 * EventBus. In detail mode a tap on a free table opens TableDetailActivity and any other table
 * shows a toast.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.activity.table.TableDetailActivity;
import com.fennotix.smartorder.bean.TableBean;
import com.fennotix.smartorder.databinding.TableItemBinding;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.base.BindingListAdapter;
import com.fennotix.uiwidgetutillib.widget.pay6password.DebouncedClickListener;

import de.greenrobot.event.EventBus;

/**
 * 桌位信息适配器
 */

public class TableAdapter extends BindingListAdapter<TableBean, TableItemBinding> {

    private String areaId;
    private String areaName;
    /**
     * When true, the label drops the status text and this code sets no status colours.
     */
    private boolean detailMode;

    public TableAdapter(Context context, boolean detailMode, String areaId, String areaName) {
        super(context);
        this.detailMode = detailMode;
        this.areaId = areaId;
        this.areaName = areaName;
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.Layout.adapter_table;
    }

    @Override
    protected void bindItem(TableItemBinding binding, final TableBean bean, int position) {
        // Stamps the bean itself, so the posted bean or the bean sent to the detail screen carries
        // its area.
        bean.setAreaId(areaId);
        bean.setAreaName(areaName);

        binding.tableIcon.setText(bean.getTableNo() + "桌");
        String unit = bean.getPersonNumber() + "座";

        if (!detailMode) {
            unit += "—" + bean.getStatusName();
            // Status 2 is purple, 1 is blue, and anything else is grey; any status above 0 also
            // turns both texts white.
            if (bean.getStatus() == 2) {
                binding.container.setBackgroundResource(ResourceIds.Mipmap.rect_purple_bg);
            } else if (bean.getStatus() == 1) {
                binding.container.setBackgroundResource(ResourceIds.Mipmap.rect_blue_bg);
            } else {
                binding.container.setBackgroundResource(ResourceIds.Mipmap.rect_gray_bg);
            }

            if (bean.getStatus() > 0) {
                binding.title.setTextColor(context.getResources().getColor(ResourceIds.Color.white));
                binding.tableIcon.setTextColor(context.getResources().getColor(ResourceIds.Color.white));
            } else {
                binding.title.setTextColor(context.getResources().getColor(ResourceIds.Color.gray_66));
                binding.tableIcon.setTextColor(context.getResources().getColor(ResourceIds.Color.gray_66));
            }
        }
        binding.title.setText(unit);

        // The debounced listener damps repeated taps on the tile.
        binding.container.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (detailMode) {
                    // Only status 0 opens the detail screen, which receives the table id under the
                    // "DATA" extra.
                    if (bean.getStatus() != 0) {
                        ((BaseActivity) context).showToast("该桌位当前非空闲状态无法操作");
                    } else {
                        Intent intent = new Intent(context, TableDetailActivity.class);
                        intent.putExtra("DATA", bean.getId());
                        context.startActivity(intent);
                    }
                } else {
                    // In status mode the whole bean is posted on the default bus for its
                    // subscribers.
                    EventBus.getDefault().post(bean);
                }
            }
        });
    }
}
