package app.db;

import androidx.work.impl.WorkDatabase;

/** Queries on the work specs of a work database. */
public final class WorkDao {
    public final WorkDatabase database;

    public WorkDao(WorkDatabase database) {
        this.database = database;
    }
}
