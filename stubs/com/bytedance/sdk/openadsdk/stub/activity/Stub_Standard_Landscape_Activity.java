/* Stand-in for the Pangle (ByteDance open ad) SDK activity
 * com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity.
 * The app only names the class (to exclude it from AutoSize adaptation); no ad or download screen
 * is shown by this build, so it is empty. */
package com.bytedance.sdk.openadsdk.stub.activity;

public class Stub_Standard_Landscape_Activity extends android.app.Activity {
}
