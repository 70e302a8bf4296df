/*
 * Holds a line of library versions, built once at construction from a set of LibraryVersion
 * values, together with an SdkInfo. The text is computed by the static helper and kept in a final
 * field.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo {
    public final String versionsText;
    public final SdkInfo sdkInfo;

    public LibraryVersionInfo(Set libraryVersions, SdkInfo sdkInfo) {
        versionsText = newVersionsText(libraryVersions);
        this.sdkInfo = sdkInfo;
    }

    // Joins the versions as "name/version" entries separated by spaces.
    public static String newVersionsText(Set libraryVersions) {
        StringBuilder versionText = new StringBuilder();
        // Entry order follows the set's iterator, so an unordered set may list the same versions
        // in a different order between runs.
        Iterator iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) iterator.next();
            versionText.append(libraryVersion.libraryName);
            versionText.append('/');
            versionText.append(libraryVersion.version);
            // The hasNext check adds a space only between entries: {core/1.0, ui/2.1} gives
            // "core/1.0 ui/2.1" with no trailing space, and an empty set gives "".
            if (iterator.hasNext()) {
                versionText.append(' ');
            }
        }
        return versionText.toString();
    }
}
