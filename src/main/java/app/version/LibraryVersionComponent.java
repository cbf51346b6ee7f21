/*
 * Produces one text line of space-separated name/version pairs. The component factory reads every
 * LibraryVersion the container collected and joins them once at construction. describe then
 * appends the runtime registry's entries, fetched fresh on each call, so later registrations
 * appear without rebuilding.
 */
package app.version;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent implements VersionComponent {
    public final String versionString;
    public final LibraryVersionRegistry registry;

    public LibraryVersionComponent(Set<LibraryVersion> versions, LibraryVersionRegistry libraryVersionRegistry) {
        this.versionString = joinVersions(versions);
        this.registry = libraryVersionRegistry;
    }

    public static Component<VersionComponent> component() {
        // Declares the set dependency so the container hands create() every contributed
        // LibraryVersion, including those from the registrar's helpers.
        return Component.builder(VersionComponent.class).add(Dependency.setOf(LibraryVersion.class)).factory(container -> create(container)).build();
    }

    public static VersionComponent create(ComponentContainer container) {
        return new LibraryVersionComponent(container.setOf(LibraryVersion.class), LibraryVersionRegistry.getInstance());
    }

    public static String joinVersions(Set<LibraryVersion> versions) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion next = iterator.next();
            builder.append(next.libraryName());
            builder.append('/');
            builder.append(next.version());
            // The separator goes only between entries. {a/1, b/2} gives "a/1 b/2" in the set's
            // iteration order, and an empty set gives an empty string.
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override // app.version.VersionComponent
    public String describe() {
        // Skipping the join when the registry is empty avoids a trailing space.
        if (this.registry.getVersions().isEmpty()) {
            return this.versionString;
        }
        return this.versionString + ' ' + joinVersions(this.registry.getVersions());
    }
}
