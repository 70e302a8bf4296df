/*
 * Both callbacks forward the load's result to the wrapped InitCallback first, then shut the pool
 * down in a finally block, so the pool stops even when the forwarded call throws.
 */
package emojicompat;

import java.util.concurrent.ThreadPoolExecutor;

import app.core.InitCallback;
import app.core.LoadCallback;
import app.db.MultiRoleHolder;

/** Passes the outcome of a background load on, then shuts the load's executor down. */
public final class LoaderCallback implements LoadCallback {
    public final InitCallback callback;
    public final ThreadPoolExecutor executor;

    public LoaderCallback(InitCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MultiRoleHolder metadata) {
        try {
            callback.onLoaded(metadata);
        } finally {
            // shutdown lets tasks already submitted finish but refuses new ones; the exception
            // from onLoaded, if any, still propagates after it.
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
