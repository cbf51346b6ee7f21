/*
 * Plain JUnit tests, run without Robolectric, for the comparators, the case-insensitive map and
 * the typed map. Each test pins a rule that callers depend on: where nulls land in a sort, that
 * names compare without case, how keys fold and what a null value does to a key, and which default
 * or error comes back for a missing key or a value of the wrong type.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FilesTest {

  @Test
  public void lengthOrderPutsNullsLast() {
    // Arrays.asList returns a fixed-size list that can still be sorted in place.
    List<String> items = Arrays.asList(null, "ccc", "a", "bb");
    Collections.sort(items, Comparators.LENGTH_ASCENDING);
    // Nulls sort after every string.
    assertEquals(Arrays.asList("a", "bb", "ccc", null), items);
    Collections.sort(items, Comparators.LENGTH_DESCENDING);
    // Nulls stay last even when the order is reversed.
    assertEquals(Arrays.asList("ccc", "bb", "a", null), items);
  }

  @Test
  public void fileNamesCompareWithoutCase() {
    // Only the name is compared, not the folder, so "x/" and "y/" do not matter.
    assertEquals(0, Comparators.FILE_NAME.compare(new File("x/Song.mp3"), new File("y/song.MP3")));
    // Ignoring case, "a" comes before "b".
    assertTrue(Comparators.FILE_NAME.compare(new File("a.mp3"), new File("B.mp3")) < 0);
    assertTrue(Comparators.FILE_NAME_REVERSED.compare(new File("a.mp3"), new File("B.mp3")) > 0);
    assertEquals(0, Comparators.IGNORE_CASE.compare("Abc", "aBC"));
    // NATURAL compares case-sensitively: 'A' (65) sorts before 'a' (97), so the result is
    // negative.
    assertTrue(Comparators.NATURAL.compare("Abc", "aBC") < 0);
  }

  @Test
  public void caseInsensitiveMapFoldsKeys() {
    Map source = new HashMap();
    source.put("Title", "t");
    // The map is built from a source map holding a mixed-case key, which must still be found under
    // any case.
    CaseInsensitiveMap map = new CaseInsensitiveMap(source);
    assertEquals("t", map.get("TITLE"));
    map.put("ARTIST", "a");
    assertEquals("a", map.get("artist"));
    assertTrue(map.containsKey("Artist"));
    // Putting null removes the key instead of storing a null value.
    map.put("artist", null);
    assertFalse(map.containsKey("ARTIST"));
    // A null key returns null instead of throwing.
    assertNull(map.get(null));
  }

  @Test
  public void typedMapGetters() throws Exception {
    TypedMap map = new TypedMap();
    map.putInt("count", 3);
    map.put("name", "n");
    // The default, 7, is ignored when the key holds an int.
    assertEquals(Integer.valueOf(3), map.getInteger("count", 7));
    assertEquals(Integer.valueOf(7), map.getInteger("missing", 7));
    // A String under the key gives null, not the default.
    assertNull(map.getInteger("name", 7));
    assertEquals(Integer.valueOf(5), map.getIntOrDefault("missing", 5));
    // As in CaseInsensitiveMap, putting null removes the key.
    map.put("name", null);
    assertFalse(map.containsKey("name"));
    try {
      map.requireString("count");
      throw new AssertionError("a non-String value must fail requireString");
    } catch (Exception expected) {
      // An Integer under the key fails in the same way as an absent key, with the message
      // "missing: count".
      assertEquals("missing: count", expected.getMessage());
    }
  }
}
