/*
 * Builds the screen for creating or editing a shop discount rule and sends it to the shop API. The
 * boolean "ExtraType" intent extra picks edit or create mode. It also decides whether the "DATA"
 * extra is read as one ShopDiscountBean or as a list of existing discounts. findViews binds the
 * widgets, then initDiscountData fills them and the day-type choices. Clicks on the date fields,
 * hour buttons and day-type label open pickers that write into the shared fields. The submit
 * button runs submitBenefit, which validates the input and then calls either publishBenefit or
 * updateBenefit.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.common.utils.LogUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.ShopDiscountBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.ItemBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ButtonExtendM;
import com.fennotix.uiwidgetutillib.widget.SingleSelectDialog;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerDialog2;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerListener;
import com.fennotix.uiwidgetutillib.widget.picker.NumberSelectionCallback;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddBenifitActivity extends BaseActivity {

    /**
     * Options shown by the day-type picker; initDiscountData rebuilds it, so the picker only
     * offers the entries allowed for the current mode and data.
     */
    private List<ItemBean> dayTypeItems;
    private TextView dayTypeView;
    private TextView startTimeView;
    private TextView endTimeView;
    /**
     * One of "workday", "weekend" or "custom"; it is sent as the day type, and only "custom" sends
     * the date range.
     */
    private String dayType = "workday";
    private EditText discountInput;
    private EditText fullMoneyInput;
    private EditText minusMoneyInput;
    private ButtonExtendM startTimeButton;
    private ButtonExtendM endTimeButton;
    private Button submitButton;
    private SingleSelectDialog dayTypePicker;
    /**
     * Hour strings in the form "HH:mm:00", filled by submitBenefit from the hour buttons; they
     * stay null if a button has no value.
     */
    private String startTime;
    private String endTime;
    private String discountScope;
    private LinearLayout discountLayout;
    private LinearLayout fullCutLayout;
    /**
     * 1 means a percentage discount and any other value means full-amount-minus; only type 1 can
     * be submitted.
     */
    private int discountType = 1;
    private View customPeriodLayout;
    /**
     * Dates last picked for the custom period, used only by the picker validation in
     * inflateContent.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Set only in edit mode from the bean's id and passed to updateDiscount.
     */
    private String discountId;
    private boolean isEdit;

    @Override
    protected void initViews() {
        // When the extra is absent this defaults to false, so the screen opens in create mode.
        isEdit = getIntent().getBooleanExtra("ExtraType", false);
        submitButton = (Button) findViewById(R.id.btn_ok);
        if (isEdit) {
            setTitleText("修改折扣");
            submitButton.setText("确定");
        } else {
            setTitleText("添加折扣");
            submitButton.setText("发布");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop_benefit);
        // findViews binds every view and listener that initDiscountData writes to, so it must
        // run first; swapping the two calls would hit null fields.
        findViews();
        initDiscountData();
    }

    private void initDiscountData() {
        dayTypeItems = new ArrayList<>();
        // The value of AppConfig.currentShopId is kept as the discount scope and sent unchanged as
        // the scope argument of saveDiscount when publishing.
        discountScope = AppConfig.currentShopId;
        // The defaults are today to tomorrow, both in the text views and in startDate/endDate;
        // edit mode with a custom period overwrites them below.
        startTimeView.setText(DateUtils.formatCurrentTime("yyyy-MM-dd"));
        endTimeView.setText(DateUtils.formatDate(DateUtils.addDays(new Date(), 1), "yyyy-MM-dd"));
        startDate = new Date();
        endDate = DateUtils.addDays(new Date(), 1);
        if (isEdit) {
            ShopDiscountBean discount = (ShopDiscountBean) getIntent().getSerializableExtra("DATA");
            if (discount != null) {
                discountId = "" + discount.getId();
                dayType = discount.getDayType();
                discountType = discount.getDiscountType();
                // 折扣类型 1.折扣 其他.满减
                if (discount.getDiscountType() == 1) {
                    discountLayout.setVisibility(View.VISIBLE);
                    fullCutLayout.setVisibility(View.GONE);
                    if (discount.getShopDiscount() != null) {
                        // The stored discount is a fraction and is shown on a 0–10 scale; for
                        // example, 0.85 times TEN gives 8.5 before formatting.
                        discountInput.setText(NumberUtils.formatOneDecimal("" + discount.getShopDiscount().multiply(BigDecimal.TEN).doubleValue()));
                        discountInput.setSelection(discountInput.length());
                    }
                } else {
                    discountLayout.setVisibility(View.GONE);
                    fullCutLayout.setVisibility(View.VISIBLE);
                    fullMoneyInput.setText("" + discount.getFullMoney());
                    fullMoneyInput.setSelection(fullMoneyInput.length());
                    minusMoneyInput.setText("" + discount.getMinusMoney());
                }
                // In edit mode the list holds workday and weekend, or only custom, so an existing
                // rule cannot switch between a weekly type and a custom period.
                dayTypeItems.clear();
                if ("workday".equals(dayType)) {
                    dayTypeView.setText("工作日");
                    dayTypeItems.add(new ItemBean("workday", "工作日", true));
                    dayTypeItems.add(new ItemBean("weekend", "周末", false));
                } else if ("weekend".equals(dayType)) {
                    dayTypeView.setText("周末");
                    dayTypeItems.add(new ItemBean("workday", "工作日", false));
                    dayTypeItems.add(new ItemBean("weekend", "周末", true));
                } else {
                    dayTypeItems.add(new ItemBean("custom", "自定义周期", true));
                    dayTypeView.setText("自定义周期");
                    customPeriodLayout.setVisibility(View.VISIBLE);

                    // Custom periods come back with full timestamps; these are shown as dates, and
                    // the parsed Dates seed the picker validation.
                    startTimeView.setText(DateUtils.toStandardDate(discount.getStartDay(), "yyyy-MM-dd HH:mm:ss"));
                    endTimeView.setText(DateUtils.toStandardDate(discount.getEndDay(), "yyyy-MM-dd HH:mm:ss"));
                    startDate = DateUtils.parseDateTime(discount.getStartDay());
                    endDate = DateUtils.parseDateTime(discount.getEndDay());
                }
                String startTime = discount.getStartTime();
                // Stored times look like "08:00:00"; the first five characters, "08:00", are shown
                // on the button. Strings of six characters or fewer are left untouched.
                if (!TextUtils.isEmpty(startTime) && startTime.length() > 6) {
                    startTimeButton.setText(startTime.substring(0, 5));
                }
                String endTime = discount.getEndTime();
                if (!TextUtils.isEmpty(endTime) && endTime.length() > 6) {
                    endTimeButton.setText(endTime.substring(0, 5));
                }
            }
        } else {
            // In create mode "DATA" carries the shop's existing discounts, and only the first
            // entry's day type is checked.
            List<ShopDiscountBean> shopDiscountBeans = (List<ShopDiscountBean>) getIntent().getSerializableExtra("DATA");
            if (shopDiscountBeans != null && shopDiscountBeans.size() > 0) {
                // If the first existing discount is custom, the only choice is custom; otherwise
                // the choices are workday and weekend, with no custom option.
                if ("custom".equals(shopDiscountBeans.get(0).getDayType())) {
                    dayTypeItems.add(new ItemBean("custom", "自定义周期", true));
                    dayTypeView.setText("自定义周期");
                    dayType = "custom";
                    customPeriodLayout.setVisibility(View.VISIBLE);

                } else {
                    dayTypeView.setText("工作日");
                    dayType = "workday";
                    dayTypeItems.add(new ItemBean("workday", "工作日", true));
                    dayTypeItems.add(new ItemBean("weekend", "周末", false));
                }
            } else {
                // With no existing discounts, all three choices are offered and workday stays
                // selected by default.
                dayTypeItems.add(new ItemBean("workday", "工作日", true));
                dayTypeItems.add(new ItemBean("weekend", "周末", false));
                dayTypeItems.add(new ItemBean("custom", "自定义周期", false));
            }
        }

    }

    private void findViews() {
        startTimeView = (TextView) findViewById(R.id.benefit_time_start);
        endTimeView = (TextView) findViewById(R.id.benefit_time_end);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);

        customPeriodLayout = findViewById(R.id.benefit_time_root);
        dayTypeView = (TextView) findViewById(R.id.day_type);
        discountInput = (EditText) findViewById(R.id.discount);

        StringUtils.addDecimalLimit(discountInput, 1);
        addDiscountWatcher(discountInput);

        fullMoneyInput = (EditText) findViewById(R.id.full_money);
        minusMoneyInput = (EditText) findViewById(R.id.minus_money);


        startTimeButton = (ButtonExtendM) findViewById(R.id.tv_start_time);
        endTimeButton = (ButtonExtendM) findViewById(R.id.tv_end_time);

        discountLayout = (LinearLayout) findViewById(R.id.layout_discount);
        fullCutLayout = (LinearLayout) findViewById(R.id.layout_fullcut);
        addMoneyWatcher(fullMoneyInput);
        addMoneyWatcher(minusMoneyInput);

        dayTypePicker = new SingleSelectDialog(this);

        startTimeButton.setOnClickListener(new ButtonExtendM.OnClickCallback() {
            @Override
            public void onClick(View view) {
                showTimePicker(startTimeButton);
            }
        });

        endTimeButton.setOnClickListener(new ButtonExtendM.OnClickCallback() {
            @Override
            public void onClick(View view) {
                showTimePicker(endTimeButton);
            }
        });

        submitButton.setOnClickListener(this);
        dayTypeView.setOnClickListener(this);
    }

    /**
     * The parameter shadows the field of the same name, but both point to the same EditText, since
     * findViews passes the field.
     */
    private void addDiscountWatcher(EditText discountInput) {

        discountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = discountInput.getText().toString().trim();

                if (StringUtils.isEmpty(text)) {
                    return;
                }
                double num = 0;
                try {
                    num = Double.parseDouble(text);
                } catch (NumberFormatException e) {

                }
                // Values above 10 are replaced by "9.9" and the cursor moves to the end; an
                // unparsable text leaves num at 0, so it is kept as typed.
                if (num > 10) {

                    discountInput.setText("9.9");

                    discountInput.setSelection(discountInput.getText().toString().length());
                }
            }
        });
    }

    private void addMoneyWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // limitInputLength is applied only to a positive number; empty text, a lone ".",
                // zero and negatives return early.
                if (StringUtils.isEmpty(editText.getText().toString()) || editText.getText().toString().equals(".") || !(Double.parseDouble(editText.getText().toString()) > 0)) {
                    return;
                }
                UiUtils.limitInputLength(editText);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showDayTypePicker() {
        UiUtils.hideSoftInput(context, getCurrentFocus());

        // The picker shares dayTypeItems with the click handler, so the position maps straight to
        // an entry of that list.
        dayTypePicker.setItems(dayTypeItems).setTitle("请选择有效时间")
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ItemBean selectedItem = dayTypeItems.get(position);
                        dayType = selectedItem.getType();
                        dayTypeView.setText(selectedItem.getName());

                        // Picking custom shows the date-range row; any other choice hides it,
                        // though the dates already picked stay in the fields.
                        if ("custom".equals(dayType)) {
                            customPeriodLayout.setVisibility(View.VISIBLE);
                        } else {
                            customPeriodLayout.setVisibility(View.GONE);
                        }

                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.day_type:
                showDayTypePicker();
                break;

            case R.id.btn_ok:
                // The full-amount-minus type is never submitted; the user only gets a toast
                // suggesting the percentage discount.
                if (discountType == 1) {
                    submitBenefit();
                } else {
                    showToast("何不尝试一下折扣，简单又便捷");
                }
                break;
            case R.id.benefit_time_start:
                inflateContent(1);

                break;
            case R.id.benefit_time_end:
                inflateContent(2);
                break;
            default:
                break;
        }
    }

    //1 开始时间 2结束时间
    private void inflateContent(final int pickerType) {

        new DatePickerDialog2.DatePickerBuilder(getSupportFragmentManager()).setListener(new DatePickerListener() {
            @Override
            public void onDateSelected(Date date, Date lastDate) {
                if (pickerType == 1) {
                    try {
                        // startDate is set before the checks run, so later comparisons use the
                        // picked date even when the text view keeps the old one.
                        startDate = date;
                        // Gives today's midnight by formatting today's date and appending
                        // 00:00:00; any time today passes the first check, and yesterday's date
                        // fails it.
                        Date currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(DateUtils.formatCurrentTime("yyyy-MM-dd") + " 00:00:00");
                        if (date.before(currentDate)) { //date 早于 currentDate
                            UiUtils.showToast("起始日期不得早于当前日期");
                        } else if (endDate != null && DateUtils.daysBetweenIgnoringTime(endDate, startDate) > 0) {
                            UiUtils.showToast("截止日期应在起始日期之后");
                        } else if (DateUtils.daysBetweenIgnoringTime(new Date(), startDate) > 30) {
                            UiUtils.showToast("不得预设超过三十天的优惠折扣");
                        } else {
                            String s = DateUtils.formatDate(date, "yyyy-MM-dd");
                            startTimeView.setText(s);
                        }

                    } catch (Exception e) {
                        LogUtils.error("err", e.toString());
                    }
                } else {
                    try {
                        // As with the start date, endDate holds the picked date even when
                        // validation rejects it.
                        endDate = date;
                        Date currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(DateUtils.formatCurrentTime("yyyy-MM-dd") + " 00:00:00");
                        if (date.before(currentDate)) { //date 早于 currentDate
                            UiUtils.showToast("截止日期不得早于当前日期");
                        } else if (startDate != null && DateUtils.daysBetweenIgnoringTime(endDate, startDate) > 0) {
                            UiUtils.showToast("截止日期应在起始日期之后");
                        } else {
                            String s = DateUtils.formatDate(date, "yyyy-MM-dd");
                            endTimeView.setText(s);
                        }

                    } catch (Exception e) {
                        LogUtils.error("err", e.toString());
                    }
                }
            }
        }).setMode(DatePickerDialog2.TYPE_SINGLE).build().show();

    }

    private void showTimePicker(final ButtonExtendM button) {
        try {
            UiUtils.hideKeyboardForActivity(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new DatePickerDialog2.DatePickerBuilder(getSupportFragmentManager()).setCallback(new NumberSelectionCallback() {
            @Override
            public void onSelected(int number) {
                // Whole hours are zero-padded to two digits; for example, 9 gives "09:00" and 14
                // gives "14:00".
                if (number < 10) {
                    button.setText("0" + number + ":00");
                } else {
                    button.setText(number + ":00");
                }
            }

        }).build().showHourPicker();
    }

    private void submitBenefit() {
        // The button is re-enabled at the end of this method, whether validation failed or a
        // request was started; it does not wait for the response.
        submitButton.setEnabled(false);
        try {
            // The button values gain ":00"; for example, "09:00" becomes "09:00:00", which is the
            // form the API calls receive.
            if (!StringUtils.isEmpty(startTimeButton.getValue())) {
                startTime = startTimeButton.getValue() + ":00";
            }
            if (!StringUtils.isEmpty(endTimeButton.getValue())) {
                endTime = endTimeButton.getValue() + ":00";
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        if (StringUtils.isEmpty(discountInput.getText().toString())) {
            showToast("请填写折扣");
        }else if(Double.parseDouble(discountInput.getText().toString())>10 || Double.parseDouble(discountInput.getText().toString())<0){
            showToast("请填写正确的折扣");
        }
        else if (!isEdit && isEndBeforeStart(startTime, endTime)) {
            showToast("优惠结束时间必须要晚于开始时间");
        } else {
            if (isEdit) {
                // Only custom rules send the dates from the text views; weekly rules send empty
                // strings in their place.
                if ("custom".equals(dayType)) {
                    updateBenefit(discountInput.getText().toString(), startTimeView.getText().toString(), endTimeView.getText().toString());
                } else {
                    updateBenefit(discountInput.getText().toString(), "", "");
                }
            } else {
                if ("custom".equals(dayType)) {
                    publishBenefit(discountInput.getText().toString(), startTimeView.getText().toString(), endTimeView.getText().toString());
                } else {
                    publishBenefit(discountInput.getText().toString(), "", "");
                }
            }
        }
        submitButton.setEnabled(true);
    }


    private void publishBenefit(String discount, String startTime, String endTime) {
        DialogUtils2.showLoading(context);
        // The parameters startTime and endTime are the period dates, while this.startTime and
        // this.endTime are the hour strings; saveDiscount takes the hours before the dates.
        ShopApi.getInstance(context).saveDiscount("1", discount, dayType, this.startTime, this.endTime, startTime, endTime, discountScope, new ResultCallback<ExecResult>(activity) {
            @Override
            public void onSuccess(int requestCode, int errCode, String failMsg, ExecResult result) {
                showToast("发布成功");
                // Result code 6 tells the calling screen that a discount was saved.
                setResult(6);
                finish();
            }

            @Override
            public void onFinish() {
                // Dismisses the loading dialog in onFinish, so it closes whether or not the
                // request succeeded.
                DialogUtils2.dismissLoading();
                super.onFinish();
            }
        });
    }

    private void updateBenefit(String discount, String startTime, String endTime) {
        DialogUtils2.showLoading(context);
        // updateDiscount takes the dates before the hour strings, the reverse of saveDiscount's
        // order.
        ShopApi.getInstance(context).updateDiscount(discount, dayType, startTime, endTime, this.startTime, this.endTime, discountId, new ResultCallback<ExecResult>(activity) {
            @Override
            public void onSuccess(int requestCode, int errCode, String failMsg, ExecResult result) {
                showToast("修改成功");
                setResult(6);
                finish();
            }

            @Override
            public void onFinish() {
                DialogUtils2.dismissLoading();
                super.onFinish();
            }
        });
    }

    /**
     * Both strings are parsed with "HH:mm"; the trailing ":00" added in submitBenefit is ignored,
     * because DateFormat.parse stops after the pattern.
     */
    private boolean isEndBeforeStart(String startTimeStr, String endTimeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            long startTime = sdf.parse(startTimeStr).getTime();
            long endTime = sdf.parse(endTimeStr).getTime();
            // Equal times count as invalid; for example, 10:00 to 10:00 returns true, so a window
            // must have positive length.
            if (startTime > endTime || startTime == endTime) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Text that cannot be parsed is reported as not before the start, so the check passes.
        return false;
    }
}
