/*
 * Builds a styled dialog from one inflated layout. CustomDialogBuilder collects texts, colours,
 * listeners, an icon and a mode; create() then inflates the layout, shows or hides its parts,
 * wires the buttons and sizes the window. The resulting CustomDialog only adds key handling: it
 * swallows the menu key and, optionally, the back and search keys. It also holds the amount field
 * that mode 1 creates, so callers can read it through getInputField after the user confirms.
 * Builder is a shorter name with the same behaviour.
 */
package com.fennotix.uiwidgetutillib.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.config.AppConfig;

/**
 * 自定义弹窗
 */
public class CustomDialog extends Dialog {

	/**
	 * When true, onKeyDown consumes back and search, so those keys cannot close the dialog; it is
	 * false until set.
	 */
	private boolean blockBack;
	/**
	 * Set by the builder only in mode 1; it stays null for every other mode, so callers must check
	 * mode before reading it.
	 */
	private EditText inputField;

	public CustomDialog(Context context) {
		super(context);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 设置是否拦截返回键
	 * 
	 * @param allow
	 */
	public void setBlockBack(boolean allow) {
		this.blockBack = allow;
	}

	/**
	 * 同 setBlockBack
	 */
	public void setLocked(boolean locked) {
		setBlockBack(locked);
	}

	public EditText getInputField() {
		return inputField;
	}

	public void setInputField(EditText inputField) {
		this.inputField = inputField;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed whatever blockBack holds, so it never reaches the default
		// Dialog handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) && blockBack) {
			return true;
		}
		// Every other key, and back or search while not blocked, falls through to the default
		// Dialog handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 同 CustomDialogBuilder
	 */
	public static class Builder extends CustomDialogBuilder {
		public Builder(Context context) {
			super(context);
		}
	}

	/**
	 * 自定义Dialog构造器
	 */
	public static class CustomDialogBuilder {
		/**
		 * Used for inflating the layout, for reading string resources in the setXxxRes methods and
		 * for the dp conversion in mode 1.
		 */
		private Context context;
		private String title;
		private String message;
		private String hint;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;
		private View contentView;
		/**
		 * 0, the default, means no icon, and create() then hides the image view.
		 */
		private int iconRes;
		/**
		 * 设置消息内容对齐方式
		 */
		private int gravity;
		/*
		 * 正向按钮的字体颜色
		 */
		private String positiveColor = "#fa6100";

		/*
		 * 负向按钮的字体颜色
		 */
		private String negativeColor = "#808080";

		/**
		 * 1 switches create() to the amount-entry layout placed at the top of the screen; every
		 * other value, 0 included, shows the plain message layout.
		 */
		private int mode;

		public CustomDialogBuilder(Context context) {
			this.context = context;
		}

		public CustomDialogBuilder setIconRes(int res) {
			iconRes = res;
			return this;
		}

		public CustomDialogBuilder setMessage(String msg) {
			message = msg;
			return this;
		}

		public CustomDialogBuilder setGravity(int gravity) {
			this.gravity = gravity;
			return this;
		}

		public CustomDialogBuilder setMode(int mode) {
			this.mode = mode;
			return this;
		}

		public CustomDialogBuilder setHint(String hint) {
			this.hint = hint;
			return this;
		}

		public CustomDialogBuilder setPositiveColor(String color) {
			positiveColor = color;
			return this;
		}

		public CustomDialogBuilder setNegativeColor(String color) {
			negativeColor = color;
			return this;
		}

		public CustomDialogBuilder setMessageRes(int res) {
			message = (String) this.context.getText(res);
			return this;
		}

		public CustomDialogBuilder setTitleRes(int res) {
			title = (String) this.context.getText(res);
			return this;
		}

		public CustomDialogBuilder setTitle(String value) {
			this.title = value;
			return this;
		}

		public CustomDialogBuilder setContentView(View value) {
			this.contentView = value;
			return this;
		}

		public CustomDialogBuilder setPositiveButtonRes(int res, DialogInterface.OnClickListener listener) {
			this.positiveText = (String) this.context.getText(res);
			this.positiveListener = listener;
			return this;
		}

		/**
		 * scale is the button label; a null label leaves the button hidden in create().
		 */
		public CustomDialogBuilder setPositiveButton(String scale, DialogInterface.OnClickListener listener) {
			this.positiveText = scale;
			this.positiveListener = listener;
			return this;
		}

		public CustomDialogBuilder setNegativeButtonRes(int res, DialogInterface.OnClickListener listener) {
			this.negativeText = (String) this.context.getText(res);
			this.negativeListener = listener;
			return this;
		}

		public CustomDialogBuilder setNegativeButton(String scale, DialogInterface.OnClickListener listener) {
			this.negativeText = scale;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Each call inflates a fresh layout and returns a new dialog that has not been shown yet.
		 */
		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The dialog is final so that the click listeners below can pass this same instance to
			// the caller's listener.
			final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.custom_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			if (!TextUtils.isEmpty(title)) {
				TextView t = (TextView) layout.findViewById(R.id.title);
				t.setVisibility(View.VISIBLE);
				t.setText(title);
			}

			View line = layout.findViewById(R.id.middle_line);

			Button pbtn = (Button) layout.findViewById(R.id.positiveButton);
			Button nbtn = (Button) layout.findViewById(R.id.negativeButton);

			// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
			// bad setPositiveColor or setNegativeColor value makes create() fail.
			pbtn.setTextColor(Color.parseColor(positiveColor));
			nbtn.setTextColor(Color.parseColor(negativeColor));

			if (positiveText != null) {
				pbtn.setText(positiveText);
				// Without a listener the button is shown but a click does nothing. With one, the
				// click is forwarded with BUTTON_POSITIVE and the dialog is not dismissed here, so
				// the listener must dismiss it itself.
				if (positiveListener != null) {
					pbtn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				pbtn.setVisibility(View.GONE);
			}
			if (negativeText != null) {
				nbtn.setText(negativeText);
				if (negativeListener != null) {
					nbtn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			} else {
				// if no cancel button hide it together with the divider
				nbtn.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
			}

			// A message wins over a custom content view, which is placed only when message is null
			// and replaces everything in content_layout. A gravity of 0, the field default,
			// becomes Gravity.CENTER.
			if (message != null) {
				TextView t = (TextView) layout.findViewById(R.id.content);
				t.setText(message);
				t.setGravity(gravity == 0 ? Gravity.CENTER : gravity);
			} else if (contentView != null) {
				((RelativeLayout) layout.findViewById(R.id.content_layout)).removeAllViews();
				((RelativeLayout) layout.findViewById(R.id.content_layout)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// Any exception from the icon step is swallowed, so create() goes on without the icon.
			try {
				if (iconRes != 0) {
					((ImageView) layout.findViewById(R.id.image)).setImageResource(iconRes);
				} else {
					layout.findViewById(R.id.image).setVisibility(View.GONE);
				}
			} catch (Exception e) {

			}
			// Mode 1 hides the message text and reuses the message as the heading above a numeric
			// field. Input is capped at 8 characters and at two decimals through
			// StringUtils.addTwoDecimalLimit, and the field is stored on the dialog for
			// getInputField.
			if (mode == 1) {
				layout.findViewById(R.id.content).setVisibility(View.GONE);
				layout.findViewById(R.id.dialog_layout).setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(R.id.dialog_title)).setText(message);
				EditText et = ((EditText) layout.findViewById(R.id.dialog_number));
				et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
				et.setHint(hint);
				
				StringUtils.addTwoDecimalLimit(et);

				dialog.setInputField(et);
			}
			dialog.setContentView(layout);
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			// Dialog width is three quarters of AppConfig.realScreenWidth; integer division goes first,
			// so 1080 gives 810.
			lp.width = (AppConfig.realScreenWidth / 4) * 3;

			if (mode == 1) {
				// Mode 1 pins the window to the top, offset 70dp down, converted to pixels by
				// UiUtils.dpToPx; the changes take effect when written back with setAttributes.
				lp.y = UiUtils.dpToPx(context, 70);
				dialogWindow.setGravity(Gravity.TOP);
			}

			dialogWindow.setAttributes(lp);

			return dialog;
		}

	}

}
