/*
 * Builds a counter from three TextViews in a row: minus, count, plus. setData binds a FoodBean and
 * a listener; each tap edits the bean's select and total counts in place, redraws through
 * showCount and then calls the listener. The bean is the caller's object, so its changed counts
 * show wherever else it is used.
 */
package com.fennotix.smartorder.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.smartorder.bean.FoodBean;

/**
 * 加减菜控件: minus, the count of the food in the cart, plus. Each press changes the food's counts
 * and tells the listener (plus with the pressed view, minus without).
 */
public class AddWidget extends LinearLayout {

    /**
     * Both overloads must be implemented; the View passed on plus is the plus TextView that was
     * tapped.
     */
    public interface AddClickListener {
        void onAdd(View view, FoodBean foodBean);

        void onAdd(FoodBean foodBean);
    }

    private TextView subView;
    private TextView countView;
    private TextView addView;
    private AddClickListener listener;
    private FoodBean foodBean;

    public AddWidget(Context context) {
        this(context, null);
    }

    public AddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        subView = newText(context, "－");
        countView = newText(context, "");
        addView = newText(context, "＋");
        addView(subView);
        addView(countView);
        addView(addView);
        subView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing at a total of 0, so this button never takes the total below 0; a
                // total of 1 becomes 0, and the minus and count views then hide.
                if (foodBean == null || foodBean.getTotalCount() <= 0) {
                    return;
                }
                // Both counts drop by one together: select 2 and total 3 become 1 and 2.
                foodBean.setSelectCount(foodBean.getSelectCount() - 1);
                foodBean.setTotalCount(foodBean.getTotalCount() - 1);
                showCount();
                if (listener != null) {
                    listener.onAdd(foodBean);
                }
            }
        });
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (foodBean == null) {
                    return;
                }
                // No upper limit: each press adds one to both counts.
                foodBean.setSelectCount(foodBean.getSelectCount() + 1);
                foodBean.setTotalCount(foodBean.getTotalCount() + 1);
                showCount();
                if (listener != null) {
                    listener.onAdd(v, foodBean);
                }
            }
        });
    }

    private TextView newText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        // 8 dp in pixels, truncated: at density 2.75 this is 22, and the vertical padding is half
        // of it, 11.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return view;
    }

    /**
     * Can be called again at any time; the listener and bean are replaced and the count is
     * redrawn.
     */
    public void setData(AddClickListener listener, FoodBean foodBean) {
        this.listener = listener;
        this.foodBean = foodBean;
        showCount();
    }

    /**
     * Shows totalCount, not selectCount, and a null bean counts as 0. INVISIBLE rather than GONE
     * keeps their space, so the plus button does not shift when the count reaches 0.
     */
    private void showCount() {
        int count = foodBean == null ? 0 : foodBean.getTotalCount();
        countView.setText(String.valueOf(count));
        subView.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
        countView.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
    }
}
