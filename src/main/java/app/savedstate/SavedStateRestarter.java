/*
 * Attaches a saved-state registry to its owner at most once, while the owner is still
 * initializing. It runs the supplied action, then follows lifecycle events to decide whether
 * restoring is allowed. attach throws if the owner's lifecycle has already left INITIALIZED or if
 * it was attached before.
 */
package app.savedstate;

import app.session.ActionRunnable;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.savedstate.SavedStateRegistryOwner;

import java.util.LinkedHashMap;

public final class SavedStateRestarter {
    public boolean attached;
    public Bundle savedState;
    public boolean restored;
    public final SavedStateRegistryOwner owner;
    public final ActionRunnable registry;
    public final Object providers;
    public final LinkedHashMap components;
    public boolean allowRestore;

    public SavedStateRestarter(SavedStateRegistryOwner owner, ActionRunnable registry) {
        this.owner = owner;
        this.registry = registry;
        providers = new Object();
        components = new LinkedHashMap();
        // Restoring is allowed until the lifecycle observer added in attach first turns it off on
        // ON_STOP.
        allowRestore = true;
    }

    public final void attach() {
        LifecycleOwner lifecycleOwner = owner;
        if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        if (attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        registry.run();
        // Saving is allowed from ON_START until ON_STOP.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_START) allowRestore = true;
            else if (event == Lifecycle.Event.ON_STOP) allowRestore = false;
        });
        // The flag is set only after the action and the observer are registered, so if
        // registry.run() throws, attach can be called again.
        attached = true;
    }
}
