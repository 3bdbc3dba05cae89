/*
 * Shows a full-screen popup with three titled grids of SelectBean choices and reports the chosen
 * types when the user confirms. setData fills the grids from a map and preselects each grid's
 * first item. Taps in a grid only move that grid's held selection and select flags; the confirm
 * button copies the held items into the committed type fields and passes them to the
 * SelectListener. showPopup toggles the popup through PopupWindowHelper, then re-marks items
 * matching the committed types, which rolls back unconfirmed taps in each grid whose committed
 * type is non-empty. Every close path (outside area, cancel, confirm, dismiss()) closes the popup
 * and then calls the DismissListener.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.common.adapter.SelectPopAdapter;
import com.fennotix.uiwidgetutillib.common.bean.SelectBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import java.util.List;
import java.util.Map;

public class AreaSelectPopup {

    private Context context;
    private PopupWindowHelper popup;

    private TextView firstTitle;
    private TextView secondTitle;
    private TextView thirdTitle;

    private SelectPopAdapter firstAdapter;
    private SelectPopAdapter secondAdapter;
    private SelectPopAdapter thirdAdapter;

    /**
     * Committed types, one per grid. setData sets them from each grid's first item and the confirm
     * button sets them; restoreSelection reads them to re-mark the grids.
     */
    private String firstType, secondType, thirdType;
    /**
     * Items last tapped or restored in each grid. They only become committed types when the
     * confirm button is pressed.
     */
    private SelectBean firstSelected, secondSelected, thirdSelected;

    private DismissListener dismissListener;
    private SelectListener selectListener;

    @SuppressWarnings("unused")
    public interface SelectListener{
        void onClick(String firstType, String secondType, String thirdType);
    }

    @SuppressWarnings("unused")
    public interface DismissListener{
        void onDismiss();
    }

    @SuppressWarnings("unused")
    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    public AreaSelectPopup(Context context, View anchor){
        this.context = context;
        initViews(anchor);
    }

    private void initViews(View anchor){
        View view = View.inflate(context, R.layout.pop_area, null);
        firstTitle = (TextView) view.findViewById(R.id.pop_title1);
        MyGridView gridview1 = (MyGridView) view.findViewById(R.id.grid_area);
        secondTitle = (TextView) view.findViewById(R.id.pop_title2);
        thirdTitle = (TextView) view.findViewById(R.id.pop_title3);
        MyGridView gridview2 = (MyGridView) view.findViewById(R.id.grid_area2);
        MyGridView gridview3 = (MyGridView) view.findViewById(R.id.grid_area3);
        View layout = view.findViewById(R.id.ll_transparent);

        // The popup takes the screen size from AppConfig. The ll_transparent area around the
        // content is the outside-tap target wired further down.
        popup = new PopupWindowHelper(context, anchor, view, AppConfig.realScreenWidth, AppConfig.realScreenHeight);
        firstAdapter = new SelectPopAdapter(context);
        secondAdapter = new SelectPopAdapter(context);
        thirdAdapter = new SelectPopAdapter(context);

        gridview1.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview1.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps a single choice per grid: every flag is cleared before the tapped item is
                // marked, then the adapter redraws. If getItemAt returns null, no item stays
                // marked and the held selection becomes null.
                for (SelectBean item : firstAdapter.getDataList()) {
                    item.setSelect(false);
                }
                firstSelected = firstAdapter.getItemAt(position);
                if (firstSelected != null) {
                    firstSelected.setSelect(true);
                }
                firstAdapter.notifyDataSetChanged();
            }
        });
        gridview2.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview2.setAdapter(secondAdapter);
        secondAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (SelectBean item : secondAdapter.getDataList()) {
                    item.setSelect(false);
                }
                secondSelected = secondAdapter.getItemAt(position);
                if (secondSelected != null) {
                    secondSelected.setSelect(true);
                }
                secondAdapter.notifyDataSetChanged();
            }
        });
        gridview3.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview3.setAdapter(thirdAdapter);
        thirdAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (SelectBean item : thirdAdapter.getDataList()) {
                    item.setSelect(false);
                }
                thirdSelected = thirdAdapter.getItemAt(position);
                if (thirdSelected != null) {
                    thirdSelected.setSelect(true);
                }
                thirdAdapter.notifyDataSetChanged();
            }
        });

        // Closing without confirming leaves the type fields as they were. The held selections
        // remain until restoreSelection resets the grids on the next show.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        view.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        // Copies the three held selections into the type fields and reports them; a grid with no
        // held item reports null.
        view.findViewById(R.id.pop_success).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstType = firstSelected != null ? firstSelected.getType() : null;
                secondType = secondSelected != null ? secondSelected.getType() : null;
                thirdType = thirdSelected != null ? thirdSelected.getType() : null;
                // The listener runs before the popup closes, so it receives the new types before
                // onDismiss is called.
                if (selectListener != null) {
                    selectListener.onClick(firstType, secondType, thirdType);
                }
                popup.dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void showPopup() {
        restoreSelection();
    }

    /**
     * Toggles the popup open or closed through PopupWindowHelper. Then, for each grid whose
     * committed type is non-empty, it marks the bean whose getType equals that type, unmarks the
     * rest, and makes that bean the held selection again. Example: the committed type is B, the
     * user taps C and cancels; here B is marked and held again. Grids whose type is null or empty
     * keep their current flags.
     */
    public void restoreSelection() {
        popup.toggleDropDown();
        if (!TextUtils.isEmpty(firstType)) {
            for (SelectBean bean : firstAdapter.getDataList()) {
                if (firstType.equals(bean.getType())) {
                    bean.setSelect(true);
                    firstSelected = bean;
                } else {
                    bean.setSelect(false);
                }
            }
            firstAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(secondType)) {
            for (SelectBean bean : secondAdapter.getDataList()) {
                if (secondType.equals(bean.getType())) {
                    bean.setSelect(true);
                    secondSelected = bean;
                } else {
                    bean.setSelect(false);
                }
            }
            secondAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(thirdType)) {
            for (SelectBean bean : thirdAdapter.getDataList()) {
                if (thirdType.equals(bean.getType())) {
                    bean.setSelect(true);
                    thirdSelected = bean;
                } else {
                    bean.setSelect(false);
                }
            }
            thirdAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the grids in the map's key iteration order: the first key goes to the first title and
     * grid, the second key to the second, and every further key overwrites the third title and
     * adds its list to the third grid. Example: keys A, B, C, D put A in grid one, B in grid two,
     * and C then D in grid three, which is titled D. A null map changes nothing. The order is
     * whatever the map type gives, such as insertion order for a LinkedHashMap.
     */
    public void setData(Map<String, List<SelectBean>> map) {
        if (map == null) {
            return;
        }
        int index = 0;
        for (String key: map.keySet()) {
            if (index == 0) {
                firstTitle.setText(key);
                firstAdapter.addData(map.get(key));
            } else if (index == 1) {
                secondTitle.setText(key);
                secondAdapter.addData(map.get(key));
            } else {
                thirdTitle.setText(key);
                thirdAdapter.addData(map.get(key));
            }
            index++;
        }
        //setting default value
        firstSelected = firstAdapter.getItemAt(0);
        // An empty grid gets a null held item and keeps its previous committed type.
        if (firstSelected != null) {
            firstType = firstSelected.getType();
        }
        secondSelected = secondAdapter.getItemAt(0);
        if (secondSelected != null) {
            secondType = secondSelected.getType();
        }
        thirdSelected = thirdAdapter.getItemAt(0);
        if (thirdSelected != null) {
            thirdType = thirdSelected.getType();
        }
    }

    /**
     * Closing from code also notifies the DismissListener, the same as the in-popup close buttons.
     */
    public void dismiss() {
        popup.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public boolean isShowing() {
        return popup.isPopupShowing();
    }
}
