/*
 * A retained dialog fragment that lets the user pick a start date and hour and an end date and
 * hour, each hour being a whole hour from 00:00 to 23:00. newInstance keeps the listener in a
 * field and puts the settings in the argument bundle. onCreate reads them and seeds both selected
 * timestamps from the initial date, onCreateView builds the pickers, and the date-change listeners
 * keep the two timestamps current. Confirm combines each stored day with the value of its hour
 * picker and passes both dates to onConfirm; cancel calls onCancel; both then dismiss.
 */
package com.fennotix.uiwidgetutillib.widget.picker.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerListener;
import com.fennotix.uiwidgetutillib.widget.picker.NumberPickerHelper;
import com.fennotix.uiwidgetutillib.widget.picker.SlideDatePickerDivider;

import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
public class SlideDateAndTimeDialogFragment extends DialogFragment{

	public static final String TAG = "tagSlideDateByTimeDialogFragment";
	/**
	 * Held by this instance only; the instance is retained, so it survives configuration changes.
	 */
	private DatePickerListener dateListener;
	private Button okButton;
	private Button cancelButton;
	private NumberPicker timePicker;
	private NumberPicker timePicker2;
	private Date initialDate;
	private Calendar calendar;
	private int dateType;
	/**
	 * Until the user changes a date, both values stay at initialDate, set in onCreate.
	 */
	private long selectedDate1 = new Date().getTime();
	private long selectedDate2 = new Date().getTime();
	
	/**
	 * minDate, maxDate, the 24-hour flags and indicatorColor go into the bundle, but readArguments
	 * takes only initialDate and dateType.
	 */
	public static SlideDateAndTimeDialogFragment newInstance(
			DatePickerListener listener,
			Date initialDate,
			Date minDate,
			Date maxDate,
			boolean isClientSpecified24HourTime,
			boolean is24HourTime,
			int indicatorColor,
			int dateType){
		SlideDateAndTimeDialogFragment dialogFragment = new SlideDateAndTimeDialogFragment();
		dialogFragment.dateListener = listener;
		Bundle args = new Bundle();
		args.putSerializable("initialDate", initialDate);
		args.putSerializable("minDate", minDate);
		args.putSerializable("maxDate", maxDate);
		args.putBoolean("isClientSpecified24HourTime", isClientSpecified24HourTime);
		args.putBoolean("is24HourTime", is24HourTime);
		args.putInt("indicatorColor", indicatorColor);
		args.putInt("dateType", dateType);
		dialogFragment.setArguments(args);
		return dialogFragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		
		// initialDate must be non-null because the next lines call setTime and getTime on it;
		// DatePickerDialog2 fills it before showing.
		readArguments();
		calendar = Calendar.getInstance();
		calendar.setTime(initialDate);
		selectedDate1 = selectedDate2 = initialDate.getTime();
		// Must run before the dialog is created, which DialogFragment does after onCreate.
		setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.slide_date_by_time_picker, container);
		initViews(rootView);
		setListeners();
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		// keep a retained dialog from being dismissed when its view is destroyed
		if ((getDialog() != null) && getRetainInstance())
			getDialog().setDismissMessage(null);
		super.onDestroyView();
		// Runs whenever the view is torn down, so a retained instance also reports onDismiss when
		// its view is rebuilt after a configuration change.
		if(dateListener != null){
			dateListener.onDismiss();
		}
	}
	
	private void readArguments(){
		Bundle args = getArguments();
		initialDate = (Date) args.getSerializable("initialDate");
		dateType =(Integer)args.getSerializable("dateType");
	}
	
	@SuppressLint("WrongConstant")
	private void initViews(View rootView) {
		okButton = (Button) rootView.findViewById(R.id.okButton);
		cancelButton = (Button) rootView.findViewById(R.id.cancelButton);

		timePicker = (NumberPicker) rootView.findViewById(R.id.timePicker);
		// Keeps the inner text field from taking focus, so the hour is chosen by scrolling instead
		// of typing.
		timePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		NumberPickerHelper.applyStyle(timePicker, getContext());

		final String[] data = {"00:00", "01:00", "02:00", "03:00", "04:00",
				"05:00","06:00", "07:00", "08:00", "09:00", "10:00","11:00",
				"12:00", "13:00", "14:00", "15:00", "16:00","17:00",
				"18:00", "19:00", "20:00", "21:00", "22:00","23:00"
				};
		// The labels are set before the range. The picker's value is the index into this array,
		// which equals the hour: value 9 shows "09:00" and becomes hour 9 on confirm.
		timePicker.setDisplayedValues(data);
		timePicker.setMaxValue(23);//从0开始
		timePicker.setMinValue(0);
		timePicker.setValue(0);

		timePicker2 = (NumberPicker) rootView.findViewById(R.id.timePicker2);
		timePicker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		NumberPickerHelper.applyStyle(timePicker2, getContext());
		timePicker2.setDisplayedValues(data);
		timePicker2.setMaxValue(23);
		timePicker2.setMinValue(0);
		timePicker2.setValue(0);

		// earliest selectable date: three months before now
		Date lastDate = new Date();
		// Date.setMonth rolls over the start of the year: on 20 February the limit becomes 20
		// November of the previous year.
		lastDate.setMonth(lastDate.getMonth() - 3);
		SlideDatePickerDivider datePicker = (SlideDatePickerDivider)rootView.findViewById(R.id.datePicker);
		datePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// Both pickers share the window from three months ago up to now, regardless of the minDate
		// and maxDate passed to newInstance.
		datePicker.setMaxDate(new Date().getTime());//选择结束日期起止限制
		datePicker.setMinDate(lastDate.getTime());
		datePicker.init(
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {

					@Override
					public void onDateChanged(DatePicker view, int year,
											  int monthOfYear, int dayOfMonth) {
						// Stores the calendar view's timestamp for the chosen day; its hour and
						// minute are replaced on confirm.
						selectedDate1 = view.getCalendarView().getDate();
					}
				});

		SlideDatePickerDivider datePicker2 = (SlideDatePickerDivider)rootView.findViewById(R.id.datePicker2);//选择报选日期结束时间
		datePicker2.setMaxDate(new Date().getTime());
		datePicker2.setMinDate(lastDate.getTime());
		datePicker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		datePicker2.init(
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
											  int monthOfYear, int dayOfMonth) {
						selectedDate2 = view.getCalendarView().getDate();
					}
				});

		datePicker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// Repeats the init above with the same date and a listener that writes the same field, so
		// datePicker2 ends up with this listener.
		datePicker2.init(
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {

					@Override
					public void onDateChanged(DatePicker view, int year,
											  int monthOfYear, int dayOfMonth) {
						selectedDate2 = view.getCalendarView().getDate();
					}
				});


		// Any dateType other than 1, including 0, keeps the two-picker layout. In single mode the
		// second picker is hidden, but onConfirm still receives a second date built from
		// selectedDate2 and timePicker2.
		if (dateType==1){//选单个日期，修改布局
			datePicker2.setVisibility(View.GONE);
			rootView.findViewById(R.id.slide_endtime).setVisibility(View.GONE);
			TextView tv_start = (TextView) rootView.findViewById(R.id.slide_starttime);
			tv_start.setText("选择日期");
		}
	}

	private void setListeners() {
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dateListener != null) {

					Date date1 = new Date(selectedDate1);
					// The hour comes from the picker and the minute is forced to 0, while seconds
					// and milliseconds stay from the stored timestamp: a stored 5 March 14:37:12
					// with value 9 gives 5 March 09:00:12.
					date1.setHours(timePicker.getValue());//想一天24小时
					date1.setMinutes(0);

					Date date2 = new Date(selectedDate2);
					date2.setHours(timePicker2.getValue());
					date2.setMinutes(0);
					dateListener.onConfirm(date1,date2);
				}
				dismiss();
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dateListener != null)
					dateListener.onCancel();
				dismiss();
			}
		});
	}
}
