/*
 * Lets the user add a new member discount level or edit an existing one; which mode applies
 * depends on whether a MenberPrice extra arrives in the launching intent. In edit mode the
 * accumulated-spend field is locked and only the discount can change. In add mode, loadMaxLevel
 * asks the server for the highest existing level, then picks the next level and the bounds the new
 * entry must beat. Both fields share watchers that keep the send button state current and clamp
 * oversized input. Tapping send validates the input, shows a confirmation dialog, then calls
 * submitLevel or updateMemberDiscount.
 */
package com.fennotix.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MenberPriceBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.activity.WebActivity;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;

/**
 * ClassName: AddMemberActivity
 * Description:添加/修改会员折扣
 */
public class AddMemberActivity extends BaseActivity {

    /** 添加会员折扣按钮，修改会员折扣按钮 **/
    private Button sendButton;
    /** 会员等级 **/
    private TextView levelText;
    /** 累计消费金额输入框 **/
    private ClearEditText consumeInput;
    /** 可享受的金额折扣输入框 **/
    private EditText discountInput;

    /**
     * Set only in edit mode, from the intent extra; whether it is present decides the title, the
     * tip text, the validation bounds and which request the confirm dialog sends.
     */
    private MenberPriceBean memberPrice;
    /**
     * Level code sent with an add request: taken from memberPrice in edit mode, or set by
     * loadMaxLevel to the level after the highest existing one.
     */
    private String memberLevel;
    /**
     * Message shown in the confirmation dialog, worded for adding or for editing.
     */
    private String tipText;
    /** 已有最后等级的累计消费金额和折扣 **/
    private double minConsume;
    /**
     * Both stay 0 unless loadMaxLevel receives a last level, and onClick skips a bound while it is
     * 0, so the first level only has to be above 0.
     */
    private double maxDiscount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmember);
        // Views must be bound before initLevelData writes to them.
        findViews();
        initLevelData();
    }

    /**
     * 初始化控件
     */
    private void findViews() {
        sendButton = (Button)findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        consumeInput = (ClearEditText) findViewById(R.id.member_consume_money);
        discountInput = (EditText) findViewById(R.id.member_consume_discount);
        levelText = (TextView) findViewById(R.id.add_member_level1);
    }

    /**
     * 初始化添加或修改会员折扣的数据
     */
    private void initLevelData() {
        memberPrice = (MenberPriceBean) getIntent().getSerializableExtra("MenberPrice");
        // Edit mode: fill both fields from the existing entry and lock the spend field so only the
        // discount can be changed.
        if(memberPrice != null) {
            sendButton.setText("确认");
            memberLevel = memberPrice.getLevel();
            levelText.setText(memberPrice.getLevelName());
            consumeInput.setText(memberPrice.getAmount());
            consumeInput.setClickable(false);
            consumeInput.setEnabled(false);
            consumeInput.setClearIconVisible(false);
            // Shown with one decimal, matching the one-decimal limit set on this field below.
            discountInput.setText(NumberUtils.formatOneDecimal(memberPrice.getDiscount()));
            discountInput.requestFocus();
            tipText = "会员折扣修改后立即生效\n每种会员折扣每月仅可修改一次";
            setTitleText("修改会员折扣");
        } else {
            // Add mode: the level is not known until the response to loadMaxLevel arrives, so the
            // level label is set there.
            setTitleText("添加会员折扣");
            tipText = "会员折扣立即生效\n每种会员折扣每月仅可添加一次";
            // 获取添加会员最后等级的折扣
            loadMaxLevel();
        }
        // 设置输入框的小数位
        StringUtils.addTwoDecimalLimit(consumeInput);
        // The discount allows one decimal place, for example 9.5.
        StringUtils.addDecimalLimit(discountInput, 1);

        // Each watcher re-checks both fields, so a change in either one updates the button and
        // clamps both.
        addAmountWatcher(consumeInput);
        addAmountWatcher(discountInput);
        // Sets the initial button state, because in edit mode both fields are already filled
        // before any text change fires.
        UiUtils.updateButtonStateTwoFields(this, consumeInput.getText().toString(), discountInput.getText().toString(), sendButton);
    }

    /**
     * Attaches a watcher that updates the send button on every change. After each edit it caps the
     * spend at 99999.99 when it parses above 100000, and the discount at 9.9 when it parses above
     * 10.
     */
    private void addAmountWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UiUtils.updateButtonStateTwoFields(AddMemberActivity.this, consumeInput.getText().toString(), discountInput.getText().toString(), sendButton);
            }
            @Override
            public void afterTextChanged(Editable s) {
                // 最大输入限制，禁止输入超过最大值
                String amountStr = consumeInput.getText().toString().trim();
                if (!StringUtils.isEmpty(amountStr)) {
                    // Text that fails to parse leaves num at 0, so it is not clamped.
                    double num = 0;
                    try {
                        num = Double.parseDouble(amountStr);
                    } catch (NumberFormatException e){}
                    if (num > 100000) {
                        // Example: typing 150000 becomes 99999.99 with the cursor moved to the
                        // end. The setText fires the watchers again, but 99999.99 is not above
                        // 100000, so the nested pass changes nothing.
                        consumeInput.setText("99999.99");
                        consumeInput.setSelection(consumeInput.getText().toString().length());
                    }
                }
                String discountStr = discountInput.getText().toString().trim();
                if (!StringUtils.isEmpty(discountStr)) {
                    double num = 0;
                    try {
                        num = Double.parseDouble(discountStr);
                    } catch (NumberFormatException e){}
                    if (num > 10) {
                        // Example: 12 becomes 9.9; as with the spend cap, the nested watcher pass
                        // finds 9.9 within the limit and stops.
                        discountInput.setText("9.9");
                        discountInput.setSelection(discountInput.getText().toString().length());
                    }
                }
            }
        });
    }

    /**
     * 初始化会员说明
     */
    @Override
    protected void initViews() {
        // Shows the 会员说明 title action, whose click is handled in onClick under
        // base_title_right_layout.
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("会员说明");
    }

    /**
     * 页面元素监听
     * @param view
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            // 点击页面右上角的 会员说明
            case R.id.base_title_right_layout:
                // Opens the member explanation page in WebActivity, passing the page address and
                // title as extras.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("ExtraWebUrl", "http://wap.shop-site.example/memberLevel");
                intent.putExtra("ExtraTitle", "会员说明");
                startActivity(intent);
                break;
            // 点击添加会员折扣
            case R.id.btn_send:
                //隐藏软键盘
                UiUtils.hideSoftInput(this, getCurrentFocus());

                String consumeMoney = consumeInput.getText().toString().trim();
                String discountStr = discountInput.getText().toString().trim();
                // Both texts are parsed to numbers only for validation; the requests later send
                // the trimmed strings as typed.
                double discount = NumberUtils.parseDoubleSafe(discountStr);
                double consume = NumberUtils.parseDoubleSafe(consumeMoney);
                // 校验累计消费金额和可享受的折扣
                if (consume == 0) {
                    // A value that parses to 0 stops here with a toast, and no dialog is shown.
                    showToast("累计消费金额须大于0元");
                    break;
                }
                if (discount == 0){
                    showToast("可享折扣须大于0折");
                    break;
                }
                // The bounds apply only when adding, because minConsume and maxDiscount are loaded
                // only in add mode. Example: if the last level is 5000 yuan at 9.5折, a new spend
                // of 5000 is rejected while 8000 passes, and a discount of 9.5 is rejected while
                // 9.0 passes.
                if (memberPrice == null) {
                    if (minConsume > 0 && consume <= minConsume) {
                        showToast("累计消费金额须大于" + minConsume + "元");
                        break;
                    }
                    if (maxDiscount > 0 && discount >= maxDiscount) {
                        showToast("可享折扣须在0.1-" + maxDiscount + "折内");
                        break;
                    }
                }
                // Nothing is sent until the user confirms in the dialog; inside the listener,
                // memberPrice is checked again to choose the request.
                DialogUtils.showCancelConfirmDialog(context,
                        tipText
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // which 为 2 时提交
                                if (which == 2) {
                                    // A null memberPrice means add mode, so a new level is
                                    // created; otherwise the existing entry is edited by its id.
                                    if (memberPrice == null) {
                                        submitLevel();
                                    } else {
                                        updateMemberDiscount();
                                    }
                                }
                            }
                        });
                break;
        }
    }

    /**
     * 添加会员折扣
     */
    private void submitLevel() {
        // Reads the fields again at submit time, so it sends exactly what is shown, with
        // memberLevel decided earlier by loadMaxLevel.
        String consumeMoney = consumeInput.getText().toString().trim();
        String discount = discountInput.getText().toString().trim();
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).addLevel(consumeMoney, memberLevel, discount, new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int tag, int code, String msg, ExecResult<String> result) {
               // On success the success screen replaces this one, so pressing back does not return
               // to the form.
               UiUtils.startActivityAndFinish(AddMemberActivity.this, AddMemberSuccessActivity.class);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the loading dialog opened at the start of the request.
                DialogUtils2.dismissLoading();
            }
        });
    }

    /**
     * 获取添加会员折扣最后等级的数据
     */
    private void loadMaxLevel() {
        // Shows a loading dialog while the highest existing level is fetched; the level label
        // stays empty until the response arrives.
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).getMaxLevel(new ResultCallback<ExecResult<MenberPriceBean>>(activity) {
            @Override
            public void onSuccess(int tag, int code, String msg, ExecResult<MenberPriceBean> result) {
                // If result itself is null, nothing is set and memberLevel stays null.
                if (result != null) {
                    MenberPriceBean data = result.data;
                    if (data == null) {
                        // 添加会员折扣,展示页面的数据的初始化
                        memberLevel = "1";
                        levelText.setText("黄金会员");
                    } else {
                        // The last level's spend and discount become the bounds that onClick
                        // checks for the new level.
                        minConsume = NumberUtils.parseDoubleSafe(data.getAmount());
                        maxDiscount = NumberUtils.parseDoubleSafe(data.getDiscount());
                        String levelId = data.getLevel();
                        if (TextUtils.isEmpty(levelId)) {
                            memberLevel = "1";
                            levelText.setText("黄金会员");
                        } else {
                            // Each existing top level maps to the next one: 1 gives 2 and 2 gives
                            // 3; an empty id is treated like having no level and gives 1.
                            if ("1".equals(levelId)) {
                                memberLevel = "2";
                                levelText.setText("铂金会员");
                            } else if ("2".equals(levelId)) {
                                memberLevel = "3";
                                levelText.setText("钻石会员");
                            } else {
                                // Any other level id closes the screen, so no level past 3 can be
                                // added from here.
                                finish();
                            }
                        }
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                DialogUtils2.dismissLoading();
            }
        });
    }

    /**
     * 修改会员折扣
     */
    private void updateMemberDiscount() {
        DialogUtils2.showLoading(context);
        String discount = discountInput.getText().toString().trim();
        // Only the entry id and the new discount are sent, since the spend field is locked in edit
        // mode.
        ShopApi.getInstance(context).editLevel(memberPrice.getId(), discount, new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(int tag, int code, String msg, ExecResult<String> result) {
                if (memberPrice == null) {
                    UiUtils.startActivityAndFinish(AddMemberActivity.this, AddMemberSuccessActivity.class);
                } else {
                    // This call does not finish this activity, unlike the add path: the list is
                    // singleTask, so it clears the edit screen above it and reloads (onNewIntent).
                    UiUtils.startActivity(AddMemberActivity.this, MenberPriceActivity.class);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DialogUtils2.dismissLoading();
            }
        });
    }
}
