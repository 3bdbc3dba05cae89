/*
 * Collects screen helpers used across the app: toasts through one shared instance, activity starts
 * with chosen intent flags, soft keyboard control, unit conversion, button enabling with matching
 * backgrounds, QR code bitmaps and sign-out. Toasts and sign-out use the application context from
 * RootApplication, so they work without an activity and do nothing before that context exists.
 * Most button helpers only compute an enabled flag and end in one method that sets state,
 * background and white text together. The QR helpers encode with ZXing and convert the module
 * matrix to black and white pixels.
 */
package com.fennotix.uiwidgetutillib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotix.common.application.RootApplication;
import com.fennotix.common.utils.AppPreferences;
import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.base.ActivityStack;
import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.fennotix.uiwidgetutillib.common.bean.AreaBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.dao.CacheDatabaseHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：界面工具 (toasts, starting screens, the soft keyboard, sizes, button states, QR codes,
 * leaving the account)
 */
public class UiUtils {

    /**
     * One toast is reused, so a new message replaces the text on screen instead of queueing behind
     * it.
     */
    private static Toast toast;

    public static void showToast(String msg) {
        // The application context keeps the cached toast from holding on to an activity.
        Context context = RootApplication.getAppContext();
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivityAndFinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    /**
     * Opens the screen as the only one of a new task (after logging out).
     */
    public static void startActivityClearTask(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // NEW_TASK also allows starting from a non-activity context. CLEAR_TASK removes every
        // activity of the task first, so pressing back leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void startActivityClearTop(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // If the screen is already in the task, the ones above it are finished and it comes to the
        // front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startActivityWithExtra(Context context, Class<?> cls, String key, Serializable value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    public static void startActivityForResultWithExtra(Activity activity, Class<?> cls, String key, Serializable value,
                                                       int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Whether the named activity is the one on top.
     */
    public static boolean isTopActivity(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The system can limit getRunningTasks to the caller's own tasks or return nothing, so an
        // empty answer falls back to the app's own ActivityStack.
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
            // className must be the fully qualified name, as given by Class.getName().
            return className.equals(tasks.get(0).topActivity.getClassName());
        }
        Activity top = ActivityStack.getInstance().getTopActivity();
        return top != null && className.equals(top.getClass().getName());
    }

    public static void hideSoftInput(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token ties the request to the view's window, and flags 0 hides the keyboard however
        // it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardForActivity(Activity activity) {
        // getCurrentFocus is null when nothing has focus, and hideSoftInput ignores a null view.
        hideSoftInput(activity, activity.getCurrentFocus());
    }

    public static void showSoftInput2(Context context, View view) {
        if (view == null) {
            return;
        }
        // The keyboard is shown only for the focused view, so focus is requested first;
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The keyboard's enter (done, search, go) closes the keyboard.
     */
    public static void setSearchOnEnterAction(final Activity activity, EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInput(activity, v);
                    // Returning true consumes the action, so the view does not run its default
                    // handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Keeps at most two digits after the decimal point of an amount being typed.
     */
    public static void limitInputLength(EditText editText) {
        String text = editText.getText().toString();
        int dot = text.indexOf('.');
        // For "12.345", the dot is at index 2 and three digits follow, so the text is cut to
        // "12.34".
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            // If this is called from a text watcher, setText triggers it again, but the cut text
            // has at most two decimals, so it stops there.
            editText.setText(text.substring(0, dot + 3));
            // setText moves the cursor to the start, so it is put back at the end.
            editText.setSelection(editText.getText().length());
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 px
        // and becomes 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // The system dimension is looked up by name; the result is 0 when the platform has none.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Shows the drawable after the text of the view.
     */
    public static void setLeftDrawable(Context context, TextView textView, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's own
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 手机号等中间四位打码: 13812345678 becomes 138****5678; shorter text stays as it is.
     */
    public static String maskMobileNumber(String number) {
        // Text of 7 characters or fewer would have nothing left between the kept ends to mask, so
        // it is returned as is, and null is too.
        if (number == null || number.length() < 8) {
            return number;
        }
        StringBuilder builder = new StringBuilder(number.substring(0, 3));
        // Each character between the first three and the last four becomes one star, so 18
        // characters give 11 stars.
        for (int i = 3; i < number.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(number.substring(number.length() - 4)).toString();
    }

    public static String maskIdCard(String number) {
        return maskMobileNumber(number);
    }

    // ---------- button states ----------

    private static void setButtonState(Context context, boolean enabled, Button button) {
        button.setEnabled(enabled);
        // The background follows the enabled state, and the text stays white in both states.
        button.setBackgroundResource(enabled ? R.drawable.button_corner_select : R.drawable.button_corner_un_click);
        button.setTextColor(Color.WHITE);
    }

    public static void updateButtonStateByFlag(Context context, boolean enabled, Button button) {
        setButtonState(context, enabled, button);
    }

    public static void updateButtonStateByText(Context context, String text, Button button) {
        setButtonState(context, !TextUtils.isEmpty(text), button);
    }

    public static void updateButtonStateTextAndFlag(Context context, String text, boolean flag, Button button) {
        setButtonState(context, !TextUtils.isEmpty(text) && flag, button);
    }

    public static void updateButtonStateTwoFields(Context context, String first, String second, Button button) {
        setButtonState(context, !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second), button);
    }

    /**
     * The transfer button is active only for an amount above zero.
     */
    public static void updateYulibaoButtonState(Context context, String amount, Button button) {
        boolean enabled = false;
        // A lone dot, empty or unparsable text, and zero or negative amounts all leave the button
        // disabled; "0.01" enables it.
        if (!TextUtils.isEmpty(amount) && !".".equals(amount)) {
            try {
                enabled = Double.parseDouble(amount) > 0;
            } catch (NumberFormatException ignored) {
            }
        }
        setButtonState(context, enabled, button);
    }

    /**
     * The table-ordering screens' buttons.
     */
    public static void setDiancanButtonState(Context context, boolean enabled, Button button) {
        button.setEnabled(enabled);
        button.setBackgroundResource(enabled ? R.drawable.diancan_button_enabled : R.drawable.diancan_button_disabled);
        button.setTextColor(Color.WHITE);
    }

    // ---------- QR codes ----------

    public static Bitmap createQrCodeSized(String content, int width, int height) {
        return createQrCode(content, width, height, null);
    }

    public static Bitmap createQrCodeSmall(String content) {
        // The code is 240 by 240 pixels with ZXing's default hints.
        return createQrCode(content, 240, 240, null);
    }

    public static Bitmap createQrCodeWithCharset(Context context, String content) throws WriterException {
        // The side is 200dp converted to pixels, so the code has the same size on screen at every
        // density.
        int size = dpToPx(context, 200);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-Latin text be encoded, and a margin of one module keeps the white border
        // narrow.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // Unlike the other QR helpers, this one throws an encoding failure to the caller instead
        // of returning null.
        return toBitmap(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints));
    }

    private static Bitmap createQrCode(String content, int width, int height, Map<EncodeHintType, Object> hints) {
        // Empty text or a size that is not positive gives null without calling the encoder.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            return toBitmap(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints));
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored in row-major order, so pixel (x, y) goes to y * width + x; set
                // modules are black and the rest are white.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because the array holds the rows back to back.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // ---------- the account ----------

    /**
     * The user's areas (code to name) as a list.
     */
    public static ArrayList<AreaBean> toAreaBeanList(Map<String, String> areas) {
        ArrayList<AreaBean> list = new ArrayList<>();
        if (areas != null) {
            // The list follows the map's iteration order, and a null map gives an empty list.
            for (Map.Entry<String, String> entry : areas.entrySet()) {
                list.add(new AreaBean(entry.getKey(), entry.getValue()));
            }
        }
        return list;
    }

    /**
     * Forgets what was loaded for the logged-in user.
     */
    public static void clearUserCache() {
        // These static AppConfig fields are shared across the app, so screens that read them
        // afterwards see nothing loaded.
        AppConfig.currentUser = null;
        AppConfig.currentArea = null;
        AppConfig.shopList = null;
        AppConfig.wallet = null;
    }

    /**
     * Leaves the account: the stored login and ticket, the user's cached areas and shops.
     */
    public static void logout() {
        // The stored login state is cleared first; the cached tables are cleared only when the
        // application context exists.
        AppPreferences.getInstance().putBoolean("LOGINED", false);
        AppPreferences.getInstance().putString("TICKET", "");
        clearUserCache();
        Context context = RootApplication.getAppContext();
        if (context != null) {
            CacheDatabaseHelper.getHelper(context).clearTable(AreaBean.class);
            CacheDatabaseHelper.getHelper(context).clearTable(ShopAreaBean.class);
        }
    }
}
