package app.core;

import app.db.MultiRoleHolder;

/** Told when the emoji metadata has loaded, or why it could not. */
public interface LoadCallback {
    void onLoaded(MultiRoleHolder metadata);

    void onFailed(Throwable error);
}
