/*
 * Supplies Room with the insert statement for SystemIdInfo rows and binds one entity's fields to
 * its placeholders each time the inherited insertion adapter inserts a row.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.SystemIdInfo;

/** Inserts SystemIdInfo rows, replacing a row with the same key. */
public final class SystemIdInsertAdapter extends EntityInsertionAdapter<SystemIdInfo> {
    public final int kind;

    public SystemIdInsertAdapter(RoomDatabase database, boolean z, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // The three placeholders follow the column list, so bind must fill slot 1 with the work
        // spec id, 2 with the generation and 3 with the system id.
        return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, SystemIdInfo info) {
        // A null work spec id is bound explicitly as SQL NULL rather than passed to bindString.
        if (info.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, info.workSpecId);
        }
        statement.bindLong(2, info.getGeneration());
        statement.bindLong(3, info.systemId);
    }
}
