package app.media;

import app.animation.SessionStore;

/** The session whose custom keys are saved, and the store they are saved to. */
public final class ImageRequest {
    public final SessionStore store;
    public final String key;

    public ImageRequest(SessionStore store, String key) {
        this.store = store;
        this.key = key;
    }
}
