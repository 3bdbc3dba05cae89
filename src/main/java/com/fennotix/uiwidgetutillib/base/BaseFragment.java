/*
 * Generic fragment base. onCreate creates the presenter, and onCreateView inflates the layout
 * through data binding and then calls initData. Toasts, loading, dialogs and navigation are passed
 * on to the host given in the constructor, which must be a BaseActivity.
 */
package com.fennotix.uiwidgetutillib.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.common.base.BasicActivity;

/**
 * A page of a screen: its layout through data binding into {@link #binding}, its presenter from
 * {@link #createPresenter()}; toasts, dialogs and navigation go through the host screen.
 */
@SuppressLint("ValidFragment")
public abstract class BaseFragment<B extends ViewDataBinding, P extends BasePresenter> extends Fragment implements BaseView {
    protected BasicActivity activity;
    protected B binding;
    protected P presenter;

    /**
     * The host is passed in rather than read from getActivity, so it is set before the fragment is
     * attached.
     */
    public BaseFragment(BasicActivity activity) {
        this.activity = activity;
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    /** The page's presenter, or null. */
    protected P createPresenter() {
        return null;
    }

    /** The presenter is there from onCreate on (pages start loading there). */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so initData can already use the presenter.
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, since the fragment manager adds the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Runs after binding is set, while the view is not yet attached to the screen.
        initData(savedInstanceState);
        return binding.getRoot();
    }

    private BaseActivity host() {
        // A host that is not a BaseActivity throws ClassCastException on the first call that
        // forwards to it.
        return (BaseActivity) activity;
    }

    public void openActivity(Class<?> cls) {
        host().openActivity(cls);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        host().openActivity(cls, extras);
    }

    public void setPositiveListener(DialogInterface.OnClickListener listener) {
        host().setPositiveListener(listener);
    }

    public void showColoredDialog(Context context, String title, String message, String positive, String negative) {
        host().showColoredDialog(context, title, message, positive, negative);
    }

    @Override
    public void showToast(String msg) {
        host().showToast(msg);
    }

    @Override
    public void showMessage(String msg) {
        host().showMessage(msg);
    }

    @Override
    public void showLoading() {
        host().showLoading();
    }

    @Override
    public void hideLoading() {
        host().hideLoading();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void hideEmptyView() {
    }
}
