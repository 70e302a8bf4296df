package sqlite;

import database.SqlDatabase;

import java.io.Closeable;

/**
 * The caller closes it to release the underlying database.
 */
public interface SupportDatabase extends Closeable {
    SqlDatabase getDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
