/*
 * Collects the settings for a member coupon, validates them and hands a send request to the
 * presenter. A coupon is either a fixed amount off above a spending threshold, or a discount
 * capped by a maximum deduction. Text watchers keep the OK button enabled only while the fields
 * required by the selected coupon type are filled. One popup list is reused for picking the coupon
 * type and the validity period, and those picks are stored in couponTypeIndex and expiryDays for
 * submitTicket to read. Leaving with typed values goes through a confirm dialog, and when the
 * presenter reports back through showResult the screen opens the message screen and closes.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.TicketDayAdapter;
import com.fennotix.shop.bean.MemberBean;
import com.fennotix.shop.bean.SendDiscountTicketBean;
import com.fennotix.shop.bean.SendMemberTicketBean;
import com.fennotix.shop.bean.SendTicketBean;
import com.fennotix.shop.bean.SimpleUserBean;
import com.fennotix.shop.coupon.CouponContract;
import com.fennotix.shop.coupon.SendTicketPresenterImpl;
import com.fennotix.shop.databinding.ActivitySendTicketBinding;
import com.fennotix.shop.db.MemberDao;
import com.fennotix.shop.memberManager.SendTicketMessageActivity;
import com.fennotix.shop.utils.PopupHelper;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click handler for its own views and as the view side of the send-ticket contract,
 * so the presenter calls back into showResult.
 */
public class SendTicketActivity extends BaseActivity implements View.OnClickListener, CouponContract.SendTicketView {

    /**
     * Bound to the layout through data binding and bound again whenever the coupon type changes,
     * so the layout can follow the type.
     */
    private SendTicketBean ticketBean;
    private RadioButton radioOne;
    private RadioButton radioTwo;
    private RadioButton radioThree;
    /**
     * Starts at 0, so the full-reduction fields are the required ones until another type is picked
     * from the popup.
     */
    private int couponTypeIndex = 0;//0-满减券，1-折扣券
    /**
     * Both adapters fill the same ListView and are swapped in per popup, so each one keeps its own
     * list and selected position.
     */
    private TicketDayAdapter validityAdapter, couponTypeAdapter;
    private PopupHelper popupHelper;
    private View popupView;
    private ListView popupListView;
    private TextView popupTitle;
    /**
     * Stays 0 until a validity is picked; it is set in the same click that fills dayTypeInput, and
     * submitTicket sends it as the expiry value.
     */
    private int expiryDays;

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected, so a subclass can supply the presenter; submitTicket casts it
        // back to SendTicketPresenterImpl.
        return newPresenter();
    }
    protected SendTicketPresenterImpl newPresenter(){
        return new SendTicketPresenterImpl(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is read right after this call, so the layout has to be set first.
        setContentLayout(R.layout.activity_send_ticket);
        ticketBean = new SendTicketBean(0,2);
        ((ActivitySendTicketBinding) binding).setTicket(ticketBean);
        ((ActivitySendTicketBinding) binding).executePendingBindings();
        titleLeftLayout.setOnClickListener(this);
        initInputs();
    }

    private void initInputs() {
        // Only the three money fields get the two-decimal limit; the discount field is left
        // without it here.
        StringUtils.addTwoDecimalLimit(((ActivitySendTicketBinding) binding).singleMoneyInput);
        StringUtils.addTwoDecimalLimit(((ActivitySendTicketBinding) binding).maxDiscountInput);
        StringUtils.addTwoDecimalLimit(((ActivitySendTicketBinding) binding).requestCostInput);

        // Adds length limiting to the three money fields once their text is a positive number.
        addAmountWatcher(((ActivitySendTicketBinding) binding).requestCostInput, false);
        addAmountWatcher(((ActivitySendTicketBinding) binding).singleMoneyInput, true);
        addAmountWatcher(((ActivitySendTicketBinding) binding).maxDiscountInput, true);
        UiUtils.setSearchOnEnterAction(this, ((ActivitySendTicketBinding) binding).requestCostInput);
        UiUtils.setSearchOnEnterAction(this, ((ActivitySendTicketBinding) binding).singleMoneyInput);
        UiUtils.setSearchOnEnterAction(this, ((ActivitySendTicketBinding) binding).maxDiscountInput);
        UiUtils.setSearchOnEnterAction(this, ((ActivitySendTicketBinding) binding).singleDiscountInput);
        // All five fields recheck the OK button on every change, including dayTypeInput, which
        // changes when a validity is picked from the popup.
        addButtonStateWatcher(((ActivitySendTicketBinding) binding).singleMoneyInput);
        addButtonStateWatcher(((ActivitySendTicketBinding) binding).requestCostInput);
        addButtonStateWatcher(((ActivitySendTicketBinding) binding).singleDiscountInput);
        addButtonStateWatcher(((ActivitySendTicketBinding) binding).maxDiscountInput);
        addButtonStateWatcher(((ActivitySendTicketBinding) binding).dayTypeInput);
        initPopup();

    }

    private void addAmountWatcher(final EditText editText, final boolean isReceive) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The checks run in this order so parseDouble never sees an empty string or a lone
                // ".", either of which would throw NumberFormatException; "0" parses but fails the
                // positive test and is left alone.
                if (!StringUtils.isEmpty(editText.getText().toString()) && !editText.getText().toString().equals(".") && Double.parseDouble(editText.getText().toString()) > 0) {
                    UiUtils.limitInputLength(editText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void addButtonStateWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateOkButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /** 根据当前券类型的必填项启用或禁用确定按钮 */
    private void updateOkButton() {
        // All five fields are read on each call because the watcher does not say which field
        // changed.
        String ticketValue = ((ActivitySendTicketBinding) binding).singleMoneyInput.getText().toString();
        String thresholdMoney = ((ActivitySendTicketBinding) binding).requestCostInput.getText().toString();
        String discountValue = ((ActivitySendTicketBinding) binding).singleDiscountInput.getText().toString();
        String targetPrice = ((ActivitySendTicketBinding) binding).maxDiscountInput.getText().toString();
        String validity = ((ActivitySendTicketBinding) binding).dayTypeInput.getText().toString();
        // Only emptiness is checked here; ranges are checked in submitTicket. With amount 10 and
        // threshold 50 but no validity, the button stays disabled; picking "7天" fills
        // dayTypeInput, the watcher fires and the button turns on.
        if (couponTypeIndex == 0) {//满减券
            if (StringUtils.isEmpty(ticketValue) || StringUtils.isEmpty(thresholdMoney) || StringUtils.isEmpty(validity)) {
                ((ActivitySendTicketBinding) binding).okButton.setBackgroundResource(R.drawable.button_corner_un_click);
                ((ActivitySendTicketBinding) binding).okButton.setEnabled(false);
            } else {
                ((ActivitySendTicketBinding) binding).okButton.setBackgroundResource(R.drawable.button_corner_select);
                ((ActivitySendTicketBinding) binding).okButton.setEnabled(true);
            }
        }else {//折扣券
            // In this branch the amount and threshold fields are ignored, so text left in them
            // does not block or enable the button.
            if (StringUtils.isEmpty(discountValue) || StringUtils.isEmpty(targetPrice) || StringUtils.isEmpty(validity)) {
                ((ActivitySendTicketBinding) binding).okButton.setBackgroundResource(R.drawable.button_corner_un_click);
                ((ActivitySendTicketBinding) binding).okButton.setEnabled(false);
            } else {
                ((ActivitySendTicketBinding) binding).okButton.setBackgroundResource(R.drawable.button_corner_select);
                ((ActivitySendTicketBinding) binding).okButton.setEnabled(true);
            }
        }

    }

    @Override
    protected void initViews() {
        setTitleText("发会员优惠券");
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids not listed fall through and do nothing.
        switch (view.getId()) {
            case R.id.base_title_left_layout:
                // The title back area takes the same unsent-input check as the hardware back key.
                handleBackPressed();
                break;
            // The button is turned off while submitTicket either shows a toast or hands a request
            // to the presenter, then turned back on.
            case R.id.btn_ok:
                ((ActivitySendTicketBinding) binding).okButton.setEnabled(false);
                submitTicket();
                ((ActivitySendTicketBinding) binding).okButton.setEnabled(true);
                break;
            case R.id.ticket_type://优惠券类型选择
                showCouponTypePopup();
                break;
            case R.id.day_type://有效期选择
                // The keyboard is hidden before the popup opens; showValidityPopup hides it again
                // with context instead of activity.
                UiUtils.hideSoftInput(activity, activity.getCurrentFocus());
                showValidityPopup();
                break;
            case R.id.float_bg://popup背景，点击则隐藏popup
                // A tap on the background closes the popup and hides the background view too.
                popupHelper.hidePopup();
                ((ActivitySendTicketBinding) binding).floatBg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * One popup view and one list view are built here and shared by both pickers; only the
     * adapter, title and item listener change between them.
     */
    private void initPopup() {
        popupView = View.inflate(activity, R.layout.pop_add_benefit, null);
        popupListView = (ListView) popupView.findViewById(R.id.listview);
        validityAdapter = new TicketDayAdapter(this);
        couponTypeAdapter = new TicketDayAdapter(this);
        popupTitle = (TextView) popupView.findViewById(R.id.text_title);
        LinearLayout item_ll_hide = (LinearLayout) popupView.findViewById(R.id.pop_get_img_ll_hide);
        // Closes the popup without touching the current selection or the stored values.
        item_ll_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupHelper.hidePopup();
            }
        });//隐藏popup的点击事件
        // Built last; the listeners above only use popupHelper when clicked, by which point it has
        // been assigned.
        popupHelper = new PopupHelper(this, titleCenterText, popupView, AppConfig.realScreenWidth, AppConfig.realScreenHeight);
    }

    /** 显示有效期输入框 */
    private void showValidityPopup() {
        UiUtils.hideSoftInput(context, getCurrentFocus());
        ((ActivitySendTicketBinding) binding).floatBg.setVisibility(View.GONE);
        // The adapter is swapped on each opening because the coupon-type picker uses the same list
        // view.
        popupListView.setAdapter(validityAdapter);
        popupTitle.setText("选择有效期");
        // Final so the item listener can read it; list positions map to days, so tapping position
        // 1 shows "15天" and sets expiryDays to 15.
        final int[] data = {7, 15, 30};//7天有效期 15天有效期 30天有效期
        List<LocateDataBean> validityList = new ArrayList<>();

        for (int i = 0; i < data.length; i++) {
            LocateDataBean bean = new LocateDataBean(0, data[i] + "天", "", false);
            validityList.add(bean);
        }
        // Clearing before appending rebuilds the list on each opening, so repeated openings do not
        // stack duplicate rows.
        validityAdapter.clearItems();
        validityAdapter.appendItems(validityList);
        // The listener is replaced on each opening; left in place, a tap would run whichever
        // picker's handler was set last.
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                validityAdapter.setSelectedPosition(position);
                ((ActivitySendTicketBinding) binding).dayTypeInput.setText(validityAdapter.getBean(position).getTitle());//有效期
                // The label and the day count come from the same position, so the text shown and
                // the value sent stay in step.
                expiryDays = data[position];
                ((ActivitySendTicketBinding) binding).floatBg.setVisibility(View.GONE);//背景
                popupHelper.hidePopup();

            }
        });
        popupHelper.showAtAnchor();
    }

    /** 显示优惠券类型输入框 */
    private void showCouponTypePopup() {
        UiUtils.hideSoftInput(context, getCurrentFocus());
        popupListView.setAdapter(couponTypeAdapter);
        ((ActivitySendTicketBinding) binding).floatBg.setVisibility(View.GONE);
        popupTitle.setText("选择优惠券类型");
        // Order matters: position 0 is full reduction and 1 is discount, matching couponTypeIndex
        // and the value passed to setCouponType.
        String[] data = {"满减券", "折扣券"};
        List<LocateDataBean> couponTypeList = new ArrayList<>();

        for (int i = 0; i < data.length; i++) {
            LocateDataBean bean = new LocateDataBean(0, data[i], "", false);
            couponTypeList.add(bean);
        }
        couponTypeAdapter.clearItems();
        couponTypeAdapter.appendItems(couponTypeList);
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                couponTypeAdapter.setSelectedPosition(position);
                // The ticket is bound again after the change so the layout picks up the new type.
                ticketBean.setCouponType(position);//0-满减，1-折扣
                ((ActivitySendTicketBinding) binding).setTicket(ticketBean);
                ((ActivitySendTicketBinding) binding).ticketType.setText(couponTypeAdapter.getBean(position).getTitle());
                // This index drives both the required-field check in updateOkButton and the branch
                // taken in submitTicket and handleBackPressed; 0 selects the full-reduction fields
                // and 1 selects the discount fields.
                couponTypeIndex = position;
                ((ActivitySendTicketBinding) binding).floatBg.setVisibility(View.GONE);//背景
                popupHelper.hidePopup();
            }
        });
        popupHelper.showAtAnchor();
    }

    /** 提交优惠券 */
    private void submitTicket() {
        // Checks run in order and stop at the first failure with a toast; a request is built only
        // when every check for the current type passes.
        String ticketValue = ((ActivitySendTicketBinding) binding).singleMoneyInput.getText().toString();
        String thresholdMoney = ((ActivitySendTicketBinding) binding).requestCostInput.getText().toString();
        String discountValue = ((ActivitySendTicketBinding) binding).singleDiscountInput.getText().toString();
        String targetPrice = ((ActivitySendTicketBinding) binding).maxDiscountInput.getText().toString();
        String validity = ((ActivitySendTicketBinding) binding).dayTypeInput.getText().toString();
        if (couponTypeIndex < 0) {
            showToast("请选择优惠券类型");
        } else if (couponTypeIndex == 0) {//满减券
            if (StringUtils.isEmpty(ticketValue)) {
                showToast("请输入优惠券金额");
            } else if (Double.parseDouble(ticketValue) < AppConfig.minCouponMoney || Double.parseDouble(ticketValue) > AppConfig.maxCouponMoney) {
                showToast("优惠券金额," + AppConfig.minCouponMoney + "-" + AppConfig.maxCouponMoney);
            } else if (StringUtils.isEmpty(thresholdMoney)) {
                showToast("请填写消费满多少可以用");
            } else if (Double.parseDouble(thresholdMoney) < AppConfig.minThresholdMoney || Double.parseDouble(thresholdMoney) > AppConfig.maxCouponMoney) {
                showToast("请输入正确消费满金额" + AppConfig.minThresholdMoney + "-" + AppConfig.maxCouponMoney);
            } else if (Double.parseDouble(ticketValue) > Double.parseDouble(thresholdMoney) || Double.parseDouble(ticketValue) == Double.parseDouble(thresholdMoney)) {
                showToast("优惠券金额必须小于消费满金额");
            } else if (StringUtils.isEmpty(validity)) {
                showToast("请选择有效期");
            } else {
                SendMemberTicketBean bean = new SendMemberTicketBean();
                List<SimpleUserBean> list = new ArrayList<>();
                // Recipients are all members in the local member table; a null or empty result
                // leaves the receiver list empty and the request is still sent.
                List<MemberBean> memberBeanList = MemberDao.getMemberDao(this).query();
                // The shop id comes from AppConfig.currentShopId, and the same field is used in the
                // discount branch below.
                bean.setShopId(AppConfig.currentShopId);
                // BigDecimal is built from the typed text, so the value keeps its exact decimal
                // digits instead of passing through a double.
                bean.setMaxMoney(new BigDecimal(thresholdMoney));
                bean.setMoney(new BigDecimal(ticketValue));
                // expiryDays is set together with dayTypeInput in the validity picker, so the
                // value sent matches the label the user saw.
                bean.setExpiryDate(expiryDays);
                if (memberBeanList != null && memberBeanList.size() > 0) {
                    for (MemberBean member : memberBeanList) {
                        list.add(new SimpleUserBean(member.getUserId(),member.getBindPhone()));
                    }
                }
                bean.setReceiverPhones(list);
                ((SendTicketPresenterImpl)presenter).sendMemberTicket(bean);
            }
        }else {//折扣券
            // A lone "." is caught here because parseDouble in the next check would throw on it.
            if (StringUtils.isEmpty(discountValue) || ".".equals(discountValue)) {
                showToast("请输入优惠券折扣");
            } else if (Double.parseDouble(discountValue) < AppConfig.minDiscount || Double.parseDouble(discountValue) > AppConfig.maxDiscount) {
                showToast("请输入正确优惠券折扣" + AppConfig.minDiscount + "-" + AppConfig.maxDiscount);
            } else if (StringUtils.isEmpty(targetPrice)) {
                showToast("请输入最高抵扣金额");
            } else if (Double.parseDouble(targetPrice) < AppConfig.minThresholdMoney || Double.parseDouble(targetPrice) > AppConfig.maxCouponMoney) {
                showToast("请输入正确最高抵扣金额" + AppConfig.minThresholdMoney + "-" + AppConfig.maxCouponMoney);
            } else if (StringUtils.isEmpty(validity)) {
                showToast("请选择有效期");
            } else {
                SendDiscountTicketBean bean = new SendDiscountTicketBean();
                List<SimpleUserBean> list = new ArrayList<>();
                List<MemberBean> memberBeanList = MemberDao.getMemberDao(this).query();
                bean.setShopId(AppConfig.currentShopId);
                // In this request the maximum deduction goes through setMaxMoney, the same setter
                // that carries the threshold in the full-reduction request.
                bean.setMaxMoney(new BigDecimal(targetPrice));
                bean.setDiscount(new BigDecimal(discountValue));
                bean.setExpiryDate(expiryDays);
                if (memberBeanList != null && memberBeanList.size() > 0) {
                    for (MemberBean member : memberBeanList) {
                        list.add(new SimpleUserBean(member.getUserId(),member.getBindPhone()));
                    }
                }
                // The receiver list is filled the same way as in the full-reduction branch.
                bean.setReceiverPhones(list);
                ((SendTicketPresenterImpl)presenter).sendDiscountTicket(bean);
            }
        }

    }

    /**
     * 显示发放结果
     *
     * @param state true-成功
     */
    private void showResultDialog(boolean state) {
        // Builds a result dialog with an icon and message chosen by state; it cannot be closed by
        // touching outside, only through its button.
        final CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        if (state) {//成功
            builder.setIconRes(R.drawable.welfare_ticket_available);
            builder.setMessage("您已成功发布优惠券");
        } else {
            builder.setIconRes(R.drawable.welfare_money_unvailable);
            builder.setMessage("优惠券没有发布成功，再试下吧！");
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                new Intent();
                // Result code 20 tells the calling screen the dialog was confirmed, before this
                // screen finishes.
                setResult(20);
                dialog.dismiss();
                finish();
            }
        });
        // Stored in the inherited dialog field so the button listener above can dismiss it.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showResult(String result) {
        // The string result is not read; the int "DATA" extra this screen was started with, or 0
        // if absent, is passed on under the same key.
        UiUtils.startActivityWithExtra(this, SendTicketMessageActivity.class, "DATA",
                Integer.valueOf(getIntent().getIntExtra("DATA", 0)));
        finish();
    }

    /** 拦截所有按键，返回键交给退出处理 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Returning true for every key means all keys are consumed here, not just back; back is
        // the only one that does anything.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
        }
        return true;
    }

    /** 处理退出事件 */
    private void handleBackPressed() {
        // Only the two fields of the current type decide whether to ask; a picked validity alone
        // does not count, so type 0 with just a validity closes at once.
        String ticketValue = ((ActivitySendTicketBinding) binding).singleMoneyInput.getText().toString();//优惠券金额
        String thresholdMoney = ((ActivitySendTicketBinding) binding).requestCostInput.getText().toString();//消费满金额
        String discountValue = ((ActivitySendTicketBinding) binding).singleDiscountInput.getText().toString();//优惠券折扣
        String targetPrice = ((ActivitySendTicketBinding) binding).maxDiscountInput.getText().toString();//最高抵扣金额
        if (couponTypeIndex == 0) {//满减券
            if (StringUtils.isEmpty(ticketValue) && StringUtils.isEmpty(thresholdMoney)) {
                finish();
            } else {
                showLeaveConfirmDialog();
            }
        }else {
            if (StringUtils.isEmpty(discountValue) && StringUtils.isEmpty(targetPrice)) {
                finish();
            } else {
                showLeaveConfirmDialog();
            }
        }
    }

    /**显示离开此页面对话框*/
    private void showLeaveConfirmDialog() {
        // The positive listener is set before showDialog so the confirm button dismisses the
        // dialog and finishes this screen.
        setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        // The dialog is shown with an empty title and two buttons; only the confirm button gets a
        // listener here.
        showDialog(activity, "", "当前编辑的信息未发布，离开后将丢失，是否离开此页面", "确认", "取消");
    }
}
