/*
 * Callback contract notified when a file is opened, closed or changed.
 */
package app.files;

import java.io.File;

public interface FileListener {
    void onFileOpened(File file);
    void onFileClosed(File file);
    void onFileChanged(File file);
}
