/*
 * FileNotFoundException subtype that is built from a message string alone.
 */
package app.files;

import java.io.FileNotFoundException;

public final class MissingFileException extends FileNotFoundException {
    public MissingFileException(String msg) {
        super(msg);
    }
}
