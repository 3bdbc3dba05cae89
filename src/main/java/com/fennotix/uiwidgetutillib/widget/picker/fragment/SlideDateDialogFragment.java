/*
 * Shows a dialog with two date pickers for a start and an end date, both limited to the span from
 * six months ago to three months ago, and reports the chosen pair to a DatePickerListener.
 * onCreate derives the upper bound and the default selection from the current time and reads
 * dateType; onCreateView then builds the pickers from that state. Picker listeners update
 * selectedStart and selectedEnd, which OK turns into two Dates, while Cancel reports a cancel;
 * both close the dialog.
 */
package com.fennotix.uiwidgetutillib.widget.picker.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerListener;
import com.fennotix.uiwidgetutillib.widget.picker.SlideDatePickerDivider;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择组件
 */
@SuppressLint("NewApi")
public class SlideDateDialogFragment extends DialogFragment {

    public static final String TAG = "tagSlideDateTimeDialogFragment";
    private DatePickerListener callback;
    private Button okButton;
    private Button cancelButton;
    private SlideDatePickerDivider startPicker;
    private SlideDatePickerDivider endPicker;
    private Calendar calendar;
    private int dateType;
    /**
     * Upper bound for both pickers, set in onCreate to the current time minus three months; the
     * lower bound is three months before it.
     */
    private Date maxDate;
    /**
     * Chosen start and end as epoch milliseconds; onCreate sets both to maxDate, so pressing OK
     * without touching a picker reports maxDate twice.
     */
    private long selectedStart;
    private long selectedEnd;

    public static SlideDateDialogFragment newInstance(DatePickerListener callback, Date initialDate,
                                                      Date minDate, Date maxDate, boolean isClientSpecified24HourTime, boolean is24HourTime, int indicatorColor,
                                                      int dateType) {

        // The listener is held by this instance only; because the instance is retained, it
        // survives configuration changes.
        SlideDateDialogFragment dateTimeDialogFragment = new SlideDateDialogFragment();
        dateTimeDialogFragment.callback = callback;
        Bundle args = new Bundle();
        args.putSerializable("initialDate", initialDate);
        args.putSerializable("minDate", minDate);
        args.putSerializable("maxDate", maxDate);

        args.putBoolean("isClientSpecified24HourTime", isClientSpecified24HourTime);
        args.putBoolean("is24HourTime", is24HourTime);
        args.putInt("indicatorColor", indicatorColor);
        args.putInt("dateType", dateType);
        dateTimeDialogFragment.setArguments(args);
        return dateTimeDialogFragment;
    }

    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Date normalizes an out-of-range month: in February (month 1) getMonth() - 3 gives -2,
        // which becomes November of the previous year, and a day missing from the target month,
        // such as the 31st, rolls into the next month.
        maxDate = new Date();
        maxDate.setMonth(maxDate.getMonth() - 3);
        selectedStart = maxDate.getTime();
        selectedEnd = maxDate.getTime();
        setRetainInstance(true);
        readArguments();
        // The calendar supplies the initial year, month and day of both pickers, so they open at
        // maxDate, matching the default selection.
        calendar = Calendar.getInstance();
        calendar.setTime(maxDate);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.slide_date_picker, container);
        initViews(v);
        setButtonListeners();
        return v;
    }

    /**
     * Clearing the dismiss message before the dialog is torn down keeps a configuration change
     * from dismissing this retained fragment; onDismiss is still reported each time the view is
     * destroyed, which includes such a change.
     */
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
        if (callback != null)
            callback.onDismiss();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // dateType was stored with putInt; getSerializable returns it as a boxed Integer that the
        // cast unboxes, and getArguments is null for an instance not made by newInstance.
        dateType = (int) args.getSerializable("dateType");
    }

    @SuppressLint("WrongConstant")
    private void initViews(View v) {
        okButton = (Button) v.findViewById(R.id.okButton);
        cancelButton = (Button) v.findViewById(R.id.cancelButton);
        startPicker = (SlideDatePickerDivider) v.findViewById(R.id.datePicker);
        startPicker.setDayGone();
        // Copying maxDate lets the lower bound move back three more months without changing
        // maxDate; with maxDate in September, the minimum falls in June.
        Date current = new Date(maxDate.getTime());
        current.setMonth(current.getMonth() - 3);
        startPicker.setMinDate(current.getTime());
        startPicker.setMaxDate(maxDate.getTime());

        startPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        startPicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The listener's year, month and day are not used; the stored millis come
                        // from the picker's calendar view.
                        selectedStart = view.getCalendarView().getDate();
                    }
                }
        );

        endPicker = (SlideDatePickerDivider) v.findViewById(R.id.datePicker2);
        endPicker.setDayGone();
        endPicker.setMinDate(current.getTime());
        endPicker.setMaxDate(maxDate.getTime());

        endPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        endPicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        selectedEnd = view.getCalendarView().getDate();
                    }
                });

        // dateType 1 is single-date mode: the end picker and its label are hidden and the start
        // label is retitled, so selectedEnd keeps its maxDate default and OK reports that as the
        // second date.
        if (dateType == 1) {
            endPicker.setVisibility(View.GONE);
            v.findViewById(R.id.slide_endtime).setVisibility(View.GONE);
            TextView stpt = (TextView) v.findViewById(R.id.slide_starttime);
            stpt.setText("选择日期");
        }
    }

    private void setButtonListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (callback != null)
                    callback.onDateSelected(new Date(selectedStart), new Date(selectedEnd));
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (callback != null)
                    callback.onCancel();
                dismiss();
            }
        });
    }
}
