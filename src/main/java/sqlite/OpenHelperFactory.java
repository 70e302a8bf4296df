/*
 * Creates a SupportDatabase from an androidx SQLite open-helper Configuration.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

public interface OpenHelperFactory {
    SupportDatabase create(Configuration configuration);
}
