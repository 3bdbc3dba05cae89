/*
 * Integer keys for the data-binding variables, zero standing for all.
 */
package com.fennotix.smartorder;

public class BindingVariables {

    public static final int ALL = 0;

    public static final int VIEW_MODEL = 1;

    public static final int WINDOW = 2;

    public static final int EXTRA = 3;
}
