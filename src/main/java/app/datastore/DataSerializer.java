/*
 * Defines a value codec: the default value, decoding a value from a file input stream, and
 * encoding one to an output stream.
 */
package app.datastore;

import androidx.datastore.core.CorruptionException;

import java.io.FileInputStream;
import java.io.IOException;

public interface DataSerializer {
    Object defaultValue();

    Object readFrom(FileInputStream input) throws CorruptionException;

    void writeTo(Object value, StoreOutputStream output) throws IOException;
}
