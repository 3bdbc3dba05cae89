/*
 * Generic base screen: onCreate registers the screen with ActivityStack and creates the presenter.
 * Both setContentView and setContentLayout inflate activity_base, put the screen's layout into
 * base_content, bind the title bar again and then call initViews. Each call replaces the whole
 * content, so a screen can swap layouts and initViews runs once per layout. Screens with a drawer
 * layout get their title views re-bound from it. Dialog button listeners are set before a dialog
 * and used for that one dialog only.
 */
package com.fennotix.uiwidgetutillib.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.common.base.BasicActivity;
import com.fennotix.uiwidgetutillib.R;

import java.io.File;

/**
 * The screens' base: a title bar (back on the left, a title, a text or image action on the right)
 * above the screen's own layout, which {@link #setContentView(int)} inflates plainly and
 * {@link #setContentLayout(int)} through data binding into {@link #binding}. A screen with a
 * presenter creates it in {@link #createPresenter()}.
 */
public class BaseActivity<B extends ViewDataBinding, P extends BasePresenter> extends BasicActivity
        implements View.OnClickListener, BaseView {
    protected Context context;
    protected Activity activity;
    protected B binding;
    /**
     * The same object as binding, without the generic type; null when setContentView was used.
     */
    protected ViewDataBinding contentBinding;
    protected P presenter;

    protected View titleLayout;
    protected View titleLeftLayout;
    protected ImageView titleLeftImage;
    protected TextView titleLeftText;
    protected TextView titleCenterText;
    protected TextView titleRightText;
    protected ImageView titleRightImage;
    protected DrawerLayout drawerLayout;
    /** A drawer screen's side panel (base_left_layout) and its list (base_left_listview). */
    protected View leftRelativeLayout;
    protected ListView leftListView;
    /** The photo {@link #takePhoto()} asked the camera for: its file and that file's uri. */
    protected File photoFile;
    protected Uri photoUri;

    /**
     * base_content, which every layout set through either method is inflated into.
     */
    protected ViewGroup contentLayout;
    /** A screen's own dialog (its result or message dialog). */
    protected Dialog dialog;
    private ProgressDialog loadingDialog;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // Pushed here and removed in onDestroy, so ActivityStack holds each screen from creation
        // until it is destroyed.
        ActivityStack.getInstance().pushActivity(this);
        // Called while the subclass's onCreate is still running, before its fields are assigned
        // and before any layout exists.
        presenter = createPresenter();
    }

    @Override
    protected void onDestroy() {
        // Dismisses an open loading dialog before the window goes away.
        hideLoading();
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /** The screen's presenter, or null. */
    protected P createPresenter() {
        return null;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Replaces any earlier content, so every title and drawer reference is looked up again
        // below.
        super.setContentView(R.layout.activity_base);
        bindBase();
        // Attached directly into base_content, so the screen's views can be found with
        // findViewById right after this.
        getLayoutInflater().inflate(layoutResID, contentLayout, true);
        bindViews();
    }

    /** The screen's layout through data binding; its binding becomes {@link #binding}. */
    @SuppressWarnings("unchecked")
    protected void setContentLayout(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        bindBase();
        // Inflated with attachToRoot true; the generated binding class decides the actual type,
        // and the cast to B below is unchecked.
        contentBinding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, contentLayout, true);
        // An unchecked cast; a mismatch between B and the layout only fails where binding is used
        // as B.
        binding = (B) contentBinding;
        bindViews();
    }

    private void bindBase() {
        contentLayout = (ViewGroup) findViewById(R.id.base_content);
        titleLayout = findViewById(R.id.base_title);
        bindTitle(titleLayout);
    }

    /** The title bar's views under root: the base one, or a drawer screen's own. */
    private void bindTitle(View root) {
        titleLeftLayout = root.findViewById(R.id.base_title_left_layout);
        titleLeftImage = (ImageView) root.findViewById(R.id.base_title_left_image);
        titleLeftText = (TextView) root.findViewById(R.id.base_title_tv_left);
        titleCenterText = (TextView) root.findViewById(R.id.base_title_tv_center);
        titleRightText = (TextView) root.findViewById(R.id.base_title_tv_right);
        titleRightImage = (ImageView) root.findViewById(R.id.base_title_right_image);
        // Back goes to onTitleLeftClick by itself; a screen with its own back sets its listener on
        // titleLeftLayout or overrides onTitleLeftClick.
        titleLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleLeftClick();
            }
        });
        // The right side of the title bar goes to onClick, which subclasses override to handle the
        // action.
        root.findViewById(R.id.base_title_right_layout).setOnClickListener(this);
    }

    private void bindViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A drawer screen's title views replace those of the base bar; its side panel and list are
        // only set on such screens.
        if (drawerLayout != null) {
            // A drawer screen carries its own title bar (with the base ids) beside its side panel.
            bindTitle(drawerLayout);
            leftRelativeLayout = drawerLayout.findViewById(R.id.base_left_layout);
            leftListView = (ListView) drawerLayout.findViewById(R.id.base_left_listview);
        }
        // Runs after the title and drawer views are bound, so initViews can use them.
        initViews();
    }

    /** Runs once the layout is in place. */
    protected void initViews() {
    }

    @Override
    public void onClick(View v) {
        // Only the left layout's id closes the screen, and only on a screen without a drawer;
        // other clicks do nothing here.
        if (v.getId() == R.id.base_title_left_layout && drawerLayout == null) {
            finish();
        }
    }

    /** The title bar's back: closes the screen. */
    protected void onTitleLeftClick() {
        finish();
    }

    /**
     * Asks the camera for a photo into a new file among the app's pictures (handed to it through
     * the app's file provider); the answer comes back to onActivityResult as request 3001.
     */
    protected void takePhoto() {
        // The name is "IMG_" followed by the current time in milliseconds, so each call creates a
        // new file in the app's external pictures folder.
        photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        // photoUri is the plain file uri; the camera gets the content uri built below instead.
        photoUri = Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".fileprovider", so the app must declare a
        // provider with that authority.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile));
        // Gives the camera app permission to write into the content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 3001);
    }

    /** Loads the screen's data again. */
    public void onReload() {
    }

    /** Names the view for a shared-element transition between screens. */
    public void setViewTransitionName(View view, String name) {
        ViewCompat.setTransitionName(view, name);
    }

    public void setTitleText(String title) {
        titleCenterText.setText(title);
    }

    /** The title bar shows the title as well. */
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // Null before any layout is set, in which case only the window title changes.
        if (titleCenterText != null) {
            titleCenterText.setText(titleId);
        }
    }

    public void hideTitle() {
        titleLayout.setVisibility(View.GONE);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {
        // One progress dialog is created on first use and reused; it cannot be closed by tapping
        // outside it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Safe to call when nothing is showing, which onDestroy relies on.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void hideEmptyView() {
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        // A null Bundle just opens the screen without extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /** What the confirm button of the next dialog does. */
    public void setPositiveListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
    }

    /** What the cancel button of the next dialog does (by default it closes the dialog). */
    public void setNegativeListener(DialogInterface.OnClickListener listener) {
        negativeListener = listener;
    }

    public void showDialog(Context context, String title, String message, String positive, String negative) {
        DialogInterface.OnClickListener dismiss = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // A button without a listener set beforehand just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener != null ? positiveListener : dismiss)
                .setNegativeButton(negative, negativeListener != null ? negativeListener : dismiss)
                .show();
        // Listeners only apply to a single dialog, so the next dialog falls back to dismiss unless
        // they are set again.
        positiveListener = null;
        negativeListener = null;
    }

    public void showColoredDialog(Context context, String title, String message, String positive, String negative) {
        // Shows the same dialog as showDialog; nothing here changes its colours.
        showDialog(context, title, message, positive, negative);
    }
}
