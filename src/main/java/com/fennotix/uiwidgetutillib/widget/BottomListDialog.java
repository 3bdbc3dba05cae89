/*
 * Shows a bottom list dialog through one shared instance: callers chain setItems, setTitle and
 * setOnItemClickListener, then call show. show hides the soft keyboard, builds a
 * FragmentImplDialog with the bottom layout, and fills the list and title only once the dialog
 * reports its view ready. Settings are never cleared, so they carry over to the next show unless
 * set again.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.common.adapter.BottomTextAdapter;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.dialogFragment.FragmentImplDialog;

/**
 * 弹出框
 */
public class BottomListDialog {

	private ListView listView;
	private BottomTextAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;

	private static BottomListDialog instance;

	/**
	 * Created lazily on first call; every caller gets the same object, and so the same items,
	 * title and listener.
	 */
	public static BottomListDialog getInstance() {
		if (instance == null) instance = new BottomListDialog();
		return instance;
	}

	private BottomListDialog() {
	}

	private FragmentImplDialog dialog;

	public void show(FragmentActivity activity) {

		UiUtils.hideSoftInput(activity, activity.getCurrentFocus());

		// A new dialog is built on each show and replaces the field, so the dismiss calls below
		// act on the latest one.
		dialog = FragmentImplDialog.newInstance(activity.getSupportFragmentManager());
		dialog.setStyle(FragmentImplDialog.STYLE_NO_TITLE, R.style.BottomDialog);
		dialog.setViewReadyListener(new FragmentImplDialog.ViewReadyListener() {
			@Override
			public void onViewReady(View view) {
				// A click that reaches the root view closes the dialog.
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				listView = (ListView) view.findViewById(R.id.pop_item_list);
				TextView textView = (TextView) view.findViewById(R.id.pop_item_title);

				adapter = new BottomTextAdapter();
				listView.setAdapter(adapter);
				// Items and title are read now, when the view is ready, not when show was called.
				adapter.setItems(items);
				// A null or empty title leaves the title view as the layout sets it.
				if (!TextUtils.isEmpty(title)) {
					textView.setText(title);
					textView.setVisibility(View.VISIBLE);
				}

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// The listener runs before the dialog closes; with no listener, tapping an
						// item does nothing and the dialog stays open.
						if (itemClickListener != null) {
							itemClickListener.onItemClick(parent, view, position, id);
							dialog.dismiss();
						}
					}
				});
			}
		}).setLayoutId(R.layout.pop_bottom_dialog).setDimAmount(0.2f).setTag("BottomDialog")
			.display();
	}

	private String[] items;

	public BottomListDialog setItems(String[] items) {
		this.items = items;
		return this;
	}

	public BottomListDialog setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
		return this;
	}

	private String title;

	public BottomListDialog setTitle(String title) {
		this.title = title;
		return this;
	}
}
