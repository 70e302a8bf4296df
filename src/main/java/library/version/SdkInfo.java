package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Registry of the library versions reported next to the fixed set of a LibraryVersionInfo.
 */
public final class SdkInfo {
    private final Set registeredVersions = new HashSet();

    public final synchronized void register(String libraryName, String version) {
        registeredVersions.add(new LibraryVersion(libraryName, version));
    }

    public final synchronized Set getRegisteredVersions() {
        return Collections.unmodifiableSet(new HashSet(registeredVersions));
    }
}
