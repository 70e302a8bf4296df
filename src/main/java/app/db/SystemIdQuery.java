package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Shared delete statements for SystemIdInfo: kind 0 by id and generation, kind 1 by id. */
public final class SystemIdQuery extends SharedSQLiteStatement {
    public final int kind;

    public SystemIdQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 0) {
            return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
        }
        return "DELETE FROM SystemIdInfo where work_spec_id=?";
    }
}
