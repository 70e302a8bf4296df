/*
 * Runs the startup initializers named in manifest metadata. discoverComponents collects each
 * metadata key whose value equals the startup marker string and that names an Initializer class,
 * then calls initializeComponent for each one. initializeComponent creates a component's
 * dependencies first, depth-first, and keeps each result in initializedComponents so a class is
 * created once per instance. It uses the caller's in-progress set to detect dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.tonorganizationae.wallet.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Discovers the components registered in the manifest metadata and
 * initializes them together with their dependencies.
 */
public final class AppInitializer {
    /**
     * Monitor guarding creation of sInstance. sInstance is volatile, so a thread that sees it
     * non-null outside the lock also sees the finished object.
     */
    public static final Object LOCK = new Object();
    public static volatile AppInitializer sInstance;
    public final Context appContext;
    public final HashSet discoveredInitializers;
    public final HashMap initializedComponents;

    public AppInitializer(Context context) {
        appContext = context.getApplicationContext();
        discoveredInitializers = new HashSet();
        initializedComponents = new HashMap();
    }

    /**
     * Retrieves the singleton instance of {@link AppInitializer}.
     */
    public static AppInitializer getInstance(Context context) {
        // Use a double-check locking to initialize AppInitializer.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public final void discoverComponents(Bundle metadata) {
        // Marker value that a metadata entry must carry for its key to be treated as an
        // initializer class name.
        String key = appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet initializing = new HashSet();
                // Entries with other values are ignored. A key naming a class that doesn't
                // implement Initializer is skipped, while a key naming no class at all aborts
                // discovery with StartupException.
                for (String metadataKey : metadata.keySet()) {
                    String value = metadata.getString(metadataKey, null);
                    if (key.equals(value)) {
                        Class<?> clazz = Class.forName(metadataKey);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            discoveredInitializers.add(clazz);
                        }
                    }
                }
                // One in-progress set is shared across the whole loop. Each successful create
                // removes its class from the set, so the set holds only the chain currently being
                // built.
                for (Class component : (HashSet<Class>) discoveredInitializers) {
                    initializeComponent(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final Object initializeComponent(Class component, HashSet initializing) {
        HashMap initialized = initializedComponents;
        boolean tracing = androidx.tracing.Trace.isEnabled();
        Object result;
        try {
            if (tracing) {
                String section = component.getSimpleName();
                androidx.tracing.Trace.beginSection(section);
            }
            // A class already in progress means a dependency path led back to it. For example, if
            // A needs B and B needs A, A is added, then B is added, and B's dependency A is found
            // here; each enclosing level wraps the exception again.
            if (initializing.contains(component)) {
                throw new IllegalStateException(String.format("Cannot initialize %s."
                                + " Cycle detected.",
                        component.getName()
                ));
            }
            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // A no-argument constructor is required; a missing or failing constructor ends
                    // in StartupException.
                    Object instance = component.getDeclaredConstructor().newInstance();
                    Initializer initializer = (Initializer) instance;
                    List dependencies = initializer.dependencies();

                    if (!dependencies.isEmpty()) {
                        for (Class clazz : (List<Class>) dependencies) {
                            if (!initialized.containsKey(clazz)) {
                                initializeComponent(clazz, initializing);
                            }
                        }
                    }
                    result = initializer.create(appContext);
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable throwable) {
                    // Any failure, including a cycle found in a nested call, reaches the caller
                    // wrapped in StartupException.
                    throw new StartupException(throwable);
                }
            } else {
                result = initialized.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }
}
