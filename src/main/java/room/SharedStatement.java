package room;

import androidx.work.impl.WorkDatabase;

// A statement of fixed SQL; each acquire hands out one to bind and run, release clears it.
public abstract class SharedStatement {
    final WorkDatabase database;

    protected SharedStatement(WorkDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public sqlite.Statement acquire() {
        String sql = createQuery();
        return new BoundQuery(sql, sql.length() - sql.replace("?", "").length(), database.db);
    }

    public void release(sqlite.Statement statement) {
        ((BoundQuery) statement).release();
    }
}
