package utils;

import androidx.lifecycle.MutableLiveData;

import collections.LinkedEntryMap;
import collections.MapEntry;

/**
 * LiveData that follows other LiveData sources (added through TaskDispatcher kind 24). Sources are
 * observed only while this has active observers; activeCount tells whether it has.
 */
public final class MediatorData extends MutableLiveData<Object> {
    public final LinkedEntryMap sources = new LinkedEntryMap();
    public int activeCount;

    /** Publishes a value that came from a source. */
    public void dispatch(Object value) {
        setValue(value);
    }

    @Override
    protected void onActive() {
        this.activeCount = 1;
        for (MapEntry entry = this.sources.head; entry != null; entry = entry.next) {
            MediatorSource source = (MediatorSource) entry.value;
            source.a.observeForever(source);
        }
    }

    @Override
    protected void onInactive() {
        this.activeCount = 0;
        for (MapEntry entry = this.sources.head; entry != null; entry = entry.next) {
            MediatorSource source = (MediatorSource) entry.value;
            source.a.removeObserver(source);
        }
    }
}
