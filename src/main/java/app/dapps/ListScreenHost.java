package app.dapps;

import app.render.pipeline.AdapterCallbacks;

/**
 * The "Disconnect All" row of the connected dapps list. Its tap (ActionClickListener kind 26) asks
 * whether to disconnect every dapp of the list screen that callbacks targets.
 */
public final class ListScreenHost {
    /** The callbacks of the list this row is bound to (their target is the ListScreen); null while unbound. */
    public AdapterCallbacks callbacks;

    public ListScreenHost(AdapterCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
