/*
 * Keeps one SQL string and a fixed-size array of bind values, filled through 1-based indices.
 * bindTo copies the values into any SQLiteProgram. executeUpdateDelete compiles the SQL on the
 * stored database, binds the values and runs it. release empties the array so the object can be
 * bound again.
 */
package room;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

// SQL with its bind values (value first, then the 1-based index): run as a query, or executed
// as a statement on its database.
public final class BoundQuery implements sqlite.Statement {
    public final String sql;
    /**
     * Slot i holds the value for placeholder i + 1, and a null slot binds NULL.
     */
    final Object[] values;
    SQLiteDatabase database;

    BoundQuery(String sql, int argumentCount, SQLiteDatabase database) {
        this.sql = sql;
        values = new Object[argumentCount];
        this.database = database;
    }

    public static BoundQuery acquire(String sql, int argumentCount) {
        return new BoundQuery(sql, argumentCount, null);
    }

    public void bindNull(int index) {
        values[index - 1] = null;
    }

    public void bindString(String value, int index) {
        values[index - 1] = value;
    }

    public void bindLong(long value, int index) {
        values[index - 1] = value;
    }

    public void bindTo(SQLiteProgram program) {
        // The runtime type of each slot picks the bind call: a Long binds as long, and anything
        // else is cast to String.
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                program.bindNull(i + 1);
            } else if (values[i] instanceof Long) {
                program.bindLong(i + 1, (Long) values[i]);
            } else {
                program.bindString(i + 1, (String) values[i]);
            }
        }
    }

    public int executeUpdateDelete() {
        // The try-with-resources block closes the compiled statement even when executing throws.
        try (SQLiteStatement statement = database.compileStatement(sql)) {
            bindTo(statement);
            return statement.executeUpdateDelete();
        }
    }

    public void release() {
        java.util.Arrays.fill(values, null);
    }
}
