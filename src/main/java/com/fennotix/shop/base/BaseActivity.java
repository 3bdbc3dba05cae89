/*
 * Base Activity that wraps every subclass layout in a shared frame with a title bar and a content
 * container, and offers helpers for toasts and fragment transactions. onCreate records the
 * instance in ActivityStack and stores the screen size in AppConfig. The setContentView overrides
 * install the base layout and call attachContent, which binds the title views and then calls the
 * setupTitle hook, so the title helpers only work after setContentView. A single ActionListener
 * receives the activity results that onActivityResult forwards.
 */
package com.fennotix.shop.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.shop.utils.StringUtils;
import com.fennotix.uiwidgetutillib.base.ActivityStack;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 所有Activity的基类，添加、替换Fragment需要调用的接口
 * 
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /** 当前的Activity */
    protected Activity activity;
    /** 应用上下文 */
    protected Context context;
    /**
     * Simple name of the runtime subclass, for example "LoginActivity" for a subclass of that
     * name, not "BaseActivity".
     */
    protected String className;

    /**
     * Support fragment manager obtained in onCreate; the fragment helpers below use it, so they
     * must not be called before onCreate.
     */
    private FragmentManager fragmentManager;// 管理接口
    // 顶部工具条
    protected View titleView;
    /**
     * These four title TextViews stay null until attachContent runs, so every title helper needs
     * setContentView to have been called first.
     */
    protected TextView titleLeftText;
    protected TextView titleCenterText;
    protected TextView titleRightText;
    protected TextView titleRightText2;

    // 内部容器，内容占据区域
    private LinearLayout contentLayout;
    // 自定义内容视图
    private View contentView;

    /** 消息监听接口 */
    public interface ActionListener {
	public void onAction(Action action, Object... params);
    }

    /** 监听类型 */
    public enum Action {
	/** Activity的onActivityResult回传 */
	ACTIVITY_RESULT,
	/** Activity的onResume回传 */
	ON_RESUME;
    }

    /** 消息监听对象 */
    private ActionListener actionListener;

    /**
     * 分发事件
     * 
     * @param action
     * @param params
     */
    private void notifyAction(Action action, Object... params) {
	// Only one listener is kept; when none is set, the event is dropped.
	if (actionListener != null) {
	    actionListener.onAction(action, params);
	}
    }

    /**
     * 设置消息监听
     * 
     * @param actionListener
     */
    public void setActionListener(ActionListener actionListener) {
	// Replaces any earlier listener; passing null stops notifications.
	this.actionListener = actionListener;
    }

    /**
     * Registers with the ActivityStack and fills the shared screen size before any subclass code that
     * might read them runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	this.activity = this;
	this.context = this;
	this.className = getClass().getSimpleName();

	fragmentManager = getSupportFragmentManager();

	// 将Activity对象加入缓存列表
	ActivityStack.getInstance().pushActivity(this);

	// 初始化屏幕宽高
	initScreenSize();

    }

    /**
     * Unregisters from the ActivityStack so the list never holds a destroyed Activity; the image memory
     * cache is cleared only when ImageLoader was initialised, since it may never have been set up.
     */
    @Override
    protected void onDestroy() {
	// 关闭Activity的时候，将Activity对象从缓存列表移除
	super.onDestroy();
	ActivityStack.getInstance().removeActivity(this);

	if (ImageLoader.getInstance().isInited()) {
	    ImageLoader.getInstance().clearMemoryCache();
	}
    }

    @Override
    public void setContentView(int layoutResID) {
	// Installs the shared frame first so that attachContent can find base_content and the title
	// views inside it.
	super.setContentView(R.layout.activity_base);
	// 插入自定义View
	inflateContent(layoutResID);
    }

    @Override
    public void setContentView(View view) {
	// Delegates with full-size layout params so that both View overloads share one path.
	setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
	// The given params apply to the inflated base frame; attachContent always adds the custom view
	// itself at full size.
	super.setContentView(View.inflate(this, R.layout.activity_base, null), params);
	attachContent(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	// The listener gets requestCode, resultCode and data, boxed in that order, before the
	// superclass handling runs.
	notifyAction(Action.ACTIVITY_RESULT, requestCode, resultCode, data);
	super.onActivityResult(requestCode, resultCode, data);
    }

    // 加载自定义的填充内容
    private void inflateContent(int layoutResID) {
	attachContent(View.inflate(this, layoutResID, null));
    }

    // 将自定义的填充物加入容器中
    private void attachContent(View contentView) {
	this.contentView = contentView;
	// The cast holds only if base_content in activity_base is a LinearLayout. Each call adds
	// another child rather than replacing the earlier one.
	contentLayout = (LinearLayout) findViewById(R.id.base_content);
	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
		ViewGroup.LayoutParams.MATCH_PARENT);
	params.setMargins(0, 0, 0, 0);
	contentLayout.addView(this.contentView, params);

	titleView = findViewById(R.id.base_title);
	titleLeftText = (TextView) findViewById(R.id.base_title_tv_left);
	titleCenterText = (TextView) findViewById(R.id.base_title_tv_center);
	titleRightText = (TextView) findViewById(R.id.base_title_tv_right);
	titleRightText2 = (TextView) findViewById(R.id.base_title_tv_right2);

	// A tap on the left title goes through goBack, so a subclass changes back behaviour by
	// overriding goBack instead of rebinding this listener.
	titleLeftText.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		goBack();
	    }
	});

	// Runs last so that an overriding setupTitle can use every title field bound above.
	setupTitle();// 加载titlebar
    }

    // 获取屏幕宽高
    private void initScreenSize() {
	// Fills the shared values only while both are still zero or negative, so the first Activity
	// measures the screen and later ones reuse the result.
	if (AppConfig.screenWidth <= 0 && AppConfig.screenHeight <= 0) {
	    DisplayMetrics metric = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metric);
	    AppConfig.screenWidth = metric.widthPixels; // 屏幕宽度（像素）
	    AppConfig.screenHeight = metric.heightPixels; // 屏幕高度（像素）
	}
    }

    /** 设置标题工具条的文字 */
    public void setTitleText(String text) {
	titleCenterText.setText(text);
    }

    /**
     * 设置标题工具条的文字
     * 
     * @param resId
     */
    @Override
    public void setTitle(int resId) {
	titleCenterText.setText(resId);
    }

    /**
     * 隐藏标题工具条
     */
    public void hideTitleBar() {
	titleView.setVisibility(View.GONE);
    }

    /**
     * 隐藏标题工具条左侧的返回按钮
     */
    public void hideLeftTitle() {
	titleLeftText.setVisibility(View.GONE);
    }

    /** 显示提示信息 */
    public void showToast(String text) {
	if (!StringUtils.isEmpty(text)) {
	    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
    }

    /** 显示提示信息 */
    public void showToastResId(int resId) {
	showToast(getString(resId));
    }

    /*********************************** 操作Fragment的方法 ****************************************/

    /**
     * 添加Fragment
     * 
     * @param viewId容器id
     * @param fragment
     */
    public void addFragment(int viewId, BaseFragment fragment) {
	// Adds without a back stack entry, so Back will not undo it; the tag comes from the fragment's
	// getLogTag. The four animations are enter, exit, and the enter and exit used when the back
	// stack pops.
	fragmentManager.beginTransaction()
		.setCustomAnimations(R.anim.act_open_enter, R.anim.act_open_exit, R.anim.act_close_enter,
			R.anim.act_close_exit)
		.add(viewId, fragment, fragment.getLogTag()).commit();
    }

    /**
     * 添加Fragment到回退栈中
     * 
     * @param viewId
     * @param fragment
     */
    public void addFragmentToBackStack(int viewId, BaseFragment fragment) {
	// The back stack entry takes the same tag as the fragment, so pressing Back removes this
	// fragment again.
	fragmentManager.beginTransaction()
		.setCustomAnimations(R.anim.act_open_enter, R.anim.act_open_exit, R.anim.act_close_enter,
			R.anim.act_close_exit)
		.add(viewId, fragment, fragment.getLogTag()).addToBackStack(fragment.getLogTag()).commit();
    }

    /**
     * 替换Fragment到回退栈中
     * 
     * @param viewId
     * @param fragment
     */
    public void replaceFragmentToBackStack(int viewId, BaseFragment fragment) {
	// Replace removes the fragments already in the container; because the transaction is on the
	// back stack, Back restores them.
	fragmentManager.beginTransaction()
		.setCustomAnimations(R.anim.act_open_enter, R.anim.act_open_exit, R.anim.act_close_enter,
			R.anim.act_close_exit)
		.replace(viewId, fragment, fragment.getLogTag()).addToBackStack(fragment.getLogTag())
		.commit();
    }

    /**
     * 替换Fragment
     * 
     * @param viewId
     * @param fragment
     */
    public void replaceFragment(int viewId, BaseFragment fragment) {
	fragmentManager.beginTransaction()
		.setCustomAnimations(R.anim.act_open_enter, R.anim.act_open_exit, R.anim.act_close_enter,
			R.anim.act_close_exit)
		.replace(viewId, fragment, fragment.getLogTag()).commit();
    }

    /**
     * 替换Fragment，可以选择是否加入过渡动画
     * */
    public void switchFragment(int containerId, BaseFragment fragment, boolean needsAnimation) {
	if (needsAnimation) {
	    replaceFragment(containerId, fragment);
	} else {
	    // The same replace as replaceFragment, but with no custom animations and no back stack
	    // entry.
	    fragmentManager.beginTransaction().replace(containerId, fragment, fragment.getLogTag()).commit();
	}
    }

    /**
     * Empty so that subclasses can register this Activity as a click listener and override only
     * what they need.
     */
    @Override
    public void onClick(View v) {
    }

    // 点击返回事件
    protected void goBack() {
	// The default back action finishes the Activity; subclasses may override it.
	finish();
    }

    // 当顶部工具条加载事件
    protected void setupTitle() {
    }

}
