package app.version;

import android.content.Context;

import wg.f_2;
import wg.g_2;
import wg.t_2;

public class LibraryVersionRegistrar {

    public interface VersionExtractor<T> {
        String extract(T value);
    }

    /**
     * The version is fixed now, when the entry is created.
     */
    public static f_2<?> constant(String libraryName, String version) {
        return f_2.j(LibraryVersion.of(libraryName, version), LibraryVersion.class);
    }

    /**
     * The version is produced later by the extractor, from the Context obtained from the
     * container.
     */
    public static f_2<?> contextual(String libraryName, VersionExtractor<Context> versionExtractor) {
        return f_2.k(LibraryVersion.class).b(t_2.j(Context.class)).f(container -> createVersion(libraryName, versionExtractor, container)).d();
    }

    public static LibraryVersion createVersion(String libraryName, VersionExtractor versionExtractor, g_2 container) {
        // The container result is cast to Context with no check. An incompatible value fails with
        // ClassCastException.
        return LibraryVersion.of(libraryName, versionExtractor.extract((Context) container.a(Context.class)));
    }
}
