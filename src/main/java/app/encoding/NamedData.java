package app.encoding;

import java.util.Comparator;

/**
 * Object encapsulating a named series of bytes.
 */
public class NamedData {
  public final String name;
  /**
   * The array is kept as passed, not copied, so caller changes show through.
   */
  public final byte[] data;

  public NamedData(String p_name, byte[] p_bytes) {
    name = p_name;
    data = p_bytes;
  }

  @Override
  public String toString() {
    return "{" + name + "}";
  }
  
    /**
   * A name comparator, whose <code>compare()</code> method implements name order.
   */
  public static final Comparator NAME_ORDER = new Comparator() {
    // Throws ClassCastException for non-NamedData arguments; order is case-sensitive String order.
    @Override
    public int compare(final Object p_first, final Object p_second) {
      final NamedData first = (NamedData) p_first;
      final NamedData second = (NamedData) p_second;
      return first.name.compareTo(second.name);
    }
  };
}
