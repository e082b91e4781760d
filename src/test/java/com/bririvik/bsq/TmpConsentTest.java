package com.bririvik.bsq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import app.login.UserAgreementDialog;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TmpConsentTest extends AppTestBase {
    @Test
    public void dialogShows() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final boolean[] agreed = {false};
        new UserAgreementDialog().show(a, null, () -> { agreed[0] = true; return kotlin.Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        Screenshots.capture(a, "tmp-consent");
    }
}
