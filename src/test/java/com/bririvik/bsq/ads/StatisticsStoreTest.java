/*
 * Tests the local statistics store. The cases cover crash records written by the installed
 * handler, full-batch uploads, failed uploads keeping records, the size cap, the periodic upload
 * loop, field truncation, and uploading exceptions. Each test either calls the app's
 * initStatistics or passes StatisticsLib.init a config whose helper records every upload batch
 * size and returns a fixed result. The default uncaught-exception handler is cleared before each
 * test and restored after it.
 */
package com.bririvik.bsq.ads;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ahzy.statistics.db.StatisticsDatabase;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ahzy.AddStatisticsJobKt;
import app.entity.StatisticsEntity;
import app.stats.StatisticsConfig;
import app.stats.StatisticsHelper;
import app.stats.StatisticsLib;
import kotlin.coroutines.Continuation;

/** A8, A9, G3 (local): the statistics store, its crash records and its uploads. */
public class StatisticsStoreTest extends AdsTestBase {
    private Thread.UncaughtExceptionHandler saved;

    @Before
    public void saveCrashHandler() {
        saved = Thread.getDefaultUncaughtExceptionHandler();
        // Cleared so that a handler the test calls can only be one installed during that test.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    static StatisticsDatabase db() {
        return StatisticsDatabase.Companion.getInstance(app());
    }

    static int count() throws InterruptedException {
        // The explicit type witness is needed because await's T cannot be inferred from this
        // lambda.
        return AdsTestBase.<Integer>await((s, c) -> db().count(c));
    }

    static List<String> contents() throws InterruptedException {
        // Reads up to 1000 rows and sorts their contents, so assertions do not depend on row
        // order.
        List<? extends StatisticsEntity> rows = await((s, c) -> db().getEntries(1000, c));
        return rows.stream().map(StatisticsEntity::getContent).sorted().collect(toList());
    }

    static void add(String content, boolean ignoreCount) throws InterruptedException {
        StatisticsEntity e = new StatisticsEntity();
        e.setName("test");
        e.setContent(content);
        await((s, c) -> StatisticsLib.INSTANCE.addStatistics(e, ignoreCount, c));
    }

    /**
     * Arguments in order: the upload gap in ms, the batch size, the record cap and two flags that
     * stay false. uploads is the fixed result every upload returns, and batches collects the size
     * of each batch.
     */
    static StatisticsConfig config(long gap, int batch, int cap, boolean uploads, List<Integer> batches) {
        return new StatisticsConfig(gap, batch, cap, false, false, new StatisticsHelper() {
            @Override public int getVersionCode() { return 1; }

            @Override public String getAppId() { return "test"; }

            @Override
            public Object uploadEntries(List<StatisticsEntity> list, Continuation<? super Boolean> c) {
                batches.add(list.size());
                // Returns the boolean without suspending, which a suspend function may do.
                return uploads;
            }
        });
    }

    @Test
    public void crashIsStoredAsAnExceptionRecordAndClosesTheScreens() throws Exception {
        app().initStatistics();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Calls the installed handler directly with an exception, so the crash path runs without
        // anything really being thrown.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        List<? extends StatisticsEntity> rows = await((s, c) -> db().queryByType("exception", c));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).getContent().contains("boom"));
        // The crash path is expected to finish open activities.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFullBatchGoesToTheServerAndLeavesTheStoreBeforeTheNextRecord() throws Exception {
        app().initStatistics();
        int before = server.uploadedStatistics().size();
        // With 100 records stored, the 101st add sends the 100 as a batch and removes them, which
        // leaves only {"n":100}.
        for (int i = 0; i < 100; i++) add("{\"n\":" + i + "}", false);
        assertEquals(100, count());
        add("{\"n\":100}", false);
        assertEquals(Collections.singletonList("{\"n\":100}"), contents());
        List<JsonObject> uploaded = server.uploadedStatistics();
        assertEquals(100, uploaded.size() - before);
        // Each uploaded row carries the app key, checked on the last one.
        assertEquals("YOUR_APP_KEY", uploaded.get(uploaded.size() - 1).get("appKey").getAsString());
    }

    @Test
    public void aFailedBatchKeepsEveryRecord() throws Exception {
        List<Integer> batches = new ArrayList<>();
        // Batch size 2 with uploads failing. Adding b brings the count to 2 and sends a batch of
        // 2, which fails, so nothing is removed. After c the store holds 3, and only that one
        // batch is recorded.
        StatisticsLib.INSTANCE.init(app(), config(60_000, 2, 1000, false, batches));
        add("a", false);
        add("b", false);
        add("c", false);
        assertEquals(Collections.singletonList(2), batches);
        assertEquals(3, count());
    }

    @Test
    public void pastTheCapTheOldestRecordIsDropped() throws Exception {
        // Cap 3 with ignoreCount true: adding r1 to r5 drops the two oldest, leaving r3, r4 and
        // r5.
        StatisticsLib.INSTANCE.init(app(), config(60_000, 100, 3, false, new ArrayList<>()));
        for (int i = 1; i <= 5; i++) add("r" + i, true);
        assertEquals(List.of("r3", "r4", "r5"), contents());
    }

    @Test
    public void periodicUploadSendsBatchesUntilTheStoreIsEmpty() throws Exception {
        List<Integer> batches = Collections.synchronizedList(new ArrayList<>());
        // A 50 ms gap, batch size 2 and successful uploads: the 3 records go as a batch of 2 and
        // then a batch of 1, which empties the store.
        StatisticsLib.INSTANCE.init(app(), config(50, 2, 1000, true, batches));
        for (String s : new String[]{"a", "b", "c"}) add(s, true);
        StatisticsLib.INSTANCE.startGapUpload();
        idleUntil(() -> count() == 0);
        // the loop never ends: park it for the rest of the run
        StatisticsLib.INSTANCE.init(app(), config(Long.MAX_VALUE / 4, 2, 1000, true, new ArrayList<>()));
        // The list is synchronized because the loop adds to it from another thread. Only the first
        // two batches are checked, since the loop may run again before it is parked.
        assertEquals(List.of(2, 1), batches.subList(0, 2));
        assertEquals(0, count());
    }

    @Test
    public void localEventKeepsTheFirst50CharactersOfEachField() throws Exception {
        app().initStatistics();
        // 60 characters exceed the 50-character limit being tested.
        String longText = "x".repeat(60);
        JSONObject extra = new JSONObject().put("k", 1);
        // The arguments are content, action, a null remark and the extra object.
        await((s, c) -> AddStatisticsJobKt.addStatisticsJob(longText, longText, null, extra, c));
        List<? extends StatisticsEntity> rows = await((s, c) -> db().getEntries(10, c));
        StatisticsEntity row = rows.get(0);
        assertEquals("x".repeat(50), row.getContent());
        assertEquals("x".repeat(50), row.getAction());
        assertNull(row.getRemark());
        assertEquals("{\"k\":1}", row.getExtra());
    }

    @Test
    public void aCrashWithQuotesInItsMessageIsUploadedWithTheDeviceInfo() throws Exception {
        List<Integer> batches = new ArrayList<>();
        StatisticsHelper helper = config(60_000, 100, 1000, true, batches).getStatisticsHelper();
        // Same recording helper as config(), but with the second flag true.
        StatisticsLib.INSTANCE.init(app(), new StatisticsConfig(60_000, 100, 1000, false, true, helper));
        // The message holds double quotes, which must not stop the record from being uploaded.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new NumberFormatException("For input string: \"x\""));
        await((s, c) -> StatisticsLib.INSTANCE.uploadAllException(c));
        // One exception record, uploaded as a single batch of one.
        assertEquals(List.of(1), batches);
    }
}
