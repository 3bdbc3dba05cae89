/*
 * Shows a dialog with a start and an end time picker, in 24-hour or 12-hour mode as the arguments
 * say, and reports the chosen pair to a DatePickerListener as Dates on the day of the change.
 * newInstance keeps the listener and packs the options into the arguments; onCreate reads
 * initialDate, dateType and the 24-hour flag and retains the instance, and onCreateView configures
 * both pickers from those fields. Time-change listeners rebuild selectedStart and selectedEnd, OK
 * reports them and Cancel reports a cancel; both close the dialog.
 */
package com.fennotix.uiwidgetutillib.widget.picker.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerListener;
import com.fennotix.uiwidgetutillib.widget.picker.SlideTimePickerDivider;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择组件
 */
@SuppressLint("NewApi")
public class SlideTimeDialogFragment extends DialogFragment {

    public static final String TAG = "tagSlideTimeDialogFragment";
    /**
     * Held by this instance only; the instance is retained, so it survives configuration changes.
     */
    private DatePickerListener callback;
    private Button okButton;
    private Button cancelButton;
    private SlideTimePickerDivider startPicker;
    private SlideTimePickerDivider endPicker;
    private Date initialDate;
    private Calendar calendar;
    /**
     * From the is24HourTime argument, defaulting to false when absent; applied to both pickers.
     */
    private boolean is24HourView;
    private int dateType;
    /**
     * Both default to the time this instance was created, which OK reports for a picker the user
     * never changes.
     */
    private long selectedStart = new Date().getTime();
    private long selectedEnd = new Date().getTime();

    public static SlideTimeDialogFragment newInstance(DatePickerListener callback, Date initialDate,
                                                      Date minDate, Date maxDate, boolean isClientSpecified24HourTime, boolean is24HourTime, int indicatorColor,
                                                      int dateType) {

        SlideTimeDialogFragment dateTimeDialogFragment = new SlideTimeDialogFragment();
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
        // initialDate must not be null, since Calendar.setTime dereferences it.
        calendar.setTime(initialDate);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.slide_time_picker, container);
        initViews(v);
        setButtonListeners();
        return v;
    }

    public void onDestroyView() {
        // Clearing the dismiss message keeps the dialog of this retained fragment from being
        // dismissed when a configuration change destroys its view; onDismiss is still reported
        // each time the view goes.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
        if (callback != null)
            callback.onDismiss();
    }

    private void readArguments() {
        Bundle args = getArguments();
        initialDate = (Date) args.getSerializable("initialDate");
        // dateType comes back as the boxed Integer that newInstance stored with putInt.
        dateType = (int) args.getSerializable("dateType");
        is24HourView = args.getBoolean("is24HourTime", false);
    }

    private void initViews(View v) {
        okButton = (Button) v.findViewById(R.id.okButton);
        cancelButton = (Button) v.findViewById(R.id.cancelButton);
        startPicker = (SlideTimePickerDivider) v.findViewById(R.id.datePicker);

        startPicker.setIs24HourView(is24HourView);
        startPicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

        startPicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // The result keeps today's date and the current seconds and milliseconds; only
                // hour and minute come from the picker, so a change to 14:05 made at 10:15:42.300
                // gives today at 14:05:42.300.
                Date date = new Date();
                date.setHours(hourOfDay);
                date.setMinutes(minute);
                selectedStart = date.getTime();
            }
        });

        // The end picker gets the same 24-hour mode and focus blocking as the start picker.
        endPicker = (SlideTimePickerDivider) v.findViewById(R.id.datePicker2);
        endPicker.setIs24HourView(is24HourView);
        endPicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        endPicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                Date date = new Date();
                date.setHours(hourOfDay);
                date.setMinutes(minute);
                selectedEnd = date.getTime();
            }
        });

        // dateType 1 keeps one picker: the end picker and its label are hidden and the start label
        // is retitled, so selectedEnd stays at its creation-time default.
        if (dateType == 1) {
            endPicker.setVisibility(View.GONE);
            v.findViewById(R.id.slide_endtime).setVisibility(View.GONE);
            TextView stpt = (TextView) v.findViewById(R.id.slide_starttime);
            stpt.setText("选择时间");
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
