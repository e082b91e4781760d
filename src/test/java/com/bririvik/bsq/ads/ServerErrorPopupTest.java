/*
 * Checks that a failing API call made through BaseViewModel.execute leads to a popup fragment on
 * the top activity showing the server's message, and that the popup survives a recreate. The
 * application is the EventBus subscriber that reacts to the error. In non-debug builds the test
 * registers it for the duration of the test and unregisters it in finally.
 */
package com.bririvik.bsq.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ahzy.common.net.MainApi;
import com.bririvik.bsq.MyApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.base.BaseViewModel;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/** F6: an HTTP error from the server shows its message in a popup on the top screen. */
public class ServerErrorPopupTest extends AdsTestBase {

    @Test
    public void httpErrorShowsTheServerMessageOnTheTopScreen() throws Exception {
        MyApplication app = app();
        // the application subscribes in debug builds only
        assertEquals(app.isDebug(), EventBus.getDefault().isRegistered(app));
        if (!app.isDebug()) EventBus.getDefault().register(app);
        try {
            ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
            FragmentActivity top = screen.get();
            MainApi api = KoinJavaComponent.get(MainApi.class);
            // The test server is expected to answer this call with an error whose message is
            // Unauthorized.
            new BaseViewModel(app).execute(GlobalScope.INSTANCE, Dispatchers.getIO(), (scope, c) -> api.queryUserInfo(c));
            // The call runs on the IO dispatcher, so the popup appears later; polling waits for
            // the first fragment.
            idleUntil(() -> !top.getSupportFragmentManager().getFragments().isEmpty());
            // The bare FragmentActivity has no fragments of its own, so the first one is taken to
            // be the popup.
            Fragment popup = top.getSupportFragmentManager().getFragments().get(0);
            TextView msg = popup.requireView().findViewById(com.ahzy.common.R.id.msg);
            assertEquals("Unauthorized", msg.getText().toString());

            screen.recreate(); // a rotation: the system brings the popup back with its layout
            Fragment restored = screen.get().getSupportFragmentManager().getFragments().get(0);
            assertNotNull(restored.requireView().findViewById(com.ahzy.common.R.id.msg));
        } finally {
            // Unregisters only when the test itself registered the app, so a debug build keeps its
            // own subscription.
            if (!app.isDebug()) EventBus.getDefault().unregister(app);
        }
    }
}
