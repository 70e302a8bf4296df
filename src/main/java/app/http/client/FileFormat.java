/*
 * Maps three file formats to their file-name extensions; toString yields the extension, so string
 * concatenation appends it directly.
 */
package app.http.client;

public enum FileFormat {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    FileFormat(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
