package com.fennotix.uiwidgetutillib.widget.picker;

/**
 * Result callback for the number dialog; the dialog calls onNumberSelected, which hands the value
 * on to onValueSelected and onSelected.
 */
public abstract class NumberSelectionCallback {

	public void onValueSelected(int value) {
		onSelected(value);
	}

	public void onNumberSelected(int value) {
		onValueSelected(value);
	}

	public void onSelected(int value) {
		//do nothing
	}
	
	public void onCancel(){
		//do nothing
	}
	
	public void onDismiss(){
		//do nothing
	}
}
