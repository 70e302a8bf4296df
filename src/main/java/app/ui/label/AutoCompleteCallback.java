/*
 * Contract for autocomplete rows: whether a row can expand, and how to bind an item with its view
 * factory, task and arity.
 */
package app.ui.label;

import app.assets.ActionTask;
import app.ui.factory2.ViewFactory;
import app.wallet.ui2.Arity;

public interface AutoCompleteCallback {
    boolean isExpandable();

    void bindItem(AutoCompleteAddressItem item, ViewFactory viewFactory, ActionTask task, Arity arity);
}
