/*
 * Variable ids for binding: _all is 0 and viewModel is 1.
 */
package com.android.databinding.library.baseAdapters;

/**
 * Ids of the binding variables, as the app's mappers number them.
 */
public class BR {

    public static final int _all = 0;

    public static final int viewModel = 1;
}
