/*
 * PopupShape that holds a single Path.
 */
package app.popup.menu;

import android.graphics.Path;

public final class PathShape implements PopupShape {
    public final Path path;

    public PathShape(Path path) {
        this.path = path;
    }
}
