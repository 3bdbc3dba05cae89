/*
 * Shows a bottom sheet with a list in which the user toggles any number of entries, then hands the
 * selected ones to a confirm listener. One shared instance keeps the items and listener between
 * calls, so callers chain setItems and setOnConfirmListener on getInstance and then call show.
 * show builds a FragmentImplDialog whose view-ready callback wires the list, the confirm button
 * and tap-to-close on the root view.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.common.bean.ItemBean;
import com.fennotix.uiwidgetutillib.common.adapter.SelectableItemAdapter;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.dialogFragment.FragmentImplDialog;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectDialog {

    /**
     * Created on the first getInstance call; fields set on it persist across every later show.
     */
    static private MultiSelectDialog instance;
    private SelectableItemAdapter adapter;
    private OnConfirmListener confirmListener;
    private FragmentImplDialog dialog;
    private List<ItemBean> items;
    private ListView listView;

    private MultiSelectDialog() {
    }

    public static MultiSelectDialog getInstance() {
        if (instance == null) {
            instance = new MultiSelectDialog();
        }
        return instance;
    }

    public void show(FragmentActivity context) {
        // Hides the keyboard for whichever view has focus before the sheet appears.
        UiUtils.hideSoftInput(context, context.getCurrentFocus());
        // A fresh dialog is created on every show, replacing the one held in the field.
        dialog = FragmentImplDialog.newInstance(context.getSupportFragmentManager());
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        dialog
                .setViewReadyListener(new FragmentImplDialog.ViewReadyListener() {
                    @Override
                    public void onViewReady(View view) {
                        // Tapping the root view outside the inner controls closes the sheet
                        // without reporting anything.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.pop_item_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Without a listener nothing is reported; a null item list also
                                // skips the callback, and in both cases the dialog still closes.
                                if (confirmListener != null) {
                                    if (items != null) {
                                        // Collects, in list order, the entries of the items field
                                        // whose flag is set when confirm is tapped; for flags
                                        // [true,false,true] the listener gets the first and third.
                                        List<ItemBean> list = new ArrayList<>();
                                        for (ItemBean bean : items) {
                                            if (bean.isSelect()) {
                                                list.add(bean);
                                            }
                                        }
                                        confirmListener.onClick(list);
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                        listView = (ListView) view.findViewById(R.id.pop_item_list);
                        adapter = new SelectableItemAdapter();
                        listView.setAdapter(adapter);
                        // The adapter is filled when the view is ready, so setItems must be called
                        // before show to take effect.
                        adapter.setItems(items);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                adapter.toggleSelect(position);
                            }
                        });
                    }
                }).setLayoutId(R.layout.pop_bottom_select_dialog)
                .setDimAmount(.2f).setTag("FragmentImplDialog").display();
    }

    public MultiSelectDialog setItems(List<ItemBean> items) {
        this.items = items;
        return this;
    }

    /**
     * 确定按钮
     */
    public MultiSelectDialog setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public interface OnConfirmListener {
        void onClick(List<ItemBean> items);
    }
}
