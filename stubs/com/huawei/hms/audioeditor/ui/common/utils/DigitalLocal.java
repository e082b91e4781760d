/* Stand-in for the Huawei Audio Editor UI kit class com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal:
 * formats a number with the default locale's digits. */
package com.huawei.hms.audioeditor.ui.common.utils;

import java.text.NumberFormat;

public final class DigitalLocal {
    private DigitalLocal() {}

    public static String format(int value) { return NumberFormat.getInstance().format(value); }

    public static String format(float value) { return NumberFormat.getInstance().format(value); }
}
