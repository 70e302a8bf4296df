package startup;

import java.util.Iterator;

import collections.ArrayIterator;

/**
 * The screen the app opens with, saved by id in the "initialScreen" preference: the intro (shown
 * while there is no account), the wallet itself, or the lock screen.
 */
public enum AppScreen {
    INTRO(0),
    WALLET(1),
    LOCK(2);

    /** Every screen, in declaration order. */
    public static final Iterable<AppScreen> entries = new Iterable<AppScreen>() {
        @Override
        public Iterator<AppScreen> iterator() {
            return new ArrayIterator<>(values());
        }
    };

    public final int id;

    AppScreen(int id) {
        this.id = id;
    }
}
