package com.fennotix.uiwidgetutillib.widget.picker;

import java.util.Date;

/**
 * Result callback for the date dialogs. The dialogs call onConfirm or onDateSelected, onCancel and
 * onDismiss; each hands on to the other names a screen may override.
 */
public abstract class DatePickerListener {

	public void onConfirm(Date startdate,Date enddate) {
		onDateSelected(startdate, enddate);
	}

	public void onDateSelected(Date startDate, Date endDate) {
		onDateRangeSelected(startDate, endDate);
	}

	public void onDateRangeSelected(Date startDate, Date endDate) {
		onRangeSelected(startDate, endDate);
	}

	public void onRangeSelected(Date startDate, Date endDate) {
		//do nothing
	}
	
	public void onCancel(){
		onPickerCancelled();
	}

	public void onPickerCancelled() {
		onPickerCancel();
	}

	public void onPickerCancel() {
		//do nothing
	}
	
	public void onDismiss(){
		onPickerClosed();
	}

	public void onPickerClosed() {
		//do nothing
	}

	public void onClear() {
		//do nothing
	}
}
