/*
 * Builds a six-digit entry panel from layout_popup_bottom with a virtual keypad, six dot
 * indicators, and title, amount, cancel and forgot-password views. KeyboardAdapter draws the
 * labels from initKeys. The grid's click handler adds or removes digits in passwordList and shows
 * or hides the matching dot. The shared cursor index runs from -1 (empty) to 5 (full); reaching 5
 * calls the OnFinishInputListener with the joined digits.
 */
package com.fennotix.uiwidgetutillib.widget.pay6password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PasswordView extends RelativeLayout {
    Context context;
    private VirtualKeyboardView keyboardView;
    private GridView keyboardGrid;
    private ImageView cancelButton;
    private TextView amountView;
    private TextView titleView;
    private TextView forgetPwdView;
    private ImageView[] dots;
    private ArrayList<Map<String, String>> keyMaps;
    private List<String> passwordList;
    /**
     * Index of the last entered digit and of its dot, always equal to passwordList.size() - 1; -1
     * means nothing has been entered.
     */
    private int index = -1;
    private OnFinishInputListener finishListener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View contentView = View.inflate(context, R.layout.layout_popup_bottom, null);
        keyboardView = (VirtualKeyboardView) contentView.findViewById(R.id.virtualKeyboardView);

        cancelButton = (ImageView) contentView.findViewById(R.id.img_cancel);
        amountView = (TextView) contentView.findViewById(R.id.textAmount);
        titleView = (TextView) contentView.findViewById(R.id.pay_title);
        forgetPwdView = (TextView) contentView.findViewById(R.id.tv_forgetPwd);
        keyboardGrid = keyboardView.getGridView();
        // 初始化按钮上应该显示的数字
        initKeys();
        // The order matters: initKeyboardGrid needs keyMaps from initKeys and the grid fetched
        // above, and its handler uses the dots and passwordList set up by initDots.
        initDots(contentView);
        initKeyboardGrid();
        addView(contentView);
    }

    private void initDots(View view) {
        dots = new ImageView[6];
        dots[0] = (ImageView) view.findViewById(R.id.img_pass1);
        dots[1] = (ImageView) view.findViewById(R.id.img_pass2);
        dots[2] = (ImageView) view.findViewById(R.id.img_pass3);
        dots[3] = (ImageView) view.findViewById(R.id.img_pass4);
        dots[4] = (ImageView) view.findViewById(R.id.img_pass5);
        dots[5] = (ImageView) view.findViewById(R.id.img_pass6);
        passwordList = new ArrayList<>();
    }

    /**
     * Builds the labels in cell order: positions 0-8 hold 1-9, position 9 an empty blank key,
     * position 10 holds 0, and position 11 an empty delete key.
     */
    private void initKeys() {
        keyMaps = new ArrayList<Map<String, String>>();
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<String, String>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                //数字0
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                //删除
                map.put("name", "");
            }
            keyMaps.add(map);
        }
    }

    private void initKeyboardGrid() {
        KeyboardAdapter keyAdapter = new KeyboardAdapter(context, keyMaps);
        keyboardGrid.setAdapter(keyAdapter);
        keyboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Digit keys are positions 0-8 and 10. Example: with an empty entry, tapping
                // position 10 sets index to 0, shows dots[0] and stores 0. Once index is 5,
                // further digit taps are ignored.
                if (position < 11 && position != 9) { // 0-9按键，拼装键盘是从1开始，所以这里作特殊处理；
                    if (index >= -1 && index < 5) {
                        index++;
                        dots[index].setVisibility(View.VISIBLE);
                        passwordList.add(index, keyMaps.get(position).get("name"));

                        //密码输入时回调输入是否完成
                        if (index == 5 && finishListener != null) {
                            // Fires only on the tap that fills the sixth slot; deleting and
                            // retyping that digit fires it again.
                            finishListener.onFinish(getPassword());
                        }
                    }
                } else if (position == 11) {
                    //删除键，点击响应
                    if (index > -1) {
                        // Removes the last digit and hides its dot. Example: digits 1 and 2 (index
                        // 1) followed by delete leave 1 with index 0.
                        passwordList.remove(index);
                        dots[index].setVisibility(View.INVISIBLE);
                        index--;
                    }
                }
            }
        });
    }

    /**
     * 密码输入完成后回调
     */
    public void setOnFinishInput(OnFinishInputListener finishListener) {
        this.finishListener = finishListener;
    }

    public VirtualKeyboardView getKeyboardView() {
        return keyboardView;
    }

    /**
     * Joins the stored digits in entry order and skips empty entries. The blank and delete keys
     * never add entries, so a full entry gives six digits.
     */
    public String getPassword() {
        String password = "";
        for (String passwordStr : passwordList) {
            if (!StringUtils.isEmpty(passwordStr)) {
                password += passwordStr;
            }
        }
        return password;
    }

    public ImageView getCancelButton() {
        return cancelButton;
    }

    public TextView getAmountView() {
        return amountView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * getForgetPwdView, getForgetPasswordView and getForgetView all return the same view.
     */
    public TextView getForgetPwdView() {
        return forgetPwdView;
    }

    public TextView getForgetPasswordView() {
        return forgetPwdView;
    }

    public TextView getForgetView() {
        return forgetPwdView;
    }

    /**
     * The line under the title that shows the amount.
     */
    public TextView getHintView() {
        return amountView;
    }
}
