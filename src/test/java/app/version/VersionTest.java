/*
 * Checks that LibraryVersionComponent joins name/version pairs into one space-separated text, and
 * that an empty set gives an empty text. Also checks that the VersionComponent registered in a
 * Firebase ComponentRuntime describes both the constant versions added as components and those
 * registered later in LibraryVersionRegistry. A repeated registration shows only once.
 */
package app.version;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.ComponentRuntime;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.junit.Test;

public class VersionTest {

  @Test
  public void joinsNameVersionPairsWithSpaces() {
    assertEquals("a/1 b/2", LibraryVersionComponent.joinVersions(new LinkedHashSet<>(
        Arrays.asList(LibraryVersion.of("a", "1"), LibraryVersion.of("b", "2")))));
    assertEquals("", LibraryVersionComponent.joinVersions(Collections.emptySet()));
  }

  @Test
  public void describesComponentAndRegistryVersions() {
    ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
        .addComponent(LibraryVersionRegistrar.constant("lib", "1.0"))
        .addComponent(LibraryVersionComponent.component())
        .build();
    VersionComponent component = runtime.get(VersionComponent.class);
    assertEquals("lib/1.0", component.describe());
    // describe() is called again on the same component and now includes the later registration, so
    // it reads the registry when called, not when the component is created.
    LibraryVersionRegistry.getInstance().register("game", "2");
    LibraryVersionRegistry.getInstance().register("game", "2");
    assertEquals("lib/1.0 game/2", component.describe());
  }
}
