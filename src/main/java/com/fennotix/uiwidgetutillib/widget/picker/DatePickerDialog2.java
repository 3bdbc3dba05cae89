/*
 * Collects picker settings, either through its setters or the nested builder, and turns them into
 * one of several sliding picker dialog fragments shown through the given FragmentManager. Each
 * show method first needs the matching listener (DatePickerListener for the date and time dialogs,
 * NumberSelectionCallback for the number dialog) and returns silently without it. It then fills a
 * missing initial date with the current time, passes the same set of fields to the chosen
 * fragment's newInstance and shows the result under a fixed tag. Several public show names only
 * forward to another show method.
 */
package com.fennotix.uiwidgetutillib.widget.picker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fennotix.uiwidgetutillib.widget.picker.fragment.SlideDateAndTimeDialogFragment;
import com.fennotix.uiwidgetutillib.widget.picker.fragment.SlideDateAndTimeDialogFragment2;
import com.fennotix.uiwidgetutillib.widget.picker.fragment.SlideDateDialogFragment;
import com.fennotix.uiwidgetutillib.widget.picker.fragment.SlideDateTimeDialogFragment;
import com.fennotix.uiwidgetutillib.widget.picker.fragment.SlideNumberDialogFragment;
import com.fennotix.uiwidgetutillib.widget.picker.fragment.SlideTimeDialogFragment;

import java.util.Date;

/**
 * sliding picker dialogs: date & time, date only, time only or number
 */
public class DatePickerDialog2 {
	
	/**
	 * Values for dateType. The date-range fragments compare dateType with 1 only: 1 hides the
	 * second date picker, and any other value, including the default 0, shows both.
	 */
	public static final int TYPE_SINGLE = 1;//选单个日期
	public static final int TYPE_RANGE = 2;//选时间段
	
	private DatePickerListener dateListener;
	private NumberSelectionCallback numberListener;
	private Date initialDate;
	private Date minDate;
	private Date maxDate;
	private boolean clientSpecified24HourTime;
	private boolean is24HourTime;
	private int indicatorColor;
	private int dateType;
	private FragmentManager fragmentManager;
	
	/**
	 * Removes an earlier fragment with the tag used by show2 and showDate, so an old dialog of
	 * that kind is dropped before a new one is added. Fragments shown by showDateAndTime,
	 * showDateAndTimeWithMode, showTime and showNumber use other tags and are not touched.
	 */
	public DatePickerDialog2(FragmentManager fragmentManager){
		FragmentTransaction ft = fragmentManager.beginTransaction();
		Fragment prev = fragmentManager.findFragmentByTag("tagSlideDateTimeDialogFragment");
		if (prev != null) {
			ft.remove(prev);
			// The transaction is committed only when a previous fragment was found; otherwise it
			// is opened and left unused.
			ft.commit();
		}
		this.fragmentManager = fragmentManager;
	}
	
	public void setDateListener(DatePickerListener dateListener) {
		this.dateListener = dateListener;
	}
	
	public void setNumberListener(NumberSelectionCallback numberListener) {
		this.numberListener = numberListener;
	}

	public void setInitialDate(Date initialDate) {
		this.initialDate = initialDate;
	}

	public void setMinDate(Date minDate) {
		this.minDate = minDate;
	}

	public void setMaxDate(Date maxDate) {
		this.maxDate = maxDate;
	}
	
	private void setClientSpecified24HourTime(boolean clientSpecified24HourTime) {
		this.clientSpecified24HourTime = clientSpecified24HourTime;
	}

	public void set24HourTime(boolean is24HourTime) {
		setClientSpecified24HourTime(true);
		this.is24HourTime = is24HourTime;
	}
	
	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
	}

	public void setDateType(int dateType){
		this.dateType=dateType;
	}
	/**
	 * Shows the combined date-time fragment with every stored setting; show() forwards here.
	 */
	public void show2() {
		if (dateListener == null) return;
		
		// The default is written back into the field, so later show calls on this object reuse
		// this moment instead of taking a fresh current time.
		if(initialDate == null){
			setInitialDate(new Date());
		}
			
		SlideDateTimeDialogFragment dateTimeFragment = SlideDateTimeDialogFragment.newInstance(
				dateListener,
				initialDate,
				minDate,
				maxDate,
				clientSpecified24HourTime,
				is24HourTime,
				indicatorColor,
				this.dateType
				);
		dateTimeFragment.show(fragmentManager, "tagSlideDateTimeDialogFragment");
	}

	public void show() {
		show2();
	}

	/**
	 * plus30day reaches SlideDateAndTimeDialogFragment2 as its month-range switch: true limits
	 * both date pickers to a window starting now, and false sets no limits.
	 */
	public void show(boolean plus30day) {
		showDateAndTimeWithMode(plus30day);
	}

	public void showDateTime() {
		showDateAndTime();
	}

	public void showHourPicker() {
		showNumber();
	}

	public void showDate() {
		if (dateListener == null) return;
		
		if(initialDate == null)
			setInitialDate(new Date());

		SlideDateDialogFragment dateFragment = SlideDateDialogFragment.newInstance(
				dateListener,
				initialDate,
				minDate,
				maxDate,
				clientSpecified24HourTime,
				is24HourTime,
				indicatorColor,
				this.dateType
				);
		dateFragment.show(fragmentManager, "tagSlideDateTimeDialogFragment");
	}
	
	public void showDateAndTime() {
		if (dateListener == null) return;
		
		if(initialDate == null)
			setInitialDate(new Date());
		SlideDateAndTimeDialogFragment dateTmeFragment = SlideDateAndTimeDialogFragment.newInstance(
				dateListener,
				initialDate,
				minDate,
				maxDate,
				clientSpecified24HourTime,
				is24HourTime,
				indicatorColor,
				this.dateType
				);
		// SlideDateAndTimeDialogFragment.TAG has the same text as
		// SlideDateAndTimeDialogFragment2.TAG, so both range dialogs share one tag, which differs
		// from the one the constructor removes.
		dateTmeFragment.show(fragmentManager, SlideDateAndTimeDialogFragment.TAG);
	}

	public void showDateAndTimeWithMode(boolean plus30day) {
		if (dateListener == null) return;

		if(initialDate == null)
			setInitialDate(new Date());
		SlideDateAndTimeDialogFragment2 dateTmeFragment = SlideDateAndTimeDialogFragment2.newInstance(
				dateListener,
				initialDate,
				minDate,
				maxDate,
				clientSpecified24HourTime,
				is24HourTime,
				indicatorColor,
				this.dateType,
				plus30day
		);
		dateTmeFragment.show(fragmentManager, SlideDateAndTimeDialogFragment2.TAG);
	}
	
	public void showTime() {
		if (dateListener == null) return;
		
		if(initialDate == null)
			setInitialDate(new Date());
		
		SlideTimeDialogFragment dateFragment = SlideTimeDialogFragment.newInstance(
				dateListener,
				initialDate,
				minDate,
				maxDate,
				clientSpecified24HourTime,
				is24HourTime,
				indicatorColor,
				this.dateType
				);
		dateFragment.show(fragmentManager, "tagSlideTimeDialogFragment");
	}
	
	/**
	 * This is the only show method gated on numberListener, so dateListener may be null here; the
	 * date fields are still passed along with the callback.
	 */
	public void showNumber(){
		if (numberListener == null) return;
		
		if(initialDate == null)
			setInitialDate(new Date());
		
		SlideNumberDialogFragment dateFragment = SlideNumberDialogFragment.newInstance(
				numberListener,
				initialDate,
				minDate,
				maxDate,
				clientSpecified24HourTime,
				is24HourTime,
				indicatorColor,
				this.dateType
				);
		dateFragment.show(fragmentManager, "tagSlideNumberDialogFragment");
	}
		
	/**
	 * Mirrors the dialog's fields. Nothing is checked until build, and a missing listener only
	 * shows later as a show call that does nothing.
	 */
	public static class DatePickerBuilder{
		private DatePickerListener dateListener;
		private NumberSelectionCallback numberListener;
		private Date initialDate;
		private Date minDate;
		private Date maxDate;
		private boolean clientSpecified24HourTime;
		private boolean is24HourTime;
		private int indicatorColor;
		private int dateType;
		private FragmentManager fragmentManager;
		
		public DatePickerBuilder(FragmentManager fm){
			this.fragmentManager = fm;
		}
		
		public DatePickerBuilder setDateType(int type){
			dateType = type;
			return this;
		}
		
		public DatePickerBuilder setMode(int type){
			return setDateType(type);
		}

		public DatePickerBuilder setType(int type){
			return setDateType(type);
		}

		public DatePickerBuilder setCallback(NumberSelectionCallback l){
			return setNumberListener(l);
		}

		public DatePickerBuilder setListener(DatePickerListener l){
			return setDateListener(l);
		}

		public DatePickerBuilder setNumberListener(NumberSelectionCallback l){
			numberListener = l;
			return this;
		}
		
		public DatePickerBuilder setDateListener(DatePickerListener l){
			dateListener = l;
			return this;
		}
		
		public DatePickerBuilder setInitialDate(Date date){
			initialDate = date;
			return this;
		}
		
		public DatePickerBuilder setMinDate(Date date){
			minDate = date;
			return this;
		}
		
		public DatePickerBuilder setMaxDate(Date date){
			maxDate = date;
			return this;
		}
		
		public DatePickerBuilder set24HourTime(boolean is24Hours){
			clientSpecified24HourTime = true;
			is24HourTime = is24Hours;
			return this;
		}
		
		public DatePickerBuilder setIndicatorColor(int color){
			indicatorColor = color;
			return this;
		}
		
		/**
		 * Creating the dialog runs its constructor, so a leftover fragment under the date-time tag
		 * is removed at build time, not at show time.
		 */
		public DatePickerDialog2 build(){
			DatePickerDialog2 dialog = new DatePickerDialog2(fragmentManager);
			dialog.setDateListener(dateListener);
			dialog.setNumberListener(numberListener);
			dialog.setInitialDate(initialDate);
			dialog.setMinDate(minDate);
			dialog.setMaxDate(maxDate);
			dialog.set24HourTime(is24HourTime);
			// Must follow set24HourTime, which forces the flag to true. This line puts back the
			// builder's own value, so a builder that never called set24HourTime yields false.
			dialog.setClientSpecified24HourTime(clientSpecified24HourTime);
			dialog.setDateType(dateType);
			dialog.setIndicatorColor(indicatorColor);
			return dialog;
		}
	}

	/**
	 * 同 DatePickerBuilder
	 */
	public static class Builder extends DatePickerBuilder {
		/**
		 * Adds nothing; the inherited setters still return DatePickerBuilder, so chained calls end
		 * with that type.
		 */
		public Builder(FragmentManager fm) {
			super(fm);
		}
	}
}
