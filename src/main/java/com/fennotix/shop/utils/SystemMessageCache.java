/*
 * Stores one system message's content and link in app preferences under keys prefixed with the
 * stored RONGYUNID, so each id keeps its own message. clearMessage writes empty strings instead of
 * removing the keys.
 */
package com.fennotix.shop.utils;

import com.fennotix.common.utils.AppPreferences;

public class SystemMessageCache {

    public static String getMessagePrefix() {
        String rongId = AppPreferences.getInstance().getString("RONGYUNID");
        return rongId + "SYS_MESSAGE_";
    }

    public static void saveMessage(String content,String linkUrl) {
        AppPreferences.getInstance().putString(getMessagePrefix() + "_CONTENT", content);
        AppPreferences.getInstance().putString(getMessagePrefix() + "_LINKURL", linkUrl);
    }

    public static void clearMessage() {
        AppPreferences.getInstance().putString(getMessagePrefix() + "_CONTENT", "");
        AppPreferences.getInstance().putString(getMessagePrefix() + "_LINKURL", "");
    }
}
