package com.fennotix.shop;

public final class GetuiConfig {
  public static final class GetuiPermission {
    /**
     * The permission name ends with the application id, com.fennotix.shop.
     */
    public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService.com.fennotix.shop";
  }
}
