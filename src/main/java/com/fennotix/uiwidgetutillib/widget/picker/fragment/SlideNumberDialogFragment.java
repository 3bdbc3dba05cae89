/*
 * Shows a dialog with one number picker covering 0 to 24 and reports the chosen integer to a
 * NumberSelectionCallback. newInstance keeps the callback on the instance and packs the options
 * into the arguments; onCreate reads initialDate, seeds a calendar from it and retains the
 * instance, then onCreateView styles the picker, sets its range and wires OK and Cancel. OK
 * reports the picker's current value, Cancel reports a cancel, and both close the dialog.
 */
package com.fennotix.uiwidgetutillib.widget.picker.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.widget.picker.NumberPickerHelper;
import com.fennotix.uiwidgetutillib.widget.picker.NumberSelectionCallback;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择组件
 */
@SuppressLint("NewApi")
public class SlideNumberDialogFragment extends DialogFragment {

    public static final String TAG = "tagSlideNumberDialogFragment";
    /**
     * Held by this instance only; the instance is retained, so it survives configuration changes.
     */
    private NumberSelectionCallback callback;
    private Button okButton;
    private Button cancelButton;
    private NumberPicker numberPicker;
    private Calendar calendar;
    /**
     * Read in onCreate and must not be null, because Calendar.setTime dereferences it.
     */
    private Date initialDate;

    public static SlideNumberDialogFragment newInstance(NumberSelectionCallback callback, Date initialDate,
                                                        Date minDate, Date maxDate, boolean isClientSpecified24HourTime, boolean is24HourTime, int indicatorColor,
                                                        int dateType) {

        SlideNumberDialogFragment dateTimeDialogFragment = new SlideNumberDialogFragment();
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
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.slide_number_picker, container);
        initViews(v);
        setButtonListeners();
        return v;
    }

    public void onDestroyView() {
        // Clearing the dismiss message keeps a configuration change, which destroys the view of
        // this retained fragment, from dismissing the dialog; onDismiss is reported on every view
        // destruction, including that one.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
        if (callback != null)
            callback.onDismiss();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Only initialDate is taken from the arguments; getArguments is null if the instance was
        // not made by newInstance, and this line would then throw.
        initialDate = (Date) args.getSerializable("initialDate");
    }

    private void initViews(View v) {
        okButton = (Button) v.findViewById(R.id.okButton);
        cancelButton = (Button) v.findViewById(R.id.cancelButton);
        numberPicker = (NumberPicker) v.findViewById(R.id.numberPicker);
        NumberPickerHelper.applyStyle(numberPicker, getContext());

        // Blocking descendant focus stops the picker's inner text field from taking focus.
        numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // The range is set before the value so 0 lies inside it; the picker starts at 0 and can
        // reach 24, which OK reports as it stands.
        numberPicker.setMaxValue(24);
        numberPicker.setMinValue(0);
        numberPicker.setValue(0);


    }

    private void setButtonListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (callback != null)
                    callback.onNumberSelected(numberPicker.getValue());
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
