/*
 * Shows a reconciliation statement for a time range: order income, coupon and service-fee
 * deductions, and actual receipts split by payment channel. onCreate reads orderType, the start
 * and end labels and a channel id from the launching Intent, binds the views and calls
 * requestOrderCount. That method turns the two labels into full timestamps and asks
 * OrderCountPresenter to load the totals, which come back through showOrderCount. Picking a new
 * range in the date dialog rewrites the labels and requests again, and finish hands the current
 * labels back to the caller. orderType 1 works with whole days, other values with minute-precise
 * times.
 */
package com.fennotix.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.OrderCountBean;
import com.fennotix.shop.presenter.OrderCountContract;
import com.fennotix.shop.presenter.OrderCountPresenter;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerDialog2;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerListener;

import java.util.Date;

/**
 * 对账
 */
public class OrderCheckActivity extends BaseActivity implements OrderCountContract.View2 {

    private TextView endTimeView;
    private LinearLayout rebateLayout;
    private TextView startTimeView;

    private TextView tvAppMoney;
    private TextView tvCodeMoney;
    private TextView tvCouponMoney;
    private TextView tvTotalMoney;

    private TextView tvRebateMoney;
    private TextView tvActualAppMoney;
    private TextView tvActualCodeMoney;
    private TextView tvActualMoney;
    private LinearLayout actualLayout;

    /**
     * Kept in a field so the positive button's listener can dismiss it; it is replaced on every
     * showHelpDialog call.
     */
    private CustomDialog helpDialog;
    /**
     * Taken from the ExtraChid extra and passed unchanged to every loadOrderCount call.
     */
    private String channelId;
    private ImageView checkIcon;
    private int pendingType;
    /**
     * Taken from the ExtraType extra, 0 when absent. A value of 1 selects date-only ranges limited
     * to about three months; any other value selects date-and-time ranges with no length check.
     */
    private int orderType;
    private TextView tvRebateCodeMoney;
    private TextView tvRebateAppMoney;
    private TextView tvActualProactiveMoney;
    private TextView tvProactiveMoney;
    private TextView tvRebateProactiveMoney;


    @Override
    protected BasePresenter createPresenter() {
        // The presenter is built by newPresenter, which returns an OrderCountPresenter.
        // requestOrderCount relies on that when it casts.
        return newPresenter();
    }

    /**
     * Validates a chosen range, writes it into the two labels and fetches again; the labels are
     * the only place the current range is kept.
     */
    private DatePickerListener pickerListener = new DatePickerListener() {
        @Override
        public void onDateSelected(Date startDate, Date endDate) {
            // A start after the end is rejected with a toast, and nothing changes.
            if (startDate.after(endDate)) {
                UiUtils.showToast("截止日期应在起始日期之后");
            } else {
                if (orderType == 1) {
                    // The limit is the end moved back three months and one more day, computed on a
                    // copy so endDate is untouched. For example, an end on the 20th allows starts
                    // from the 19th three months earlier, and setMonth rolls a negative month into
                    // the previous year.
                    Date d = new Date(endDate.getTime());
                    d.setMonth(d.getMonth() - 3);
                    d.setDate(d.getDate() - 1);
                    if (startDate.before(d)) {
                        Toast.makeText(OrderCheckActivity.this, "起止日期需要在3个月以内", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Labels are written in the formats requestOrderCount expects: yyyy-MM-dd for
                    // type 1, yyyy-MM-dd HH:mm otherwise.
                    startTimeView.setText(DateUtils.formatDate(startDate, "yyyy-MM-dd"));
                    endTimeView.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
                } else {
                    startTimeView.setText(DateUtils.formatDate(startDate, "yyyy-MM-dd HH:mm"));
                    endTimeView.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd HH:mm"));
                }


                requestOrderCount();
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onDismiss() {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_check);
        // Read first because findViews' later request and the picker both branch on it.
        orderType = getIntent().getIntExtra("ExtraType", 0);
        // Views must be bound here before requestOrderCount, which reads the time labels.
        findViews();
        requestOrderCount();
    }

    protected OrderCountPresenter newPresenter() {
        return new OrderCountPresenter(this);
    }


    private void findViews() {
        startTimeView = (TextView) findViewById(R.id.order_start_time);
        endTimeView = (TextView) findViewById(R.id.order_end_time);
        // The initial labels come from the DATA and Extra extras; requestOrderCount appends time
        // parts to these strings, so they need the format the picker writes for this orderType.
        String time = getIntent().getStringExtra("DATA");
        startTimeView.setText(time);
        endTimeView.setText(getIntent().getStringExtra("Extra"));
        channelId = getIntent().getStringExtra("ExtraChid");
        // Clicks go to this activity's onClick, which opens the range picker for order_time.
        findViewById(R.id.order_time).setOnClickListener(this);

        checkIcon = (ImageView) findViewById(R.id.order_check_icon);
        actualLayout = (LinearLayout) findViewById(R.id.order_actual_ll);
        tvActualMoney = (TextView) findViewById(R.id.order_actual_money);
        tvActualCodeMoney = (TextView) findViewById(R.id.order_actual_code_money);
        tvActualProactiveMoney = (TextView) findViewById(R.id.order_actual_proactive_money);
        tvActualAppMoney = (TextView) findViewById(R.id.order_actual_app_money);
        actualLayout.setOnClickListener(this);
        tvCodeMoney = (TextView) findViewById(R.id.order_code_money);
        tvProactiveMoney = (TextView) findViewById(R.id.order_proactive_money);
        tvAppMoney = (TextView) findViewById(R.id.order_app_money);
        tvCouponMoney = (TextView) findViewById(R.id.order_coupon_money);
        tvTotalMoney = (TextView) findViewById(R.id.order_total_money);

        rebateLayout = (LinearLayout) findViewById(R.id.order_rebate_ll);
        tvRebateMoney = (TextView) findViewById(R.id.order_rebate_money);
        tvRebateCodeMoney = (TextView) findViewById(R.id.order_rebate_code_money);
        tvRebateProactiveMoney = (TextView) findViewById(R.id.order_rebate_proactive_money);
        tvRebateAppMoney = (TextView) findViewById(R.id.order_rebate_app_money);
        rebateLayout.setOnClickListener(this);

    }

    private void requestOrderCount() {
        String endTime;
        String startTime;
        // Type 1 labels hold dates only, so they are widened to whole days: a yyyy-MM-dd start
        // becomes yyyy-MM-dd 00:00:00 and the end gets 23:59:59. Other labels hold minutes, so
        // ':00' only adds the seconds. The end time is passed to loadOrderCount before the start
        // time.
        if (orderType == 1) {
            endTime = endTimeView.getText().toString() + " 23:59:59";
            startTime = startTimeView.getText().toString() + " 00:00:00";
        } else {
            endTime = endTimeView.getText().toString() + ":00";
            startTime = startTimeView.getText().toString() + ":00";
        }
        ((OrderCountPresenter) presenter).loadOrderCount(channelId, endTime, startTime);

    }

    @Override
    protected void initViews() {
        setTitleText("对账单");
        // Makes the right title text visible; onClick handles base_title_right_layout by opening
        // the help text.
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("对账说明");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_actual_ll:
                break;
            case R.id.order_rebate_ll:
                break;
            case R.id.order_time:
                showDatePicker();
                break;
            case R.id.base_title_right_layout:
                // The help text is HTML rendered by showHelpDialog. It states that actual receipts
                // equal order income minus coupon and service-fee spending.
                showHelpDialog("<p>1、余额支付与扫码付（我要收款）支付是两种不同的资金到账途径，余额到账资金，请在财务管理钱包余额中查询；扫码付（我要收款）到账，请到余利宝或对应的银行卡中查询 <br> 2、实际到账，是指订单收入扣除代金券及服务费支出后的实际获得金额 <br> 3、实际到账=余额到账+扫码付到账+我要收款到账=订单收入-代金券支出-服务费支出</p>", "对账说明");
                break;
        }

    }

    /**
     * 动态改变View的高度
     *
     * @param view
     * @param height
     */
    private void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void finish() {
        //传递时间
        Intent intent = getIntent();
        // The current labels go back under the same DATA and Extra keys that findViews reads, with
        // result code 56, so the caller can reopen with the last range. This runs on every finish,
        // including leaving through back.
        intent.putExtra("DATA", startTimeView.getText().toString().trim());
        intent.putExtra("Extra", endTimeView.getText().toString().trim());
        setResult(56, intent);
        super.finish();
    }

    private void showDatePicker() {
        // Range mode returns both ends of the selection to pickerListener.onDateSelected.
        DatePickerDialog2.DatePickerBuilder builder = new DatePickerDialog2.DatePickerBuilder(getSupportFragmentManager())
                .setListener(pickerListener)
                .setMode(DatePickerDialog2.TYPE_RANGE);
        DatePickerDialog2 dialog = builder.build();
        // Date-only picking for type 1 matches the yyyy-MM-dd format and the whole-day bounds that
        // requestOrderCount uses.
        if (orderType == 1) {
            dialog.showDate();
        } else {
            dialog.showDateTime();
        }
    }

    private void showHelpDialog(String content, String title) {
        // Inflates dialog_help, fills text_content from the HTML content and stores the dialog in
        // helpDialog before showing it; tapping outside also closes it.
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        View contentView = View.inflate(context, R.layout.dialog_help, null);
        TextView textView = (TextView) contentView.findViewById(R.id.text_content);
        textView.setText(Html.fromHtml(content));
        builder.setContentView(contentView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                helpDialog.dismiss();
            }
        });
        helpDialog = builder.create();
        helpDialog.setCanceledOnTouchOutside(true);
        helpDialog.show();
    }

    @Override
    public void showOrderCount(OrderCountBean bean) {
        // Every amount goes through formatOptionalDecimals; this group shows order income per
        // channel, and tvTotalMoney shows the overall real-in figure.
        tvActualMoney.setText(NumberUtils.formatOptionalDecimals(bean.getShopOrderMoney()));
        tvActualCodeMoney.setText(NumberUtils.formatOptionalDecimals(bean.getCodePayOrderMoney()));
        tvActualProactiveMoney.setText(NumberUtils.formatOptionalDecimals(bean.getProactiveCodePayOrderMoney()));
        tvActualAppMoney.setText(NumberUtils.formatOptionalDecimals(bean.getAppPayOrderMoney()));
        tvTotalMoney.setText(NumberUtils.formatOptionalDecimals(bean.getShopRealIn()));
        //实际到账
        tvCodeMoney.setText("银行卡:" + NumberUtils.formatOptionalDecimals(bean.getCodePayBankIn()) + "  草莓豆:" + NumberUtils.formatOptionalDecimals(bean.getCodePayAppIn()));
        tvProactiveMoney.setText(NumberUtils.formatOptionalDecimals(bean.getProactiveCodePayRealIn()));
        tvAppMoney.setText(NumberUtils.formatOptionalDecimals(bean.getAppPayRealIn()));
        //服务费
        tvRebateMoney.setText("-" + NumberUtils.formatOptionalDecimals(bean.getTotalProfit()));
        tvRebateCodeMoney.setText("-" + NumberUtils.formatOptionalDecimals(bean.getCodePayProfit()));
        tvRebateProactiveMoney.setText("-" + NumberUtils.formatOptionalDecimals(bean.getProactiveCodePayProfit()));
        tvRebateAppMoney.setText("-" + NumberUtils.formatOptionalDecimals(bean.getAppPayProfit()));
        tvCouponMoney.setText("-" + NumberUtils.formatOptionalDecimals(bean.getTicketMoney()));
    }
}
