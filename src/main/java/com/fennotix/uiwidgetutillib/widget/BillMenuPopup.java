/*
 * Shows a full-screen drop-down list anchored to a view, in which one entry at a time carries the
 * selection mark. The constructor inflates the layout and wires the adapter, the PopupWindowHelper
 * and the tap handlers. setItems fills the list and show opens or closes the window. A tap on an
 * entry moves the mark to it, forwards the tap to the caller's listener and closes the window.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.common.bean.SelectBean;
import com.fennotix.uiwidgetutillib.common.adapter.TintedMenuAdapter;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class BillMenuPopup {

    private TintedMenuAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private PopupWindowHelper popup;
    private ListView listView;
    private Context context;
    /**
     * Stays 0 when the two-argument constructor is used, which makes setup pick the plain adapter.
     */
    private int mode;
    private String modeLabel;

    public BillMenuPopup(Context context, View anchor) {
        this.context = context;
        setup(anchor);
    }

    public BillMenuPopup(Context context, View anchor, int mode, String modeName) {
        this.context = context;
        this.mode = mode;
        this.modeLabel = modeName;
        setup(anchor);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private void setup(View anchor) {
        //初始化点击后显示的Pop窗體內容
        View contentView = View
                .inflate(context, R.layout.pop_bill_menu, null);
        listView = (ListView) contentView.findViewById(R.id.list_menu);

        // Any nonzero mode selects the adapter variant that also takes the mode and its label.
        if (mode != 0) {
            adapter = new TintedMenuAdapter(context, mode, modeLabel);
        } else {
            adapter = new TintedMenuAdapter(context);
        }
        listView.setAdapter(adapter);
        // Width and height come from AppConfig's screen size, so the window covers the whole
        // screen and the ll_transparent area serves as the tap-to-close region.
        popup = new PopupWindowHelper(
                context, anchor, contentView, AppConfig.realScreenWidth, AppConfig.realScreenHeight);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every mark first so that only the tapped entry stays selected.
                for (SelectBean bean : adapter.getDataList()) {
                    bean.setSelect(false);
                }

                SelectBean bean = adapter.getItemAt(position);
                bean.setSelect(true);
                adapter.notifyDataSetChanged();

                // The listener is called without a null check, so setOnItemClickListener must run
                // before the first tap.
                itemClickListener.onItemClick(parent, view, position, id);
                popup.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_transparent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    public void show() {
        popup.toggleDropDown();
    }

    public void setItems(String[] itemArray) {
        // A null array leaves the current list as it is.
        if (itemArray == null) {
            return;
        }
        List<SelectBean> items = new ArrayList<>();
        for (int i = 0; i < itemArray.length; i++) {
            // Each entry gets its index as its type string and only the first starts selected; for
            // {"A","B"} the beans are ("A","0",true) and ("B","1",false).
            items.add(new SelectBean(itemArray[i], "" + i, i == 0));
        }
        adapter.replaceData(items);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isPopupShowing();
    }

}
