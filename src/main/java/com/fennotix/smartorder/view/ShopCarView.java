/*
 * Drives the cart bar from a single count. setCount toggles the badge, the "nothing chosen" text,
 * the amount and the submit button, and collapses an open sheet when the count is 0. setBehavior
 * must be called to connect the bar to the bottom sheet and its dark cover; before that, taps on
 * the icon do nothing. The submit button only calls the listener when the cart has foods in it.
 */
package com.fennotix.smartorder.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;

import java.math.BigDecimal;

/**
 * 购物车栏 of the ordering screen (layout view_car): the cart icon with the number of foods, the
 * amount (or the "nothing chosen" text) and the button that submits the cart. Tapping the icon
 * opens or closes the cart sheet; while it is open the dark cover behind it shows and closes it
 * when tapped.
 */
public class ShopCarView extends LinearLayout {

    public interface OnGoAccountListener {
        void onGoAccount();
    }

    private TextView badgeText;
    private TextView nonselectText;
    private View amountContainer;
    private TextView amountText;
    private TextView limitText;
    private BottomSheetBehavior behavior;
    private View blackView;
    private OnGoAccountListener goAccountListener;
    /**
     * The last count shown; the icon and submit taps check it, so an empty cart never opens the
     * sheet or submits.
     */
    private int count;

    public ShopCarView(Context context) {
        super(context);
    }

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        badgeText = (TextView) findViewById(ResourceIds.Id.car_badge);
        nonselectText = (TextView) findViewById(ResourceIds.Id.car_nonselect);
        amountContainer = findViewById(ResourceIds.Id.amount_container);
        amountText = (TextView) findViewById(ResourceIds.Id.tv_amount);
        limitText = (TextView) findViewById(ResourceIds.Id.car_limit);
        findViewById(ResourceIds.Id.car_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays inactive until setBehavior has been called.
                if (behavior == null) {
                    return;
                }
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (count > 0) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        limitText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again here because the button's enabled state is the only other guard.
                if (count > 0 && goAccountListener != null) {
                    goAccountListener.onGoAccount();
                }
            }
        });
        // Starts out in the empty-cart state as soon as the child views are found; setBehavior is
        // not set yet, so no sheet is collapsed.
        setCount(0);
    }

    /**
     * The cart sheet this bar opens and the dark cover shown behind it while it is open.
     */
    public void setBehavior(BottomSheetBehavior behavior, View blackView) {
        this.behavior = behavior;
        this.blackView = blackView;
        // Hidden at first; from now on its visibility follows the sheet's state through the
        // callback below.
        blackView.setVisibility(GONE);
        blackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing the sheet fires the callback, which hides this cover again.
                ShopCarView.this.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The cover is visible only in the expanded state; dragging, settling and
                // collapsed all hide it.
                ShopCarView.this.blackView.setVisibility(newState == BottomSheetBehavior.STATE_EXPANDED ? VISIBLE : GONE);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    public void setOnGoAccount(OnGoAccountListener listener) {
        this.goAccountListener = listener;
    }

    /**
     * Shows how many foods are in the cart; an empty cart shows the "nothing chosen" text, can't be
     * submitted and closes the sheet.
     */
    public void setCount(int count) {
        this.count = count;
        // Counts above 99 are capped in the badge, so 120 shows as "99+" while the field keeps
        // 120.
        badgeText.setText(count > 99 ? "99+" : String.valueOf(count));
        badgeText.setVisibility(count > 0 ? VISIBLE : GONE);
        nonselectText.setVisibility(count > 0 ? GONE : VISIBLE);
        amountContainer.setVisibility(count > 0 ? VISIBLE : GONE);
        limitText.setEnabled(count > 0);
        // An empty cart collapses an open sheet.
        if (count == 0 && behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Shows the count and the cart's total amount.
     */
    public void setCount(int count, BigDecimal amount) {
        setCount(count);
        // The amount text is only changed here; setCount(int) leaves the last amount in place and
        // just hides its container when the count is 0.
        amountText.setText("￥" + NumberUtils.formatMoney(amount));
    }
}
