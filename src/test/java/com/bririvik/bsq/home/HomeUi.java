package com.bririvik.bsq.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.base2.FragmentContainerActivity;
import app.prefs.UserPrefs;
import com.ahzy.common.data.bean.User;
import com.bririvik.bsq.module.main.HomeTabActivity;
import com.bririvik.bsq.module.splash.SplashActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the app's tests share: waiting, pages, dialogs, rows, texts and a signed-in user. */
public final class HomeUi {
    private HomeUi() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (non-null, not false), for up to 6 s. */
    public static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(20);
        }
        return null;
    }

    /** Starts the app from its launcher as a user who has agreed to the terms: the splash runs (its start-up work and ad), then home opens. */
    public static ActivityController<HomeTabActivity> startAgreed() throws InterruptedException {
        UserPrefs.INSTANCE.setAgreed(app());
        Robolectric.buildActivity(SplashActivity.class, app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup();
        Intent next = Objects.requireNonNull(await(HomeUi::started), "the splash opened no screen");
        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Opens a page the way the app's starter does, inside FragmentContainerActivity. */
    public static FragmentActivity open(Class<? extends Fragment> page, Bundle args) {
        Intent intent = new Intent(app(), FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, page.getName());
        if (args != null) intent.putExtras(args);
        return open(intent);
    }

    public static FragmentActivity open(Intent intent) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(FragmentActivity activity) {
        return (T) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The next screen the app started, or null. */
    public static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The page class a started FragmentContainerActivity intent hosts. */
    public static String startedPage(Intent intent) {
        return intent == null ? null : intent.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT);
    }

    /** The dialog the page shows now, or null. */
    public static DialogFragment dialog(Fragment page) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded() && !f.isRemoving()) return (DialogFragment) f;
        }
        return null;
    }

    /** The dialog the activity shows now, looked for in its pages and their child pages too, or null. */
    public static DialogFragment shownDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            DialogFragment d = shownDialog(f);
            if (d != null) return d;
        }
        return null;
    }

    private static DialogFragment shownDialog(Fragment f) {
        if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            DialogFragment d = shownDialog(child);
            if (d != null) return d;
        }
        return null;
    }

    /** The row at a position of the list with that id, laid out. */
    public static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signs in on the stand-in server and keeps the user the way the app does; vip sets the local VIP flag. */
    public static User signIn(String openid, boolean vip) throws Exception {
        JsonObject resp = JsonParser.parseString(http("POST", "api/common/login",
                "{\"plat\":\"QQ\",\"openid\":\"" + openid + "\"}", null)).getAsJsonObject();
        String token = resp.get("token").getAsString();
        long id = resp.getAsJsonObject("user").get("id").getAsLong();
        User user = new User(id, token, openid, null, vip, null, null);
        UserPrefs.INSTANCE.saveUser(app(), user);
        http.HttpHeaders.INSTANCE.getInstance().put("Authorization", token);
        return user;
    }

    /** A call to the stand-in server outside the app, e.g. to read what it stored. */
    public static String http(String method, String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("bsq.server.url") + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
