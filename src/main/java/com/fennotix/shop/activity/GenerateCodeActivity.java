/*
 * Collects the inputs for a batch of discount codes, checks them, sends them through ShopApi and
 * reports the outcome in a dialog. The inputs are the code count, the amount per code, the minimum
 * spend, a validity range and the applicable shops. setupViews wires the fields and sets a default
 * range, and two text watchers keep the send button's label at count times amount. Tapping the
 * date text opens a range picker whose listener validates the range and stores startTime and
 * endTime. The send button runs submitCoupon, then createCouponWithDefaultShops, then
 * sendCouponRequest, which joins the shopIds field into the request; onActivityResult replaces
 * that list when the shop screen returns.
 */
package com.fennotix.shop.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.dao.ShopAreaDao;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerDialog2;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 生成优惠码
 */
public class GenerateCodeActivity extends BaseActivity implements View.OnClickListener {
    private EditText etNum;
    private EditText etMoney;
    private EditText etTopMoney;
    private Button btnSend;
    private TextView tvStartTime;
    private TextView tvEndTime;
    /**
     * Year, month and day last delivered by the platform DatePickerDialog; month stays zero-based,
     * as Calendar and the dialog give it.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Decides whether showPickedDate writes the picked date into tvStartTime (true) or tvEndTime
     * (false).
     */
    private boolean isPickingStart;
    /**
     * Recomputed on every onResume from the current user's pay-password flag, so it reflects
     * changes made while another screen was in front.
     */
    private boolean hasPayPassword;
    /**
     * Count times per-code amount, rewritten by both text watchers and shown on the send button.
     */
    private double totalAmount;
    /**
     * Holds the most recently created dialog; the result dialog's confirm button dismisses through
     * this field, so it must still point at that dialog when clicked.
     */
    private CustomDialog dialog2;
    /**
     * Request time strings in "yyyy-MM-dd HH:mm:ss" form; start is pinned to 00:00:00 and end to
     * 23:59:59 so both boundary days are fully included.
     */
    private String startTime;
    private String endTime;
    private RelativeLayout shopNameLayout;
    /**
     * IDs of the shops the codes apply to; sendCouponRequest joins this list, not its shops
     * parameter, into the request.
     */
    private ArrayList<String> shopIds;
    private EditText etRemark;
    private TextView tvShopCount;

    @Override protected void initViews() {
        setTitleText("生成优惠码");
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_code);
        shopIds = new ArrayList<String>();
        // The list starts with AppConfig.currentShopId, so the "请选择适用店铺" check passes without a
        // visit to the shop screen. The selection screen also receives this entry as preselected.
        shopIds.add(AppConfig.currentShopId);
        setupViews();
        initData();
    }

    @Override protected void onResume() {
        if (AppConfig.currentUser != null && AppConfig.currentUser.getIsSetPayPass() == 1) {
            hasPayPassword = true;
        } else {
            hasPayPassword = false;
        }
        super.onResume();
    }

    private void initData() {

    }

    private void setupViews() {
        etNum = (EditText) findViewById(R.id.num);
        etMoney = (EditText) findViewById(R.id.money);
        etTopMoney = (EditText) findViewById(R.id.top_money);
        btnSend = (Button) findViewById(R.id.btn_send);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        shopNameLayout = (RelativeLayout) findViewById(R.id.shopname_relative);
        tvShopCount = (TextView) findViewById(R.id.add_ticker_tv);
        StringUtils.addTwoDecimalLimit(etMoney);
        StringUtils.addTwoDecimalLimit(etTopMoney);
        btnSend.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        UiUtils.setSearchOnEnterAction(this, etNum);
        UiUtils.setSearchOnEnterAction(this, etMoney);
        UiUtils.setSearchOnEnterAction(this, etTopMoney);

        // Default validity is today through today plus six days, a seven-day window counting
        // today, with the usual day-boundary times.
        startTime = DateUtils.formatCurrentTime("yyyy-MM-dd") + " " + "00:00:00";
        endTime = DateUtils.formatDate(DateUtils.addDays(new Date(), 6), "yyyy-MM-dd") + " " + "23:59:59";
        // Both ends of the range are shown together in tvStartTime, joined by "至"; tvEndTime is
        // left untouched here.
        tvStartTime.setText(DateUtils.formatCurrentTime("yyyy-MM-dd") + "至" + DateUtils.formatDate(DateUtils
                .addDays
                        (new Date(), 6), "yyyy-MM-dd"));
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The platform dialog starts on today's date and reports picks to dateSetListener.
        datePickerDialog = new DatePickerDialog(context, dateSetListener, year, month, day);

        //店铺选择只在类型为50时显示
        if (AppConfig.screenPadding == 50) {
            shopNameLayout.setVisibility(View.VISIBLE);
        } else {
            shopNameLayout.setVisibility(View.GONE);
        }

        //判断区域是否超过1
        List<ShopAreaBean> list = ShopAreaDao.getInstance(context).queryAll();
        // A null area list or exactly one area hides the row again; an empty list (size 0) does
        // not.
        if (list == null || list.size() == 1) {
            shopNameLayout.setVisibility(View.GONE);
        }


        etMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //小数点不能重复输入
                if (etMoney.getText().toString().indexOf(".") >= 0 && etMoney.getText().toString().indexOf(".",
                        etMoney
                                .getText().toString().indexOf(".") + 1) > 0) {
                    UiUtils.showToast("已经输入\".\"不能重复输入");
                    etMoney.setText(etMoney.getText().toString().substring(0, etMoney.getText().toString()
                            .length() - 1));
                    // setText resets the cursor, so it is moved back to the end for further
                    // typing.
                    etMoney.setSelection(etMoney.getText().toString().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The plain label is used while either field is empty or zero. Otherwise the total
                // is shown; for example, count 10 and amount 2.5 give 25.0, formatted by
                // NumberUtils.
                if (etNum.getText().toString().equals("") || Integer.parseInt(etNum.getText().toString()) == 0) {
                    btnSend.setText("发布优惠码");
                } else if (etMoney.getText().toString().equals("") || Double.parseDouble(etMoney.getText().toString())
                        == 0) {
                    btnSend.setText("发布优惠码");
                } else {
                    totalAmount = Integer.parseInt(etNum.getText().toString())
                            * Double.parseDouble(etMoney.getText().toString());
                    btnSend.setText("发布优惠码￥" + NumberUtils.formatDouble(totalAmount));
                }
            }
        });

        etNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the amount watcher with the checks in reverse order, so editing
                // either field yields the same label.
                if (etMoney.getText().toString().equals("") || Double.parseDouble(etMoney.getText().toString())
                        == 0) {
                    btnSend.setText("发布优惠码");
                } else if (etNum.getText().toString().equals("") || Integer.parseInt(etNum.getText().toString()) == 0) {
                    btnSend.setText("发布优惠码");
                } else {
                    totalAmount = Integer.parseInt(etNum.getText().toString()) * Double.parseDouble(etMoney.getText()
                            .toString());
                    btnSend.setText("发布优惠码￥" + NumberUtils.formatDouble(totalAmount));
                }
            }
        });
        shopNameLayout.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                Intent intent = new Intent(GenerateCodeActivity.this, SelectShopActivity.class);

                // The current selection is passed as "DATA" so the shop screen can start with it;
                // request code 25 is sent, and onActivityResult acts on result code 26.
                if (shopIds != null && shopIds.size() > 0) {
                    intent.putStringArrayListExtra("DATA", shopIds);
                }

                startActivityForResult(intent, 25);
            }
        });
    }

    private DatePickerDialog datePickerDialog;
    /**
     * Stores the picked date in the fields and refreshes the matching label.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int y, int m, int d) {
            year = y;
            month = m;
            day = d;
            showPickedDate();
        }
    };

    private void showPickedDate() {
        if (isPickingStart) {
            // month + 1 turns the zero-based month into a calendar month, so 0 shows as 1; no zero
            // padding is added, giving forms like "2024-3-5".
            tvStartTime.setText(year + "-" + (month + 1) + "-" + day);
        } else {
            tvEndTime.setText(year + "-" + (month + 1) + "-" + day);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the send button and the start-time text have cases; the range picker opened from
        // the start-time text sets both ends of the range.
        switch (v.getId()) {
            case R.id.btn_send:
                submitCoupon();
                break;
            case R.id.tv_start_time:
                // The keyboard is closed first so it does not sit over the picker.
                UiUtils.hideSoftInput(activity, activity.getCurrentFocus());
                showDatePicker();
                break;
        }
    }

    private DatePickerListener pickerListener = new DatePickerListener() {
        @Override
        public void onRangeSelected(Date startDate, Date endDate) {
            // Any exception here, such as a parse failure, is swallowed, and the previous
            // startTime and endTime stay in effect.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Midnight today is the cutoff: a range starting today passes, one starting
                // yesterday fails.
                Date docCurDate = sdf.parse(DateUtils.formatCurrentTime("yyyy-MM-dd") + " " + "00:00:00");

                long diff = endDate.getTime() - startDate.getTime();
                long day = diff / (1000 * 60 * 60 * 24);

                // The checks run in order and the first failure only shows a toast, keeping the
                // earlier range. Equal start and end dates pass, giving a one-day range.
                if (startDate.before(docCurDate)) {
                    UiUtils.showToast("起始日期不得早于当前日期");
                } else if (endDate.before(docCurDate)) {
                    UiUtils.showToast("截止日期不得早于当前日期");
                } else if (startDate.after(endDate)) {
                    UiUtils.showToast("截止日期应在起始日期之后");
                } else {
                    // Only the dates are taken from the picker; the times are forced to whole-day
                    // bounds.
                    startTime = DateUtils.formatDate(startDate, "yyyy-MM-dd") + " " + "00:00:00";
                    endTime = DateUtils.formatDate(endDate, "yyyy-MM-dd") + " " + "23:59:59";
                    tvStartTime.setText(
                            DateUtils.formatDate(startDate, "yyyy-MM-dd ") + "至" + DateUtils.formatDate(endDate, "yyyy-MM-dd "));
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onClear() {

        }

    };

    private void showDatePicker() {
        // Range mode makes the picker deliver both dates at once to
        // pickerListener.onRangeSelected.
        DatePickerDialog2 picker = new DatePickerDialog2.DatePickerBuilder(getSupportFragmentManager())
                .setListener(pickerListener)
                .setMode(DatePickerDialog2.TYPE_RANGE)
                .build();
        picker.show();
    }

    /**
     * 提交优惠码
     */
    private void submitCoupon() {
        // Checks run in a fixed order, and the first failure shows a toast and stops; only input
        // that passes every check reaches the request. For example, count "0" fails the first
        // check, and a count above AppConfig.maxCouponCount fails the second.
        String num = etNum.getText().toString();
        String money = etMoney.getText().toString();
        String topMoney = etTopMoney.getText().toString();

        if (num.equals("") || Integer.parseInt(num) == 0) {
            UiUtils.showToast("优惠码个数不能为空或0");
        } else if (Integer.parseInt(num) > AppConfig.maxCouponCount) {
            UiUtils.showToast("优惠码个数不能超过" + AppConfig.maxCouponCount);
        } else if (money.equals("") || Double.parseDouble(money) == 0) {
            UiUtils.showToast("单个金额不能为空或0");
        } else if (Double.parseDouble(money) < AppConfig.minCouponMoney) {
            UiUtils.showToast("单个金额须大于等于" + AppConfig.minCouponMoney + "元");
        } else if (Double.parseDouble(money) > AppConfig.maxCouponMoney) {
            UiUtils.showToast("单个金额不能超过" + AppConfig.maxCouponMoney + "元");
        } else if (StringUtils.isEmpty(startTime)) {
            UiUtils.showToast("请选择起始日期");
        } else if (topMoney.equals("")) {
            UiUtils.showToast("请填写消费金额");
        } else if (Float.parseFloat(topMoney) <= Float
                .parseFloat(money)) {
            UiUtils.showToast("消费金额不得低于单个优惠码金额");
        } else if (Double.parseDouble(topMoney) < AppConfig.minCodeUseMoney || Double.parseDouble
                (topMoney) > AppConfig.maxCodeUseMoney) {
            showToast("消费满额使用，额度" + AppConfig.minCodeUseMoney + "-" + AppConfig.maxCodeUseMoney);

        } else if (shopIds != null && shopIds.size() < 1) {
            UiUtils.showToast("请选择适用店铺");
        } else {
            // The remark is sent as an empty string.
            createCouponWithDefaultShops("", money, num, topMoney, startTime, endTime);
        }
    }

    /**
     * 发送优惠券请求
     *
     * @param remark       备注
     * @param shops        店铺
     * @param couponAmount 优惠码金额
     * @param couponNumber 优惠码个数
     * @param balance      消费金额
     * @param effectTime   有效开始时间
     * @param expirationTime   有效的结束时间
     */
    private void sendCouponRequest(String remark, String shops, String couponAmount, String couponNumber,
                                   String balance, String effectTime, String expirationTime) {
        // The loading dialog opens before the shop-list check, so that branch must dismiss it.
        // With no shops loaded, nothing is sent and no message is shown.
        DialogUtils2.showLoading(context);
        if (AppConfig.shopList == null || AppConfig.shopList.size() <= 0) {
            DialogUtils2.dismissLoading();
            return;
        }

        // shopIds is joined with commas and no trailing comma, e.g. ["a","b","c"] becomes "a,b,c".
        // A null or empty list falls back to AppConfig.currentShopId alone.
        String ids = "";
        if (shopIds != null && shopIds.size() > 0) {
            for (int i = 0; i < shopIds.size(); i++) {
                if (i == shopIds.size() - 1) {//如果是最后一个元素，不需要加","
                    ids = ids + shopIds.get(i);
                } else {
                    ids = ids + shopIds.get(i) + ",";
                }

            }
        } else {
            ids = AppConfig.currentShopId;
        }


        // onStart dismisses the loading dialog as the request begins. Success and failure each
        // open the result dialog, and failure then also runs the base callback's handling.
        ShopApi.getInstance(context).
                sendCoupon(remark, ids, couponAmount, couponNumber, balance,
                        effectTime, expirationTime, new ResultCallback<ExecResult<String>>(activity) {
                            @Override
                            public void onSuccess(int statusCode, int statusNum, String message, ExecResult<String>
                                    data) {
                                showResultDialog(true);
                            }

                            @Override
                            public void onFailure(int errorNo, Header[] headers, Throwable throwable, String
                                    errorMessage, ExecResult<String> data) {
                                showResultDialog(false);
                                super.onFailure(errorNo, headers, throwable, errorMessage, data);
                            }

                            @Override
                            public void onStart() {
                                DialogUtils2.dismissLoading();
                                super.onStart();
                            }
                        });
    }

    /**
     * 发送优惠券请求
     *
     * @param remark       备注
     * @param couponAmount 优惠码金额
     * @param couponNumber 优惠码个数
     * @param balance      消费金额
     * @param effectTime   有效开始时间
     * @param expirationTime   有效的结束时间
     */
    private void createCouponWithDefaultShops(String remark, String couponAmount, String couponNumber,
                                              String balance, String effectTime, String expirationTime) {
        // This shops value is passed on, but the request's ID string is built from the shopIds
        // field inside sendCouponRequest.
        String shops = AppConfig.currentShopId;
        sendCouponRequest(remark, shops, couponAmount, couponNumber, balance, effectTime, expirationTime);
    }

    /**
     * Shows the given balance; both buttons only close the dialog. The dialog is kept in dialog2
     * and cannot be dismissed by touching outside.
     */
    private void showBalanceDialog(double diff) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage("可用余额：" + NumberUtils.formatDouble(diff));
        builder.setPositiveButton("充值", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog2 = builder.create();
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();
    }

    /**
     * The success text is rebuilt from the current field contents; amount 5 and count 10 give
     * "您已成功生成5元优惠码10个！". Failure adds an icon and a retry message.
     */
    private void showResultDialog(boolean isSuccess) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        if (isSuccess) {
            builder.setMessage("您已成功生成" + etMoney.getText().toString() + "元优惠码" + etNum
                    .getText().toString() + "个！");
        } else {
            builder.setIconRes(R.drawable.welfare_money_unvailable);
            builder.setMessage("优惠码生成失败，再试下吧！");
        }

        // Outside touches are disabled below, so this button is the only way out. It closes the
        // screen after both success and failure.
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // Result code 18 is returned to the caller whichever outcome was shown.
                setResult(18);
                dialog2.dismiss();
                GenerateCodeActivity.this.finish();
            }
        });

        dialog2 = builder.create();
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 26 is acted on, and the request code is not checked. The returned list
        // replaces shopIds outright, so it may become null or empty, which changes how
        // submitCoupon and sendCouponRequest treat it.
        if (resultCode == 26) {
            shopIds = data.getStringArrayListExtra("DATA");
            if (shopIds != null && shopIds.size() > 0) {
                // The label shows the shop count, such as "3家", or "+添加" when nothing is selected.
                tvShopCount.setText(shopIds.size() + "家");
            } else {
                tvShopCount.setText("+添加");
            }
        }
    }


}
