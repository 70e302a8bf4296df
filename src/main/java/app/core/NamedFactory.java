package app.core;


import kotlin.jvm.internal.Intrinsics;
import androidx.datastore.preferences.core.Preferences;

public abstract class NamedFactory {
    /**
     * Builds a new preferences key on each call; nothing is cached.
     */
    public static final Preferences.Key named(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return new Preferences.Key(name);
    }
}
