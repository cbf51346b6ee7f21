package app.encoding;

import app.codec.DecodeParams;

/**
 * TypedData which has detailed encoding and decoding parameters.
 */
public class DetailedData
  extends TypedData {
  //  Encoding and decoding.
  public final int keyLength;
  public final String algorithm;
  public final String mode;
  /**
   * Stored as passed, not copied, so later changes by the caller alter it.
   */
  public final byte[] iv;

  /**
   * Constructor.
   *
   * @param p_name      name.
   * @param p_bytes     data bytes.
   * @param p_encoding  encoding type.
   * @param p_iv        initialisation vector.
   * @param p_algorithm algorithm.
   * @param p_mode      mode.
   * @param p_keyLength key length.
   */
  public DetailedData(final String p_name, final byte[] p_bytes, final EncodingType p_encoding, final byte[] p_iv, final String p_algorithm, final String p_mode, final int p_keyLength) {
    super(p_name, p_bytes, p_encoding);
    iv = p_iv;
    algorithm = p_algorithm;
    mode = p_mode;
    keyLength = p_keyLength;
  }

  /**
   * Builds a new object on each call; name, data and encoding are not carried over.
   */
  public DecodeParams toDecodeParams() {
    return new DecodeParams(iv, algorithm, mode, keyLength);
  }
}
