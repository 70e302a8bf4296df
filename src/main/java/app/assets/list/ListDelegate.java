/*
 * Forwards a mode index to HomeScreen.updateMode with null and false.
 */
package app.assets.list;

import app.home.ui.HomeScreen;

public interface ListDelegate {
    static void applyMode(ListDelegate listDelegate, int i) {
        ((HomeScreen) listDelegate).updateMode(i, null, false);
    }
}
