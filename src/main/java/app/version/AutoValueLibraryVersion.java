/*
 * Holds a required library name and version string with value semantics. Equality and hashing use
 * only those two strings, and equality accepts any LibraryVersion through its accessors.
 */
package app.version;

import javax.annotation.Nonnull;

public final class AutoValueLibraryVersion extends LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Each null argument throws NullPointerException naming the field. libraryName is checked
     * first, so when both are null the message names libraryName.
     */
    public AutoValueLibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override // app.version.LibraryVersion
    @Nonnull
    public String libraryName() {
        return this.libraryName;
    }

    @Override // app.version.LibraryVersion
    @Nonnull
    public String version() {
        return this.version;
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A null argument fails this check and yields false.
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            return this.libraryName.equals(libraryVersion.libraryName()) && this.version.equals(libraryVersion.version());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes both string hashes with 1000003. The multiplication may overflow and wrap, which
        // is harmless for a hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }
}
