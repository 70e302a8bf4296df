package app.savedstate;

import app.session.ActionRunnable;

import android.os.Bundle;

import androidx.lifecycle.n_2;
import androidx.lifecycle.t_2;

import g3.d_2;

import gf.s_2;

import java.util.LinkedHashMap;

public final class SavedStateRestarter {
    public boolean attached;
    public Bundle savedState;
    public boolean restored;
    public final d_2 owner;
    public final ActionRunnable registry;
    public final s_2 providers;
    public final LinkedHashMap components;
    public boolean allowRestore;

    public SavedStateRestarter(d_2 owner, ActionRunnable registry) {
        this.owner = owner;
        this.registry = registry;
        providers = new s_2();
        components = new LinkedHashMap();
        allowRestore = true;
    }

    public final void attach() {
        t_2 lifecycleOwner = owner;
        // Attaching is allowed only while the owner is still INITIALIZED; any later call throws.
        if (lifecycleOwner.M().d != n_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        // A second attach would register a second lifecycle observer, so it is refused.
        if (attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        registry.run();
        lifecycleOwner.M().a(new b.ConstraintHolder(2, this));
        // Set last, so if run() or adding the observer throws, the restarter stays unattached.
        attached = true;
    }
}
