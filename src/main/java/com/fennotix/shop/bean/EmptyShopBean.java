/*
 * Declares an empty class with no fields or methods.
 */
package com.fennotix.shop.bean;

public class EmptyShopBean {
}
