package com.fennotix.uiwidgetutillib.widget.picker;

/**
 * Result callback for the number dialog; only onValueSelected must be implemented.
 */
public abstract class NumberSelectionCallback {

	public abstract void onValueSelected(int value);
	
	public void onCancel(){
		//do nothing
	}
	
	public void onDismiss(){
		//do nothing
	}
}
