package app.encoding;

/**
 * An instance of NamedData which has an encoding type.
 */
public class TypedData extends NamedData {
  public final EncodingType encoding;

  public TypedData(final String p_name, final byte[] p_bytes, final EncodingType p_encoding) {
    super(p_name, p_bytes);
    encoding = p_encoding;
  }
  
  @Override
  public String toString() {
    // Prints only the byte count; a null data array throws NullPointerException here.
    return "{" + name + ": "+data.length+"}";
  }
}
