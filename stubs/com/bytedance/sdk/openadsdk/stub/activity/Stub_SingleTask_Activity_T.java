/* Stand-in for the Pangle (ByteDance open ad) SDK activity
 * com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T.
 * The app only names the class (to exclude it from AutoSize adaptation); no ad or download screen
 * is shown by this build, so it is empty. */
package com.bytedance.sdk.openadsdk.stub.activity;

public class Stub_SingleTask_Activity_T extends android.app.Activity {
}
