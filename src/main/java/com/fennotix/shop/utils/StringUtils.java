/*
 * Adds only a static alias over the inherited library helper, with no logic of its own.
 */
package com.fennotix.shop.utils;

/**
 * The older screens' string helpers: the widget library's {@link com.fennotix.uiwidgetutillib.utils.StringUtils},
 * whose type check they call getStringType.
 */
public class StringUtils extends com.fennotix.uiwidgetutillib.utils.StringUtils {

    /**
     * Any input, null included, gets getType's result unchanged.
     */
    public static StringType getStringType(String s) {
        return getType(s);
    }
}
