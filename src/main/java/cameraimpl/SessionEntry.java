package cameraimpl;

import androidx.lifecycle.LiveData;

/** One registered session: its id and the live data of its state (may be null). */
public final class SessionEntry {
    private final String id;
    private final LiveData liveData;

    public SessionEntry(String id, LiveData liveData) {
        this.id = id;
        this.liveData = liveData;
    }

    public String getId() {
        return id;
    }

    public LiveData getLiveData() {
        return liveData;
    }
}
