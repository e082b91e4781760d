/* Stand-in for the Pangle download library (ss.android downloadlib) activity
 * com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity.
 * The app only names the class (to exclude it from AutoSize adaptation); no ad or download screen
 * is shown by this build, so it is empty. */
package com.ss.android.downloadlib.addownload.compliance;

public class AppDetailInfoActivity extends android.app.Activity {
}
