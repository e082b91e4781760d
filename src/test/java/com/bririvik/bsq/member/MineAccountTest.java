/*
 * Drives the Mine page and the account-management page in Robolectric and checks where their rows
 * lead. Each test opens a page through HomeUi, finds a row by its visible label and clicks it. It
 * then checks the started intent, the dialog shown or the stored sign-in state. Ui.await runs the
 * main looper with its clock until the expected view, dialog or finish appears.
 */
package com.bririvik.bsq.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import app.base2.FragmentContainerActivity;
import app.mine.AccountManageFragment;
import app.mine.MineFragment;
import app.prefs.UserPrefs;
import app.update.UpdateDialog;
import app.web.WebPage;
import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.R;
import com.bririvik.bsq.home.HomeUi;
import com.bririvik.bsq.module.login.UserLoginActivity;
import http.HttpHeaders;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Mine page and account management. */
public class MineAccountTest extends AppTestBase {

    /**
     * Searches from the activity's decor view, so it sees the activity's own window and not
     * dialogs that have windows of their own.
     */
    private static View text(FragmentActivity activity, String text) {
        return HomeUi.withText(activity.getWindow().getDecorView(), text);
    }

    /** The clickable row a label sits in */
    private static View row(View label) {
        return (View) label.getParent();
    }

    @Test
    public void minePageShowsTheLoginRowAndVersion() throws Exception {
        FragmentActivity activity = HomeUi.open(MineFragment.class, null);
        // The update label is awaited rather than looked up at once, because it turns up after the
        // version check answers.
        assertNotNull("the server offers a newer version", Ui.await(() -> text(activity, "应用有更新")));
        row(text(activity, "立即登录")).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next call sees the
        // privacy-policy intent and not this one.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(text(activity, "隐私政策")).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // Web pages run as a fragment inside FragmentContainerActivity, named by class in the
        // EXTRA_FRAGMENT extra.
        assertEquals(WebPage.class.getName(), web.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT));
        assertEquals("file:///android_asset/privacy_policy.html", web.getStringExtra(WebPage.KEY_URL));
    }

    @Test
    public void versionCheckShowsTheUpdateDialog() throws Exception {
        FragmentActivity activity = HomeUi.open(MineFragment.class, null);
        row(Ui.await(() -> text(activity, "应用有更新"))).performClick();
        assertTrue(Ui.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
    }

    @Test
    public void accountManagementLogsOutAfterConfirming() throws Exception {
        Ui.signIn("manage");
        FragmentActivity activity = HomeUi.open(AccountManageFragment.class, null);
        text(activity, "退出登录").performClick();
        DialogFragment confirm = Ui.await(() -> HomeUi.shownDialog(activity));
        // The confirm button is looked up in the dialog rather than through text(), since the
        // dialog has its own window.
        confirm.getDialog().findViewById(R.id.tv_comfirm).performClick();
        // Ui.await treats false as "not yet", so a null here means the activity never started
        // finishing within the wait.
        assertNotNull(Ui.await(activity::isFinishing));
        assertNull(UserPrefs.INSTANCE.getUser(activity));
        assertNull(HttpHeaders.INSTANCE.getHeader().get("Authorization"));
    }
}
