/*
 * Code that builds DatePickerDialog.Builder gets DatePickerDialog2's builder unchanged, with the
 * same FragmentManager passed on.
 */
package com.fennotix.uiwidgetutillib.widget.picker;

import android.support.v4.app.FragmentManager;

/**
 * The date dialog under its other name: its Builder builds a DatePickerDialog2.
 */
public class DatePickerDialog {

	public static class Builder extends DatePickerDialog2.DatePickerBuilder {
		public Builder(FragmentManager fm) {
			super(fm);
		}
	}
}
