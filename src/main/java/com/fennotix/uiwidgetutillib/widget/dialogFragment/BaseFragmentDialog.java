/*
 * Provides a DialogFragment template: a subclass supplies a layout and sets up its views, and
 * overridable hooks control height, dim amount, cancelling on outside touch and the fragment tag.
 * onCreateView applies the outside-touch setting, inflates getLayoutId and passes the view to
 * initView. onStart then sizes the dialog window, and showDialog shows the dialog under
 * getDialogTag.
 */
package com.fennotix.uiwidgetutillib.widget.dialogFragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** 继承该基类，即可自定义高度、内容View 和 视图显示
 * <p>
 * 也可使用参数化的 {@link FragmentImplDialog}
 */
abstract public class BaseFragmentDialog extends DialogFragment {
    private static final float DEFAULT_DIM_AMOUNT = 0.2f;
    private static final String DEFAULT_TAG = "base_bottom_dialog";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        assert window != null;
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Only a positive pixel height is applied. MATCH_PARENT (-1) and WRAP_CONTENT (-2) both
        // become WRAP_CONTENT, so the default getHeight gives a full-width, wrap-content window
        // centred on screen.
        if(getHeight() > 0) {
            params.height = getHeight();
        }else{
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    abstract public @LayoutRes int getLayoutId();
    abstract public void initView(View view);

    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
    public float getDimAmount() {
        return DEFAULT_DIM_AMOUNT;
    }
    public boolean isCancelableOnTouchOutside() {
        return true;
    }
    public String getDialogTag() {
    	return DEFAULT_TAG;
	}
    
    public void showDialog(FragmentManager manager) {
        show(manager, getDialogTag());
    }
}
