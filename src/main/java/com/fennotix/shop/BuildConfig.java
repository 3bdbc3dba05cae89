package com.fennotix.shop;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fennotix.shop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "releasing";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "3.5.3";
  public static final String API_BASE_URL_CUSTOMER = "https://customer.merchant-app.example/";
  public static final String API_BASE_URL_BUSINESS = "https://busi.merchant-app.example/";
}
