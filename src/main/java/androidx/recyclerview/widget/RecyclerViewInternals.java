package androidx.recyclerview.widget;

import android.view.View;

/**
 * Accessor for the package-private RecyclerView.dispatchChildDetached, which the app's merged
 * child-helper callback (app.http.client.TaggedWrapper.removeItemAt) calls.
 */
public final class RecyclerViewInternals {

    private RecyclerViewInternals() {
    }

    public static void dispatchChildDetached(RecyclerView recyclerView, View child) {
        recyclerView.dispatchChildDetached(child);
    }
}
