/*
 * Turns one order into the list of byte chunks sent to a receipt printer. The receipt has a header
 * with shop name and order time, a table of items, the order total and note, an optional payment
 * QR code, and a footer. All text goes through one PrintConfig instance. Before an image is
 * inserted, the text gathered so far is flushed as its own chunk, so chunks keep print order. A
 * null order, or any exception outside the QR step, yields an empty list.
 */
package com.fennotix.uiwidgetutillib.bluetooth.config;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.fennotix.uiwidgetutillib.bluetooth.printer.OrderDetailBean;
import com.fennotix.uiwidgetutillib.bluetooth.printer.ShopOrderBean;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 小票样式2
 */
public class OrderReceiptFormatter implements ReceiptFormatter {
    private int width;
    private int height;

    public OrderReceiptFormatter(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public List<byte[]> format2(OrderDetailBean orderBean) {
        List<byte[]> datas = new ArrayList<>();
        if (orderBean == null) {
            return datas;
        }
        try {
            BaseSettings settings = new PrintConfig(height, width);
            settings.reset();
            datas.add(settings.flushBuffer());

            settings.newLine();
            settings.reset();
            settings.setBold();
            settings.setAlignment(1);
            settings.printText(orderBean.getShopName());
            settings.setDoubleSize();
            settings.newLine();
            settings.newLine();
            settings.setAlignment(0);
            settings.drawDivider();
            settings.setNormalSize();
            String time = "下单时间：";
            // An empty or null order time is replaced by the current time in yyyy-MM-dd HH:mm
            // form, using the default locale.
            settings.printText(time + (TextUtils.isEmpty(orderBean.getRegtime()) ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis())) : orderBean.getRegtime()));
            settings.newLine();
            settings.printText(orderBean.getRamadhin());
            settings.newLine();
            settings.drawDivider();
            settings.newLine();
            settings.setNormalSize();
            settings.printRow("商品名", "数量", "金额", 0);
            settings.newLine();
            settings.drawDivider();
            settings.newLine();
            List<ShopOrderBean> beans = orderBean.getShopOrderBeans();
            // A null bean list throws here, and the outer catch turns the whole receipt into an
            // empty list.
            for (ShopOrderBean bean : beans) {
                settings.printRow(bean.getName(), bean.getCount(), com.fennotix.uiwidgetutillib.utils.NumberUtils.formatOptionalDecimals(bean.getMoney()), 0);
                settings.newLine();
            }
            settings.drawDivider();
            settings.newLine();
            settings.printRow("订单金额", com.fennotix.uiwidgetutillib.utils.NumberUtils.formatOptionalDecimals(orderBean.getPrimemoney()), 0);
            settings.newLine();
            settings.drawDivider();
            String s = orderBean.getNote();
            settings.newLine();
            settings.printText("备注：" + s);
            settings.newLine();
            settings.drawDivider();
            // Only type 1 orders get the scan-to-pay section, with the QR code built from
            // getCodeUrl.
            if (orderBean.getType() == 1) {
                settings.newLine();
                settings.newLine();
                settings.reset();
                settings.setAlignment(1);
                settings.printText("扫码付款");
                settings.newLine();
                // Text up to the caption is flushed now so it prints before the image chunks added
                // next.
                datas.add(settings.flushBuffer());
                try {
                    Bitmap qrCodeSmall = UiUtils.createQrCodeSmall(orderBean.getCodeUrl());
                    datas.addAll(settings.printImage(qrCodeSmall));
                } catch (Exception e) {
                    Log.e("BtService", "生成二维码失败");
                }
                settings.newLine();
                settings.setAlignment(0);
                settings.setNormalSize();
                settings.drawDivider();
            }

            settings.newLine();
            settings.setNormalSize();
            settings.printText("示例科技提供技术支持");
            settings.newLine();
            settings.setNormalSize();
            settings.printText("联系电话：400-000-0000");
            settings.newLine();
            settings.newLine();
            settings.newLine();
            settings.newLine();
            settings.finish();
            // getResult after finish supplies the last chunk, holding everything written since the
            // previous flush.
            datas.add(settings.getResult());
        } catch (Exception e) {
            // Chunks already built are discarded, so a partly formatted receipt is never returned.
            return new ArrayList<>();
        }
        return datas;
    }
}
