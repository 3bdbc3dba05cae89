/*
 * Exposes the binding-variable ids under the lowercase names the layouts use, each copied from
 * BindingVariables, so both spellings give one number.
 */
package com.fennotix.smartorder;

/**
 * Ids of the binding variables, by their names in the layouts; the same ids as BindingVariables.
 */
public class BR {

    public static final int _all = BindingVariables.ALL;

    public static final int viewModel = BindingVariables.VIEW_MODEL;

    public static final int window = BindingVariables.WINDOW;
}
