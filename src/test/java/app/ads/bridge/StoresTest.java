/*
 * Checks AdsBridgeHost in its storage and upload roles: a SharedPreferences-backed preferences
 * store, a flow that picks one key out of map snapshots, a system id table in a WorkDatabase, an
 * app set id cache in preferences, an upload job scheduler over JobScheduler and an EventStore,
 * and a sender that writes events into that store. The upload tests share newStore, which opens
 * the event database through a DispatchAdapter, and onlyJob, which asserts that exactly one job is
 * pending. Scheduling the same context again keeps a single job whose settings show whether it was
 * replaced.
 */
package app.ads.bridge;

import static org.junit.Assert.*;
import static prefs.StringListType.*;

import android.app.job.*;
import android.content.*;
import android.database.*;
import android.database.sqlite.SQLiteDatabase;
import android.os.*;
import androidx.work.impl.WorkDatabase_Impl;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.appset.AppSetIdInfo;
import datastore.PreferenceKey;
import events.Priority;
import helpers.ListEncoder;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.Adler32;
import kotlinx.coroutines.flow.Flow;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import prefs.*;
import scheduling.*;
import storage.EventStore;
import transport.*;
import upload.*;
import workdb.SystemIdRecord;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesStoreKeepsEachTypeInItsFormat() throws Exception {
        // The store writes to the app's default preferences file unless the options name another
        // file.
        AdsBridgeHost store = new AdsBridgeHost(0, context, null, new ListEncoder(0));
        PreferencesOptions options = new PreferencesOptions(null);
        SharedPreferences file = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        store.setBool("b", true, options);
        store.setInt("i", 7, options);
        store.setDouble("d", 1.5, options);
        store.setString("s", "text", options);
        store.setDeprecatedStringList("platform", List.of("x", "y"), options);
        store.setEncodedStringList("json", "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu![]", options);
        // An int written straight to the file, bypassing the store, which writes longs.
        file.edit().putInt("old", 3).commit();
        // Integers come back as Long, whether the store wrote them or they were ints already in
        // the file.
        assertEquals(List.of(true, 7L, 3L, 1.5, "text"), List.of(store.getBool("b", options), store.getInt("i", options),
                store.getInt("old", options), store.getDouble("d", options), store.getString("s", options)));
        // A double is stored as a string: a fixed prefix followed by its decimal text.
        assertEquals("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu1.5", file.getString("d", null));
        // A list set through setEncodedStringList reads as JSON_ENCODED, a platform list as
        // PLATFORM_ENCODED, and a plain string as UNEXPECTED_STRING.
        assertEquals(List.of(JSON_ENCODED, PLATFORM_ENCODED, UNEXPECTED_STRING),
                List.of(store.getStringList("json", options).type, store.getStringList("platform", options).type,
                        store.getStringList("s", options).type));
        assertEquals(List.of("x", "y"), store.getPlatformEncodedStringList("platform", options));
        // A list in the other encoding gives null instead of being converted.
        assertNull(store.getPlatformEncodedStringList("json", options));
        // With no allow list getAll leaves out the int written straight to the file, but decodes
        // the stored double and platform list to their values.
        Map all = store.getAll(null, options);
        assertEquals(Set.of("b", "i", "d", "s", "platform", "json"), all.keySet());
        assertEquals(List.of(1.5, List.of("x", "y")), List.of(all.get("d"), all.get("platform")));
        // An explicit key list does return that int, and keys that are absent ("none") are
        // dropped.
        assertEquals(Set.of("old", "s"), new HashSet(store.getKeys(List.of("old", "s", "none"), options)));
        // Options naming a file make the write go to that file, not the default one.
        store.setString("s", "elsewhere", new PreferencesOptions("other"));
        assertEquals("elsewhere", context.getSharedPreferences("other", 0).getString("s", null));
        store.clear(List.of("b"), options);
        assertFalse(file.contains("b"));
        // Clearing with no list removes every key that getAll reports, which leaves only the int
        // written straight to the file.
        store.clear(null, options);
        assertEquals(Set.of("old"), file.getAll().keySet());
    }

    @Test
    public void preferenceFlowPassesTheKeysValueOfEachSnapshot() {
        List<Object> seen = new ArrayList<>();
        Object[] upstreamResult = {"done"};
        Flow upstream = (collector, continuation) -> {
            collector.emit(Map.of("k", 1, "other", 9), continuation);
            collector.emit(Map.of("other", 2), continuation);
            return upstreamResult[0];
        };
        // The upstream emits two snapshots; the flow passes each one's value for "k", or null
        // where the key is missing.
        AdsBridgeHost flow = new AdsBridgeHost(0, upstream, new PreferenceKey("k"), new PreferenceReader());
        // When the upstream returns normally, collect returns Unit.
        assertSame(kotlin.Unit.INSTANCE, flow.collect((value, continuation) -> seen.add(value), null));
        assertEquals(Arrays.asList(1, null), seen);
        // When the upstream suspends, collect must return the suspension marker as it is, so the
        // caller knows to wait.
        upstreamResult[0] = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        assertSame(upstreamResult[0], flow.collect((value, continuation) -> null, null));
    }

    @Test
    public void systemIdInfoRowsAreReplacedReadAndRemoved() throws Exception {
        AdsBridgeHost table = new AdsBridgeHost(new WorkDatabase_Impl(context));
        // Room refuses database access on the main thread, so the checks run on another thread,
        // and get() rethrows any failed assertion.
        Executors.newSingleThreadExecutor().submit(() -> {
            table.insertSystemIdInfo(new SystemIdRecord("work", 1));
            // A second insert for the same work id replaces the row, so 5 is read back, not 1.
            table.insertSystemIdInfo(new SystemIdRecord("work", 5));
            assertEquals(5, table.getSystemIdInfo("work").systemId);
            assertNull(table.getSystemIdInfo("unknown"));
            // Unknown and null ids both read back as null.
            assertNull(table.getSystemIdInfo(null));
            table.removeSystemIdInfo("work");
            assertNull(table.getSystemIdInfo("work"));
        }).get();
    }

    @Test
    public void appSetIdIsStampedExpiresAndFailsLoudly() throws Exception {
        SharedPreferences preferences = AdsBridgeHost.getAppSetPreferences(context);
        // A last-used time of 1 ms after the epoch makes the stored id long expired.
        preferences.edit().putString("app_set_id", "old").putLong("app_set_id_last_used_time", 1L).commit();
        AdsBridgeHost appSet = new AdsBridgeHost(context, 0);
        ((ExecutorService) appSet.second).submit(() -> {}).get();
        assertTrue(preferences.getAll().isEmpty());
        tasks.PendingTask task = appSet.getAppSetIdInfo();
        ((ExecutorService) appSet.third).submit(() -> {}).get();
        AppSetIdInfo info = (AppSetIdInfo) task.result;
        // A new id is generated and stored, and the info carries it with scope 1.
        assertEquals(preferences.getString("app_set_id", null) + 1, info.id + info.scope);
        // Fetching the id also stamps the last-used time with the current clock.
        assertTrue(System.currentTimeMillis() - preferences.getLong("app_set_id_last_used_time", 0) < 60000);
        // Preferences that are their own editor; commit fails.
        Object failingPreferences = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{SharedPreferences.class,
                SharedPreferences.Editor.class}, (proxy, method, args) -> method.getName().equals("commit") ? false : proxy);
        Context failing = new ContextWrapper(context) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                return (SharedPreferences) failingPreferences;
            }
        };
        // A failed commit of the last-used time throws AppSetException instead of being ignored.
        assertThrows(AppSetException.class, () -> AdsBridgeHost.storeAppSetIdLastUsedTime(failing));
    }

    final JobScheduler jobs = context.getSystemService(JobScheduler.class);

    JobInfo onlyJob() {
        // Each scheduling keeps a single pending job, so a second job here would mean one was
        // added instead of replaced.
        assertEquals(1, jobs.getAllPendingJobs().size());
        return jobs.getAllPendingJobs().get(0);
    }

    // The store over the database that DispatchAdapter's event database factory makes.
    EventStore newStore() {
        return new EventStore((storage.EventDatabase) new app.adapter.DispatchAdapter(0,
                (provide.ValueSource) () -> context).get());
    }

    @Test
    public void uploadJobIsScheduledOncePerContextAndAttempt() {
        EventStore store = newStore();
        // get() on the factory host builds the scheduler from the context, the store and the
        // encoder.
        AdsBridgeHost scheduler = (AdsBridgeHost) new AdsBridgeHost(0, (inject.InstanceFactory) () -> context,
                (inject.InstanceFactory) () -> store, new ListEncoder(0)).get();
        SendContext send = new SendContext("cct", new byte[]{1, 2}, Priority.DEFAULT);
        scheduler.schedule(send, 1, false);
        Adler32 checksum = new Adler32();
        // The job id is the Adler32 checksum of the package name, the backend name, four zero
        // bytes and the extras bytes 1 and 2, cast to int.
        checksum.update((context.getPackageName() + "cct\0\0\0\0\1\2").getBytes());
        JobInfo job = onlyJob();
        assertEquals((int) checksum.getValue(), job.getId());
        assertEquals(JobInfoSchedulerService.class.getName(), job.getService().getClassName());
        assertEquals(30000 + " " + JobInfo.NETWORK_TYPE_ANY, job.getMinLatencyMillis() + " " + job.getNetworkType());
        PersistableBundle extras = job.getExtras();
        // The extras string ends in a newline, as Android's default Base64 flags add one.
        assertEquals("1 cct 0 AQI=\n", extras.getInt("attemptNumber") + " " + extras.getString("backendName") + " "
                + extras.getInt("priority") + " " + extras.getString("extras"));
        // Sets this backend's next request an hour ahead.
        store.getDatabase().execSQL("INSERT INTO transport_contexts (backend_name, priority, next_request_ms) VALUES (?, 0, ?)",
                new Object[]{"cct", System.currentTimeMillis() + 3600000});
        // Without the force flag, a job for the same context and attempt is left as it was, still
        // at 30000 ms.
        scheduler.schedule(send, 1, false);
        assertEquals(30000, onlyJob().getMinLatencyMillis());
        // Forcing it reschedules, and the new delay follows the hour-away next request time.
        scheduler.schedule(send, 1, true);
        assertTrue(onlyJob().getMinLatencyMillis() > 3500000);
        ((UploadSchedule) scheduler.third).configs.put(Priority.DEFAULT,
                new ConfigValue(1000, 5000, EnumSet.of(Flag.NETWORK_UNMETERED, Flag.DEVICE_CHARGING, Flag.DEVICE_IDLE)));
        // A new attempt number replaces the job without forcing, and takes the config's
        // constraints.
        scheduler.schedule(send, 2, false);
        job = onlyJob();
        assertEquals(2, job.getExtras().getInt("attemptNumber"));
        assertTrue(job.getNetworkType() == JobInfo.NETWORK_TYPE_UNMETERED && job.isRequireCharging()
                && job.isRequireDeviceIdle());
    }

    @Test
    public void sendStoresTheJsonEventAndSchedulesItsUpload() throws Exception {
        EventStore store = newStore();
        // Runnable::run makes the upload scheduling happen during send, before the checks below.
        UploadScheduler uploads = new UploadScheduler(Runnable::run, Set.of("cct"),
                new AdsBridgeHost(29, context, store, new ListEncoder(29).get()), store);
        AdsBridgeHost runtime = new AdsBridgeHost(14, (inject.InstanceFactory) () -> uploads,
                (inject.InstanceFactory) com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader::new,
                (inject.InstanceFactory) io.flutter.plugin.common.MethodChannel::new);
        // The runtime host builds a Dispatcher from the upload scheduler and the other two
        // factories.
        Dispatcher dispatcher = (Dispatcher) runtime.get();
        messaging.ClientEvent payload = new messaging.ClientEvent();
        payload.messageId = "m1";
        // The context is built with null extras and a null priority, and the event is
        // JSON-encoded.
        new AdsBridgeHost(new SendContext("cct", null, null), new events.Encoding("json"), null, dispatcher)
                .send(new events.Event(payload));
        SQLiteDatabase db = store.getDatabase();
        // The event row joins its context, and the null priority was stored as 0.
        assertEquals("FCM_CLIENT_EVENT_LOGGING cct 0", DatabaseUtils.stringForQuery(db, "SELECT transport_name || ' ' ||"
                + " backend_name || ' ' || priority FROM events JOIN transport_contexts ON context_id = transport_contexts._id", null));
        assertEquals("m1", new JSONObject(DatabaseUtils.stringForQuery(db, "SELECT CAST(payload AS TEXT) FROM events", null))
                .getJSONObject("messaging_client_event").getString("message_id"));
        // Sending also scheduled exactly one upload job.
        onlyJob();
        // Contexts that differ only in extras get a row each, holding its own event.
        for (byte[] extras : new byte[][]{{5, 6}, {9}}) {
            new AdsBridgeHost(new SendContext("cct", extras, null), new events.Encoding("json"), null, dispatcher)
                    .send(new events.Event(payload));
        }
        // Each context row is listed with its extras, '-' where there are none, and its count of
        // events, so the output shows three rows with one event each.
        assertEquals("- 1, BQY=\n 1, CQ==\n 1", DatabaseUtils.stringForQuery(db, "SELECT group_concat(ifnull(extras, '-') || ' '"
                + " || (SELECT COUNT(*) FROM events WHERE context_id = c._id), ', ') FROM transport_contexts c", null));
    }

    @Test
    public void sendContextBuilderNamesMissingFields() {
        AdsBridgeHost builder = SendContext.builder();
        // build lists every missing required property by name in one message.
        assertEquals("Missing required properties: backendName priority",
                assertThrows(IllegalStateException.class, builder::build).getMessage());
        assertThrows(NullPointerException.class, () -> builder.setBackendName(null));
    }
}
