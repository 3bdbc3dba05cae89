/*
 * Adapter for the column of menu types. It highlights the row at selectedIndex and shows a
 * per-type badge taken from getTypeSelect, capped at "99+". selectType lets outside code move the
 * highlight to a type by name. The move is deferred to a Handler post, then scrolls the row into
 * view. suppressSelect lets a caller mute those moves until the already-selected type is reported.
 */
package com.fennotix.smartorder.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.bean.MenuBean;

import java.util.HashMap;
import java.util.List;

/**
 * 类型列表适配器
 */

public class MenuTypeAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {

    /**
     * Replacing the map rebinds every row.
     */
    private HashMap<String, Integer> typeCounts = new HashMap<String, Integer>();
    /**
     * The same list handed to the superclass, so indexes in selectIndex match adapter positions.
     */
    private List<MenuBean> menus;
    private String selectedType;
    /**
     * Defaults to 0, matching selectedType, which the constructor takes from item 0.
     */
    private int selectedIndex;
    /**
     * While true, selectType calls are swallowed, and the flag stays set until one passes the
     * currently selected type.
     */
    public boolean suppressSelect;

    public MenuTypeAdapter(@Nullable List<MenuBean> data) {
        super(ResourceIds.Layout.item_type, data);
        this.menus = data;
        if (data != null && data.size() > 0) {
            selectedType = data.get(0).getTypeName();
        }
    }

    public void setTypeCounts(HashMap<String, Integer> typeCounts) {
        this.typeCounts = typeCounts;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        helper.setText(ResourceIds.Id.tv_name, item.getTypeName())
                .setTag(ResourceIds.Id.item_main, (Object)item.getTypeName());

        if (helper.getAdapterPosition() == selectedIndex) {
            helper.setBackgroundColor(ResourceIds.Id.item_main, Color.WHITE)
                    .setTextColor(ResourceIds.Id.tv_name, Color.BLACK)
                    .setTypeface(ResourceIds.Id.tv_name, Typeface.DEFAULT_BOLD);

        } else {
            helper.setBackgroundColor(ResourceIds.Id.item_main, ContextCompat.getColor(mContext, ResourceIds.Color.gray_line))
                    .setTextColor(ResourceIds.Id.tv_name, ContextCompat.getColor(mContext, ResourceIds.Color.gray_66))
                    .setTypeface(ResourceIds.Id.tv_name, Typeface.DEFAULT);
        }

        if (item.getTypeSelect() > 0) {
            // Counts above 99 show "99+"; for example, 150 shows "99+" and 42 shows "42".
            if (item.getTypeSelect() > 99) {
                helper.setVisible(ResourceIds.Id.item_badge, true).setText(ResourceIds.Id.item_badge, "99+");
            } else {
                helper.setVisible(ResourceIds.Id.item_badge, true).setText(ResourceIds.Id.item_badge, "" + item.getTypeSelect());
            }
        } else {
            helper.setVisible(ResourceIds.Id.item_badge, false);
        }
    }

    public void selectIndex(int index) {
        this.selectedIndex = index;
        // index must lie within menus, or get throws.
        selectedType = menus.get(index).getTypeName();
        notifyDataSetChanged();
    }

    public void selectType(final String type) {
        if (suppressSelect) {
            // For example, if "A" is selected, calls with "B" keep suppression on, and the first
            // call with "A" clears it without moving anything.
            suppressSelect = !type.equals(selectedType);
            return;
        }
        if (type.equals(selectedType)) {
            return;
        }

        // The search runs on a later pass of the current thread's looper. It takes the first row
        // whose name matches and skips it if it is already selected.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < menus.size(); i++) {
                    if (menus.get(i).getTypeName().equals(type) && i != selectedIndex) {
                        selectIndex(i);
                        ensureVisible(i);
                        break;
                    }
                }
            }
        });

    }

    private void ensureVisible(int position) {
        LinearLayoutManager manager = ((LinearLayoutManager) getRecyclerView().getLayoutManager());
        int start = manager.findFirstVisibleItemPosition();
        int end = manager.findLastVisibleItemPosition();
        // With more than 5 items, end is pulled back 3 rows. For example, with rows 2 to 9
        // visible, end becomes 6, so a target at 7 to 9 still scrolls.
        if (getItemCount() > 5) {
            end -= 3;
        }
        if (position <= start) {
            // A target at or above the first visible row is simply scrolled to.
            getRecyclerView().scrollToPosition(position);
        } else if (position > end) {
            getRecyclerView().scrollToPosition(position);
            // After scrollToPosition, the target's offset among the visible children is found and
            // it is smooth-scrolled up to the top. Nothing more happens if that child is not laid
            // out yet.
            int index = position - manager.findFirstVisibleItemPosition();
            if (index >= 0 && index < getRecyclerView().getChildCount()) {
                int top = getRecyclerView().getChildAt(index).getTop();
                getRecyclerView().smoothScrollBy(0, top);
            }
        }
    }
}
