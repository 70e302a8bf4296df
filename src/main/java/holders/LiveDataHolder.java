package holders;

/** Holds a LiveData whose current value is read on demand (see TaskDispatcher kind 21). */
public final class LiveDataHolder {
    public final androidx.lifecycle.LiveData<?> liveData;

    public LiveDataHolder(androidx.lifecycle.LiveData<?> liveData) {
        this.liveData = liveData;
    }
}
