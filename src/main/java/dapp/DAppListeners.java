/*
 * Holds a singleton instance and a shared raw LinkedHashSet that keeps insertion order and ignores
 * duplicates.
 */
package dapp;

import java.util.LinkedHashSet;

public final class DAppListeners {

    public static final DAppListeners instance = new DAppListeners();

    public static final LinkedHashSet listeners = new LinkedHashSet();

}
