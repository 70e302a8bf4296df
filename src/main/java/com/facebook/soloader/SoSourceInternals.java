package com.facebook.soloader;

import java.io.File;

/**
 * Accessor for the protected DirectorySoSource.soDirectory, which the app's SoLoader recovery
 * (app.torrerel.platform.PlatformHooks) locks on while it waits for unpacking to finish.
 */
public final class SoSourceInternals {

    private SoSourceInternals() {
    }

    public static File soDirectory(DirectorySoSource source) {
        return source.soDirectory;
    }
}
