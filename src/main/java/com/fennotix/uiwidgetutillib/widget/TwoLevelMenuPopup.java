/*
 * Shows a full-screen drop-down with two lists: groups on the left and the entries of the chosen
 * group on the right. setItems takes a map from group name to entries, lists the names in the
 * map's key order and shows the first group's entries. Tapping a group marks it and swaps the
 * right list. Tapping an entry records the group name and entry type, calls the caller's listener
 * and closes the window. restoreSelection opens or closes the window and reapplies the recorded
 * choice.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.common.bean.SelectBean;
import com.fennotix.uiwidgetutillib.common.adapter.MenuPopAdapter;
import com.fennotix.uiwidgetutillib.common.adapter.TintedMenuAdapter;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TwoLevelMenuPopup {

    private TintedMenuAdapter menuAdapter;
    private MenuPopAdapter groupAdapter;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Keyed by group name; each group bean's name must be a key here, or the lookups on tap and in
     * restoreSelection get null.
     */
    private Map<String, List<SelectBean>> groupedItems;

    private PopupWindowHelper popup;
    private ListView groupListView;
    private ListView menuListView;
    /**
     * Set to the first group by setItems when still null and replaced by each group tap; an entry
     * tap reads its name, so setItems must have supplied at least one group.
     */
    private SelectBean selectedGroup;
    /**
     * With selectedType, holds the last chosen entry; both stay null until an entry is tapped.
     */
    private String selectedName;
    private String selectedType;
    private Context context;

    public TwoLevelMenuPopup(Context context, final View anchor) {
        this.context = context;
        setup(anchor);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private void setup(View anchor) {
        View contentView = View
                .inflate(context, R.layout.pop_two_bill_menu, null);


        contentView
                .findViewById(R.id.ll_transparent)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        popup.dismiss();
                    }
                });

        // The ll_transparent listener above reads popup only when tapped, by which time it has
        // been assigned here.
        popup = new PopupWindowHelper(
                context, anchor, contentView, AppConfig.realScreenWidth, AppConfig.realScreenHeight);

        groupListView = (ListView) contentView.findViewById(R.id.list_left);
        groupAdapter = new MenuPopAdapter(context);
        groupListView.setAdapter(groupAdapter);
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (SelectBean bean : groupAdapter.getDataList()) {
                    bean.setSelect(false);
                }

                selectedGroup = groupAdapter.getItemAt(position);
                selectedGroup.setSelect(true);
                groupAdapter.notifyDataSetChanged();

                // The right list switches to the tapped group's entries, found by the group's
                // name.
                menuAdapter.replaceData(groupedItems.get(selectedGroup.getName()));
            }
        });

        menuListView = (ListView) contentView.findViewById(R.id.list_menu);
        menuAdapter = new TintedMenuAdapter(context);
        menuListView.setAdapter(menuAdapter);
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (SelectBean bean : menuAdapter.getDataList()) {
                    bean.setSelect(false);
                }

                SelectBean bean = menuAdapter.getItemAt(position);
                bean.setSelect(true);

                selectedName = selectedGroup.getName();
                selectedType = bean.getType();
                // The listener is called without a null check, so setOnItemClickListener must come
                // before any entry tap.
                itemClickListener.onItemClick(parent, view, position, id);
                popup.dismiss();
            }
        });
    }

    public void restoreSelection() {
        // Toggles the window first, so the same call both opens and closes it; the recorded choice
        // is reapplied either way.
        popup.toggleDropDown();

        if (TextUtils.isEmpty(selectedName) || TextUtils.isEmpty(selectedType)) {
            return;
        }

        for (SelectBean bean : groupAdapter.getDataList()) {
            if (selectedName.equals(bean.getName())) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }

            // The type match is applied inside every group, so an entry in another group with the
            // same type is marked too.
            for (SelectBean menuBean : groupedItems.get(bean.getName())) {
                if (selectedType.equals(menuBean.getType())) {
                    menuBean.setSelect(true);
                } else {
                    menuBean.setSelect(false);
                }
            }
        }
        groupAdapter.notifyDataSetChanged();
        // The right list shows the recorded group's entries, whichever group the left list was
        // last on.
        menuAdapter.replaceData(groupedItems.get(selectedName));
    }

    public void setItems(Map<String, List<SelectBean>> itemHashMap) {
        if (itemHashMap == null) {
            return;
        }
        this.groupedItems = itemHashMap;

        List<SelectBean> group = new ArrayList<>();

        int index = 0;
        for (String key : itemHashMap.keySet()) {
            // Group beans get their position as type and only the first is marked; for keys
            // "A","B" they are ("A","0",true) and ("B","1",false).
            group.add(new SelectBean(key, "" + index, index == 0));
            index++;
        }
        groupAdapter.replaceData(group);

        if (group.size() <= 0) {
            return;
        }
        menuAdapter.replaceData(itemHashMap.get(group.get(0).getName()));
        // An existing selectedGroup is kept rather than reset to the first group.
        if (selectedGroup == null) {
            selectedGroup = groupAdapter.getItemAt(0);
        }
    }

    /**
     * Reads from whichever group's entries the right list currently shows.
     */
    public SelectBean getItem(int position) {
        return menuAdapter.getItemAt(position);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
