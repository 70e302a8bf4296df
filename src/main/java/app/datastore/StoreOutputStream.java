package app.datastore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The stream a serializer writes the store's value to. It writes through to the store's file, and
 * closing it does nothing, because the store itself syncs and closes the file after the write.
 */
public final class StoreOutputStream extends OutputStream {
    public final FileOutputStream fileStream;

    public StoreOutputStream(FileOutputStream fileStream) {
        this.fileStream = fileStream;
    }

    @Override
    public void write(int b) throws IOException {
        fileStream.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        fileStream.write(b);
    }

    @Override
    public void write(byte[] bytes, int off, int len) throws IOException {
        fileStream.write(bytes, off, len);
    }

    @Override
    public void flush() throws IOException {
        fileStream.flush();
    }

    @Override
    public void close() {
    }
}
