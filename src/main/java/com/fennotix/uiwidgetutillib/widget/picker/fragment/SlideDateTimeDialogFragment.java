/*
 * Shows a dialog with a start and an end date picker, both opening at the caller's initialDate,
 * and reports the chosen pair to a DatePickerListener. newInstance keeps the listener on the
 * instance and puts the options in the arguments; onCreate reads initialDate and dateType, seeds
 * the calendar and both selections from initialDate and retains the instance, and onCreateView
 * then builds the pickers from that state. Picker listeners update the selections, OK reports them
 * as two Dates and Cancel reports a cancel; both close the dialog.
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
public class SlideDateTimeDialogFragment extends DialogFragment {

    public static final String TAG = "tagSlideDateTimeDialogFragment";
    private DatePickerListener callback;
    private Button okButton;
    private Button cancelButton;
    private SlideDatePickerDivider startPicker;
    private SlideDatePickerDivider endPicker;
    /**
     * Read from the arguments in onCreate; it must not be null, since Calendar.setTime
     * dereferences it.
     */
    private Date initialDate;
    private Calendar calendar;
    private int dateType;
    /**
     * Set to initialDate in onCreate, which is what OK returns for a picker the
     * user never touches.
     */
    private long selectedStart = new Date().getTime();
    private long selectedEnd = new Date().getTime();

    public static SlideDateTimeDialogFragment newInstance(DatePickerListener callback, Date initialDate,
                                                          Date minDate, Date maxDate, boolean isClientSpecified24HourTime, boolean is24HourTime, int indicatorColor,
                                                          int dateType) {

        SlideDateTimeDialogFragment dateTimeDialogFragment = new SlideDateTimeDialogFragment();
        // The listener is held per instance, so each dialog reports to its own listener.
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
        setRetainInstance(true);
        readArguments();
        calendar = Calendar.getInstance();
        calendar.setTime(initialDate);
        selectedStart = initialDate.getTime();
        // selectedEnd copies the start value, so in single-date mode OK reports initialDate as the
        // end.
        selectedEnd = selectedStart;
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.slide_date_time_picker, container);
        initViews(v);
        setButtonListeners();
        return v;
    }

    /**
     * A retained fragment's dialog would otherwise send its dismiss message when torn down for a
     * configuration change; with it cleared the dialog survives, although onDismiss still fires on
     * each view destruction.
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
        initialDate = (Date) args.getSerializable("initialDate");
        // dateType was stored with putInt and comes back here as a boxed Integer, unboxed by the
        // cast.
        dateType = (int) args.getSerializable("dateType");
    }

    @SuppressLint("WrongConstant")
    private void initViews(View v) {
        okButton = (Button) v.findViewById(R.id.okButton);
        cancelButton = (Button) v.findViewById(R.id.cancelButton);
        // No minimum or maximum date is set on either picker in this class.
        startPicker = (SlideDatePickerDivider) v.findViewById(R.id.datePicker);

        startPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        // init shows initialDate without firing the listener, so the selection stays at
        // initialDate until the user scrolls.
        startPicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The listener's arguments are not used; the selection is the millis of
                        // the picker's calendar view.
                        selectedStart = view.getCalendarView().getDate();
                    }
                }
        );

        endPicker = (SlideDatePickerDivider) v.findViewById(R.id.datePicker2);

        endPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        // The end picker opens at the same initialDate as the start picker.
        endPicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        selectedEnd = view.getCalendarView().getDate();
                    }
                });

        // dateType 1 shows one picker: the end picker and its label are hidden and the start label
        // is retitled, while selectedEnd keeps its initialDate value.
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
