/* Stand-in for the Pangle download library (ss.android socialbase appdownloader) activity
 * com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity.
 * The app only names the class (to exclude it from AutoSize adaptation); no ad or download screen
 * is shown by this build, so it is empty. */
package com.ss.android.socialbase.appdownloader.view;

public class DownloadTaskDeleteActivity extends android.app.Activity {
}
