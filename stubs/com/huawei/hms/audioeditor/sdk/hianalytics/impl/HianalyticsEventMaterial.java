/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventMaterial: reports material usage
 * to HiAnalytics. The stand-in kit sends no analytics, so posting does nothing. */
package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;

public final class HianalyticsEventMaterial {
    private HianalyticsEventMaterial() {}

    public static void postEvent(EventMaterialInfo info, boolean isSuccess) {
    }
}
