/* Stand-in for the Huawei Audio Editor UI kit class com.huawei.hms.audioeditor.ui.common.utils.ToastWrapper:
 * makes a plain android.widget.Toast (short unless a duration is given). */
package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastWrapper {
    private ToastWrapper() {}

    public static Toast makeText(Context context, String text) { return makeText(context, text, Toast.LENGTH_SHORT); }

    public static Toast makeText(Context context, String text, int duration) { return Toast.makeText(context, text, duration); }
}
