/*
 * Wraps a PasswordView in a focusable, full-width popup window. The popup closes when the view's
 * cancel button or the keyboard's hide control is tapped. Callers reach the entry view, and set
 * its finish listener, through getPasswordView.
 */
package com.fennotix.uiwidgetutillib.widget.pay6password;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fennotix.uiwidgetutillib.R;

/**
 * Dialog样式的输入密码
 */
public class PasswordPopup extends PopupWindow {

    private PasswordView passwordView;

    public PasswordPopup(Activity activity) {
        super(activity);
        View contentView = View.inflate(activity, R.layout.pop_enter_password, null);
        setContentView(contentView);
        passwordView = (PasswordView) contentView.findViewById(R.id.pwd_view);
        // Closing only dismisses the popup; digits already typed stay in the PasswordView.
        passwordView.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordPopup.this.dismiss();
            }
        });

        passwordView.getKeyboardView().getHideView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordPopup.this.dismiss();
            }
        });

        // Full screen width, height of the content, focusable, with the pop_add_anim animation
        // style and a ColorDrawable background.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.pop_add_anim);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
    }

    public PasswordView getPasswordView() {
        return passwordView;
    }
}
