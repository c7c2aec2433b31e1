/*
 * Inserts one SystemIdInfo row, replacing any row the insert conflicts with; insert acquires the
 * shared statement, binds the record, executes and then releases it.
 */
package workdb;

import androidx.work.impl.WorkDatabase;

public class SystemIdInsertAdapter extends room.SharedStatement {
    public SystemIdInsertAdapter(WorkDatabase database, int kind) {
        super(database);
    }

    protected String createQuery() {
        return "INSERT OR REPLACE INTO SystemIdInfo (work_spec_id,system_id) VALUES (?,?)";
    }

    public void insert(SystemIdRecord record) {
        sqlite.Statement statement = acquire();
        // A null id is bound as SQL NULL, since bindString takes only a value.
        if (record.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(record.workSpecId, 1);
        }
        statement.bindLong(record.systemId, 2);
        // Release sits in finally, so the shared statement goes back even when the update throws.
        try {
            statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
