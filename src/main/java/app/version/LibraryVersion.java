/*
 * Abstract value of a library name and version. of() builds the concrete form, which rejects
 * either string being null.
 */
package app.version;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
public abstract class LibraryVersion {
    @Nonnull
    public abstract String libraryName();

    @Nonnull
    public abstract String version();

    public static LibraryVersion of(String libraryName, String version) {
        return new AutoValueLibraryVersion(libraryName, version);
    }
}
