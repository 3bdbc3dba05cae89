/*
 * Runs a form that creates a shop coupon in one of four modes set by two switches. ticketType
 * comes from the launching intent: 1 selects a spend-triggered gift coupon, and any other value
 * gives a plain coupon. couponType is picked in a popup: 0 is a fixed-amount coupon and any other
 * value is a discount coupon. Text watchers call updateSubmitButton on every edit, so the button
 * is enabled only when the current mode's required fields are non-empty. submitTicket then checks
 * the fields in a fixed order against AppConfig limits and hands them to one of four presenter
 * calls. showResult closes the screen.
 */
package com.fennotix.shop.activity.ticket;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.TicketDayAdapter;
import com.fennotix.shop.bean.SendTicketBean;
import com.fennotix.shop.databinding.ActivityAddConsumeTicketBinding;
import com.fennotix.shop.coupon.CouponContract;
import com.fennotix.shop.coupon.SendTicketPresenterImpl;
import com.fennotix.shop.utils.PopupHelper;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerDialog;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerListener;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddConsumeTicketActivity extends BaseActivity implements CouponContract.SendTicketView {
    private TextView dayTypeView;
    private TextView floatBg;
    private View popupView;
    private ListView popupList;
    private TextView popupTitle;
    private EditText sendNumInput;
    private EditText singleMoneyInput;
    private EditText minSpendInput;
    private Button submitButton;
    /**
     * Number of days the issued coupon stays valid. The default of 7 matches the first entry of
     * the validity popup, so submitting without opening it still sends 7.
     */
    private int validDays = 7;
    /**
     * Mirrors the position picked in the type popup. 0 selects the fixed-amount checks and fields,
     * and any other value selects the discount branch in updateSubmitButton, submitTicket and
     * handleExit.
     */
    private int couponType = 0;
    /**
     * Start of the claim window, set only by the date picker in "yyyy-MM-dd HH" form. submitTicket
     * sends this field, not the displayed text, for ticketType 0.
     */
    private String startTime;
    private String endTime;
    /**
     * Read from the "ExtraType" intent extra in initViews, with 0 as the default. 1 switches
     * validation to the spend-to-receive threshold and drops the claim window.
     */
    private int ticketType;
    /**
     * The two adapters feed the single shared popup list. Each show method swaps in its own
     * adapter, so the selection highlight of each picker is kept apart.
     */
    private TicketDayAdapter validityAdapter;
    private TicketDayAdapter typeAdapter;
    /**
     * Bound to the layout. Its coupon type is changed by the type popup and the bean is then
     * re-set on the binding.
     */
    private SendTicketBean sendTicket;
    /**
     * Accepts a range only if both ends are at or after the start of the current hour, the start
     * is not after the end, and the whole-day span is 1 to 31. The span uses integer division by
     * 86400000 ms, so 36 hours gives 1 and 20 hours gives 0, which is rejected. An accepted range
     * sets startTime and endTime and fills editText9, which counts as the claim-time field.
     */
    private DatePickerListener datePickerListener = new DatePickerListener() {
        @Override
        public void onDateSelected(Date fromDate, Date toDate) {
            try {
                // The current time is formatted and parsed back at hour precision, so at 14:35
                // "today" becomes 14:00 of the same day, and a start at 14:00 still passes.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH");
                Date today = formatter.parse(DateUtils.formatCurrentTime("yyyy-MM-dd HH"));
                int days = (int) ((toDate.getTime() - fromDate.getTime()) / 86400000L);
                if (fromDate.before(today)) {
                    UiUtils.showToast("起始日期不得早于当前日期");
                } else if (toDate.before(today)) {
                    UiUtils.showToast("截止日期不得早于当前日期");
                } else if (fromDate.after(toDate)) {
                    UiUtils.showToast("截止日期应在起始日期之后");
                } else if (days > 31) {
                    showToast("领取时间间隔，最长一个月");
                } else if (days < 1) {
                    showToast("领取时间间隔，最短一天");
                } else {
                    startTime = DateUtils.formatDate(fromDate, "yyyy-MM-dd HH");
                    endTime = DateUtils.formatDate(toDate, "yyyy-MM-dd HH");
                    ((ActivityAddConsumeTicketBinding) binding).editText9.setText(DateUtils.formatDate(fromDate, "yyyy-MM-dd HH") +
                            "时至" + DateUtils.formatDate(toDate, "yyyy-MM-dd HH") + "时");
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onDismiss() {
        }
    };
    /**
     * Shows and hides the shared popup view, anchored to the title text. It is created in
     * initPopup, which must run before any picker or the float background is clicked.
     */
    private PopupHelper popupHelper;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter made here is later cast to SendTicketPresenterImpl in submitTicket, so an
        // override of newPresenter must return that type or a subclass.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any use of binding, which the next lines and bindViews cast to
        // ActivityAddConsumeTicketBinding.
        setContentLayout(R.layout.activity_add_consume_ticket);
        // The bean starts with coupon type 0, the same as the couponType field, so the bound
        // layout and the validation branch start in agreement.
        sendTicket = new SendTicketBean(0, ticketType);
        ((ActivityAddConsumeTicketBinding) binding).setSendTicketBean(sendTicket);
        ((ActivityAddConsumeTicketBinding) binding).executePendingBindings();
        titleLeftLayout.setOnClickListener(this);
        // Runs after the binding is set because it attaches watchers to bound EditTexts and builds
        // the popup.
        bindViews();
    }

    @Override
    protected void initViews() {
        // ticketType is read here, and updateSubmitButton, submitTicket and handleExit branch on
        // it later.
        ticketType = getIntent().getIntExtra("ExtraType", 0);
        if (ticketType == 1) {
            setTitleText("发消费送券");
        } else {
            setTitleText("发优惠券");
        }
    }

    protected SendTicketPresenterImpl newPresenter() {
        return new SendTicketPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Registers two kinds of watcher. Amount watchers trim over-long numeric input, and recalc
     * watchers on eight inputs refresh the submit button's enabled state after each edit.
     */
    private void bindViews() {
        dayTypeView = findViewById(R.id.day_type);
        sendNumInput = findViewById(R.id.send_num);
        singleMoneyInput = findViewById(R.id.single_money);
        minSpendInput = findViewById(R.id.request_cost);
        submitButton = findViewById(R.id.btn_ok);
        floatBg = findViewById(R.id.float_bg);
        // The boolean passed here is not read by addAmountWatcher, so every amount field gets the
        // same length handling.
        addAmountWatcher(minSpendInput, false);
        addAmountWatcher(singleMoneyInput, true);
        addAmountWatcher(((ActivityAddConsumeTicketBinding) binding).editText2, true);
        addAmountWatcher(((ActivityAddConsumeTicketBinding) binding).editText3, true);
        // Four inputs also get the search-key enter behaviour through UiUtils.
        UiUtils.setSearchOnEnterAction(this, ((ActivityAddConsumeTicketBinding) binding).editText3);
        UiUtils.setSearchOnEnterAction(this, sendNumInput);
        UiUtils.setSearchOnEnterAction(this, singleMoneyInput);
        UiUtils.setSearchOnEnterAction(this, minSpendInput);
        addRecalcWatcher(((ActivityAddConsumeTicketBinding) binding).editText3);
        addRecalcWatcher(((ActivityAddConsumeTicketBinding) binding).editText7);
        addRecalcWatcher(((ActivityAddConsumeTicketBinding) binding).editText4);
        addRecalcWatcher(((ActivityAddConsumeTicketBinding) binding).editText6);
        addRecalcWatcher(((ActivityAddConsumeTicketBinding) binding).editText2);
        addRecalcWatcher(((ActivityAddConsumeTicketBinding) binding).editText5);
        addRecalcWatcher(((ActivityAddConsumeTicketBinding) binding).editText9);
        addRecalcWatcher(((ActivityAddConsumeTicketBinding) binding).editText);
        initPopup();
    }

    /**
     * On each change, the text is passed to UiUtils.limitInputLength only when it is non-empty,
     * not a lone ".", and parses to a value above 0. For example, "0" or "0.0" is left alone,
     * while "12.345" is passed on.
     */
    private void addAmountWatcher(final EditText donditionMoney, final boolean needPoint) {
        donditionMoney.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is excluded because Double.parseDouble throws NumberFormatException
                // on it, and the field passes through that state while the user types a decimal.
                if (!StringUtils.isEmpty(donditionMoney.getText().toString()) && !donditionMoney.getText().toString().equals(".")) {
                    if (Double.parseDouble(donditionMoney.getText().toString()) > 0) {
                        UiUtils.limitInputLength(donditionMoney);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void addRecalcWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Recomputes the submit button state from the current text of the fields. Mode (0,0) needs
     * face value, minimum spend, quantity, claim time and validity. Mode (0,other) swaps claim
     * time for the spend-to-receive threshold. Discount modes use discount and maximum deduction
     * in place of face value and minimum spend. The check is for emptiness only; values are
     * checked in submitTicket.
     */
    private void updateSubmitButton() {
        String condition = ((ActivityAddConsumeTicketBinding) binding).editText3.getText().toString();
        String money_coupon = singleMoneyInput.getText().toString();
        String donditionMoney = minSpendInput.getText().toString();
        String discount = ((ActivityAddConsumeTicketBinding) binding).editText6.getText().toString();
        String max_deduction = ((ActivityAddConsumeTicketBinding) binding).editText2.getText().toString();
        String number_coupon = ((ActivityAddConsumeTicketBinding) binding).editText5.getText().toString();
        // A local that hides the startTime field. It is the displayed text of editText9 and is
        // used only for the emptiness check.
        String startTime = ((ActivityAddConsumeTicketBinding) binding).editText9.getText().toString();
        String time = ((ActivityAddConsumeTicketBinding) binding).editText.getText().toString();
        if (couponType == 0) {
            if (ticketType == 0) {
                if ((!StringUtils.isEmpty(money_coupon) && !StringUtils.isEmpty(donditionMoney) &&
                        !StringUtils.isEmpty(number_coupon) && !StringUtils.isEmpty(startTime) &&
                        !StringUtils.isEmpty(time))) {
                    ((ActivityAddConsumeTicketBinding) binding).button.setBackgroundResource(R.drawable.button_corner_select);
                    ((ActivityAddConsumeTicketBinding) binding).button.setEnabled(true);
                } else {
                    ((ActivityAddConsumeTicketBinding) binding).button.setBackgroundResource(R.drawable.button_corner_un_click);
                    ((ActivityAddConsumeTicketBinding) binding).button.setEnabled(false);
                }
            } else {
                if ((!StringUtils.isEmpty(condition) && !StringUtils.isEmpty(money_coupon) &&
                        !StringUtils.isEmpty(donditionMoney) &&
                        !StringUtils.isEmpty(number_coupon) && !StringUtils.isEmpty(time))) {
                    ((ActivityAddConsumeTicketBinding) binding).button.setBackgroundResource(R.drawable.button_corner_select);
                    ((ActivityAddConsumeTicketBinding) binding).button.setEnabled(true);
                } else {
                    ((ActivityAddConsumeTicketBinding) binding).button.setBackgroundResource(R.drawable.button_corner_un_click);
                    ((ActivityAddConsumeTicketBinding) binding).button.setEnabled(false);
                }
            }
        } else {
            if (ticketType == 0) {
                if ((!StringUtils.isEmpty(discount) && !StringUtils.isEmpty(max_deduction) &&
                        !StringUtils.isEmpty(number_coupon) && !StringUtils.isEmpty(startTime) &&
                        !StringUtils.isEmpty(time))) {
                    ((ActivityAddConsumeTicketBinding) binding).button.setBackgroundResource(R.drawable.button_corner_select);
                    ((ActivityAddConsumeTicketBinding) binding).button.setEnabled(true);
                } else {
                    ((ActivityAddConsumeTicketBinding) binding).button.setBackgroundResource(R.drawable.button_corner_un_click);
                    ((ActivityAddConsumeTicketBinding) binding).button.setEnabled(false);
                }
            } else {
                if ((!StringUtils.isEmpty(condition) && !StringUtils.isEmpty(discount) &&
                        !StringUtils.isEmpty(max_deduction) &&
                        !StringUtils.isEmpty(number_coupon) && !StringUtils.isEmpty(time))) {
                    ((ActivityAddConsumeTicketBinding) binding).button.setBackgroundResource(R.drawable.button_corner_select);
                    ((ActivityAddConsumeTicketBinding) binding).button.setEnabled(true);
                } else {
                    ((ActivityAddConsumeTicketBinding) binding).button.setBackgroundResource(R.drawable.button_corner_un_click);
                    ((ActivityAddConsumeTicketBinding) binding).button.setEnabled(false);
                }
            }
        }
    }

    /**
     * Type 2 is passed to the library picker as is. The result arrives in datePickerListener,
     * which checks the range before it stores anything.
     */
    private void showDatePicker() {
        new DatePickerDialog.Builder(getSupportFragmentManager())
                .setListener(datePickerListener)
                .setType(2).build()
                .show(true);
    }

    /**
     * Builds one popup view that both pickers share. The hide strip closes it through popupHelper,
     * which is why popupHelper is created last and before any click can reach the strip.
     */
    private void initPopup() {
        popupView = View.inflate(activity, R.layout.pop_add_benefit, null);
        popupList = popupView.findViewById(R.id.listview);
        validityAdapter = new TicketDayAdapter(this);
        typeAdapter = new TicketDayAdapter(this);
        popupTitle = popupView.findViewById(R.id.text_title);
        LinearLayout hideLayout = popupView.findViewById(R.id.pop_get_img_ll_hide);
        hideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.hidePopup();
            }
        });
        // Sized to the real screen dimensions from AppConfig and anchored to the title's centre
        // text.
        popupHelper = new PopupHelper(this, titleCenterText, popupView, AppConfig.realScreenWidth, AppConfig.realScreenHeight);
    }

    /**
     * Rebuilds the list each time it is shown, because the type popup may have replaced the
     * adapter and its listener on the shared list.
     */
    private void showValidityPopup() {
        UiUtils.hideSoftInput(context, getCurrentFocus());
        floatBg.setVisibility(View.GONE);
        popupList.setAdapter(validityAdapter);
        popupTitle.setText("选择有效期");
        // The position clicked indexes this array directly, so the list entries and the days stay
        // in the same order. For example, position 1 shows "15天" and sets validDays to 15.
        final int[] days = {7, 15, 30};
        List<LocateDataBean> list = new ArrayList<>();
        for (int i = 0; i < days.length; i++) {
            LocateDataBean bean = new LocateDataBean(0, days[i] + "天", "", false);
            list.add(bean);
        }
        validityAdapter.clearItems();
        validityAdapter.appendItems(list);
        popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                validityAdapter.setSelectedPosition(position);

                LocateDataBean locateDataBean = (LocateDataBean) validityAdapter.getBean(position);
                dayTypeView.setText(locateDataBean.getTitle());
                validDays = days[position];
                ((ActivityAddConsumeTicketBinding) binding).textView.setVisibility(View.GONE);

                popupHelper.hidePopup();
            }
        });
        popupHelper.showAtAnchor();
    }

    /**
     * Fills the shared list with the two coupon kinds. Position 0 is the fixed-amount coupon and
     * position 1 is the discount coupon, and the position becomes both couponType and the bean's
     * coupon type.
     */
    private void showTypePopup() {
        UiUtils.hideSoftInput(context, getCurrentFocus());
        popupList.setAdapter(typeAdapter);
        floatBg.setVisibility(View.GONE);
        popupTitle.setText("选择优惠券类型");
        String[] receives = {"满减券", "折扣券"};
        List<LocateDataBean> list = new ArrayList<>();
        for (int i = 0; i < receives.length; i++) {
            LocateDataBean bean = new LocateDataBean(0, receives[i], "", false);
            list.add(bean);
        }
        typeAdapter.clearItems();
        typeAdapter.appendItems(list);
        popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setSelectedPosition(position);
                // The bean is re-set on the binding after the change so that bound expressions
                // re-evaluate with the new type.
                sendTicket.setCouponType(position);
                ((ActivityAddConsumeTicketBinding) binding).setSendTicketBean(sendTicket);
                ((ActivityAddConsumeTicketBinding) binding).editText8.setText(((LocateDataBean) typeAdapter.getBean(position)).getTitle());
                // Fields that no longer apply keep their text, but the watchers are not triggered
                // by this change, so the button state is refreshed only on the next edit.
                couponType = position;
                ((ActivityAddConsumeTicketBinding) binding).textView.setVisibility(View.GONE);
                popupHelper.hidePopup();
            }
        });
        popupHelper.showAtAnchor();
    }

    @Override
    public void onClick(View v) {
        // Each clickable id is routed to its action. The back area goes through handleExit, so
        // unsaved input prompts a dialog instead of closing at once.
        switch (v.getId()) {
            case R.id.base_title_left_layout:
                handleExit();
                break;
            case R.id.btn_ok:
                onSubmit();
                break;
            case R.id.day_type:
                UiUtils.hideSoftInput(activity, activity.getCurrentFocus());
                showValidityPopup();
                break;
            // Tapping the float background closes any open popup and hides the background.
            case R.id.float_bg:
                popupHelper.hidePopup();
                floatBg.setVisibility(View.GONE);
                break;
            case R.id.ticket_type://选择优惠券类型
                showTypePopup();
                break;
            case R.id.tv_start_time:
                UiUtils.hideSoftInput(activity, activity.getCurrentFocus());
                showDatePicker();
                break;
        }
    }

    /**
     * The button is disabled only while submitTicket runs on this thread. The presenter call it
     * makes returns before the button is enabled again.
     */
    private void onSubmit() {
        submitButton.setEnabled(false);
        submitTicket();
        submitButton.setEnabled(true);
    }

    /**
     * Checks fields for the current mode in a fixed order and shows a toast for the first problem
     * only. Amounts must be non-empty, not ".", and within the AppConfig range. The face value
     * must be strictly below the minimum spend: 10 against 10 is rejected, and 9.5 against 10
     * passes. Quantity must be 1 to maxCouponCount. Only if every check passes is the presenter
     * called, with values converted to BigDecimal.
     */
    private void submitTicket() {
        String condition = ((ActivityAddConsumeTicketBinding) binding).editText3.getText().toString();//消费满多少赠送
        String money_coupon = singleMoneyInput.getText().toString();//单张优惠券面值type=0
        String donditionMoney = minSpendInput.getText().toString();//消费满多少可以用
        String discount = ((ActivityAddConsumeTicketBinding) binding).editText6.getText().toString();//折扣type=1
        String max_deduction = ((ActivityAddConsumeTicketBinding) binding).editText2.getText().toString();//最高抵扣金额type=1
        String number_coupon = ((ActivityAddConsumeTicketBinding) binding).editText5.getText().toString();//领取数量
        String startTime = ((ActivityAddConsumeTicketBinding) binding).editText9.getText().toString();//领取时间
        String time = ((ActivityAddConsumeTicketBinding) binding).editText.getText().toString();//有效期
        if (couponType < 0) {
            showToast("请选择优惠券类型");
        } else if (couponType == 0) {//满减券
            if (ticketType == 0) {//发优惠券
                if (StringUtils.isEmpty(money_coupon) || ".".equals(money_coupon)) {
                    showToast("请输入优惠券金额");
                } else if (Double.parseDouble(money_coupon) < AppConfig.minCouponMoney || Double.parseDouble(money_coupon) > AppConfig.maxCouponMoney) {
                    showToast("请输入正确优惠券金额" + AppConfig.minCouponMoney + "-" + AppConfig.maxCouponMoney);
                } else if (StringUtils.isEmpty(donditionMoney) || ".".equals(donditionMoney)) {
                    showToast("请填写消费满多少可以用");
                } else if (Double.parseDouble(donditionMoney) < AppConfig.minThresholdMoney || Double.parseDouble(donditionMoney) > AppConfig.maxCouponMoney) {
                    showToast("请输入正确消费满金额" + AppConfig.minThresholdMoney + "-" + AppConfig.maxCouponMoney);
                } else if (Double.parseDouble(money_coupon) > Double.parseDouble(donditionMoney) || Double.parseDouble(money_coupon) == Double.parseDouble(donditionMoney)) {
                    showToast("优惠券金额必须小于消费满金额");
                } else if (StringUtils.isEmpty(number_coupon)) {
                    showToast("请输入数量");
                } else if (Integer.parseInt(number_coupon) < 1 || Integer.parseInt(number_coupon) > AppConfig.maxCouponCount) {
                    showToast("请输入数量1-" + AppConfig.maxCouponCount);
                } else if (StringUtils.isEmpty(startTime)) {
                    showToast("请选择领取时间");
                } else if (StringUtils.isEmpty(time)) {
                    showToast("请选择有效期");
                } else {
                    ((SendTicketPresenterImpl) presenter).createCashCoupon(AppConfig.currentShopId, new BigDecimal(money_coupon), new BigDecimal(donditionMoney), Integer.parseInt(number_coupon), validDays, this.startTime, this.endTime);
                }
            } else if (ticketType == 1) {//发消费送券
                if (StringUtils.isEmpty(condition) || ".".equals(condition)) {
                    showToast("请填写消费满多少赠送");
                } else if (Double.parseDouble(condition) < AppConfig.minThresholdMoney || Double.parseDouble(condition) > AppConfig.maxCouponMoney) {
                    showToast("消费满额赠送，额度" + AppConfig.minThresholdMoney + "-" + AppConfig.maxCouponMoney);
                } else if (StringUtils.isEmpty(money_coupon) || ".".equals(money_coupon)) {
                    showToast("请输入优惠券金额");
                } else if (Double.parseDouble(money_coupon) < AppConfig.minCouponMoney || Double.parseDouble(money_coupon) > AppConfig.maxCouponMoney) {
                    showToast("优惠券金额," + AppConfig.minCouponMoney + "-" + AppConfig.maxCouponMoney);
                } else if (StringUtils.isEmpty(donditionMoney) || ".".equals(donditionMoney)) {
                    showToast("请填写消费满多少可以用");
                } else if (Double.parseDouble(donditionMoney) < AppConfig.minThresholdMoney || Double.parseDouble(donditionMoney) > AppConfig.maxCouponMoney) {
                    showToast("请输入正确消费满金额" + AppConfig.minThresholdMoney + "-" + AppConfig.maxCouponMoney);
                } else if (Double.parseDouble(money_coupon) > Double.parseDouble(donditionMoney) || Double.parseDouble(money_coupon) == Double.parseDouble(donditionMoney)) {
                    showToast("优惠券金额必须小于消费满金额");
                } else if (StringUtils.isEmpty(number_coupon)) {
                    showToast("请输入数量");
                } else if (Integer.parseInt(number_coupon) < 1 || Integer.parseInt(number_coupon) > AppConfig.maxCouponCount) {
                    showToast("请输入数量1-" + AppConfig.maxCouponCount);
                } else if (StringUtils.isEmpty(time)) {
                    showToast("请选择有效期");
                } else {
                    ((SendTicketPresenterImpl) presenter).createOrderCashCoupon(AppConfig.currentShopId, new BigDecimal(money_coupon),
                            new BigDecimal(donditionMoney), new BigDecimal(condition), Integer.parseInt(number_coupon), validDays);
                }
            }
        } else {//折扣券
            if (ticketType == 0) {//发优惠券
                if (StringUtils.isEmpty(discount) || ".".equals(discount)) {
                    showToast("请输入优惠券折扣");
                } else if (Double.parseDouble(discount) < AppConfig.minDiscount || Double.parseDouble(discount) > AppConfig.maxDiscount) {
                    showToast("请输入正确优惠券折扣" + AppConfig.minDiscount + "-" + AppConfig.maxDiscount);
                } else if (StringUtils.isEmpty(max_deduction) || ".".equals(max_deduction)) {
                    showToast("请输入最高抵扣金额");
                } else if (Double.parseDouble(max_deduction) < AppConfig.minThresholdMoney || Double.parseDouble(max_deduction) > AppConfig.maxCouponMoney) {
                    showToast("请输入正确最高抵扣金额" + AppConfig.minThresholdMoney + "-" + AppConfig.maxCouponMoney);
                } else if (StringUtils.isEmpty(number_coupon)) {
                    showToast("请输入数量");
                } else if (Integer.parseInt(number_coupon) < 1 || Integer.parseInt(number_coupon) > AppConfig.maxCouponCount) {
                    showToast("请输入数量1-" + AppConfig.maxCouponCount);
                } else if (StringUtils.isEmpty(startTime)) {
                    showToast("请选择领取时间");
                } else if (StringUtils.isEmpty(time)) {
                    showToast("请选择有效期");
                } else {
                    ((SendTicketPresenterImpl) presenter).createDiscountCoupon(AppConfig.currentShopId, new BigDecimal(discount), new BigDecimal(max_deduction), Integer.parseInt(number_coupon), validDays, this.startTime, this.endTime);
                }
            } else if (ticketType == 1) {//发消费送券
                // Checks the threshold first, then the discount and the deduction. It does not
                // require a claim time, just as the gift-on-spend fixed-amount branch does not.
                if (StringUtils.isEmpty(condition) || ".".equals(condition)) {
                    showToast("请填写消费满多少赠送");
                } else if (Double.parseDouble(condition) < AppConfig.minThresholdMoney || Double.parseDouble(condition) > AppConfig.maxCouponMoney) {
                    showToast("消费满额赠送，额度" + AppConfig.minThresholdMoney + "-" + AppConfig.maxCouponMoney);
                } else if (StringUtils.isEmpty(discount) || ".".equals(discount)) {
                    showToast("请输入优惠券折扣");
                } else if (Double.parseDouble(discount) < AppConfig.minDiscount || Double.parseDouble(discount) > AppConfig.maxDiscount) {
                    showToast("请输入正确优惠券折扣" + AppConfig.minDiscount + "-" + AppConfig.maxDiscount);
                } else if (StringUtils.isEmpty(max_deduction) || ".".equals(max_deduction)) {
                    showToast("请输入最高抵扣金额");
                } else if (Double.parseDouble(max_deduction) < AppConfig.minThresholdMoney || Double.parseDouble(max_deduction) > AppConfig.maxCouponMoney) {
                    showToast("请输入正确最高抵扣金额" + AppConfig.minThresholdMoney + "-" + AppConfig.maxCouponMoney);
                } else if (StringUtils.isEmpty(number_coupon)) {
                    showToast("请输入数量");
                } else if (Integer.parseInt(number_coupon) < 1 || Integer.parseInt(number_coupon) > AppConfig.maxCouponCount) {
                    showToast("请输入数量1-" + AppConfig.maxCouponCount);
                } else if (StringUtils.isEmpty(time)) {
                    showToast("请选择有效期");
                } else {
                    ((SendTicketPresenterImpl) presenter).createOrderDiscountCoupon(AppConfig.currentShopId, new BigDecimal(discount), new BigDecimal(max_deduction),
                            new BigDecimal(condition), Integer.parseInt(number_coupon), validDays);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showResult(String result) {
        // Returns result code 30 to the activity that started this one for a result, then closes
        // the screen.
        setResult(30);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through handleExit. The method returns true for every key code, so no key
        // press is passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit();
        }
        return true;
    }

    /**
     * Closes the screen at once only when all of the current mode's main fields are empty;
     * otherwise it asks first. The validity field is not part of this check, so a screen with only
     * a validity chosen still closes without asking.
     */
    private void handleExit() {
        String condition = ((ActivityAddConsumeTicketBinding) binding).editText3.getText().toString();//消费满多少赠送
        String money_coupon = singleMoneyInput.getText().toString();//单张优惠券面值type=0
        String donditionMoney = minSpendInput.getText().toString();//消费满多少可以用
        String discount = ((ActivityAddConsumeTicketBinding) binding).editText6.getText().toString();//折扣type=1
        String max_deduction = ((ActivityAddConsumeTicketBinding) binding).editText2.getText().toString();//最高抵扣金额type=1
        String number_coupon = ((ActivityAddConsumeTicketBinding) binding).editText5.getText().toString();//领取数量
        String startTime = ((ActivityAddConsumeTicketBinding) binding).editText9.getText().toString();//领取时间
        if (couponType == 0) {//满减券
            if (ticketType == 0) {//发优惠券
                if (StringUtils.isEmpty(money_coupon) && StringUtils.isEmpty(donditionMoney) && StringUtils.isEmpty(number_coupon) && StringUtils.isEmpty(startTime)) {
                    finish();
                } else {
                    showExitDialog();
                }
            } else {//发消费送券
                if (StringUtils.isEmpty(condition) && StringUtils.isEmpty(money_coupon) && StringUtils.isEmpty(donditionMoney) && StringUtils.isEmpty(number_coupon)) {
                    finish();
                } else {
                    showExitDialog();
                }
            }
        } else {//折扣券
            if (ticketType == 0) {//发优惠券
                if (StringUtils.isEmpty(discount) && StringUtils.isEmpty(max_deduction) &&
                        StringUtils.isEmpty(number_coupon) && StringUtils.isEmpty(startTime)) {
                    finish();
                } else {
                    showExitDialog();
                }
            } else {//发消费送券
                if (StringUtils.isEmpty(condition) && StringUtils.isEmpty(discount) && StringUtils.isEmpty(max_deduction) && StringUtils.isEmpty(number_coupon)) {
                    finish();
                } else {
                    showExitDialog();
                }
            }
        }
    }

    /**
     * The positive button dismisses the dialog and finishes the activity. The negative button has
     * no listener set here, so choosing it leaves the form as it is.
     */
    private void showExitDialog() {

        setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        showDialog(activity, "", "当前编辑的信息未发布，离开后将丢失，是否离开此页面", "确认", "取消");
    }
}
