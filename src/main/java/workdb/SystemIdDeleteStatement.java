/*
 * SQL statement that deletes every SystemIdInfo row of one work spec id, bound to its single
 * parameter.
 */
package workdb;

import androidx.work.impl.WorkDatabase;

public class SystemIdDeleteStatement extends room.SharedStatement {
    public SystemIdDeleteStatement(WorkDatabase database, int kind) {
        super(database);
    }

    protected String createQuery() {
        return "DELETE FROM SystemIdInfo where work_spec_id=?";
    }
}
