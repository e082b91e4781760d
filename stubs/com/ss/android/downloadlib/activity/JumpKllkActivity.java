/* Stand-in for the Pangle download library (ss.android downloadlib) activity
 * com.ss.android.downloadlib.activity.JumpKllkActivity.
 * The app only names the class (to exclude it from AutoSize adaptation); no ad or download screen
 * is shown by this build, so it is empty. */
package com.ss.android.downloadlib.activity;

public class JumpKllkActivity extends android.app.Activity {
}
