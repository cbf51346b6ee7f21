/*
 * Builds container components that each add one LibraryVersion to the set LibraryVersionComponent
 * consumes. Each value is either fixed or computed from the app Context.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionRegistrar {

    public interface VersionExtractor<T> {
        String extract(T value);
    }

    public static Component<?> constant(String libraryName, String version) {
        return Component.intoSet(LibraryVersion.of(libraryName, version), LibraryVersion.class);
    }

    public static Component<?> contextual(String libraryName, VersionExtractor<Context> versionExtractor) {
        // The Context dependency is required. The extractor runs only when the container invokes
        // the factory, not when this component is built.
        return Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class)).factory(container -> createVersion(libraryName, versionExtractor, container)).build();
    }

    public static LibraryVersion createVersion(String libraryName, VersionExtractor versionExtractor, ComponentContainer container) {
        return LibraryVersion.of(libraryName, versionExtractor.extract((Context) container.get(Context.class)));
    }
}
