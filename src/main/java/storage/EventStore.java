package storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

// The transport event store over the event database that the event database factory makes.
public class EventStore {
    final EventDatabase database;

    public EventStore(EventDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database.getWritableDatabase();
    }

    // Adds the event under its context's row, made on first use.
    public void persist(transport.SendContext context, transport.EventRecord record) {
        SQLiteDatabase db = getDatabase();
        int priority = codec.PriorityMapping.toValue(context.priority);
        // Extras match as the same Base64 text, as in the upload job, or as NULL when there are none.
        String extras = context.extras == null ? null : Base64.encodeToString(context.extras, Base64.DEFAULT);
        String[] args = extras == null ? new String[]{context.backendName, String.valueOf(priority)}
                : new String[]{context.backendName, String.valueOf(priority), extras};
        long contextId;
        try (Cursor cursor = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? and priority = ? and extras "
                + (extras == null ? "IS NULL" : "= ?"), args)) {
            if (cursor.moveToNext()) {
                contextId = cursor.getLong(0);
            } else {
                ContentValues row = new ContentValues();
                row.put("backend_name", context.backendName);
                row.put("priority", priority);
                row.put("next_request_ms", 0);
                row.put("extras", extras);
                contextId = db.insert("transport_contexts", null, row);
            }
        }
        ContentValues event = new ContentValues();
        event.put("context_id", contextId);
        event.put("transport_name", record.transportName);
        event.put("timestamp_ms", record.eventMillis);
        event.put("uptime_ms", record.uptimeMillis);
        event.put("payload", record.payload.bytes);
        event.put("code", record.code);
        db.insert("events", null, event);
    }
}
