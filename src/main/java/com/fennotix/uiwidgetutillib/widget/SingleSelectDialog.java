/*
 * Builds a bottom-sheet list dialog from which the user picks one entry, with an optional title.
 * The constructor prepares the FragmentImplDialog and adapter. setItems, setTitle and
 * setOnItemClickListener store values that are read only when the dialog's view is ready, so they
 * take effect when called before show. A tap on an entry moves the selection mark to it, reports
 * it and closes the dialog, while a tap on the root view closes it without reporting.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.common.bean.ItemBean;
import com.fennotix.uiwidgetutillib.common.adapter.TintedItemAdapter;
import com.fennotix.uiwidgetutillib.widget.dialogFragment.FragmentImplDialog;

import java.util.List;

public class SingleSelectDialog {

    private TintedItemAdapter adapter;
    private FragmentImplDialog dialog;
    private List<ItemBean> items;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener;
    private String title;
    private TextView titleView;
    /**
     * 0 picks the plain TintedItemAdapter; any other value picks the variant that takes mode and
     * modeArg.
     */
    private int mode;
    private String modeArg;

    /**
     * Prepares the dialog at construction, but nothing appears until show() is called, because
     * show(FragmentActivity) never calls display().
     */
    public SingleSelectDialog(FragmentActivity context) {
        show(context);
    }

    public SingleSelectDialog(FragmentActivity context, int mode, String modeArg) {
        this.mode = mode;
        this.modeArg = modeArg;
        show(context);
    }

    /**
     * Calling this again replaces the dialog and adapter with new ones; the stored items, title
     * and listener carry over.
     */
    public void show(FragmentActivity context) {
        dialog = FragmentImplDialog.newInstance(context.getSupportFragmentManager());
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        if (mode != 0) {
            adapter = new TintedItemAdapter(context, mode, modeArg);
        } else {
            adapter = new TintedItemAdapter(context);
        }
        dialog
                .setViewReadyListener(new FragmentImplDialog.ViewReadyListener() {
                    @Override
                    public void onViewReady(View view) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        listView = (ListView) view.findViewById(R.id.pop_item_list);
                        titleView = (TextView) view.findViewById(R.id.pop_item_title);
                        listView.setAdapter(adapter);
                        // The rows are rebuilt from the items field each time the dialog's view is
                        // created.
                        adapter.clearData();
                        adapter.setItems(items);
                        // A null or empty title leaves the title view's visibility as the layout
                        // sets it.
                        if (!TextUtils.isEmpty(title)) {
                            titleView.setText(title);
                            titleView.setVisibility(View.VISIBLE);
                        }
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Without a listener taps are ignored entirely, and the dialog
                                // stays open.
                                if (itemClickListener == null) {
                                    return;
                                }
                                // Clears every mark first so that only the tapped entry ends up
                                // selected.
                                for (ItemBean bean : adapter.getDataList()) {
                                    bean.setSelect(false);
                                }
                                ItemBean bean = adapter.getItemAt(position);
                                bean.setSelect(true);
                                adapter.notifyDataSetChanged();
                                itemClickListener.onItemClick(parent, view, position, id);
                                dialog.dismiss();
                            }
                        });
                    }
                }).setLayoutId(R.layout.pop_bottom_dialog)
                .setDimAmount(.2f).setTag("FragmentImplDialog");
    }

    /**
     * This closes the dialog; show() is the call that actually puts the dialog on screen.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.display();
    }

    public SingleSelectDialog setItems(List<ItemBean> items) {
        this.items = items;
        return this;
    }

    public SingleSelectDialog setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public SingleSelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }
}
