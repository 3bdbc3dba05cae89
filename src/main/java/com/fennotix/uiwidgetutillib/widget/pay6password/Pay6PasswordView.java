/*
 * Builds an inline six-digit entry panel from layout_paypass with a title, a confirm button, six
 * dot indicators and a virtual keypad that can be hidden and shown again. KeyboardAdapter draws
 * the labels from initKeys. The grid's click handler adds or removes digits in passwordList and
 * shows or hides the matching dot. The cursor index runs from -1 (empty) to 5 (full); reaching 5
 * calls the OnFinishInputListener with the joined digits. clearPassword returns the panel to the
 * empty state.
 */
package com.fennotix.uiwidgetutillib.widget.pay6password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pay6PasswordView extends RelativeLayout {
    private Context context;
    private VirtualKeyboardView keyboardView;
    private GridView keyboardGrid;
    private TextView titleView;
    private Button confirmButton;
    private LinearLayout numberLayout;
    private ImageView[] dots;
    private ArrayList<Map<String, String>> keyMaps;
    private List<String> passwordList;
    /**
     * Position of the last typed digit and of its dot: -1 when empty, 5 when all six digits are
     * entered.
     */
    private int index = -1;
    private OnFinishInputListener finishListener;

    public Pay6PasswordView(Context context) {
        this(context, null);
    }

    public Pay6PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View contentView = View.inflate(context, R.layout.layout_paypass, null);
        titleView = (TextView) contentView.findViewById(R.id.pay_title);
        confirmButton = (Button) contentView.findViewById(R.id.btn_ok);
        numberLayout = (LinearLayout) contentView.findViewById(R.id.layout_number);
        keyboardView = (VirtualKeyboardView) contentView.findViewById(R.id.virtualKeyboardView);
        keyboardGrid = keyboardView.getGridView();
        keyboardGrid.setPadding(0, 0, 0, 0);
        // 初始化按钮上应该显示的数字
        initKeys();
        initDots(contentView);
        initKeyboardGrid();
        addView(contentView);
        // The keypad's hide control sets the keypad to GONE, and tapping the digit row shows it
        // again. The typed digits are kept in both cases.
        keyboardView.getHideView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardView.setVisibility(GONE);
            }
        });
        numberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboardView.getVisibility() == View.GONE) {
                    keyboardView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initDots(View view) {
        dots = new ImageView[6];
        dots[0] = (ImageView) view.findViewById(R.id.img_pass1);
        dots[1] = (ImageView) view.findViewById(R.id.img_pass2);
        dots[2] = (ImageView) view.findViewById(R.id.img_pass3);
        dots[3] = (ImageView) view.findViewById(R.id.img_pass4);
        dots[4] = (ImageView) view.findViewById(R.id.img_pass5);
        dots[5] = (ImageView) view.findViewById(R.id.img_pass6);
        passwordList = new ArrayList<String>();
    }

    /**
     * Labels in grid order: 1-9 at positions 0-8, an empty blank key at 9, 0 at 10, and an empty
     * delete key at 11.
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
                // Position 10 is the 0 key, position 9 is blank and position 11 is delete.
                // Example: with index 2, a digit tap shows dots[3] and stores the digit in slot 3;
                // with index 5, the tap is ignored.
                if (position < 11 && position != 9) { // 0-9按键，拼装键盘是从1开始，所以这里作特殊处理；
                    if (index >= -1 && index < 5) {//判断是否删除完毕,判断输入是否已经够了六位
                        index++;
                        // 有新的密码的键上按下，就显示出来
                        dots[index].setVisibility(VISIBLE);
                        passwordList.add(index, keyMaps.get(position).get("name"));

                        //密码输入时回调输入是否完成
                        if (index == 5 && finishListener != null) {
                            // Runs on each tap that fills slot 5, including after a delete and a
                            // retype.
                            finishListener.onFinish(getPassword());
                        }
                    }
                } else if (position == 11) {
                    //删除键，点击响应
                    if (index > -1) {
                        // Removes the last digit and hides its dot, which keeps index equal to
                        // passwordList.size() - 1.
                        passwordList.remove(index);
                        dots[index].setVisibility(INVISIBLE);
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
     * Joins the stored digits in order and skips empty entries. The blank and delete keys never
     * store an entry, so taps on 1, 2, 3, 4, 5, 6 return 123456.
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

    /**
     * Resets the list, the cursor and all six dots, so the next digit goes to slot 0 and the
     * finish callback can fire again.
     */
    public void clearPassword() {
        passwordList.clear();
        index = -1;
        for (int i = 0; i < dots.length; i++) {
            dots[i].setVisibility(INVISIBLE);
        }
    }

    public TextView getTitleView(){
        return titleView;
    }

    /**
     * Returns the Button typed as TextView, its superclass.
     */
    public TextView getConfirmButton(){
        return confirmButton;
    }
}
