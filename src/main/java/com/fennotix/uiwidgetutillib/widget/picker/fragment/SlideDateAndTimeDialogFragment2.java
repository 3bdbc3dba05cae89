/*
 * A variant of the start-and-end hour dialog whose date limits and starting values depend on a
 * month-range switch passed to newInstance. The first date picker starts on today and the second
 * on the initial date, while selectedDate2 is preset to 24 hours from now. With the switch on, the
 * first picker is limited to now through one month ahead and the second to tomorrow through two
 * months after that, and both hour pickers take their hour from those limit times. With it off, no
 * limits are set and both hours start at 00:00. Confirm and cancel work as in
 * SlideDateAndTimeDialogFragment, and TAG has the same text as that class's.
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
public class SlideDateAndTimeDialogFragment2 extends DialogFragment{

	public static final String TAG = "tagSlideDateByTimeDialogFragment";
	private DatePickerListener dateListener;
	private Button okButton;
	private Button cancelButton;
	private NumberPicker timePicker;
	private NumberPicker timePicker2;
	private Date initialDate;
	private Calendar calendar;
	private int dateType;
	/**
	 * selectedDate1 is not reset in onCreate, so until the first picker changes it, it holds the
	 * time this instance was constructed.
	 */
	private long selectedDate1 = new Date().getTime();
	private long selectedDate2 = new Date().getTime();

	/**
	 * Static, so it is shared by every instance and holds whatever the most recent newInstance
	 * call set; it is not in the argument bundle.
	 */
	private static boolean useMonthRange;
	/**
	 * Today's date; starts the first date picker, while calendar, which holds the initial date,
	 * starts the second.
	 */
	private Calendar currentCalendar;

	public static SlideDateAndTimeDialogFragment2 newInstance(
			DatePickerListener listener,
			Date initialDate,
			Date minDate,
			Date maxDate,
			boolean isClientSpecified24HourTime,
			boolean is24HourTime,
			int indicatorColor,
			int dateType,
			boolean useMonthRange){
		SlideDateAndTimeDialogFragment2.useMonthRange = useMonthRange;
		SlideDateAndTimeDialogFragment2 dialogFragment = new SlideDateAndTimeDialogFragment2();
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
		
		readArguments();
		calendar = Calendar.getInstance();
		calendar.setTime(initialDate);
		currentCalendar = Calendar.getInstance();
		currentCalendar.setTime(new Date());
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
		timePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		NumberPickerHelper.applyStyle(timePicker, getContext());

		final String[] data = {"00:00", "01:00", "02:00", "03:00", "04:00",
				"05:00","06:00", "07:00", "08:00", "09:00", "10:00","11:00",
				"12:00", "13:00", "14:00", "15:00", "16:00","17:00",
				"18:00", "19:00", "20:00", "21:00", "22:00","23:00"
				};
		timePicker.setDisplayedValues(data);
		timePicker.setMaxValue(23);//从0开始
		timePicker.setMinValue(0);

		timePicker2 = (NumberPicker) rootView.findViewById(R.id.timePicker2);
		timePicker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		NumberPickerHelper.applyStyle(timePicker2, getContext());
		timePicker2.setDisplayedValues(data);
		timePicker2.setMaxValue(23);
		timePicker2.setMinValue(0);

		Date nextMonth = new Date();
		SlideDatePickerDivider datePicker = (SlideDatePickerDivider)rootView.findViewById(R.id.datePicker);
		datePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		Date date = new Date();
		SlideDatePickerDivider datePicker2 = (SlideDatePickerDivider)rootView.findViewById(R.id.datePicker2);//选择报选日期结束时间
		if(useMonthRange){
			// One minute (60000 ms) before now, so today, which init below selects, lies inside
			// the range.
			datePicker.setMinDate(nextMonth.getTime() - 60000L);
			// Date.setMonth overflows short months: on 31 January the month-ahead limit becomes 31
			// February, which is normalised to 3 March in a non-leap year.
			nextMonth.setMonth(nextMonth.getMonth() + 1);//默认显示一个月
			datePicker.setMaxDate(nextMonth.getTime());//选择结束日期起止限制
			// Uses the hour of the limit just computed, set after the 0 to 23 range above; when it
			// is 14:37 now, the start hour shows "14:00".
			timePicker.setValue(nextMonth.getHours());
			datePicker.init(
					currentCalendar.get(Calendar.YEAR),
					currentCalendar.get(Calendar.MONTH),
					currentCalendar.get(Calendar.DAY_OF_MONTH),
					new DatePicker.OnDateChangedListener() {

						@Override
						public void onDateChanged(DatePicker view, int year,
												  int monthOfYear, int dayOfMonth) {
							selectedDate1 = view.getCalendarView().getDate();
						}
					});
			// Adding 24 to the hour field rolls the day over: 10 March 14:37 becomes 11 March
			// 14:37, the earliest end date.
			date.setHours(date.getHours()+ 24);
			datePicker2.setMinDate(date.getTime());
			timePicker2.setValue(date.getHours());
			// If the second picker is never touched, confirming reports this day, 24 hours from
			// now.
			selectedDate2=date.getTime();
			// Two months after tomorrow's date: on 10 March this gives 11 May; on 15 November,
			// month 12 rolls to 16 January of the next year.
			date.setMonth(date.getMonth()+2);
			datePicker2.setMaxDate(date.getTime());
		}else{
			// Without the month range no min or max date is set here, and both hour pickers start
			// at 00:00.
			timePicker.setValue(0);
			datePicker.init(
					currentCalendar.get(Calendar.YEAR),
					currentCalendar.get(Calendar.MONTH),
					currentCalendar.get(Calendar.DAY_OF_MONTH),
					new DatePicker.OnDateChangedListener() {

						@Override
						public void onDateChanged(DatePicker view, int year,
												  int monthOfYear, int dayOfMonth) {
							selectedDate1 = view.getCalendarView().getDate();
						}
					});
			timePicker2.setValue(0);
			date.setHours(date.getHours()+ 24);
			selectedDate2=date.getTime();
		}
		datePicker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// Runs after the branch, so its limits are already in place. It starts the second picker
		// on the initial date, and only the listener updates selectedDate2.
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

		// As in SlideDateAndTimeDialogFragment, single mode hides the second picker, yet onConfirm
		// still gets a second date from selectedDate2, which here defaults to 24 hours from now.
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
					// The hour is taken from the picker value (index equals hour), the minute is
					// forced to 0 and the seconds are kept: a stored 11 March 14:37:12 with value
					// 9 becomes 11 March 09:00:12.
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
