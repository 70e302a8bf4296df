/*
 * Two action constants, CONSUME and LOAD_URL, sharing one static DAppActionAdapter instance.
 */
package dapp;

import adapters.DAppActionAdapter;

public enum DAppAction {

    CONSUME,
    LOAD_URL;

    public static final DAppActionAdapter adapter = new DAppActionAdapter();

    DAppAction() {
    }

}
