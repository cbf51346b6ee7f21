package app.encoding;

/**
 * An instance of NamedData which has a text value
 * and an optional extra text value.
 */
public class NamedTextData
  extends NamedData {
  public final String value;
  public final String extra;

  public NamedTextData(final String p_name, final byte[] p_bytes, final String p_value) {
    // No extra text, so toString omits the parenthesised part.
    this(p_name, p_bytes, p_value, null);
  }

  @Override
  public String toString() {
    // For name "a", value "b", extra "c" this gives "{a: b (c)}"; with null extra, "{a: b}".
    return "{" + name + ": " + value + (extra == null ? "" : " (" + extra + ")") + "}";
  }

  /**
   * Constructor.
   *
   * @param p_name   name.
   * @param p_bytes  data bytes.
   * @param p_value  text value.
   * @param p_extra  additional value.
   */
  public NamedTextData(final String p_name, final byte[] p_bytes, final String p_value, final String p_extra) {
    super(p_name, p_bytes);
    value = p_value;
    extra = p_extra;
  }
}
