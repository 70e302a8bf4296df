/*
 * Binds values to indexed statement parameters and can be closed; bindDouble takes the value
 * before the index.
 */
package sqlite;

import java.io.Closeable;

public interface BindableStatement extends Closeable {
    void bindBlob(int index, byte[] value);

    void bindDouble(double value, int index);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);
}
