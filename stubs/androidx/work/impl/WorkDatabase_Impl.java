// Stands in for WorkManager's generated database; it holds the SystemIdInfo table.
package androidx.work.impl;

import android.content.Context;

public final class WorkDatabase_Impl extends WorkDatabase {
    public WorkDatabase_Impl(Context context) {
        super(context);
        db.execSQL("CREATE TABLE IF NOT EXISTS SystemIdInfo (work_spec_id TEXT NOT NULL, system_id INTEGER NOT NULL,"
                + " PRIMARY KEY(work_spec_id))");
    }
}
