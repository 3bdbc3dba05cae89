/*
 * Configures a BaseFragmentDialog through chained setters instead of a subclass. Each setter
 * stores a value that the overridden hooks return, and initView passes the inflated view to a
 * ViewReadyListener for setup. newInstance or setFragmentManager stores the manager that display()
 * later shows the dialog with. Layout id, outside-touch flag, tag, dim amount and height are
 * written to the saved-instance bundle and read back in onCreate, so they survive recreation by
 * the system. The listener and the manager are plain fields and are not saved.
 */
package com.fennotix.uiwidgetutillib.widget.dialogFragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentManager;
import android.view.View;

/** @see BaseFragmentDialog
 */
public class FragmentImplDialog extends BaseFragmentDialog {
    private FragmentManager fragmentManager;
    private ViewReadyListener viewReadyListener;
    /**
     * Stays 0 until setLayoutId is called; getLayoutId returns it unchanged for inflation.
     */
    private @LayoutRes
    int layoutId;
    /**
     * Defaults come from the base hooks: cancelable on outside touch, the base tag, a 0.2 dim
     * amount, and a MATCH_PARENT height that onStart turns into WRAP_CONTENT.
     */
    private boolean cancelOnTouchOutside = super.isCancelableOnTouchOutside();
    private String tag = super.getDialogTag();
    private float dimAmount = super.getDimAmount();
    private int height = super.getHeight();

    public static FragmentImplDialog newInstance(FragmentManager fragmentManager) {
        FragmentImplDialog dialog = new FragmentImplDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    @Override
    public void initView(View view) {
        // With no listener set, the inflated view stays exactly as the layout produced it.
        if (viewReadyListener != null) {
            viewReadyListener.onViewReady(view);
        }
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    private static final String KEY_LAYOUT_ID = "impl_layout_id";
    private static final String KEY_CANCEL_OUTSIDE = "impl_cancel_outside";
    private static final String KEY_TAG = "impl_tag";
    private static final String KEY_DIM_AMOUNT = "impl_dim_amount";
    private static final String KEY_HEIGHT = "impl_height";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved values replace the fields only when the fragment is recreated, and each read falls
        // back to the current field if its key is absent. This runs before super.onCreate, and so
        // before onCreateView and onStart read the fields through the hooks.
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt(KEY_LAYOUT_ID, layoutId);
            cancelOnTouchOutside = savedInstanceState.getBoolean(KEY_CANCEL_OUTSIDE, cancelOnTouchOutside);
            tag = savedInstanceState.getString(KEY_TAG, tag);
            dimAmount = savedInstanceState.getFloat(KEY_DIM_AMOUNT, dimAmount);
            height = savedInstanceState.getInt(KEY_HEIGHT, height);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAYOUT_ID, layoutId);
        outState.putBoolean(KEY_CANCEL_OUTSIDE, cancelOnTouchOutside);
        outState.putString(KEY_TAG, tag);
        outState.putFloat(KEY_DIM_AMOUNT, dimAmount);
        outState.putInt(KEY_HEIGHT, height);
    }

    /**
     * set fragment manager,可放置在构造函数
     */
    public FragmentImplDialog setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;

        return this;
    }

    /**
     * set listener about view ready to operation;用来初始化View时的配置
     */
    public FragmentImplDialog setViewReadyListener(ViewReadyListener viewReadyListener) {
        this.viewReadyListener = viewReadyListener;

        return this;
    }

    public FragmentImplDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public FragmentImplDialog setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    public FragmentImplDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public FragmentImplDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public FragmentImplDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    @Override
    public float getDimAmount() {
        return dimAmount;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return cancelOnTouchOutside;
    }

    @Override
    public String getDialogTag() {
        return tag;
    }

    /**
     * 显示Dialog，使用这个方法，就无需调用 {@link #showDialog(FragmentManager)} 方法了
     */
    public BaseFragmentDialog display() {
        // Uses the manager stored by newInstance or setFragmentManager, so one of these must be
        // called first.
        showDialog(fragmentManager);
        return this;
    }

    public interface ViewReadyListener {
        void onViewReady(View view);
    }
}
