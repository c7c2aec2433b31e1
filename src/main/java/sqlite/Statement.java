/*
 * A bindable SQL statement: values take 1-based indices, and executeUpdateDelete then runs it.
 */
package sqlite;

public interface Statement {
    void bindNull(int index);

    void bindString(String value, int index);

    void bindLong(long value, int index);

    int executeUpdateDelete();
}
