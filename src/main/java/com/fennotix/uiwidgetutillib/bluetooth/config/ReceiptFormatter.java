/*
 * Contract for turning an order into printer-ready byte chunks, in print order.
 */
package com.fennotix.uiwidgetutillib.bluetooth.config;

import com.fennotix.uiwidgetutillib.bluetooth.printer.OrderDetailBean;

import java.util.List;

/**
 * 小票样式顶层结构
 */
public interface ReceiptFormatter {

    List<byte[]> format2(OrderDetailBean orderBean);

}
