/*
 * Fixes lineWidth at 32; the constructor takes height first and passes width first.
 */
package com.fennotix.uiwidgetutillib.bluetooth.config;

/**
 * A 58 mm receipt printer: 32 characters a line; images at most width x height dots.
 */
public class PrintConfig extends BaseSettings {

    public PrintConfig(int height, int width) {
        super(32, width, height);
    }
}
