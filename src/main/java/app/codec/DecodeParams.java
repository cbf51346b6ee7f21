/*
 * Carries four final fields that are assigned once in the constructor and read directly. iv keeps
 * the very array reference passed in, uncopied.
 */
package app.codec;

/**
 * Parameters for decoding encrypted data: initialisation vector, algorithm, mode and key length.
 */
public class DecodeParams {
  public final byte[] iv;
  public final String algorithm;
  public final String mode;
  public final int keyLength;

  public DecodeParams(final byte[] p_iv, final String p_algorithm, final String p_mode, final int p_keyLength) {
    iv = p_iv;
    algorithm = p_algorithm;
    mode = p_mode;
    keyLength = p_keyLength;
  }
}
