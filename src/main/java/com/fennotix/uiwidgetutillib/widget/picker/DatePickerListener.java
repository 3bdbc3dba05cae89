package com.fennotix.uiwidgetutillib.widget.picker;

import java.util.Date;

/**
 * Result callback for the date dialogs; only onConfirm must be implemented.
 */
public abstract class DatePickerListener {

	public abstract void onConfirm(Date startdate,Date enddate);
	
	public void onCancel(){
		//do nothing
	}
	
	public void onDismiss(){
		//do nothing
	}
}
