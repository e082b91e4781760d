/* Stand-in for the Pangle (ByteDance GroMore) SDK activity
 * com.bytedance.msdk.api.activity.TTDelegateActivity.
 * The app only names the class (to exclude it from AutoSize adaptation); no ad or download screen
 * is shown by this build, so it is empty. */
package com.bytedance.msdk.api.activity;

public class TTDelegateActivity extends android.app.Activity {
}
