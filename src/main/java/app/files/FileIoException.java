/*
 * Checked IOException subtype that carries only a message, with no cause.
 */
package app.files;

import java.io.IOException;

public final class FileIoException extends IOException {
    public FileIoException(String msg) {
        super(msg);
    }
}
