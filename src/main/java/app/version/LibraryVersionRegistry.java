/*
 * Keeps one process-wide set of library versions added at runtime. The instance is created lazily,
 * and all access to the set synchronizes on the set itself. Because LibraryVersion defines equals
 * and hashCode, registering the same name and version twice stores one entry.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {
    public static volatile LibraryVersionRegistry instance;
    public final Set<LibraryVersion> versions = new HashSet<>();

    public static LibraryVersionRegistry getInstance() {
        LibraryVersionRegistry libraryVersionRegistry = instance;
        if (libraryVersionRegistry == null) {
            synchronized (LibraryVersionRegistry.class) {
                // Re-reading under the lock stops two racing threads from each creating an
                // instance. volatile makes the published instance visible to threads that skip the
                // lock.
                libraryVersionRegistry = instance;
                if (libraryVersionRegistry == null) {
                    libraryVersionRegistry = new LibraryVersionRegistry();
                    instance = libraryVersionRegistry;
                }
            }
        }
        return libraryVersionRegistry;
    }

    public Set<LibraryVersion> getVersions() {
        Set<LibraryVersion> unmodifiableSet;
        synchronized (this.versions) {
            // Returns a read-only copy taken under the lock, so a later register call cannot
            // change it while the caller iterates.
            unmodifiableSet = Collections.unmodifiableSet(new HashSet<>(this.versions));
        }
        return unmodifiableSet;
    }

    public void register(String libraryName, String version) {
        synchronized (this.versions) {
            this.versions.add(LibraryVersion.of(libraryName, version));
        }
    }
}
