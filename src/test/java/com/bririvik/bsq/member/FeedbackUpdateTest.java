/*
 * Robolectric tests for the feedback page and the app-update flow, run against the shared test
 * server. Update decisions go through check(), which puts an UpdateInfo in CommonLib.updateInfo
 * and runs the update job on runBlocking. Each call therefore sees the info it was given plus
 * whatever throttling state earlier calls left behind. The download and store tests build
 * UpdateDialog directly on a bare activity and inspect the intent it starts.
 */
package com.bririvik.bsq.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import app.prefs.UserPrefs;
import app.update.UpdateDialog;
import com.ahzy.common.R;
import com.ahzy.common.data.bean.UpdateInfo;
import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.home.HomeUi;
import com.google.gson.JsonObject;
import common.CommonLib;
import feedback.FeedbackFragment;
import java.io.File;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback, and the app update: the decision rules, the APK download and the store links. */
public class FeedbackUpdateTest extends AppTestBase {

    @Test
    public void feedbackNeedsContentThenReachesTheServerWithAStatisticsRecord() throws Exception {
        // The policy is recorded as agreed and the app's after-agreement step runs first, so the
        // page works as it does for a user who accepted it.
        UserPrefs.INSTANCE.setAgreed(HomeUi.app());
        ((ahzy.BaseApplication) HomeUi.app()).afterAgreePolicy(() -> kotlin.Unit.INSTANCE);
        FragmentActivity activity = HomeUi.open(FeedbackFragment.class, null);
        // The submit button is found by its label; the content field is the first child of the
        // same parent.
        View submit = HomeUi.withText(activity.getWindow().getDecorView(), "提交");
        // Empty content is refused with a prompt toast.
        submit.performClick();
        assertEquals("您的心思我猜不到哦，请直接吩咐吧~", ShadowToast.getTextOfLatestToast());
        EditText content = (EditText) ((android.view.ViewGroup) submit.getParent()).getChildAt(0);
        content.setText("声音太小了");
        submit.performClick();
        // Waits for any toast other than the empty-content prompt, since the submit answer arrives
        // asynchronously.
        Ui.await(() -> !ShadowToast.getTextOfLatestToast().startsWith("您的心思"));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The server keeps the exact text sent, plus a statistics row named feedback.
        assertEquals("声音太小了", server.feedbacks().get(0).get("content").getAsString());
        assertTrue(server.uploadedStatistics().stream().anyMatch(row -> "feedback".equals(str(row, "name"))));
    }

    /**
     * Returns null for a missing or JSON-null field instead of throwing, so rows without a name
     * simply don't match.
     */
    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    // ---------------------------------------------------------------- update

    /** The app's version code under test is 0. */
    private static UpdateInfo info(boolean force, Integer lower, Integer upper, boolean recommend, int remindCount, String url) {
        // Every info carries version code 3, newer than the app's 0; the flag after the url is
        // true only when a url is given.
        return new UpdateInfo(3, "新版本", url, url != null, force, lower, upper, recommend, remindCount, false);
    }

    /**
     * Puts the info where the job reads it and runs the suspend job to completion on this thread.
     * It returns the job's boolean answer, which the tests read as whether an update dialog was
     * shown.
     */
    private static boolean check(Activity activity, UpdateInfo info, boolean manual) throws Exception {
        CommonLib.updateInfo = info;
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ahzy.CheckAppUpdateJobKt.checkAppUpdateJob(HomeUi.app(), manual, activity, cont));
    }

    private static UpdateDialog shownUpdate() {
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateRules() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Forced, with a range of 0 to 5 that holds the app's version 0: the dialog is forced and
        // its cancel button is hidden.
        assertTrue("forced inside its range", check(activity, info(true, 0, 5, false, 0, null), false));
        assertTrue(shownUpdate().getForceUpdate());
        assertEquals(View.GONE, shownUpdate().cancelButton.getVisibility());

        // The range 2 to 5 leaves out version 0, so the force flag doesn't apply and only the
        // recommendation, with a remind count of 1, can show it.
        UpdateInfo outOfRange = info(true, 2, 5, true, 1, null);
        assertTrue("recommended once a day", check(activity, outOfRange, false));
        assertFalse(shownUpdate().getForceUpdate());
        // The same info a second time is throttled.
        assertFalse("then throttled", check(activity, outOfRange, false));
        // Neither forced nor recommended, a manual check still shows.
        assertTrue("a manual check always shows", check(activity, info(false, null, null, false, 0, null), true));

        // Version code 0 matches the app's own, so even a manual, forced, recommended info shows
        // nothing.
        CommonLib.updateInfo = new UpdateInfo(0, null, null, false, true, null, null, true, 9, true);
        assertFalse("no newer version", check(activity, CommonLib.updateInfo, true));
    }

    @Test
    public void updateDownloadsTheApkWithProgressThenInstallsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = server.baseUrl() + "files/audio/beep.wav";
        // The version number 7 names the downloaded file, 7.apk in the external cache dir.
        UpdateDialog dialog = new UpdateDialog(activity, "新版本", 7, false, true, url);
        dialog.show();
        dialog.findViewById(R.id.updateConfirm).performClick();
        // Cancel is disabled while the download runs.
        assertFalse(dialog.cancelButton.isEnabled());
        // The install intent carries the APK mime type and a content URI, and by then the button
        // has reached 100%.
        Intent install = Ui.await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("下载中（100%）", dialog.confirmButton.getText().toString());
        assertTrue(new File(activity.getExternalCacheDir(), "7.apk").length() > 0);
    }

    @Test
    public void updateWithoutADownloadOpensTheStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without a url, the confirm button opens the store page for this package.
        UpdateDialog dialog = new UpdateDialog(activity, "新版本", 8, false, false, null);
        dialog.show();
        dialog.findViewById(R.id.updateConfirm).performClick();
        // Idling the main looper lets the click's posted work start the activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getData().toString());
    }
}
