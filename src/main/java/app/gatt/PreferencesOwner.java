package app.gatt;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

/**
 * Owner of a preferences DataStore; ContinuationLambda kind 5 reads all of its entries once.
 */
public final class PreferencesOwner {
    public final DataStore<Preferences> dataStore;

    public PreferencesOwner(DataStore<Preferences> dataStore) {
        this.dataStore = dataStore;
    }
}
